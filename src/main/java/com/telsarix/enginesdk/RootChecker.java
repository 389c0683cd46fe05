/*
 * Drives a native root-checking engine through EngineManagerWrapper, exposing rooting, hooking,
 * VM, debugger, remote-app and VPN checks, tamper-detection tokens and installed-app lists.
 * setContext creates the single instance under a class lock, verifies the engine files and calls
 * load, which loads the engine, records domain and version info and runs one synchronous init
 * check. Asynchronous requests pass a TaskRunnable to WorkManager or PendingTaskThread; its
 * execute does the engine work and its done hands the result to the caller's callback. Remote and
 * VPN detections can be filtered against an ATSCPolicy before delivery, and requests report
 * non-zero results through AHLOHAClient.
 */
package com.telsarix.enginesdk;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.telsarix.enginesdk.SDKCommandManager.CommandInfo;
import com.telsarix.enginesdk.atsc.ATSCPolicy;
import com.telsarix.enginesdk.atsc.PolicyCallback;
import com.telsarix.enginesdk.exception.PatchRequiredException;
import com.telsarix.enginesdk.rc.AppListCallback;
import com.telsarix.enginesdk.rc.AppListElement;
import com.telsarix.enginesdk.rc.EngineManagerWrapper;
import com.telsarix.enginesdk.rc.HookingCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckCallback;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;
import com.telsarix.enginesdk.rc.RootCheckSetting;
import com.telsarix.enginesdk.rc.RootMultiCheckCallback;
import com.telsarix.enginesdk.rc.TamperDetectionCallback;
import com.telsarix.enginesdk.rc.TamperDetectionElement;
import com.telsarix.enginesdk.secureview.SecureViewManager;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RootChecker's main context<br>
 */
@SuppressWarnings("unused")
public class RootChecker extends SDKContext {
    /**
     * Name the extracted engine library is written under. ENGINE_PATH appends it to
     * LOCAL_WORKING_DIR, and it is also the key of the engine version in the map from
     * EngineInfoManager.getVersionAll.
     */
    static final String LIB_NAME = "librcengine.so";
    /**
     * Asset name of the packed library inside the per-ABI engine folder; the constructor maps it
     * to LIB_NAME.
     */
    static final String PACKED_LIB_NAME = "librcengine";
    /**
     * Subfolder appended to the command log and debug log directories for this module;
     * NATIVE_MODULE_DIR is the matching subfolder for the native command history.
     */
    static final String MODULE_DIR = "rc";
    static final String NATIVE_MODULE_DIR = "rcn";
    /**
     * Rule file staged next to the library; its name is the version-map key that
     * getSignatureVersion reads.
     */
    static final String RULE_FILE2_NAME = "rootchecker2.rcd";

    private static final String TAG = RootChecker.class.getSimpleName();
    /**
     * The one instance, written only in setContext and cleared by destroy or by an unload of an
     * already unloaded context. It is volatile so that the unlocked first test in setContext and
     * the reads in the static runnables see the latest value.
     */
    private static volatile RootChecker ROOTCHECKER_CONTEXT = null;
    /**
     * Shared engine bridge, replaced by each constructor run and nulled by destroy. The runnables
     * test it for null and return -17 rather than calling a cleared engine.
     */
    private static volatile EngineManagerWrapper ENGINE_MANAGER = null;
    /**
     * One minute in milliseconds. A repeat cycle that starts less than this after the last full
     * cycle skips the rooting, hooking, VM and debugger scopes.
     */
    private static final int ROOTING_CHECK_MIN_INTERVAL = (60 * 1000);

    // rule ID ranges of remote and VPN app detections
    static final int MIN_REMOTE_RULE_ID = 91000;
    /**
     * The bounds are inclusive. checkTechnicalSupportDevice returns any detection with a rule ID
     * below 91000 or above 119999 unchanged, so only rules in these two ranges are ever filtered.
     */
    static final int MAX_REMOTE_RULE_ID = 109999;
    static final int MIN_VPN_RULE_ID = 110000;
    static final int MAX_VPN_RULE_ID = 119999;

    /**
     * check option. </br>. see {@link RootCheckElement}
     *
     * @see RootChecker#OPTION_FILE
     * @see RootChecker#OPTION_SYSTEM
     * @see RootChecker#OPTION_PROCESS
     * @see RootChecker#OPTION_APPLICATION
     * @see RootChecker#OPTION_CALLSTACK
     * @see RootChecker#OPTION_MOUNT
     * @see RootChecker#OPTION_VM
     * @see RootChecker#OPTION_PROPERTY
     * @see RootChecker#OPTION_DEBUGGER
     * @see RootChecker#OPTION_ROOTING
     * @see RootChecker#OPTION_HOOKING
     * @see RootChecker#OPTION_REMOTE
     */
    public static final int OPTION_NONE = 0;

    /**
     * detecting baserooting by file </br> option
     */
    public static final int OPTION_FILE = 0x1;

    /**
     * detecting baserooting by system call </br> option
     */
    public static final int OPTION_SYSTEM = 0x2;

    /**
     * detecting baserooting by process </br> option
     */
    public static final int OPTION_PROCESS = 0x4;

    /**
     * detecting baserooting by application </br> option
     */
    public static final int OPTION_APPLICATION = 0x8;

    /**
     * detecting baserooting by callstack </br> option
     */
    public static final int OPTION_CALLSTACK = 0x10;

    /**
     * detecting baserooting by /proc/mount </br> option
     */
    public static final int OPTION_MOUNT = 0x40;

    /**
     * detecting vmrooting </br> option
     */
    public static final int OPTION_VM = 0x80;

    /**
     * detecting baserooting by property </br> option
     */
    public static final int OPTION_PROPERTY = 0x20;

    /**
     * detecting baserooting by debugger </br> option
     */
    public static final int OPTION_DEBUGGER = 0x100;

    /**
     * detecting baserooting </br> The default value is <code>OPTION_NONE</code>
     */
    public static final int OPTION_ROOTING = 0x4000;

    /**
     * hooking detection </br> The default value is <code>OPTION_NONE</code>
     */
    public static final int OPTION_HOOKING = 0x8000;

    /**
     * remote app detection </br> The default value is <code>OPTION_NONE</code>
     */
    public static final int OPTION_REMOTE = 0x10000;

    /**
     * Internal option OR-ed with OPTION_CALLSTACK for the one synchronous check that load runs
     * after the engine loads.
     */
    protected static final int OPTION_INIT = 0x10000000;
    /**
     * Package-private option bits. The REASON constants below reuse the same values; for example
     * REASON.MMAP and OPTION_MEMORY_MAP are both 512.
     */
    static final int OPTION_MEMORY_MAP = 0x200;
    static final int OPTION_SYM_LINK = 0x400;
    static final int OPTION_FUNCTION = 0x800;
    static final int OPTION_FILTER_OS = 0x1000;
    static final int OPTION_FILTER_PROPERTY = 0x2000;

    /**
     * Minimum scan interval for repeat scan
     */
    public static final int INTERVAL_MIN = 5;

    /**
     * Max scan interval for repeat scan
     */
    public static final int INTERVAL_MAX = 600;

    /**
     * Results of filterRemoteApp and filterVpnApp. CONTAINS_ALL means every detected package is in
     * the exception list, NON_MATCHING means none is, and MIXED_UP means some remain and the
     * output buffer holds them.
     */
    static final int POLICY_FILTER_RESULT_CONTAINS_ALL = 0x0000;
    static final int POLICY_FILTER_RESULT_NON_MATCHING = 0x0001;
    static final int POLICY_FILTER_RESULT_MIXED_UP = 0x0002;

    /**
     * detected rooting </br>
     */
    public static class DETECTED_TYPE {
        public static final int DETECTED_ROOTING = 0x0001;
        public static final int DETECTED_HOOKING = 0x0002;
        public static final int DETECTED_VM = 0x0004;
        public static final int DETECTED_DEBUGGER = 0x0008;
        public static final int DETECTED_REMOTE = 0x0010;
        public static final int DETECTED_REMOTE_INSTALLED = 0x0020;
        public static final int DETECTED_VPN = 0x0040;
    }

    /**
     * check scope </br>
     */
    public static class CHECK_SCOPE {
        public static final int ROOTING = 1;
        /**
         * HOOKING is the union of HOOKING_RULE and HOOKING_EXPANSION (2 | 4 = 6), so adding or
         * removing HOOKING changes both sub-scopes together.
         */
        public static final int HOOKING = (1 << 1 | 1 << 2);
        protected static final int HOOKING_RULE = (1 << 1);
        protected static final int HOOKING_EXPANSION = (1 << 2);
        public static final int VM = 1 << 3;
        public static final int DEBUGGER = 1 << 4;
        public static final int REMOTE = 1 << 5;
        /**
         * Not listed in the CheckScope annotation. RCRunnable sets or clears it on every run,
         * based on the SecureView touch device ID and the REMOTE scope.
         */
        public static final int REMOTE_INPUT = 1 << 6;
        public static final int VPN = 1 << 7;
        /**
         * Equals ROOTING | HOOKING, that is 1 | 6 = 7.
         */
        public static final int DEFAULT = 1 << 0 | 1 << 1 | 1 << 2;
    }

    /**
     * flag = true lets lint accept OR-ed combinations of these values. Source retention means the
     * annotation is only checked at compile time.
     */
    @IntDef(flag = true, value = {
            CHECK_SCOPE.ROOTING,
            CHECK_SCOPE.HOOKING,
            CHECK_SCOPE.HOOKING_RULE,
            CHECK_SCOPE.HOOKING_EXPANSION,
            CHECK_SCOPE.VM,
            CHECK_SCOPE.DEBUGGER,
            CHECK_SCOPE.REMOTE,
            CHECK_SCOPE.VPN,
            CHECK_SCOPE.DEFAULT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckScope {}

    /**
     * app type </br>
     */
    public static class TYPE_APP {
        /**
         * Bit that getInstalledAppList tests against AppListElement.getAppType to decide whether
         * remote-app operation permissions are required.
         */
        public static final int REMOTE = 1;
    }

    /**
     * reason type </br>
     */
    public static class REASON {
        public static final int NONE = 0;
        public static final int FILE = 1;
        public static final int PROCESS = 4;
        public static final int APP = 8;
        public static final int CALLSTACK = 16;
        public static final int MOUNT = 64;
        public static final int PROPERTY = 32;
        public static final int MMAP = 512;
        public static final int SYMLINK = 1024;
        public static final int FUNCTION = 2048;
        public static final int FILTER_OS = 4096;
        public static final int FILTER_PROPERTY = 8192;
    }

    /**
     * Type of API request </br>
     */
    public static class TYPE_API_REQUEST {
        /**
         * Keys of countryCodeMap, and the request type passed to MMSVManager when looking up
         * supported API levels.
         */
        public final static int ROOTCHECKER = 1;
        public final static int TDS = 2;
        public final static int APP_LIST = 3;
    }

    private MMSVManager mmsvManager = null;
    private TDSManager tdsManager = null;
    /**
     * Last country code passed to an overload that takes one, stored per TYPE_API_REQUEST key. It
     * starts at -1 and stays set for later calls that give no code.
     */
    private HashMap<Integer, Integer> countryCodeMap;

    private static final int RC_RUNNABLE_TIMEOUT = 20 * 1000;
    private SDKCommandManager commandManager = null;
    /**
     * Shared thread for repeat checks and app-list requests; getAuthToken and verifyAuthToken each
     * create their own instead.
     */
    private PendingTaskThread pendingTaskThread = null;
    /**
     * The running repeat check, if any. startCheck stops the previous one before creating a new
     * one, and stopCheck clears it, so at most one is referenced here.
     */
    private RCRepeatRunnable repeatRunnable = null;
    /**
     * Holds queued one-time check work; unload clears its list before it unloads the engine.
     */
    private WorkManager workManager = null;
    private final String ENGINE_PATH;

    /**
     * Gates features by numeric operation codes through isAllowedOperation. It is static, so the
     * static runnables and every method share it.
     */
    private static SDKOperationManager operationManager = SDKOperationManager.getInstance();

    public static final String DETECT_SELF_DEBUGGER_PROP = "detect-selfdebugger";
    public static final String DEFAULT_SCOPE_PROP = "default-scope";
    public static final String DETECT_REMOTE_APP = "detect-remoteapp";

    /**
     * Steps of the server tamper handshake. getClientInitData moves NONE to INITIALIZED,
     * getVerifyData moves INITIALIZED to VERIFIED, and getVerifyResult returns to NONE.
     */
    private static class TAMPER_CHECK_STATE{
        private static final int NONE = 0;
        private static final int INITIALIZED  = 1;
        private static final int VERIFIED = 2;
    }

    /**
     * Chooses the branch in AuthRunnable.execute: GET asks the engine for a token, and VERIFY
     * checks a token the caller supplies.
     */
    private static class TDS_REQUSET_TYPE {
        private static final int GET = 1;
        private static final int VERIFY = 2;
    }

    /**
     * Current handshake step; each of the three handshake methods checks it before calling the
     * engine.
     */
    private int mServerTamperState = TAMPER_CHECK_STATE.NONE;

    @NonNull
    @Override
    public String toString(){
        return getClass().getSimpleName();
    }

    /**
     * Stages the engine library and rule file through initialize, then builds the engine wrapper,
     * task runners, command manager and per-request country codes. Exceptions from initialize
     * propagate before setContext assigns the field, so a partly built instance is never stored.
     */
    private RootChecker(final Context context) throws IOException, JSONException, SDKVerify.IntegrityException {
        super(context);
        setState(65792);

        final String _libPath = EngineManagerWrapper.getCurrentABI();
        String subDirPath = "telsarix/engine/" + File.separator;
        final HashMap<String, String> _initiatingFiles = new HashMap<String, String>();
        // The library is looked up in the folder named by the current ABI and mapped to LIB_NAME;
        // the rule file entry has a null target name.
        _initiatingFiles.put(subDirPath + _libPath + File.separator + PACKED_LIB_NAME, LIB_NAME); // library
        _initiatingFiles.put(subDirPath + RULE_FILE2_NAME, null); // rule file
        initialize(_initiatingFiles);

        // Built after initialize and stored in the static field, so it replaces any wrapper left
        // over from an earlier instance.
        ENGINE_MANAGER = new EngineManagerWrapper(this);
        // Full path that load later hands to loadEngine.
        ENGINE_PATH = LOCAL_WORKING_DIR + LIB_NAME;

        pendingTaskThread = new PendingTaskThread();
        workManager = new WorkManager();

        commandManager = new SDKCommandManager(this);
        mmsvManager = MMSVManager.getInstance();
        tdsManager = TDSManager.getInstance();

        // -1 means no country code; checkMaxAPILevel returns -28 for it without asking Updater.
        countryCodeMap = new HashMap<>();
        countryCodeMap.put(TYPE_API_REQUEST.ROOTCHECKER, -1);
        countryCodeMap.put(TYPE_API_REQUEST.TDS, -1);
        countryCodeMap.put(TYPE_API_REQUEST.APP_LIST, -1);

        setState(257);
    }

    /**
     * Creates and loads the singleton once. The unlocked null test skips the lock on later calls,
     * and the second test inside the class lock stops two threads from both constructing. The
     * order matters: the constructor stages the files, verifyFiles checks them, and only then does
     * load run the engine. A failed integrity check calls destroy so the next call starts over,
     * and a negative load result throws InstantiationException.
     */
    static void setContext(Context context) throws IllegalArgumentException, IOException, JSONException, SDKVerify.IntegrityException, PatchRequiredException, InstantiationException, IllegalStateException, UnsupportedOperationException {
        if (ROOTCHECKER_CONTEXT == null) {
            synchronized (RootChecker.class) {
                if (ROOTCHECKER_CONTEXT == null) {
                    // A static command is used because the instance commandManager does not exist
                    // until the constructor finishes. The finally block destroys it on every path.
                    SDKCommandManager.CommandInfo commandInfo = SDKCommandManager.createStaticCommand(0, RootChecker.getCommandHistoryPath(context));
                    try {
                        ROOTCHECKER_CONTEXT = new RootChecker(context);
                        SDKVerify sdkVerify = new SDKVerify();
                        if (!sdkVerify.verifyFiles(SDKVerify.GET_RC_ENGINE_FILES)) {
                            // Clears ROOTCHECKER_CONTEXT and ENGINE_MANAGER so the unverified
                            // instance cannot be used.
                            getInstance().destroy();
                            throw new SDKVerify.IntegrityException("rcengine/rcd integrity check has failed");
                        }

                        if (ROOTCHECKER_CONTEXT.load() < 0) {
                            throw new InstantiationException("Failed to load RootChecker");
                        }
                    } finally {
                        SDKCommandManager.destroyStaticCommand(commandInfo);
                    }
                }
            }
        }
    }

    /**
     * Loads the native engine when the state allows it. An already runnable context returns 0, a
     * loadable one is loaded, and any other state throws. After loadEngine succeeds, domain info
     * and engine version info must both return 0. Then one synchronous init check runs; its
     * outcome is only logged, and the method returns ret, which is 0 at that point. Any throwable
     * unloads, reverts the state and is rethrown; this includes the not-loadable
     * IllegalStateException.
     */
    @Override
    protected int load() throws PatchRequiredException, IllegalArgumentException, IllegalStateException, UnsupportedOperationException {
        // Starts from the default so the catch block has a state to revert to, even when the
        // failure happens before the current state is captured.
        int saveState = getDefaultState();

        ArrayList<RootCheckInfo> rootCheckInfoList = new ArrayList<RootCheckInfo>();
        SDKCommandLog commandLog = null;
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(1);
        SDKLogger.normalLog(TAG, "load start.");
        try {
            if (ROOTCHECKER_CONTEXT == null) {
                throw new IllegalStateException("RootChecker Context was not initialized.");
            }

            int ret = 0;
            if (isRunnable()) {
                SDKLogger.normalLog(TAG, "already loaded.");
            } else if (isLoadable()) {
                saveState = getState();
                setState(66048);

                // The engine receives the app's package code path along with the library path.
                ret = ENGINE_MANAGER.loadEngine(ENGINE_PATH, getBaseContext().getPackageCodePath());
                if (ret < 0) {
                    // destroy clears both statics before the state is reverted. Then -401 becomes
                    // PatchRequiredException, and every other negative result becomes -300.
                    destroy();
                    revertState(saveState);

                    if (ret == -401) {
                        throw new PatchRequiredException("RootChecker Engine Patch required.");
                    } else {
                        ret = -300;
                    }
                } else {
                    setState(513);

                    // A non-zero result from this step or the next one throws, and the catch below
                    // then unloads and reverts the state.
                    ret = this.setDomainInfo();
                    if (ret != 0) {
                        throw new IllegalStateException("RootChecker Failed to set region info");
                    }

                    // setEngineInfo calls checkEngineState, so this step fails unless the state
                    // set after loadEngine counts as runnable.
                    ret = this.setEngineInfo();

                    if (ret != 0) {
                        throw new IllegalStateException("RootChecker Engine unloaded or Failed to read version");
                    }

                    commandLog = new SDKCommandLog(2, false, 14);
                    commandLog.printStart();

                    // The init check uses callstack plus OPTION_INIT in single-result mode, with
                    // interval 0 as startCheckSync requires.
                    RootCheckElement rootCheckElement = new RootCheckElement.Builder(getBaseContext()).setOptions(OPTION_CALLSTACK | OPTION_INIT).setMultiCheck(false).build();
                    int checkRet = ROOTCHECKER_CONTEXT.startCheckSync(rootCheckElement, rootCheckInfoList);

                    int ruleID = 0;
                    // Only the first entry's rule ID is logged; it stays 0 when the list is empty
                    // or its first entry is null.
                    if (rootCheckInfoList.size() > 0) {
                        RootCheckInfo rootCheckInfo = rootCheckInfoList.get(0);
                        if (rootCheckInfo != null) {
                            ruleID = rootCheckInfo.getRuleID();
                        }
                    }
                    SDKLogger.normalLog(TAG, "ho..... result check, result: " + checkRet + " ruleID = " + ruleID);
                    commandLog.printDone(checkRet);
                }
                SDKLogger.normalLog(TAG, "load done, result: " + ret);
            } else {
                throw new IllegalStateException("RootChecker is not loadable.");
            }
            return ret;
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "load error. " + t.toString());
            if (commandLog != null) {
                commandLog.printThrowable(t);
                commandLog = null;
            }
            // Errors from unload are swallowed so that the original throwable is the one rethrown.
            try {
                this.unload();
            } catch (Throwable e) {}
            this.revertState(saveState);
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    @Override
    protected int unload() {
        // Stops TDS work and clears queued one-time checks, then unloads the engine. An already
        // unloaded context only gets the final state and a cleared ROOTCHECKER_CONTEXT, and
        // returns 0. Otherwise a negative unloadEngine result reverts the state and returns -301,
        // while success calls destroy and returns 0. Throwables revert the state and are rethrown.
        int saveState = getDefaultState();
        SDKCommandLog commandLog = new SDKCommandLog(2, false, 2);
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(2);
        SDKLogger.normalLog(TAG, "unload start.");

        int ret = -1;
        try {
            // cancel TDS job
            cancelTDS();
            // Like cancelTDS above, this runs before the unloaded test, so queued checks are
            // dropped in both branches.
            workManager.clearList();

            if (this.isAlreadyUnloaded()) {
                this.setState(1025);
                // Only this branch clears ROOTCHECKER_CONTEXT directly; the other branch clears it
                // through destroy.
                ROOTCHECKER_CONTEXT = null;
                ret = 0;
                SDKLogger.normalLog(TAG, "already unloaded.");
            } else {
                saveState = this.getState();
                this.setState(66560);

                ret = ENGINE_MANAGER.unloadEngine();
                if (ret < 0) {
                    this.revertState(saveState);
                    ret = -301;
                } else {
                    // destroy nulls ROOTCHECKER_CONTEXT and ENGINE_MANAGER, so later calls fail in
                    // checkEngineState until setContext builds a new instance.
                    this.destroy();
                    this.setState(1025);
                    ret = 0;
                }
                SDKLogger.normalLog(TAG, "unload done, result: " + ret);
            }
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "unload error. " + t.toString());
            commandLog.printThrowable(t);
            commandLog = null;
            this.revertState(saveState);
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
            if (commandLog != null) {
                commandLog.printDone(ret);
            }
        }
        return ret;
    }

    @Override
    public int getMinSupportedAPILevel() {
        // Asks MMSVManager for the minimum API level of ROOTCHECKER requests at the engine's build
        // counter. The engine state is checked first, and any throwable is logged and rethrown.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(3);
        SDKLogger.normalLog(TAG, "getMinSupportedAPILevel start.");
        try {
            checkEngineState();
            int sdkType = EngineInfoManager.getBuildCounter(2);
            int ret = mmsvManager.getSupportedMinAPILevel(TYPE_API_REQUEST.ROOTCHECKER, sdkType);
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel done, api level: " + ret);
            return ret;
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel error. " + t.toString());
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**Request usage permission for "STRICT" rule. </br>
     * This API needs the <code>android.permission.PACKAGE_USAGE_STATS</code> permission defined in AndroidManifest.xml.  </br>
     * Only works on Android version Q and later. </br>
     * @param context Context to request permission, use Activity Context.  </br>
     * @return 2 if the permission is already granted, 0 if nothing was needed or the permission setting screen was opened, negative value on error.
     */
    public int requestPackageUsageStatsPermission(Context context) {
        // The checks run in this order. A null context returns -15 at once, and below Q nothing is
        // done and 0 is returned.
        if(context == null){
            return -15;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);

            // The package URI points the settings screen at this app, and FLAG_ACTIVITY_NEW_TASK
            // lets a non-Activity context start it.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                // getApplicationInfo runs before this null test, so a missing package returns -1
                // through NameNotFoundException first.
                if (appOpsManager == null) {
                    return -1;
                }
                // unsafeCheckOpNoThrow exists from API 29, which the Q guard above ensures.
                // MODE_ALLOWED returns 2 without opening any screen.
                int mode = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    return 2;
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no activity handles the package-specific URI, the same intent is sent again
                // without data to open the general usage-access list. A second failure returns -1.
                try {
                    intent.setData(null);
                    context.startActivity(intent);
                }catch (Throwable e2){
                    return -1;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public int getMaxSupportedAPILevel() {
        // Same lookup as getMinSupportedAPILevel, for the maximum API level.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(4);
        SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel start.");
        try {
            checkEngineState();
            int sdkType = EngineInfoManager.getBuildCounter(2);
            int ret = mmsvManager.getSupportedMaxAPILevel(TYPE_API_REQUEST.ROOTCHECKER, sdkType);
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel done, result: " + ret);
            return ret;
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel error. " + t.toString());
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    @Override
    public Map<String, String> getVersionAll() throws IllegalStateException {
        // Returns the version map that EngineInfoManager holds for this module, after checking the
        // engine state.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(5);
        try {
            checkEngineState();
            return EngineInfoManager.getVersionAll(2);
        } catch (Throwable t){
            SDKLogger.normalLog(TAG, "getVersionAll error. " + t.toString());
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    @Override
    public boolean isEnginePatchable() {
        // Asks EngineInfoManager whether the engine can be patched. The command log records -400
        // when it can and 0 when it cannot, while the caller gets the boolean.
        boolean retValue = false;
        SDKCommandLog commandLog = new SDKCommandLog(2, false, 20);
        commandLog.printStart();

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(20);
        SDKLogger.normalLog(TAG, "isEnginePatchable start.");
        try {
            checkEngineState();
            retValue = EngineInfoManager.isEnginePatchable(2);
            SDKLogger.normalLog(TAG, "isEnginePatchable done, " + retValue);
        } catch (Throwable t){
            SDKLogger.normalLog(TAG, "isEnginePatchable error. " + t.toString());
            commandLog.printThrowable(t);
            commandLog = null;
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
            if (commandLog != null) {
                if (retValue) {
                    commandLog.printDone(-400);
                } else {
                    commandLog.printDone(0);
                }
            }
        }

        return retValue;
    }

    @Override
    protected String getCommandHistoryPath() {
        // Instance form of the static path helper, resolved against the base context; the native
        // path below works the same way.
        return getCommandHistoryPath(getBaseContext());
    }

    @Override
    protected String getCommandHistoryNativePath() {
        return getCommandHistoryNativePath(getBaseContext());
    }

    /**
     * Get signature version </br>
     * @see RootChecker#getEngineVersion()
     * @see RootChecker#getVersionAll()
     * @return version.<BR/> Returns NULL on error.
     */
    public String getSignatureVersion() {
        // Reads the rule file's entry from the engine version map, and Map.get yields null when
        // there is no entry. checkEngineState failures are logged and rethrown rather than
        // returned as null.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(6);
        String retValue;
        SDKLogger.normalLog(TAG, "getSignatureVersion start.");
        try {
            checkEngineState();
            Map<String, String> versionAll = EngineInfoManager.getVersionAll(2);
            retValue = versionAll.get(RULE_FILE2_NAME);
            SDKLogger.normalLog(TAG, "getSignatureVersion done, result: " + retValue);
            return retValue;
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getSignatureVersion error. " + t.toString());
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Get engine version </br>
     * @see RootChecker#getSignatureVersion()
     * @see RootChecker#getVersionAll()
     * @return version.<BR/> Returns NULL on error.
     */
    public String getEngineVersion() {
        // Same lookup as getSignatureVersion, keyed by the library name.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(7);
        String retValue;
        SDKLogger.normalLog(TAG, "getEngineVersion start.");
        try {
            checkEngineState();
            Map<String, String> versionAll = EngineInfoManager.getVersionAll(2);
            retValue = versionAll.get(LIB_NAME);
            SDKLogger.normalLog(TAG, "getEngineVersion done, result: " + retValue);
            return retValue;
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getEngineVersion error. " + t.toString());
            throw t;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    /**
     * Start rooting check </br>
     *
     * @param rootCheckElement    check option and more.
     * @param rootCheckCallback callback function.
     * @see RootChecker#startCheck(RootCheckElement, int, RootCheckCallback)
     * @return Return 0 is success. Specific error message constants for other
     *         cases. (see {@link RCResult})
     * @throws IllegalArgumentException rootCheckElement or rootCheckCallback is null.
     * @throws IllegalStateException Not initialized or termincated.
     * @throws UnsupportedOperationException rootCheckCallback is not available on unsupported functions.
     */
    public int startCheck(RootCheckElement rootCheckElement, RootCheckCallback rootCheckCallback) throws IllegalArgumentException, IllegalStateException, UnsupportedOperationException {
        // Validates the arguments, checks engine state, trims scopes by operation permissions,
        // then dispatches. Interval 0 registers a one-time RCRunnable with workManager; any other
        // interval replaces the repeat check on pendingTaskThread. The check results arrive later
        // through the callback, and this return value only says whether the request was queued.
        SDKCommandLog commandLog = null;
        SDKCommandManager.CommandInfo commandInfo = null;
        SDKCommandManager.CommandInfo virtualCommandInfo = null;
        int ret = -1;
        boolean doUpdate = false;
        boolean exceptionSent = false;

        if (rootCheckElement == null) {
            throw new IllegalArgumentException("Invalid RootCheckElement");
        }
        if (rootCheckCallback == null) {
            throw new IllegalArgumentException("Invalid RootCheckCallback");
        }
        // Multi-check needs RootMultiCheckCallback because RCRunnable.done casts the callback to
        // that type when multi-check is on.
        if (rootCheckElement.isMultiCheckEnabled() && !(rootCheckCallback instanceof RootMultiCheckCallback)) {
            throw new UnsupportedOperationException("cannot support multi check, RootMultiCheckCallback is needed");
        }

        checkEngineState();

        // Set by the countryCode overload; a missing entry is treated as -1.
        Integer countryCode = this.countryCodeMap.get(TYPE_API_REQUEST.ROOTCHECKER);
        if (countryCode==null)
            countryCode = -1;

        // A non-zero result does not fail the request. It sets doUpdate, so the runnable calls
        // checkMaxAPILevel before it checks.
        if (this.checkSupportedAPILevel(countryCode, false) != 0) {
            doUpdate = true;
        }

        // The gating changes the caller's element. When code 16 is not allowed but 64 is, the
        // rooting, hooking, VM and debugger scopes are removed. When neither is allowed, a request
        // that includes REMOTE is refused. When 16 is allowed, nothing changes.
        if(!operationManager.isAllowedOperation(16)) {
            if (operationManager.isAllowedOperation(64)) {
                rootCheckElement.removeCheckScope(CHECK_SCOPE.ROOTING);
                rootCheckElement.removeCheckScope(CHECK_SCOPE.HOOKING);
                rootCheckElement.removeCheckScope(CHECK_SCOPE.VM);
                rootCheckElement.removeCheckScope(CHECK_SCOPE.DEBUGGER);
            }else if ((rootCheckElement.getCheckScopes() & CHECK_SCOPE.REMOTE) != 0){
                throw new UnsupportedOperationException("REMOTE");
            }
        }

        // event log create...
        if (rootCheckElement.getInterval() == 0) {
            // Separate log and command IDs for one-time and repeat requests. When dispatch
            // succeeds, virtualCommandInfo outlives this call and the runnable destroys it.
            commandLog = new SDKCommandLog(2, false, 8);
            commandLog.printStart();

            commandInfo = commandManager.createCommand(30);
            virtualCommandInfo = commandManager.createCommand(8, 2);
            SDKLogger.normalLog(TAG, "one-time check start.");
        } else {
            commandLog = new SDKCommandLog(2, false, 9);
            commandLog.printStart();

            commandInfo = commandManager.createCommand(33);
            virtualCommandInfo = commandManager.createCommand(9, 2);
            SDKLogger.normalLog(TAG, "repeat check start.");
        }
        // Copies MMSVManager's blind-log flag onto the element before dispatch.
        rootCheckElement.setBlindDetection(OptionElement.INSTANCE, mmsvManager.getblindLogActivationFlag());
        try{
            if(rootCheckElement.getInterval()==0) {// 1 time detection
                RCRunnable rcRunnable = new RCRunnable(rootCheckElement, rootCheckCallback, virtualCommandInfo, doUpdate);

                // Adapts RCRunnable to workManager. start runs the check, and done posts
                // RCRunnable.done to the main looper, so the caller's callback runs on the main
                // thread.
                WorkObject work = new WorkObject(true, false, 0L) {
                    @Override
                    protected Result start() {
                        int ret = rcRunnable.execute();
                        Result result = new Result(ret);
                        return result;
                    }

                    @Override
                    protected void done(final Result result) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                rcRunnable.done(result.retValue);
                            }
                        });
                    }

                    @Override
                    protected int cancel() {
                        return 0;
                    }
                };
                ret = workManager.register(work);
            }else {// repeated detection
                // Stops the previous repeat check without a separate command log, so starting a
                // repeat check replaces the old one rather than adding a second.
                stopCheck(false);

                repeatRunnable=new RCRepeatRunnable(rootCheckElement, rootCheckCallback, virtualCommandInfo, doUpdate);
                ret= pendingTaskThread.execute(null, repeatRunnable, null);
            }
            // register and execute both report acceptance as 0 or 1, and either becomes 0 for the
            // caller; any other value becomes -1.
            if((ret==1)||(ret==0)){
                ret=0;
                SDKLogger.normalLog(TAG, "checking...");
            }else{
                SDKLogger.normalLog(TAG, "checking failed. ret: " + ret);
                ret=-1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.normalLog(TAG, "check error. " + e.toString());
            commandLog.printThrowable(e);
            commandLog = null;
            AHLOHAClient.sendException(2, commandInfo.commandID, e, rootCheckElement.getOriginalRequestorName(20));
            exceptionSent = true;
            return -1;
        } catch (Throwable t) {
            commandLog.printThrowable(t);
            commandLog = null;
            AHLOHAClient.sendException(2, commandInfo.commandID, t, rootCheckElement.getOriginalRequestorName(20));
            exceptionSent = true;
            throw t;
        } finally {
            // On failure the virtual command is destroyed here. On success the runnable owns it
            // and destroys it in done or, for repeat checks, in sendOnStop.
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, commandInfo.commandID, ret, rootCheckElement.getOriginalRequestorName(20));
            }
            if (ret != 0) {
                commandManager.destroyCommand(virtualCommandInfo);
            }
            commandManager.destroyCommand(commandInfo);

            if (commandLog != null) {
                commandLog.printDone(ret);
            }
        }
        return ret;
    }

    /**
     * Start rooting check </br>
     *
     * @param rootCheckElement    check option and more.
     * @param rootCheckCallback callback function.
     * @param countryCode Device Country Code.
     * @see RootChecker#startCheck(RootCheckElement, RootCheckCallback)
     * @return Return 0 is success. Specific error message constants for other cases. (see {@link RCResult})
     * @throws IllegalArgumentException rootCheckElement or rootCheckCallback is null.
     * @throws IllegalStateException Not initialized or termincated.
     * @throws UnsupportedOperationException rootCheckCallback is not available on unsupported functions.
     */
    public int startCheck(RootCheckElement rootCheckElement, int countryCode, RootCheckCallback rootCheckCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        // Stored in the shared map before delegating, so later calls without a code reuse it.
        countryCodeMap.put(TYPE_API_REQUEST.ROOTCHECKER, countryCode);
        return startCheck(rootCheckElement, rootCheckCallback);
    }

    /**
     * Stop rooting check request <br>
     */
    public void stopCheck() throws IllegalStateException, UnsupportedOperationException {
        stopCheck(true);
    }

    void stopCheck(boolean logging) throws IllegalStateException, UnsupportedOperationException {
        // Asks the running repeat check to stop and drops the reference. checkEngineState runs
        // even when nothing is running, so a stopped or unloaded context throws. The stop command
        // is created here and destroyed inside sendOnStop, and failures are reported to
        // AHLOHAClient and rethrown.
        SDKCommandLog commandLog = null;
        if (logging) {
            commandLog = new SDKCommandLog(2, false, 10);
            commandLog.printStart();
        }
        try {
            checkEngineState();
            if(repeatRunnable!=null){
                SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(10);
                SDKLogger.normalLog(TAG, "send a stop check command.");
                repeatRunnable.sendOnStop(commandInfo);
                repeatRunnable = null;
            } else {
                SDKLogger.normalLog(TAG, "Already check stopped.");
            }

            if (commandLog != null) {
                commandLog.printDone(0);
            }
        } catch (Throwable t) {
            AHLOHAClient.sendException(2, 10, t);
            if (commandLog != null) {
                commandLog.printThrowable(t);
            }
            throw t;
        }
    }

    /**
     * Send blind detection result to the engine </br>
     * @param blindDetectionData blind detection data
     * @return result
     *
     * @throws IllegalArgumentException if blindDetectionData is null.
     */
    int report(BlindDetectionData blindDetectionData) throws IllegalArgumentException {
        // Null is rejected; otherwise the data goes straight to the engine and its result is
        // returned unchanged.
        if (blindDetectionData == null) {
            throw new IllegalArgumentException("Invalid Parameter cannot be null");
        }
        return (ENGINE_MANAGER.report(blindDetectionData));
    }

    /**
     * Cancels pending TDS work in the engine
     */
    void cancelTDS(){
        ENGINE_MANAGER.tdsCancel();
    }

    /**
     * Passes the SecureView rule match result to the engine
     * @param hsResultFlag SecureView rule match result
     */
    void setHsResult(boolean hsResultFlag){
        // The engine receives 1 for a match and 0 otherwise.
        ENGINE_MANAGER.setHsResult(hsResultFlag==true?1:0);
    }

    public int getClientInitData(final StringBuffer outData) throws IllegalStateException, IllegalArgumentException{
        // First step of the server tamper handshake. outData must be non-null and empty because
        // the engine writes the init data into it. A 0 result moves the state to INITIALIZED, even
        // from VERIFIED, which restarts the handshake. Non-zero results are returned and reported,
        // and throwables are reported and rethrown.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(11);
        SDKLogger.normalLog(TAG, "getClientInitData start.");
        int ret = -1;
        boolean exceptionSent = false;
        try {
            checkEngineState();
            if ((outData == null) || (outData.length() != 0)) {
                throw new IllegalArgumentException("Invalid output StringBuffer");
            }
            TamperDetectionElement tdsElement = new TamperDetectionElement.Builder(getBaseContext()).build();
            ret = ENGINE_MANAGER.getInitData(tdsElement, outData);
            if (ret == 0) {
                mServerTamperState = TAMPER_CHECK_STATE.INITIALIZED;
            }
            SDKLogger.normalLog(TAG, "getClientInitData ret: " + ret);
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getClientInitData error. " + t.toString());
            AHLOHAClient.sendException(2, 11, t);
            exceptionSent = true;
            throw t;
        } finally {
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, 11, ret);
            }
            commandManager.destroyCommand(commandInfo);
        }
        return ret;
    }

    public int getVerifyData(final String serverData, final StringBuffer outData) throws IllegalStateException, IllegalArgumentException {
        // Second step. It needs INITIALIZED, passes the server's init data to the engine and fills
        // outData. Only a 0 result moves the state to VERIFIED; a failure leaves INITIALIZED, so
        // the step can be retried.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(12);
        SDKLogger.normalLog(TAG, "getVerifyData start.");
        int ret = -1;
        boolean exceptionSent = false;
        try {
            checkEngineState();
            if (serverData == null) {
                throw new IllegalArgumentException("Invalid server init data");
            }
            if ((outData == null) || (outData.length() != 0)) {
                throw new IllegalArgumentException("Invalid verifydata StringBuffer");
            }
            if (mServerTamperState != TAMPER_CHECK_STATE.INITIALIZED){
                throw new IllegalStateException("Client data not initialized");
            }
            ret = ENGINE_MANAGER.getVerifyData(serverData, outData);
            if (ret == 0) {
                mServerTamperState = TAMPER_CHECK_STATE.VERIFIED;
            }
            SDKLogger.normalLog(TAG, "getVerifyData ret: " + ret);
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getVerifyData error. " + t.toString());
            AHLOHAClient.sendException(2, 12, t);
            exceptionSent = true;
            throw t;
        } finally {
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, 12, ret);
            }
            commandManager.destroyCommand(commandInfo);
        }
        return ret;
    }

    public int getVerifyResult(final String serverToken, final StringBuffer outStampedtoken) throws IllegalStateException, IllegalArgumentException {
        // Third step. It needs VERIFIED, and the state returns to NONE after any engine result, so
        // a failed call cannot be retried without starting again from getClientInitData.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(13);
        SDKLogger.normalLog(TAG, "getVerifyResult start.");
        int ret = -1;
        boolean exceptionSent = false;
        try {
            checkEngineState();
            if (serverToken == null) {
                throw new IllegalArgumentException("Invalid server token");
            }
            if ((outStampedtoken == null) || (outStampedtoken.length() != 0 )){
                throw new IllegalArgumentException("Invalid stamped token StringBuffer");
            }

            if (mServerTamperState != TAMPER_CHECK_STATE.VERIFIED){
                throw new IllegalStateException("Not verified by Server");
            }
            ret = ENGINE_MANAGER.getVerifyResult(serverToken, outStampedtoken);
            // The reset happens whatever ret is.
            mServerTamperState = TAMPER_CHECK_STATE.NONE;

            SDKLogger.normalLog(TAG, "getVerifyResult ret: " + ret);
        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "getVerifyResult error. " + t.toString());
            AHLOHAClient.sendException(2, 13, t);
            exceptionSent = true;
            throw t;
        } finally {
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, 13, ret);
            }
            commandManager.destroyCommand(commandInfo);
        }
        return ret;
    }

    /**
     * Request an auth token for tamper detection </br>
     *
     * @throws IllegalArgumentException tamperDetectionCallback is null.
     * @throws IllegalStateException Not initialized or termincated.
     * @throws UnsupportedOperationException this command is not available on unsupported functions.
     */
    public int getAuthToken(TamperDetectionElement tdElement, TamperDetectionCallback tamperDetectionCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        // Each call gets a new PendingTaskThread rather than the shared one.
        PendingTaskThread pendingTaskthread = new PendingTaskThread();
        SDKCommandLog commandLog = null;
        SDKCommandManager.CommandInfo commandInfo = null;
        SDKCommandManager.CommandInfo virtualCommandInfo = null;
        int ret = -1;
        boolean doUpdate = false;
        boolean exceptionSent = false;
        TamperDetectionElement internalTdElement = tdElement;
        // A null element is replaced by a default one built from the base context.
        if (internalTdElement == null){
            internalTdElement = new TamperDetectionElement.Builder(getBaseContext()).build();
        }

        // The operation check comes before the callback check, so an unsupported TDS throws
        // UnsupportedOperationException even when the callback is null.
        if(!operationManager.isAllowedOperation(32)) {
            throw new UnsupportedOperationException("TDS");
        }
        if(tamperDetectionCallback == null){
            throw new IllegalArgumentException("Invalid TamperDetectionCallback");
        }

        checkEngineState();

        Integer countryCode = this.countryCodeMap.get(TYPE_API_REQUEST.TDS);
        if (countryCode==null)
            countryCode = -1;

        int apiLevelRet = this.checkSupportedAPILevel(countryCode, false);
        if (apiLevelRet != 0) {
            doUpdate = true;
        }

        // Returns 3 when TDS is unavailable. This happens before any command or log is created,
        // and the callback is never called.
        if (!tdsManager.getTDSAvailability()){
            return 3;
        }
        // event log create...
        commandLog = new SDKCommandLog(2, false, 40);
        commandLog.printStart();

        commandInfo = commandManager.createCommand(42);
        virtualCommandInfo = commandManager.createCommand(40, 2);
        SDKLogger.normalLog(TAG, "start getting auth token");

        try{
            AuthRunnable authRunnable = new AuthRunnable(internalTdElement, virtualCommandInfo, tamperDetectionCallback, doUpdate, TDS_REQUSET_TYPE.GET);
            ret= pendingTaskthread.execute(null, authRunnable, null);
            // Only 1 counts as queued here, unlike startCheck, which also accepts 0.
            if(ret==1){
                ret=0;
                SDKLogger.normalLog(TAG, "getting...");
            }else{
                SDKLogger.normalLog(TAG, "auth token generation failed. ret: " + ret);
                ret=-1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.normalLog(TAG, "auth token generation error. " + e.toString());
            commandLog.printThrowable(e);
            commandLog = null;
            AHLOHAClient.sendException(2, commandInfo.commandID, e, internalTdElement.getOriginalRequestorName(20));
            exceptionSent = true;
            return -1;
        } catch (Throwable t) {
            commandLog.printThrowable(t);
            AHLOHAClient.sendException(2, commandInfo.commandID, t, internalTdElement.getOriginalRequestorName(20));
            commandLog = null;
            exceptionSent = true;
            throw t;
        } finally {
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, commandInfo.commandID, ret, internalTdElement.getOriginalRequestorName(20));
            }
            if (ret != 0) {
                commandManager.destroyCommand(virtualCommandInfo);
            }
            commandManager.destroyCommand(commandInfo);

            if (commandLog != null) {
                commandLog.printDone(ret);
            }
        }
        return ret;
    }

    public int getAuthToken(TamperDetectionCallback tamperDetectionCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        return getAuthToken(null, tamperDetectionCallback);
    }
    public int getAuthToken(TamperDetectionElement tdElement, int countryCode, TamperDetectionCallback tamperDetectionCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        // Stores the country code for TDS requests and then delegates; verifyAuthToken reads the
        // same entry.
        countryCodeMap.put(TYPE_API_REQUEST.TDS, countryCode);
        return getAuthToken(tdElement, tamperDetectionCallback);
    }
    public int getAuthToken(int countryCode, TamperDetectionCallback tamperDetectionCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        countryCodeMap.put(TYPE_API_REQUEST.TDS, countryCode);
        return getAuthToken(tamperDetectionCallback);
    }

    public int verifyAuthToken(String authToken, TamperDetectionCallback tamperDetectionCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        // Same flow as getAuthToken, except that the element is always a default one and the
        // VERIFY runnable carries authToken. Exceptions are reported without a requestor name.
        PendingTaskThread pendingTaskthread = new PendingTaskThread();
        SDKCommandLog commandLog = null;
        SDKCommandManager.CommandInfo commandInfo = null;
        SDKCommandManager.CommandInfo virtualCommandInfo = null;
        int ret = -1;
        boolean doUpdate = false;
        boolean exceptionSent = false;
        TamperDetectionElement internalTdElement;

        if(!operationManager.isAllowedOperation(32)) {
            throw new UnsupportedOperationException("TDS");
        }

        if((authToken == null)||(tamperDetectionCallback == null)){
            throw new IllegalArgumentException("Invalid parameter");
        }

        checkEngineState();
        internalTdElement = new TamperDetectionElement.Builder(getBaseContext()).build();
        Integer countryCode = this.countryCodeMap.get(TYPE_API_REQUEST.TDS);
        if (countryCode==null)
            countryCode = -1;

        int apiLevelRet = this.checkSupportedAPILevel(countryCode, false);
        if (apiLevelRet != 0) {
            doUpdate = true;
        }

        if (!tdsManager.getTDSAvailability()){
            return 3;
        }
        // event log create...
        commandLog = new SDKCommandLog(2, false, 41);
        commandLog.printStart();

        commandInfo = commandManager.createCommand(45);
        virtualCommandInfo = commandManager.createCommand(41, 2);
        SDKLogger.normalLog(TAG, "start verification of auth token");

        try{
            AuthRunnable authRunnable = new AuthRunnable(internalTdElement, virtualCommandInfo, authToken, tamperDetectionCallback, doUpdate, TDS_REQUSET_TYPE.VERIFY);
            ret= pendingTaskthread.execute(null, authRunnable, null);
            if(ret==1){
                ret=0;
                SDKLogger.normalLog(TAG, "verifying...");
            }else{
                SDKLogger.normalLog(TAG, "auth token verification failed. ret: " + ret);
                ret=-1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.normalLog(TAG, "auth token verification error. " + e.toString());
            commandLog.printThrowable(e);
            commandLog = null;
            AHLOHAClient.sendException(2, commandInfo.commandID, e);
            exceptionSent = true;
            return -1;
        } catch (Throwable th) {
            commandLog.printThrowable(th);
            AHLOHAClient.sendException(2, commandInfo.commandID, th);
            commandLog = null;
            exceptionSent = true;
            throw th;
        } finally {
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, commandInfo.commandID, ret);
            }
            if (ret != 0) {
                commandManager.destroyCommand(virtualCommandInfo);
            }
            commandManager.destroyCommand(commandInfo);

            if (commandLog != null) {
                commandLog.printDone(ret);
            }
        }
        return ret;
    }

    public int verifyAuthToken(String authToken, int countryCode, TamperDetectionCallback tamperDetectionCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException{
        countryCodeMap.put(TYPE_API_REQUEST.TDS, countryCode);
        return verifyAuthToken(authToken, tamperDetectionCallback);
    }

    /**
     * Request the list of installed apps </br>
     * see {@link AppListElement} <br>
     * @param appListElement check option and more.
     */
    public int getInstalledAppList(AppListElement appListElement, AppListCallback appListCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException {
        // Validates the arguments, checks engine state and permissions, then queues an
        // AppListRunnable on the shared pendingTaskThread. An execute result of 1 becomes 0, and
        // any other value becomes -1. The app map arrives later through the callback.
        SDKCommandManager.CommandInfo commandInfo = null;
        SDKCommandManager.CommandInfo virtualCommandInfo = null;
        SDKCommandLog commandLog = null;
        int ret = -1;
        boolean doUpdate = false;
        boolean exceptionSent = false;

        if (appListElement == null) {
            throw new IllegalArgumentException("Invalid AppListElement");
        }

        if (appListCallback == null) {
            throw new IllegalArgumentException("Invalid AppListCallback");
        }

        checkEngineState();

        Integer countryCode = this.countryCodeMap.get(TYPE_API_REQUEST.APP_LIST);
        if (countryCode==null)
            countryCode = -1;

        if (this.checkSupportedAPILevel(countryCode, false) != 0) {
            doUpdate = true;
        }

        // Requesting remote apps needs operation 16 or 64; without either one the call throws.
        if((appListElement.getAppType() & TYPE_APP.REMOTE) != 0) {
            if (!operationManager.isAllowedOperation(16) && !operationManager.isAllowedOperation(64)) {
                throw new UnsupportedOperationException("REMOTE");
            }
        }

        commandLog = new SDKCommandLog(2, false, 48);
        commandInfo = commandManager.createCommand(49);
        virtualCommandInfo = commandManager.createCommand(48, 2);
        SDKLogger.normalLog(TAG, "start getting app list");
        try{
            AppListRunnable appListRunnable = new AppListRunnable(appListElement, appListCallback, virtualCommandInfo, doUpdate);
            ret=pendingTaskThread.execute(null, appListRunnable, null);
            if(ret==1){
                ret=0;
                SDKLogger.normalLog(TAG, "getting app list ...");
            }else{
                SDKLogger.normalLog(TAG, "app list extraction failed. ret: " + ret);
                ret = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.normalLog(TAG, "app list extraction error. " + e.toString());
            commandLog.printThrowable(e);
            commandLog = null;
            AHLOHAClient.sendException(2, commandInfo.commandID, e);
            exceptionSent = true;
            return -1;
        } catch (Throwable t) {
            commandLog.printThrowable(t);
            AHLOHAClient.sendException(2, commandInfo.commandID, t);
            exceptionSent = true;
            commandLog = null;
            throw t;
        } finally {
            if (!exceptionSent && (ret != 0)) {
                AHLOHAClient.sendError(2, commandInfo.commandID, ret);
            }
            if (ret != 0) {
                commandManager.destroyCommand(virtualCommandInfo);
            }
            commandManager.destroyCommand(commandInfo);

            if (commandLog != null) {
                commandLog.printDone(ret);
            }
        }
        return ret;
    }

    /**
     * Request the list of installed apps </br>
     * see {@link AppListElement} <br>
     * @param appListElement check option and more.
     * @param countryCode Device Country Code.
     */
    public int getInstalledAppList(AppListElement appListElement, int countryCode, AppListCallback appListCallback) throws IllegalArgumentException,IllegalStateException,UnsupportedOperationException {
        countryCodeMap.put(TYPE_API_REQUEST.APP_LIST, countryCode);

        return getInstalledAppList(appListElement, appListCallback);
    }

    /**
     * Requests the remote support policy for the given office. </br>
     * @param office  office identifier of the policy
     * @param callback receives the policy result
     * @return result of the policy request, negative value on error
     */
    public int getRemotePolicy(String office, PolicyCallback callback) {
        // Fetches the ATSC policy for an office. When operation 512 is not allowed, the callback,
        // if given, receives -18 and -18 is returned. Otherwise the result of
        // ATSCPolicyManager.getPolicy is returned. The finally block reports every result except 1
        // and -18.
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(51);
        int ret = -1;
        try {
            if(!operationManager.isAllowedOperation(512)){
                if(callback!=null) callback.done(-18, null);
                ret = -18;
                return ret;
            }

            ATSCPolicyManager mgr = ATSCPolicyManager.getInstance();
            if (mgr == null) return -17;
            ret = mgr.getPolicy(office, callback, commandManager, true);
            return ret;
        }finally {
            if((ret!=1)&&(ret!=-18)){
                AHLOHAClient.sendError(2, 51, ret);
            }
            commandManager.destroyCommand(commandInfo);
        }
    }

    private void checkEngineState() throws IllegalStateException {
        // Throws IllegalStateException when no instance exists, or when this context is locked or
        // not runnable; the message includes the state in hex.
        if (ROOTCHECKER_CONTEXT == null) {
            throw new IllegalStateException("RootChecker was not initialized.");
        }
        if (isLocked() || !isRunnable()) {
            throw new IllegalStateException("RootChecker Context is not runnable. state: " + Integer.toHexString(getState()));
        }
    }

    /**
     * Sets the callback for hooking detection
     * @param callback Hooking detection callback
     */
    public static void setHookingCheckCallback(HookingCheckCallback callback){
        // Static and independent of the instance, so the callback can be set before setContext
        // runs.
        RootCheckSetting.setCallback(callback);
    }

    protected static String getCommandHistoryPath(Context context) {
        // Example: with a command log directory D, this gives D/rc, and the native form below
        // gives D/rcn; debug logs go to the debug directory plus /rc.
        return getCommnandLogDirectory(context) + File.separator + MODULE_DIR;
    }

    protected static String getCommandHistoryNativePath(Context context) {
        return getCommnandLogDirectory(context) + File.separator + NATIVE_MODULE_DIR;
    }

    protected static String getDebugLogPath(Context context) {
        return getDebugLogDirectory(context) + File.separator + MODULE_DIR;
    }

    protected int setDebugOption() {
        return ENGINE_MANAGER.setDebugOption();
    }

    int setDomainInfo() {
        return ENGINE_MANAGER.setDomainInfo();
    }

    @Override
    protected int setEngineInfo() {
        // Reads every component version from the engine into a key-sorted TreeMap and stores it in
        // EngineInfoManager with the latest build counter for ROOTCHECKER requests. A negative
        // engine result is returned as is, and success returns 0, which load requires.
        int ret = -1;
        TreeMap<String, String> versionInfo = new TreeMap<String, String>();
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(21);
        SDKLogger.normalLog(TAG, "setEngineInfo start.");
        try {
            checkEngineState();
            ret = ENGINE_MANAGER.getVersionAll(versionInfo);
            if (ret < 0) {
                SDKLogger.normalLog(TAG, "setEngineInfo error, result: " + ret);
            } else {
                EngineInfoManager.setEngineInfo(2, versionInfo, mmsvManager.getLatestBuildCounter(TYPE_API_REQUEST.ROOTCHECKER));
                ret = 0;
                SDKLogger.normalLog(TAG, "setEngineInfo done.");
            }
            return ret;
        } catch (Throwable th) {
            SDKLogger.normalLog(TAG, "setEngineInfo error. " + th.toString());
            throw th;
        } finally {
            commandManager.destroyCommand(commandInfo);
        }
    }

    protected int startCheckSync(RootCheckElement rootCheckElement, ArrayList<RootCheckInfo> rootCheckInfoList) throws IllegalArgumentException, IllegalStateException, UnsupportedOperationException {
        // Runs one check and returns its result, filling rootCheckInfoList. The interval must be
        // 0. When operation 16 is not allowed but 64 is, only rooting and hooking are removed,
        // unlike startCheck, which also removes VM and debugger. The engine runs only when
        // checkSupportedAPILevel(-1, true) returns 0; otherwise that code is returned.
        if (rootCheckElement == null) {
            throw new IllegalArgumentException("Invalid RootCheckElement");
        }
        if (rootCheckElement.getInterval() != 0) {
            throw new IllegalArgumentException("Interval must be 0 for synchronized check.");
        }

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(14);
        int ret = -1;
        boolean exceptionSent = false;
        SDKLogger.normalLog(TAG, "synchronized check start.");

        rootCheckElement.setBlindDetection(OptionElement.INSTANCE, mmsvManager.getblindLogActivationFlag());
        if(!operationManager.isAllowedOperation(16) && operationManager.isAllowedOperation(64)){
            rootCheckElement.removeCheckScope(CHECK_SCOPE.ROOTING);
            rootCheckElement.removeCheckScope(CHECK_SCOPE.HOOKING);
        }
        try {
            checkEngineState();
            ret = this.checkSupportedAPILevel(-1, true);
            if (ret == 0) {
                ret = ENGINE_MANAGER.check(rootCheckElement, rootCheckInfoList);
            }
            return ret;
        } catch (UnsupportedOperationException e) {
            SDKLogger.normalLog(TAG, "startCheckSync : " + e.toString());
            AHLOHAClient.sendException(2, 14, e);
            exceptionSent = true;
            return 0;
        } catch (Exception e) {
            SDKLogger.normalLog(TAG, "check error. " + e.toString());
            AHLOHAClient.sendException(2, 14, e);
            exceptionSent = true;
        } finally {
            // -26 is not reported as an error, here or in RCRunnable.done.
            if (!exceptionSent && (ret != 0) && (ret != -26)) {
                AHLOHAClient.sendError(2, 14, ret);
            }
            commandManager.destroyCommand(commandInfo);
        }
        return ret;
    }

    protected static String[] getExclusionsFromReports() {
        // Returns the shared empty array itself.
        return REPORT_EXCLUSION_DIRS;
    }

    final static String[] REPORT_EXCLUSION_DIRS = {};

    /**
     * Returns the current RootChecker context, or null if it is not initialized
     */
    static RootChecker getInstance(){
        return ROOTCHECKER_CONTEXT;
    }

    void destroy(){
        // Only drops the static references; it does not unload the native engine.
        ROOTCHECKER_CONTEXT = null;
        ENGINE_MANAGER = null;
    }

    private int checkMaxAPILevel(int clientReceivedAPILevel) {
        // Passes the country code to Updater along with the current thread ID. Without an Updater,
        // or with -1, it returns -28, and the runnable that asked stops with that code.
        Updater updater = Updater.getInstance();
        if(updater != null && clientReceivedAPILevel != -1) {
            return updater.updateForMaxAPILevel(clientReceivedAPILevel, this, android.os.Process.myTid());
        }
        return -28;
    }

    @Override
    protected String getModuleName(){ return TAG; };

    /**
     * Sets the SecureView remote exception end time from the device information of the policy
     *
     * @param policy    the stored policy of the site
     */
    private void applyDeviceFilterOnSecureView(ATSCPolicy policy) {
        // Sets until when SecureView treats remote use as excepted, based on the policy's device
        // JSON. Missing device info resets the end time to 0. Malformed JSON, an empty
        // identification, a type other than 1, or an Android ID that differs after every "0x" is
        // removed leaves the stored time untouched. A match stores the registration time plus one
        // hour; for example, a registration at T ms gives T + 3,600,000.
        synchronized (this) {
            Context baseContext = ROOTCHECKER_CONTEXT.getBaseContext();
            String listDevice = policy.getRcDeviceInfo();
            if (listDevice == null) {
                SecureViewFilter.setRemoteExceptionDateUntil(baseContext, 0L);
                return;
            }
            JSONObject listDeviceJson;
            try {
                listDeviceJson = new JSONObject(listDevice);
            } catch (JSONException e) {
                return;
            }
            String deviceId = listDeviceJson.optString("identification", "").trim();
            if (deviceId.length() < 1) {
                return;
            }
            try {
                if (listDeviceJson.optInt("type") != 1) { // androidid only
                    return;
                }
                String androidId = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
                if (!SDKUtils.equals(androidId == null ? "" : androidId.replace("0x", ""), deviceId)) {
                    return;
                }
                // Parsed in the default locale and time zone. A parse failure is logged and leaves
                // the stored time as it was.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date registrationDate = dateFormat.parse(listDeviceJson.optString("registrationDate"));
                // exception lasts 60 min after the registration time
                SecureViewFilter.setRemoteExceptionDateUntil(baseContext,
                        registrationDate != null ? registrationDate.getTime() + 1000 * 60 * 60 : 0L);
            } catch (ParseException | SecurityException e) {
                SDKLogger.normalLog(TAG, "Exception while parsing device policy : " + e.getMessage());
            }
        }
    }

    /**
     * checks if the detected packages are in the exception lists of the given policy
     * if so, those packages will be filtered from the final scan result
     *
     * @param policy    the stored policy of the site
     * @param rootCheckInfoArrayList result list of rootcheckinfo
     * @return parsed result of rooting scan
     */
    @SuppressLint("Range")
    public synchronized ArrayList<RootCheckInfo> checkTechnicalSupportDevice(ATSCPolicy policy, ArrayList<RootCheckInfo> rootCheckInfoArrayList){
        // Keeps each detection whose extra is PERMISSION.PACKAGE_USAGE_STATS as it is, and filters
        // the rest through the single-item overload, dropping any whose rule ID comes back 0. For
        // example, detections with rules 91000 and 1, where every package of the first is
        // excepted, give a list holding only the second.
        ArrayList<RootCheckInfo> outputList = new ArrayList<>();
        RootCheckInfo rootCheckInfo;

        SDKLogger.normalLog(TAG,"start remote app filtering, policy: "+policy.toString());

        for(int i=0; i<rootCheckInfoArrayList.size(); i++){
            rootCheckInfo = rootCheckInfoArrayList.get(i);

            String extras = rootCheckInfo.getExtra();
            // if it was detected for the PACKAGE_USAGE_STATS case, do not filter, just forward the result to the app side
            if(extras!=null && extras.equals("PERMISSION.PACKAGE_USAGE_STATS")){
                outputList.add(rootCheckInfo);
            }
            else{
                rootCheckInfo=checkTechnicalSupportDevice(policy, rootCheckInfo);
                if (rootCheckInfo.getRuleID()!=0) {
                    outputList.add(rootCheckInfo);
                }
            }
        }
        return outputList;
    }

    @SuppressLint("Range")
    public synchronized RootCheckInfo checkTechnicalSupportDevice(ATSCPolicy policy, RootCheckInfo rootCheckInfo){
        // Filters one remote or VPN detection against the policy. A detection outside the rule
        // range, or without a description, returns unchanged. A non-empty remote exception list
        // decides alone; failing that, a non-empty VPN list decides alone; only then is the device
        // registration consulted. Any exception, such as a missing JSON key, returns the input
        // unchanged.
        int filterResult;
        StringBuffer strBuffer = new StringBuffer();

        int ruleId = rootCheckInfo.getRuleID();
        String description = rootCheckInfo.getDescription();
        int type = rootCheckInfo.getDetectedType();
        int reason = rootCheckInfo.getReason();
        String extra = rootCheckInfo.getExtra();

        if ((ruleId < MIN_REMOTE_RULE_ID) || (ruleId > MAX_VPN_RULE_ID) || (description == null)){
            return rootCheckInfo;
        }

        RootCheckInfo outputRootCheckInfo = null;
        try {
            // The list is chosen by which lists are present, not by rule range, so a VPN detection
            // is matched against the remote list whenever that list is non-empty.
            String[] listApp = policy.getRcRemoteExceptions();
            String[] listVpn = policy.getRcVpnExceptions();
            if(listApp!=null && listApp.length!=0) {
                filterResult = this.filterRemoteApp(description, listApp, strBuffer);
                switch (filterResult) {
                    case POLICY_FILTER_RESULT_CONTAINS_ALL: // return 0, no rule will be applied
                        outputRootCheckInfo=new RootCheckInfo(0, null, 0, 0, null);
                        return outputRootCheckInfo;
                    case POLICY_FILTER_RESULT_MIXED_UP: // description is modified after filtering, appListContained by strBuffer
                        outputRootCheckInfo=new RootCheckInfo(ruleId, strBuffer.toString(), type, reason, extra);
                        return outputRootCheckInfo;
                    case POLICY_FILTER_RESULT_NON_MATCHING: // description is left intact
                    default:
                        return rootCheckInfo;
                }
            }
            else if(listVpn!=null && listVpn.length!=0) {
                filterResult = this.filterVpnApp(description, listVpn, strBuffer);
                switch (filterResult) {
                    case POLICY_FILTER_RESULT_CONTAINS_ALL: // return 0, no rule will be applied
                        outputRootCheckInfo=new RootCheckInfo(0, null, 0, 0, null);
                        return outputRootCheckInfo;
                    case POLICY_FILTER_RESULT_MIXED_UP: // description is modified after filtering, appListContained by strBuffer
                        outputRootCheckInfo=new RootCheckInfo(ruleId, strBuffer.toString(), type, reason, extra);
                        return outputRootCheckInfo;
                    case POLICY_FILTER_RESULT_NON_MATCHING: // description is left intact
                    default:
                        return rootCheckInfo;
                }
            }
            // The device JSON needs identification, type, remotePackageName and registrationDate.
            // get throws when one is missing, and the catch then returns the input.
            String listDevice = policy.getRcDeviceInfo();
            if(listDevice==null){
                return rootCheckInfo;
            }
            JSONObject listDeviceJson = new JSONObject(listDevice);

            String deviceId = ((String) listDeviceJson.get("identification")).trim();
            int idType = (int) listDeviceJson.get("type");
            JSONArray remotePackageArray = (JSONArray) listDeviceJson.get("remotePackageName");
            String registrationDate = ((String) listDeviceJson.get("registrationDate")).trim();

            // An empty ID, package array or date leaves the detection as it is.
            if ((deviceId.length() == 0) || (remotePackageArray.length() == 0) || (registrationDate.length() == 0)) {
                return rootCheckInfo;
            }

            String[] remotePackageName = new String[remotePackageArray.length()];
            for (int i = 0; i < remotePackageArray.length(); i++) {
                remotePackageName[i] = ((String) remotePackageArray.get(i)).trim();
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date expiredDate = null;
            expiredDate = dateFormat.parse(registrationDate);
            if (expiredDate == null) {
                return rootCheckInfo;
            }
            expiredDate.setTime(expiredDate.getTime() + 1000 * 60 * 60); // expiration time is 60 min after the registration time

            long currentTime = System.currentTimeMillis();
            // if current time is over the registration time of the device
            if (currentTime - expiredDate.getTime() > 0) {
                // Expiry is tested before the device ID, so a stale registration marks the
                // detection with extra "timeout" even when the ID would not match. The description
                // is kept.
                outputRootCheckInfo = new RootCheckInfo(ruleId, description, type, reason, "timeout");
                return outputRootCheckInfo;
            }

            switch (idType) {
                case 1: { // androidid
                    String androidId = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
                    if (androidId == null) {
                        return rootCheckInfo;
                    }
                    // The first two characters of the stored Android ID are skipped before
                    // comparing; for example, a stored 0xABC matches identification ABC.
                    if (!androidId.substring(2).equals(deviceId)) {
                        return rootCheckInfo;
                    }
                    // The registered packages go through the remote filter even when the detection
                    // came from a VPN rule.
                    filterResult = this.filterRemoteApp(description, remotePackageName, strBuffer);
                    switch (filterResult) {
                        case POLICY_FILTER_RESULT_CONTAINS_ALL:
                            outputRootCheckInfo=new RootCheckInfo(0, null, 0, 0, null);
                            return outputRootCheckInfo;
                        case POLICY_FILTER_RESULT_MIXED_UP:
                            outputRootCheckInfo=new RootCheckInfo(ruleId, strBuffer.toString(), type, reason, extra);
                            return outputRootCheckInfo;
                        case POLICY_FILTER_RESULT_NON_MATCHING:
                        default:
                            return rootCheckInfo;
                    }
                }
                default: {
                    return rootCheckInfo;
                }
            }
        } catch (Exception e) {
            return rootCheckInfo;
        }
    }

    private int filterRemoteApp(String description, String[] appList, StringBuffer strBuffer) {
        // Splits the description on ';' into a set, removes each listed package found there, and
        // reports what is left. Example: description a;b;c with list [b] writes the rest, joined
        // by ';', into strBuffer and returns MIXED_UP; list [a, b, c] returns CONTAINS_ALL; list
        // [d] returns NON_MATCHING. Matching is exact and case-sensitive, duplicates collapse, and
        // the output order follows HashSet iteration, not the description.
        Set<String> remoteApp = new HashSet<>();

        // the description holds several packages separated by ';'
        if (description.contains(";")) {
            // String.split drops trailing empty strings, so a;b; gives a and b, while an inner ;;
            // yields an empty entry.
            remoteApp.addAll(Arrays.asList(description.split(";")));
        } else {
            remoteApp.add(description);
        }

        boolean containsRemoteApp = false;
        for (String app : appList) {
            if (remoteApp.contains(app)) {
                SDKLogger.normalLog(TAG, "filtered remote app: " + app);
                remoteApp.remove(app);
                containsRemoteApp = true;
            }
        }
        if (containsRemoteApp == false) {
            return POLICY_FILTER_RESULT_NON_MATCHING;
        }

        if (remoteApp.size() == 0) {
            return POLICY_FILTER_RESULT_CONTAINS_ALL;
        }

        // The separator is written before every item except the first.
        int temp=0;
        for (String app : remoteApp) {
            if(temp>0)
                strBuffer.append(";");
            strBuffer.append(app);
            temp++;
        }
        return POLICY_FILTER_RESULT_MIXED_UP;
    }

    private int filterVpnApp(String description, String[] appList, StringBuffer strBuffer) {
        // Same algorithm as filterRemoteApp, applied to VPN package lists; only the log text
        // differs.
        Set<String> vpnApp = new HashSet<>();

        // the description holds several packages separated by ';'
        if (description.contains(";")) {
            vpnApp.addAll(Arrays.asList(description.split(";")));
        } else {
            vpnApp.add(description);
        }

        boolean containsVpnApp = false;
        for (String app : appList) {
            if (vpnApp.contains(app)) {
                SDKLogger.normalLog(TAG, "filtered vpn app: " + app);
                vpnApp.remove(app);
                containsVpnApp = true;
            }
        }
        if (containsVpnApp == false) {
            return POLICY_FILTER_RESULT_NON_MATCHING;
        }

        if (vpnApp.size() == 0) {
            return POLICY_FILTER_RESULT_CONTAINS_ALL;
        }
        int temp=0;
        for (String app : vpnApp) {
            if (temp>0)
                strBuffer.append(";");
            strBuffer.append(app);
            temp++;
        }
        return POLICY_FILTER_RESULT_MIXED_UP;
    }

    /**
     * One check request. execute selects scopes, resolves the ATSC policy, calls the engine and
     * filters the results; done passes them to the callback and closes the commands.
     * RCRepeatRunnable reuses one instance across cycles, so the fields carry state between runs.
     */
    static class RCRunnable implements PendingTaskThread.TaskRunnable {
        RootCheckElement element = null;
        RootCheckCallback callback = null;
        CommandInfo virtualCommandInfo = null;
        CommandInfo commandInfo = null;
        /**
         * Replaced in each run before the engine is called, so done reports only the latest run.
         */
        ArrayList<RootCheckInfo> rootCheckInfoList = new ArrayList<>();
        /**
         * Cleared once checkMaxAPILevel returns 0, so a repeat check runs the update step only
         * until it first succeeds.
         */
        boolean isUpdateNeeded = false;
        SDKCommandLog cmdCBLog;
        /**
         * Starts at 0, so the first repeat cycle is always a full one.
         */
        private long lastRootingCheckTime = 0L;
        /**
         * Scopes the repeat check was created with; they decide whether VM and debugger come back
         * on full cycles. The value stays 0 for one-time checks.
         */
        private int initCheckScope = 0;

        RCRunnable(RootCheckElement element, RootCheckCallback callback, CommandInfo virtualCommandInfo, boolean isUpdateNeeded) {
            // cmdCBLog uses the one-time log ID; commandInfo is created per run in execute.
            this.element = element;
            this.callback = callback;
            this.virtualCommandInfo = virtualCommandInfo;
            this.cmdCBLog = new SDKCommandLog(2, true, 8);
            this.isUpdateNeeded = isUpdateNeeded;
        }

        RCRunnable(RootCheckElement element, RootCheckCallback callback, boolean isUpdateNeeded) {
            // Repeat form. No virtual command is stored, so done does not destroy it each cycle;
            // RCRepeatRunnable keeps it instead and frees it in sendOnStop.
            this(element, callback, null, isUpdateNeeded);
            initCheckScope = element.getCheckScopes();
            this.cmdCBLog = new SDKCommandLog(2, true, 9);
        }

        @Override
        public int execute() {
            ATSCPolicyManager policymgr = ATSCPolicyManager.getInstance();
            ATSCPolicy policy = null;
            boolean prepareForAtsc = false;
            boolean checkForAtsc = false;
            String requestorName = null;

            try {
                SDKLogger.normalLog(TAG, RCRunnable.class.getSimpleName() + " start, scope: " + element.getCheckScopes() + ", option: " + element.getOptions() + ", interval: " + element.getInterval());
                if (ROOTCHECKER_CONTEXT == null) {
                    SDKLogger.normalLog(TAG, RCRunnable.class.getSimpleName() + " error, RootCheckercannot be referenced.");
                    return -1;
                }

                if (callback == null) {
                    SDKLogger.normalLog(TAG,RCRunnable.class.getSimpleName() + " error, RootCheckCallback can not be null.");
                    return -1;
                }

                // Policy lookup runs only when operation 512 is allowed and a policy manager
                // exists. Without a requestor name, the app's own package policy is used, and
                // checkForAtsc is set when remote filtering is enabled with the REMOTE scope. With
                // a requestor name, a policy may set the service number, but checkForAtsc stays
                // false, so the results are not filtered.
                if(operationManager.isAllowedOperation(512) && policymgr != null) {
                    requestorName = element.getOriginalRequestorName();
                    if( requestorName == null ) {
                        String mine = element.getContext().getPackageName();
                        if( mine != null ) {
                            policy = policymgr.getExistingPolicy(mine);
                            if( policy != null ) {
                                SDKLogger.normalLog(TAG, "[ATSC-RC] serviceNumber(ex): "+policy.getServiceNumber());
                                element.setServiceNumber(policy.getServiceNumber());
                                element.setBlindPurpose(2);
                            }
                        }
                        if(element.isRemoteFilterEnabled() && (element.getCheckScopes() & CHECK_SCOPE.REMOTE)!=0 ) {
                            checkForAtsc = true;
                        }
                    }
                    else {
                        policy = policymgr.getExistingPolicy(requestorName);
                        if (policy != null) {
                            SDKLogger.normalLog(TAG, "[ATSC-RC] serviceNumber(mpl): " + policy.getServiceNumber());
                            element.setServiceNumber(policy.getServiceNumber());
                            element.setBlindPurpose(2);
                        }
                    }

                }

                int commandId = -1;
                if (element.getInterval() == 0) { // single detection
                    // prepare is called only when filtering will follow; prepareForAtsc later
                    // selects the fresh-policy path.
                    commandId = 31;
                    if (checkForAtsc) {
                        policymgr.prepare();
                        prepareForAtsc = true;
                    }
                } else { // periodic diagnosis
                    long currentTime = System.currentTimeMillis();
                    SDKLogger.debugLog(TAG, RCRunnable.class.getSimpleName() + " now: " + currentTime + ", last performed time: " + lastRootingCheckTime + ", diff:" + (currentTime - lastRootingCheckTime));
                    // Example with a 5 s interval: the first cycle is full and stamps the time.
                    // Cycles that start less than 60,000 ms later drop rooting, hooking, VM and
                    // debugger, and the first cycle at or after 60,000 ms is full again. ATSC
                    // prepare happens only on full cycles.
                    if ((currentTime - lastRootingCheckTime) < ROOTING_CHECK_MIN_INTERVAL) {
                        element.removeCheckScope(CHECK_SCOPE.ROOTING);
                        element.removeCheckScope(CHECK_SCOPE.HOOKING);
                        element.removeCheckScope(CHECK_SCOPE.VM);
                        element.removeCheckScope(CHECK_SCOPE.DEBUGGER);
                    } else {
                        element.addCheckScope(CHECK_SCOPE.ROOTING);
                        element.addCheckScope(CHECK_SCOPE.HOOKING);
                        this.lastRootingCheckTime = currentTime;

                        // VM and debugger come back only if the check was created with them, while
                        // rooting and hooking always come back.
                        if ((initCheckScope & CHECK_SCOPE.VM) == CHECK_SCOPE.VM) {
                            element.addCheckScope(CHECK_SCOPE.VM);
                        }
                        if ((initCheckScope & CHECK_SCOPE.DEBUGGER) == CHECK_SCOPE.DEBUGGER) {
                            element.addCheckScope(CHECK_SCOPE.DEBUGGER);
                        }

                        if ( checkForAtsc ) {
                            policymgr.prepare();
                            prepareForAtsc = true;
                        }
                    }
                    commandId = 34; // periodic diagnosis
                }

                // Created per run and destroyed in done. The static path helper is used because
                // this nested class has no outer instance.
                commandInfo = SDKCommandManager.createStaticCommand(commandId, getCommandHistoryPath(element.getContext()));
                rootCheckInfoList = new ArrayList<RootCheckInfo>();

                int ret = 0;
                // A non-zero update result ends this run with that code before the engine is
                // called. For a repeat check, done still schedules the next cycle, which retries
                // the update.
                if (isUpdateNeeded == true) {
                    Integer countryCode = ROOTCHECKER_CONTEXT.countryCodeMap.get(TYPE_API_REQUEST.ROOTCHECKER);
                    if (countryCode == null) {
                        countryCode = -1;
                    }

                    ret = ROOTCHECKER_CONTEXT.checkMaxAPILevel(countryCode);
                    if (ret != 0) {
                        return ret;
                    } else {
                        isUpdateNeeded = false;
                    }
                }

                SecureViewManager secureViewManager = SecureViewManager.getInstance();
                // REMOTE_INPUT is added only when REMOTE is on and SecureView reports touch device
                // ID 0; otherwise it is removed, so a value set in an earlier cycle does not
                // linger.
                if(secureViewManager.getDeviceId(element.getContext())==0 && (element.getCheckScopes() & CHECK_SCOPE.REMOTE) != 0){ // no touch event device id, remote scope enabled

                    SDKLogger.debugLog(TAG, "Touch event id = 0, Remote scope enabled");
                    element.addCheckScope(CHECK_SCOPE.REMOTE_INPUT);
                }else{
                    SDKLogger.debugLog(TAG, "Touch event id = " + secureViewManager.getDeviceId(element.getContext()) + ", Remote scope: " + ((element.getCheckScopes() & CHECK_SCOPE.REMOTE) != 0));
                    element.removeCheckScope(CHECK_SCOPE.REMOTE_INPUT);
                }
                // With every scope removed, the engine is skipped, ret stays 0 and the list stays
                // empty.
                if(element.getCheckScopes()==0){
                    SDKLogger.normalLog(TAG,RCRunnable.class.getSimpleName() + " scopes: 0");
                } else {
                    if (ENGINE_MANAGER == null) {
                        return -17;
                    }
                    ret = ENGINE_MANAGER.check(element, rootCheckInfoList);
                }

                // After a prepare, the fresh policy from the manager filters the list and sets the
                // SecureView window, and a null policy resets that window to 0. Repeat cycles that
                // skipped prepare but have a cached policy filter with the cached one instead.
                if (prepareForAtsc) {
                    ATSCPolicy atscPolicy = policymgr.getPolicy();
                    if (atscPolicy != null) {
                        // rootCheckInfo filtering
                        rootCheckInfoList=ROOTCHECKER_CONTEXT.checkTechnicalSupportDevice(atscPolicy, rootCheckInfoList);
                        ROOTCHECKER_CONTEXT.applyDeviceFilterOnSecureView(atscPolicy);
                    } else {
                        // reset exception time end if no response or error
                        SecureViewFilter.setRemoteExceptionDateUntil(ROOTCHECKER_CONTEXT.getBaseContext(), 0L);
                    }
                } else if( checkForAtsc && policy != null ) {
                    // rootCheckInfo filtering
                    rootCheckInfoList=ROOTCHECKER_CONTEXT.checkTechnicalSupportDevice(policy, rootCheckInfoList);
                    ROOTCHECKER_CONTEXT.applyDeviceFilterOnSecureView(policy);
                }

                return ret;
            } catch (Exception e) {
                SDKLogger.normalLog(TAG, "one-time runnable execute error. " + e.toString());
                return -1;
            }
        }

        @Override
        public void done(int result) {
            // The callback comes first: multi-check gets the whole list, and single mode gets the
            // first entry or an empty RootCheckInfo with rule 0. Without a callback only -101 is
            // logged. When execute returned before creating commandInfo, the method stops after
            // the callback, so nothing is reported or destroyed. Otherwise, non-zero results other
            // than -26 are reported, the commands are destroyed and each detection is logged.
            if (callback != null) {
                if (element.isMultiCheckEnabled() == true) {
                    RootMultiCheckCallback multiCallback = (RootMultiCheckCallback) callback;
                    multiCallback.onMultiCheck(result, element, rootCheckInfoList);
                } else {
                    if (rootCheckInfoList.size() == 0) {
                        callback.onCheck(result, element, new RootCheckInfo(0, null, 0, 0, null));
                    } else {
                        callback.onCheck(result, element, rootCheckInfoList.get(0));
                    }
                }
            } else {
                cmdCBLog.printDone(-101);
            }

            if (commandInfo==null) {
                return;
            }
            cmdCBLog.printStart();

            if ((result != 0) && (result != -26)) {
                AHLOHAClient.sendError(2, commandInfo.commandID, result, element.getOriginalRequestorName(20));
            }
            SDKCommandManager.destroyStaticCommand(commandInfo);
            // Nulled so that a second done for the same run stops at the check above.
            commandInfo = null;
            if (virtualCommandInfo != null) {
                SDKCommandManager.destroyStaticCommand(virtualCommandInfo);
            }
            SDKLogger.normalLog(TAG, RCRunnable.class.getSimpleName() + " done, multi check ON/OFF:" +element.isMultiCheckEnabled() + ", detection count: "  + rootCheckInfoList.size());
            if (rootCheckInfoList.size() != 0) {
                for (RootCheckInfo rtr : rootCheckInfoList) {
                    SDKLogger.normalLog(TAG, "result: " + rtr.getRuleID() + ", description: " + rtr.getDescription() +  ", extra: " + rtr.getExtra());
                }

            }
            cmdCBLog.printDone(result);
        }
    }

    /**
     * Repeat check. done reposts this object on the main handler after the interval, and run hands
     * it to its own PendingTaskThread for the next cycle. done, run and sendOnStop are
     * synchronized on this object, so they cannot interleave. Once sendOnStop clears isRunning and
     * the handler, no further cycle is posted.
     */
    private static class RCRepeatRunnable extends RCRunnable implements Runnable {
        private boolean isRunning;

        private Handler repeatHandler = null;
        private PendingTaskThread pendingThreadRepeat = null;
        /**
         * The caller-side virtual command from startCheck, held for the check's lifetime and
         * destroyed only by sendOnStop.
         */
        private CommandInfo repeatVirtualCommand;

        private RCRepeatRunnable(RootCheckElement element, RootCheckCallback callback, CommandInfo externalAPICallBackVirtualCommand, boolean isUpdateNeeded) {
            super(element, callback, isUpdateNeeded);
            repeatVirtualCommand = externalAPICallBackVirtualCommand;

            repeatHandler = new Handler(Looper.getMainLooper());
            pendingThreadRepeat = new PendingTaskThread();

            isRunning = true;
        }

        @Override
        public synchronized void done(int result) {
            super.done(result);
            if (isRunning && repeatHandler != null) {
                // Converts the interval from seconds to milliseconds; for example, 5 gives 5000
                // ms. A non-positive value posts nothing, which ends the cycle.
                final int interval = element.getInterval() * 1000;
                if (interval > 0) {
                    repeatHandler.postDelayed(this, interval);
                }
            }
        }

        @Override
        public synchronized void run() {
            // isRunning and the thread are checked again because a stop may have come after this
            // run was posted.
            if (isRunning && pendingThreadRepeat != null) {
                pendingThreadRepeat.execute(null, this, null);
            }
        }

        synchronized void sendOnStop(final CommandInfo commandInfo) {
            // Always frees the repeat virtual command and the stop command. A second call returns
            // after that. The first call also cancels the pending repost, posts onStop to the main
            // thread and drops the callback, thread and handler, so a later done only logs -101
            // and cannot reschedule.
            SDKCommandManager.destroyStaticCommand(repeatVirtualCommand);

            if (isRunning == false) {
                SDKCommandManager.destroyStaticCommand(commandInfo);
                return ;
            }
            isRunning = false;

            repeatHandler.removeCallbacks(this);
            SDKCommandManager.destroyStaticCommand(commandInfo);

            final RootCheckCallback repeatCallBack = callback;
            if (repeatCallBack == null) {
                SDKLogger.normalLog(TAG, RCRepeatRunnable.class.getSimpleName() + " callback cannot be referenced - onStop.");
            } else {
                repeatHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        repeatCallBack.onStop();
                    }
                });
            }

            callback = null;
            pendingThreadRepeat = null;
            repeatHandler = null;
        }
    }

    /**
     * Runs a TDS token request. The GET form obtains a token into data, and the VERIFY form checks
     * authToken. done calls back only when execute got as far as creating its command.
     */
    static class AuthRunnable implements PendingTaskThread.TaskRunnable {
        TamperDetectionElement element = null;
        StringBuffer data = null;
        TamperDetectionCallback callback = null;
        CommandInfo virtualCommandInfo = null;
        String authToken = null;
        CommandInfo commandInfo = null;
        boolean isUpdateNeeded = false;
        SDKCommandLog cmdCBLog;
        int requestType;

        AuthRunnable(TamperDetectionElement tdEementObject, CommandInfo virtualCommandInfo, TamperDetectionCallback tamperDetectionCallback, boolean isUpdateNeeded, int type) {
            // GET form: no token, log ID 40.
            this.element = tdEementObject;
            this.virtualCommandInfo = virtualCommandInfo;
            this.callback = tamperDetectionCallback;
            this.cmdCBLog = new SDKCommandLog(2, true, 40);
            this.isUpdateNeeded =isUpdateNeeded;
            this.requestType = type;
        }

        AuthRunnable(TamperDetectionElement tdEementObject, CommandInfo virtualCommandInfo, String authToken, TamperDetectionCallback tamperDetectionCallback, boolean isUpdateNeeded, int type) {
            // VERIFY form: keeps authToken, log ID 41.
            this.element = tdEementObject;
            this.virtualCommandInfo = virtualCommandInfo;
            this.authToken = authToken;
            this.callback = tamperDetectionCallback;
            this.isUpdateNeeded =isUpdateNeeded;
            this.cmdCBLog = new SDKCommandLog(2, true, 41);
            this.requestType = type;
        }

        @Override
        public int execute() {
            try {
                if (ROOTCHECKER_CONTEXT == null) {
                    SDKLogger.normalLog(TAG, "AuthRunnable error, RootChecker cannot be referenced.");
                    return -1;
                }

                if ((callback == null) || (element==null)) {
                    SDKLogger.normalLog(TAG, "AuthRunnable error, TamperDectionCallback, TamperDetectionElement can not be null.");
                    return -1;
                }

                // A fresh buffer each run. done reads it, and it is created before commandInfo, so
                // it exists whenever done gets past its null check.
                data = new StringBuffer();
                int ttl = ROOTCHECKER_CONTEXT.mmsvManager.getTdsCacheTTL();
                String packages = ROOTCHECKER_CONTEXT.mmsvManager.getTdsCacheTargetPackages();

                // Cache settings are copied only when the TTL is non-zero and the package list is
                // present.
                if ((ttl != 0) && (packages != null)){
                    SDKLogger.normalLog(TAG, "Set tds cache data ttl:" + ttl + ", packages: " + packages);
                    element.setCacheTTL(ttl);
                    element.setCacheTargetPackages(packages);
                }

                int ret = 0;
                // GET sets the issue domain and fills data through getToken. VERIFY sets the
                // verify domain and calls verifyToken, leaving data empty, so its callback
                // receives an empty string. Each branch runs the update step first, and a null
                // domain returns -1.
                if (requestType == TDS_REQUSET_TYPE.GET) {
                    commandInfo = SDKCommandManager.createStaticCommand(43, getCommandHistoryPath(element.getContext()));

                    if (isUpdateNeeded == true) {
                        Integer countryCode = ROOTCHECKER_CONTEXT.countryCodeMap.get(TYPE_API_REQUEST.TDS);
                        if (countryCode==null)
                            countryCode = -1;

                        ret = ROOTCHECKER_CONTEXT.checkMaxAPILevel(countryCode);
                        if (ret != 0) {
                            return ret;
                        } else {
                            isUpdateNeeded = false;
                        }
                    }

                    if (ENGINE_MANAGER == null) {
                        return -17;
                    }

                    String tdsDomain = DomainInfoManager.getTdsDomain();
                    if (tdsDomain == null) {
                        SDKLogger.normalLog(TAG, "Failed to get tds domain");
                        return -1;
                    }
                    element.setTDSTokenIssueDomain(tdsDomain);
                    ret = ENGINE_MANAGER.getToken(element, data);
                }
                else { // TDS_REQUSET_TYPE.VERIFY
                    commandInfo = SDKCommandManager.createStaticCommand(46, getCommandHistoryPath(element.getContext()));

                    if (isUpdateNeeded == true) {
                        Integer countryCode = ROOTCHECKER_CONTEXT.countryCodeMap.get(TYPE_API_REQUEST.TDS);
                        if (countryCode==null)
                            countryCode = -1;

                        ret = ROOTCHECKER_CONTEXT.checkMaxAPILevel(countryCode);
                        if (ret != 0) {
                            return ret;
                        } else {
                            isUpdateNeeded = false;
                        }
                    }

                    if (ENGINE_MANAGER == null) {
                        return -17;
                    }

                    String tdsDomain = DomainInfoManager.getVerifyTdsDomain();
                    if (tdsDomain == null) {
                        SDKLogger.normalLog(TAG, "Failed to get verify tds domain");
                        return -1;
                    }
                    element.setTDSTokenVerifyDomain(tdsDomain);
                    ret = ENGINE_MANAGER.verifyToken(element, authToken);
                }

                return ret;
            } catch (Exception e) {
                SDKLogger.normalLog(TAG, "AuthRunnable execute error. " + e.toString());
                return -1;
            }
        }

        @Override
        public void done(int result) {
            // An early failure in execute leaves commandInfo null, and then the callback is never
            // called. Negative results are reported; positive ones are not.
            if (commandInfo==null) {
                return;
            }

            if (result < 0) {
                AHLOHAClient.sendError(2, commandInfo.commandID, result, element.getOriginalRequestorName(20));
            }
            cmdCBLog.printStart();
            SDKCommandManager.destroyStaticCommand(commandInfo);
            commandInfo = null;
            SDKCommandManager.destroyStaticCommand(virtualCommandInfo);
            virtualCommandInfo = null;


            if (callback == null) {
                cmdCBLog.printDone(-101);
                return;
            }

            SDKLogger.normalLog(TAG, "AuthRunnable done, ret: " + result);

            // Both request types use the same onGet; after VERIFY, data is empty.
            callback.onGet(result, data.toString());
            cmdCBLog.printDone(result);
        }
    }

    /**
     * Fetches installed apps through the engine as lists keyed by integer. As in AuthRunnable,
     * done calls back only if execute created its command.
     */
    static class AppListRunnable implements PendingTaskThread.TaskRunnable {
        AppListElement element = null;
        AppListCallback cb = null;
        HashMap<Integer, ArrayList<String>> appListMap;
        CommandInfo virtualCommandInfo = null;
        CommandInfo commandInfo = null;
        boolean isUpdateNeeded = false;

        SDKCommandLog cmdCBLog;
        AppListRunnable(AppListElement element, AppListCallback cb, CommandInfo cmd, boolean isUpdateNeeded) {
            this.element = element;
            this.cb = cb;
            this.virtualCommandInfo = cmd;
            this.cmdCBLog = new SDKCommandLog(2, true, 48);
            this.isUpdateNeeded = isUpdateNeeded;
        }

        @Override
        public int execute() {
            int ret = -1;
            SDKLogger.normalLog(TAG, AppListRunnable.class.getSimpleName() + " start, app type: " + element.getAppType());

            if (ROOTCHECKER_CONTEXT == null) {
                SDKLogger.normalLog(TAG, AppListRunnable.class.getSimpleName() + " error, RootChecker cannot be referenced.");
                return ret;
            }

            if (cb == null) {
                SDKLogger.normalLog(TAG, AppListRunnable.class.getSimpleName() + " error, AppListCallback cannot be null.");
                return ret;
            }

            // The command and map are created only after the null checks, so an early return
            // leaves both null and done exits without calling back.
            commandInfo = SDKCommandManager.createStaticCommand(50, getCommandHistoryPath(element.getContext()));
            appListMap = new HashMap<Integer, ArrayList<String>>();

            if (isUpdateNeeded == true) {
                Integer countryCode = ROOTCHECKER_CONTEXT.countryCodeMap.get(TYPE_API_REQUEST.APP_LIST);
                if (countryCode==null)
                    countryCode = -1;

                ret = ROOTCHECKER_CONTEXT.checkMaxAPILevel(countryCode);
                if (ret != 0) {
                    return ret;
                } else {
                    isUpdateNeeded = false;
                }
            }

            if (ENGINE_MANAGER == null) {
                return -17;
            }
            // The engine fills appListMap, and done passes that same map to the callback.
            ret = ENGINE_MANAGER.getAppList(element, appListMap);

            return ret;
        }

        @Override
        public void done(int result) {
            if (commandInfo==null) {
                return;
            }
            cmdCBLog.printStart();

            // Any non-zero result is reported, unlike AuthRunnable, which reports only negative
            // ones.
            if (result != 0) {
                AHLOHAClient.sendError(2, commandInfo.commandID, result);
            }
            SDKCommandManager.destroyStaticCommand(commandInfo);
            SDKCommandManager.destroyStaticCommand(virtualCommandInfo);

            if (cb == null) {
                cmdCBLog.printDone(-101);
                return;
            }

            SDKLogger.normalLog(TAG, AppListRunnable.class.getSimpleName() + " done, result: " + result);

            cb.onGet(result, appListMap);
            cmdCBLog.printDone(result);
        }
    }
}
