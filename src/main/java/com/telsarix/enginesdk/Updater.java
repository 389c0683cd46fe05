/*
 * Manages the native update engine for the SDK. A singleton built once by setContext extracts the
 * updater library, code.prod and the SUarez archives into app storage, loads the library through
 * EngineManagerWrapper, and checks the base and add-on licenses. After loading, authenticate and
 * update hand requests to UpdateTaskManager along with an UpdateTaskObserver. Its callbacks report
 * errors, restore the SUarez configuration from its backup, apply domain updates, and post results
 * to the caller's callback on the main looper. Static fields hold the instance, the native
 * manager, the licenses and the latest update result, and many calls first run checkEngineState,
 * so setContext must succeed before them. Failure paths collect SUarez logs and logcat crash dumps
 * and send them through the log and crash clients, with each kind capped at five sends.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.telsarix.enginesdk.exception.PatchRequiredException;
import com.telsarix.enginesdk.rc.RootCheckElement;
import com.telsarix.enginesdk.rc.RootCheckInfo;
import com.telsarix.enginesdk.up.AuthCallback;
import com.telsarix.enginesdk.up.AuthElement;
import com.telsarix.enginesdk.up.AuthResult;
import com.telsarix.enginesdk.up.EngineManagerWrapper;
import com.telsarix.enginesdk.up.UpdateCallback;
import com.telsarix.enginesdk.up.UpdateElement;
import com.telsarix.enginesdk.up.UpdateResult;
import com.telsarix.enginesdk.up.UpdateTaskManager;
import com.telsarix.enginesdk.up.UpdateTaskObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;

/**
 * 엔진/엔진패치 관련 기능을 제공하는 클래스.
 */
public class Updater extends SDKContext {

    /**
     * License 버전과 그 값
     *
     */
    public static class LICENSE_VERSION {
        /**
         * authenticate compares these values with the result of getLicenseVersion. Only versions
         * 1.0 and 1.1 get the crash-file upload on -1111 and the configuration restore on -1105.
         */
        public static int LICENSE_VER_1_0 = 0x100;
        public static int LICENSE_VER_1_1 = 0x101;
        public static int LICENSE_VER_2_0 = 0x200;
    }

    /**
     * 인증 서버 값
     *
     */
    public static class AUTH_SERVER {

        /**
         * TelsaRix License 서버
         */
        public static final int TELSARIX = 1;
        /**
         * Aws License 서버
         */
        public static final int AWS = 2;
        /**
         * TelsaRix/Aws License 서버
         */
        public static final int TELSARIX_AWS = 3;
        /**
         * ksa License 서버
         */
        public static final int KSA = 4;
        /**
         * 일본 License 서버
         */
        public static final int JAPAN = 5;
    }

    /**
     * 엔진 패치 구성요소별 업데이트 모드 값
     *
     */
    public static class UPDATE_SET {
        public static int NONE = 0;
        public static int SES  = 1;
        public static int OES  = 2;
        public static int NES  = 3;
    }

    /**
     * 업데이트 시 사용할 네트워크 옵션 값
     *
     */
    public static class NETWORK_OPTION {

        /**
         * isValidNetworkOption compares an option numerically with the current network type, so
         * OPT_WIFI (1) rejects any type below 1, while OPT_MOBILE_OR_WIFI (0) passes any
         * non-negative type.
         */
        public static final int OPT_MOBILE_OR_WIFI = 0;
        public static final int OPT_WIFI = 1;
        public static final int TYPE_OTHERS = -1;
    }

    public static class UPDATE_SERVER {
        public static final int CUSTOM_SERVER = 0;
        public static final int DEFUALT_SERVER = 1;
    }

    public static class SERIAL_ENCODING {
        public static final int NONE = 0;
        public static final int ENCODING = 1;
    }

    public static class AUTHENTICATION_RESULT {

        public static final int AUTH_PARAM_ERROR = -1;
        public static final int AUTH_FAILED = 2;
        public static final int AUTH_UNREGISTERED_LICENSE = 51;
        public static final int AUTH_NORMAL_LICENSE = 52;
        public static final int AUTH_LEFT_A_LITTLE = 53;
        public static final int AUTH_EXPIRED_AND_TERM_OF_SERVICE_30_DAYS = 54;
        public static final int AUTH_EXPIRED_COMPLETELY = 55;
        public static final int AUTH_REGISTER_EXCEEDED = 81;
        public static final int AUTH_REGISTER_DELETED = 82;
    }

    public static class GSI_AUTHENTICATION_RESULT {

        public static final int AUTH_OK = 2000;
        public static final int AUTH_ADDITIONAL_SERVICE_PERIOD = 2001;
        public static final int AUTH_UNREGISTERED_PRODUCT = 2002;
        public static final int AUTH_BLOCKED_ACTIVATION_CODE = 2003;
        public static final int AUTH_EXPIRED = 2004;
        public static final int AUTH_BLOCKED_DEVICE = 2005;
        public static final int AUTH_OVER_REGISTRATION = 2006;
        public static final int AUTH_UNREGISTER_OK = 2007;
    }

    /**
     * 업데이트 단계 값들에 대한 정의.
     *
     */
    public static class UPDATE_STEP {

        /**
         * 라이선스 인증 단계 값
         */
        public static final int AUTHENTICATION = 0x1;
        /**
         * 파일 다운로드 단계 값
         */
        public static final int FILE_DOWNLOAD = 0x2;
        /**
         * 업데이트 단계 값
         */
        public static final int FILE_CHANGE = 0x3;
    }

    /*
      Constants
     */
    private static final String SDCARD_INTERNAL_PATH_OF_SUAREZ = "TelsaRix/SUarez/";
    /**
     * The asset paths below are built from this prefix. With a '/' separator,
     * ASSET_INTERNAL_PATH_OF_SUAREZ becomes "telsarix/engine/SUarez" and
     * ASSET_INTERNAL_PATH_OF_SUAREZ_CONF becomes "telsarix/engine/SUarezConf".
     */
    static final String ASSET_INTERNAL_PATH_OF_TELSARIX = "telsarix" + File.separator;
    static final String ASSET_INTERNAL_PATH_OF_TELSARIX_ENGINE = ASSET_INTERNAL_PATH_OF_TELSARIX + "engine" + File.separator;
    final static String MODULE_DIR = "up";
    final static String NATIVE_MODULE_DIR = "upn";
    private static final String TAG = "UP";

    static final String AMBASS = "Ambass";
    static final String SUAREZ = "SUarez";
    static final String SUAREZ_DUMP_DIR = "suarez";
    static final String SUAREZ_CMD_DIR = "suarezn";
    static final String SUAREZ_CONF_DIR = "conf";
    static final String SUAREZ_CONF_BACK_UP_DIR = "suarezConfBackUp";
    static final String SUAREZ_LOG_DIR = "log";
    static final String SUAREZ_CONF_CLIENT_NAME = "suarez.conf.client";
    static final String SUAREZ_LOG = "mass.dat";
    /**
     * These paths are relative to the SUarez working directory. backUpSuarezConf copies exactly
     * these files in either direction, and deletes them from the destination when a copy fails.
     */
    static final String[] SUAREZ_CONF_FILES = {"conf/bldinfo.ini", "share/section.ini", "share/ds.svr", "share/ds.svr.ahc"};
    /**
     * Returned as-is by getExclusionsFromReports, so callers get the shared array itself, not a
     * copy.
     */
    static final String[] REPORT_EXCLUSION_DIRS = {SUAREZ + File.separator + "tools", SUAREZ + File.separator + "down", SUAREZ + File.separator + "update", SUAREZ + File.separator + "backup"};
    /**
     * The packed asset is stored under LIB_NAME_UNDERSCORE and then copied to LIB_NAME, and only
     * the LIB_NAME copy is passed to loadUpdater. getUpdaterVersion also uses LIB_NAME as its key
     * into the version map.
     */
    final static String LIB_NAME = "libupdater.so";
    static final String LIB_NAME_UNDERSCORE = "libupdater_.so";
    final static String PACKED_LIB_NAME = "libupdater_";
    final static String CODE_PROD_NAME = "code.prod";
    /**
     * Compared with SDKUtils.getConnectedNetworkType in update; a match makes update return -19
     * before any task is queued.
     */
    static int NETWORK_NOT_CONNECTED = -1;
    static final String SUAREZ_CONF = "SUarezConf";
    final static String ASSET_INTERNAL_PATH_OF_SUAREZ = ASSET_INTERNAL_PATH_OF_TELSARIX_ENGINE + SUAREZ;
    static final String ASSET_INTERNAL_PATH_OF_SUAREZ_CONF = ASSET_INTERNAL_PATH_OF_TELSARIX_ENGINE + SUAREZ_CONF;
    static final String ASSET_INTERNAL_PATH_OF_CODE_PROD = ASSET_INTERNAL_PATH_OF_TELSARIX_ENGINE + CODE_PROD_NAME;

    // Static Objects
    private static volatile Updater INSTANCE;
    /**
     * The constructor assigns both paths from getFilesDir plus WORKING_DIR_OF_ENGINE. load reads
     * UPDATER_PATH, and the underscore path is only the copy source.
     */
    private static String UPDATER_PATH;
    private static String UPDATER_PATH_UNDERSCORE;
    /**
     * Send counters shared across the class. The crash and log uploads each stop after five sends,
     * and nothing shown here resets them.
     */
    private static int SUAREZ_CRASH_FILE_SEND_NUM = 0;
    private static int SUAREZ_LOG_FILE_SEND_NUM = 0;
    /**
     * Overwritten on every setContext call, even when the instance already exists. update passes
     * the latest value to updateInternal and uses it in the -1033 error message.
     */
    private static String BASE_LICENSE;
    /**
     * Set only through setAddOnLicense and cleared by unload. setContext validates these licenses
     * only if they were set before the instance was first created, and update re-authenticates
     * each of them afterwards.
     */
    private static String[] ADDON_LICENSES;
    private static String WORKING_DIR_OF_TELSARIX;
    private static String WORKING_DIR_OF_SUAREZ;
    private static String WORKING_DIR_OF_SUAREZ_CMD;
    private static String WORKING_DIR_OF_SUAREZ_DUMP;
    private static String WORKING_DIR_OF_SUAREZ_BU;
    private static String WORKING_DIR_OF_SUAREZ_LOG;
    /**
     * The directory that sendErrorOnetime hands to AHLOHAClient. It is assigned in the
     * constructor, so it is null until the first instance is built.
     */
    private static String ERROR_HISTORY_DIR_PATH;
    /**
     * Set by the constructor and cleared by a successful unload or by destroy. When unload finds
     * the engine already unloaded, it clears INSTANCE but leaves this field set.
     */
    private static EngineManagerWrapper MANAGER;
    /**
     * -1 until an update finishes. The update observer's done() stores the final code here, unload
     * resets it to -1, and updateForMaxAPILevel treats 0 or 2 as a usable result.
     */
    private static int LATEST_UPDATE_RESULT = -1;
    private static SDKOperationManager operationManager = SDKOperationManager.getInstance();

    private Context context;
    private MMSVManager mmsvManager;
    private TDSManager tdsManager;
    private SDKCommandManager commandManager;
    private UpdateTaskManager updateTaskManager;
    private SuarezCrashClient suarezCrashClient;
    private SuarezLogClient suarezLogClient;
    /**
     * -1 means no caller is recorded. setUpdateCallTid records only the first tid, and
     * updateForMaxAPILevel clears it in its finally block when the same tid returns.
     */
    private int updateCallTid = -1;
    private boolean cmdLogLoggable = true;

    /**
     * The order of the steps matters. The library copy needs the underscore file that initialize
     * is given as a target. The configuration backup needs the SUarez tree extracted first. The
     * managers are created last, and the state is set to 257 only after every step has succeeded.
     * Any IOException from these steps leaves the constructor unfinished, so setContext never
     * assigns INSTANCE.
     */
    private Updater(Context context) throws IOException, JSONException, SDKVerify.IntegrityException {
        super(context);
        this.context = context;
        MANAGER = new EngineManagerWrapper(this);
        String abi = EngineManagerWrapper.getCurrentABI();
        // Example: if getFilesDir is /data/x/files, UPDATER_PATH is /data/x/files followed by
        // WORKING_DIR_OF_ENGINE and "libupdater.so". WORKING_DIR_OF_ENGINE comes from SDKContext,
        // so its exact value is not fixed here.
        UPDATER_PATH = this.context.getFilesDir() + WORKING_DIR_OF_ENGINE + LIB_NAME;
        UPDATER_PATH_UNDERSCORE = this.context.getFilesDir() + WORKING_DIR_OF_ENGINE + LIB_NAME_UNDERSCORE;
        ERROR_HISTORY_DIR_PATH = SDKContext.getErrorHistoryDirectory(this.context) + MODULE_DIR;
        WORKING_DIR_OF_TELSARIX = this.context.getFilesDir() + File.separator + ASSET_INTERNAL_PATH_OF_TELSARIX;
        // Resolves to getFilesDir + "/telsarix/engine/SUarez". The backup and log directories
        // below are subdirectories of it.
        WORKING_DIR_OF_SUAREZ = this.context.getFilesDir() + File.separator + ASSET_INTERNAL_PATH_OF_SUAREZ;
        WORKING_DIR_OF_SUAREZ_CMD = this.context.getFilesDir() + WORKING_DIR_OF_ENGINE + "cmd/" + SUAREZ_CMD_DIR;
        WORKING_DIR_OF_SUAREZ_DUMP = this.context.getFilesDir() + WORKING_DIR_OF_ENGINE + "log/" + SUAREZ_DUMP_DIR + File.separator;
        WORKING_DIR_OF_SUAREZ_BU = WORKING_DIR_OF_SUAREZ + File.separator + SUAREZ_CONF_BACK_UP_DIR;
        WORKING_DIR_OF_SUAREZ_LOG = WORKING_DIR_OF_SUAREZ + File.separator + SUAREZ_LOG_DIR;

        File underFile = new File(UPDATER_PATH_UNDERSCORE);
        File libFile = new File(UPDATER_PATH);

        // The key is the ABI-specific asset, for example "telsarix/engine/<abi>/libupdater_", and
        // the value is the file name it is stored under in the engine working directory.
        HashMap<String, String> libs = new HashMap<String, String>();
        libs.put(ASSET_INTERNAL_PATH_OF_TELSARIX_ENGINE + abi + File.separator + PACKED_LIB_NAME, LIB_NAME_UNDERSCORE);
        this.initialize(libs);
        // Throws IOException when initialize did not produce the underscore file, because
        // copyFileFromUnderscore requires it to exist.
        this.copyFileFromUnderscore(underFile, libFile);
        this.copyCodeProd();
        // Both archives are extracted into the same directory: first the ABI-specific SUarez tree,
        // then the shared configuration. A failure in the second call deletes the whole directory,
        // including the first extraction.
        this.setupSuarez(WORKING_DIR_OF_SUAREZ, ASSET_INTERNAL_PATH_OF_TELSARIX_ENGINE + abi + File.separator + SUAREZ);
        this.setupSuarez(WORKING_DIR_OF_SUAREZ, ASSET_INTERNAL_PATH_OF_SUAREZ_CONF);
        // Copies the listed configuration files from the working tree into the backup tree. The
        // observers and cancel() later call the same method with the arguments swapped to restore
        // them.
        this.backUpSuarezConf(WORKING_DIR_OF_SUAREZ, WORKING_DIR_OF_SUAREZ_BU);
        this.createSuarezCmdAndDumpDir();
        this.commandManager = new SDKCommandManager(this);
        this.mmsvManager = MMSVManager.getInstance();
        this.tdsManager = TDSManager.getInstance();
        this.suarezCrashClient = new SuarezCrashClient(WORKING_DIR_OF_SUAREZ_DUMP, this.context);
        this.suarezLogClient = new SuarezLogClient(this.context);
        this.updateTaskManager = new UpdateTaskManager();

        // This is the state value that load accepts even when isLoadable is false, because load
        // checks for 65792 separately. The value is set only after every resource above is in
        // place.
        this.setState(257);
    }

    /**
     * Double-checked locking on the volatile INSTANCE means only the first successful call builds
     * and loads the engine. Later calls only replace BASE_LICENSE. An empty or null license is
     * rejected before anything else runs.
     */
    protected static void setContext(Context context, String license) throws IllegalArgumentException, IOException,
            JSONException, InstantiationException, SDKVerify.IntegrityException, PatchRequiredException {
        if(SDKUtils.isEmptyString(license)) {
            throw new IllegalArgumentException("License cannot be empty.");
        }
        BASE_LICENSE = license;
        if(INSTANCE == null) {
            synchronized (Updater.class) {
                if(INSTANCE == null) {
                    // Opens a static command record before the instance exists, because
                    // commandManager is not available yet. The finally block closes it on every
                    // exit path.
                    SDKCommandManager.CommandInfo info = SDKCommandManager.createStaticCommand(0, getCommandHistoryPath(context));
                    try {
                        INSTANCE = new Updater(context);
                        // A failed file check calls destroy, which clears INSTANCE and MANAGER
                        // without unloading anything, because load has not run yet.
                        if(!new SDKVerify().verifyFiles(SDKVerify.GET_UP_ENGINE_FILES)) {
                            destroy();
                            throw new SDKVerify.IntegrityException("updater integrity check has failed.");
                        }
                        // load returns -300 when the native load or init step fails without
                        // throwing. That result is negative, so the instance is discarded here.
                        int result = INSTANCE.load();
                        if(result < 0) {
                            INSTANCE = null;
                            throw new InstantiationException("Failed to load Updater.");
                        }
                        // Any negative result goes to handleInvalidLicense, which unloads the
                        // engine, clears INSTANCE and always throws, so the lines after it run
                        // only for a valid license.
                        result = INSTANCE.checkLicenseValidity(license, context.getPackageName());
                        SDKLogger.normalLog(TAG, "checkLicenseValidity result: " + result);
                        if(result < 0) {
                            handleInvalidLicense(result);
                        }
                        if(ADDON_LICENSES != null) {
                            result = INSTANCE.checkAddOnLicensesValidity(ADDON_LICENSES, context.getPackageName());
                            SDKLogger.normalLog(TAG, "checkAddOnLicensesValidity result: " + result);
                            if(result < 0) {
                                handleInvalidLicense(result);
                            }
                        }

                        // The flag read from the native manager is passed to SDKOperationManager
                        // right away, so operation checks elsewhere see the base license's flag
                        // once setContext returns.
                        int operationFlag = MANAGER.getOperationFlag();
                        operationManager.setOperationFlag(context, operationFlag);
                        SDKLogger.normalLog(TAG, "operationFlag: 0x" + Integer.toHexString(operationFlag).toUpperCase());
                    } finally {
                        SDKCommandManager.destroyStaticCommand(info);
                    }
                }
            }
        }
    }

    /**
     * Throws until setContext has built the instance, and otherwise passes the license straight to
     * the native manager. authenticate compares the returned value with LICENSE_VERSION.
     */
    protected static int getLicenseVersion(String license) throws IllegalStateException {
        if(INSTANCE == null) {
            throw new IllegalStateException("Updater was not initialized.");
        }
        return MANAGER.getLicenseVersion(license);
    }

    protected static String getActivationCode(String license) throws IllegalStateException {
        StringBuffer activationCode = new StringBuffer();
        if(INSTANCE == null) {
            throw new IllegalStateException("Updater was not initialized.");
        }
        // The native call fills the buffer. Any non-zero return is turned into an
        // IllegalStateException that carries the code, so callers never get a partial string.
        int result = MANAGER.getActivationCode(license, activationCode);
        if(result != 0) {
            throw new IllegalStateException("Fail to get activation code. (ret: " + result + ")");
        }
        return activationCode.toString();
    }

    protected static String getClientIdInternal() throws IllegalStateException {
        StringBuffer clientId = new StringBuffer();
        if(INSTANCE == null) {
            throw new IllegalStateException("Updater was not initialized.");
        }
        int result = MANAGER.getClientId(clientId);
        if(result != 0) {
            throw new IllegalStateException("Fail to get client id. (ret: " + result + ")");
        }
        return clientId.toString();
    }

    /**
     * Maps native license codes to exceptions after tearing the engine down. For example, -401
     * throws PatchRequiredException and -1011 throws IllegalArgumentException. A code not listed,
     * such as -5, becomes an IOException that carries the code.
     */
    private static void handleInvalidLicense(int result) throws PatchRequiredException, IOException {
        INSTANCE.unload();
        INSTANCE = null;
        if(result == -1011) {
            throw new IllegalArgumentException("Invalid license number.");
        } else if(result == -1000) {
            throw new IllegalArgumentException("Invalid license number or package name.");
        } else if(result == -1012) {
            throw new IllegalArgumentException("Invalid code.prod file.");
        } else if(result == -23) {
            throw new IllegalArgumentException("Invalid code.prod file : this pkgName is not found");
        } else if(result == -401) {
            throw new PatchRequiredException("Invalid code.prod version. Updater Patch required.");
        } else {
            throw new IOException("Failed checkLicenseValidity(error: " + result + ").");
        }
    }

    /**
     * Adds a "0x" prefix when it is missing, so "a1b2" becomes "0xa1b2" and "0xa1b2" stays as it
     * is. Returns null when the system has no id; load passes that result to setAndroidId.
     */
    static String getAndroidId(Context context) {
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(aid == null) return null;
        if(!aid.startsWith("0x"))
            aid = "0x"+aid;
        return aid;
    }

    /**
     * Runs load, init, set android id and read versions in that order. It sets an intermediate
     * state first and moves to 513 only after setAndroidId succeeds. A failed load or init step
     * without an exception returns -300. Any exception triggers unload, restores the starting
     * state and is rethrown.
     */
    @Override
    protected int load() throws IllegalStateException, PatchRequiredException {
        int state = getDefaultState();
        SDKCommandManager.CommandInfo info = commandManager.createCommand(1);
        SDKLogger.normalLog(TAG, "load start.");
        int result = -300;
        try {
            if(INSTANCE == null) {
                throw new IllegalStateException("Updater Context was not initialized.");
            }
            state = getState();
            // State 65792 skips the isLoadable check. Every other state must pass it.
            if(state != 65792 && !this.isLoadable()) {
                throw new IllegalStateException("Updater is not loadable.");
            }
            this.setState(66048);

            // -401 from the native loader becomes PatchRequiredException. Other negative codes
            // only restore the state and fall through with -300.
            int ret = MANAGER.loadUpdater(UPDATER_PATH);
            if(ret < 0) {
                this.revertState(state);
                if (ret == -401) {
                    throw new PatchRequiredException("Updater Patch required.");
                }
            } else {
                // Passes the TelsaRix working directory and the device API level to the native
                // init.
                ret = MANAGER.initUpdater(WORKING_DIR_OF_TELSARIX, Build.VERSION.SDK_INT);
                if(ret < 0) {
                    this.revertState(state);
                } else {
                    ret = MANAGER.setAndroidId(getAndroidId(context));
                    if(ret == 0) {
                        this.setState(513);
                        // setEngineInfo runs after the state changes to 513, because it calls
                        // checkEngineState, which needs a runnable state.
                        if(this.setEngineInfo() == 0) {
                            result = 0;
                        } else {
                            throw new IllegalStateException(Updater.class.getName()
                                    + " Engine unloaded or Failed to read version");
                        }
                    } else {
                        throw new IllegalStateException(Updater.class.getName()
                                + " Failed to set android id");
                    }
                }
            }
            SDKLogger.normalLog(TAG, "load done, result: " + result);
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "load error. " + error.toString());
            try {
                unload();
            } catch (Throwable ignored) { }
            this.revertState(state);
            throw error;
        } finally {
            commandManager.destroyCommand(info);
        }
        return result;
    }

    /**
     * Tears down the task manager before the native library. Pending tasks are cleared, locks are
     * released, and the call waits for the running task, so no task calls into the library after
     * unloadUpdater. A native failure restores the state and returns -301, leaving INSTANCE set.
     */
    @Override
    protected int unload() throws IllegalStateException {
        int state = getDefaultState();
        int result = 0;
        SDKCommandLog commandLog = new SDKCommandLog(3, false, 2);
        SDKCommandManager.CommandInfo info = commandManager.createCommand(2);
        SDKLogger.normalLog(TAG, "unload start.");
        try {
            if(INSTANCE == null) {
                throw new IllegalStateException("Updater Context was not initialized.");
            }
            // These are reset before the state check, so they are cleared even when the engine is
            // already unloaded.
            ADDON_LICENSES = null;
            LATEST_UPDATE_RESULT = -1;
            state = getState();
            if(!this.isAlreadyUnloaded()) {
                this.setState(66560);
                // clear, unlockIfNeedRestoreAll and waitTask are called in that order, so the wait
                // is for a task that is already running, not for queued work.
                this.updateTaskManager.clear();
                this.updateTaskManager.unlockIfNeedRestoreAll();
                waitTask(this.updateTaskManager);
                updateTaskManager.unload();
                int ret = MANAGER.unloadUpdater();
                if(ret < 0) {
                    this.revertState(state);
                    result = -301;
                } else {
                    this.setState(1025);
                    INSTANCE = null;
                    MANAGER = null;
                }
                SDKLogger.normalLog(TAG, "unload done, result: " + result);
            } else {
                this.setState(1025);
                INSTANCE = null;
                SDKLogger.normalLog(TAG, "already unloaded.");
            }
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "unload error. " + error.toString());
            commandLog.printThrowable(error); commandLog = null;
            revertState(state);
            throw error;
        } finally {
            commandManager.destroyCommand(info);
            if(commandLog!= null) commandLog.printDone(result);
        }
        return result;
    }

    /*
     * 지원 가능한 (제일 작은) API Level을 얻어 온다.
     */
    @Override
    public int getMinSupportedAPILevel() throws IllegalStateException {
        // Reads the build counter recorded for engine 3 by setEngineInfo, then asks MMSVManager
        // for the minimum level for id 2 and that counter.
        SDKCommandManager.CommandInfo info = commandManager.createCommand(3);
        SDKLogger.normalLog(TAG, "getMinSupportedAPILevel start.");
        try {
            this.checkEngineState();
            int buildCounter = EngineInfoManager.getBuildCounter(3);
            int result = mmsvManager.getSupportedMinAPILevel(2, buildCounter);
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel done, api level: " + result);
            return result;
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "getMinSupportedAPILevel error. " + e.toString());
            throw e;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    /*
     * 지원 가능한 (제일 큰) API Level을 얻어 온다.
     */
    @Override
    public int getMaxSupportedAPILevel() throws IllegalStateException {
        // Uses the same build counter as the minimum-level lookup and queries the maximum instead.
        // updateForMaxAPILevel compares this value with Build.VERSION.SDK_INT on the passed
        // context.
        SDKCommandManager.CommandInfo info = commandManager.createCommand(4);
        SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel start.");
        try {
            this.checkEngineState();
            int buildCounter = EngineInfoManager.getBuildCounter(3);
            int result = mmsvManager.getSupportedMaxAPILevel(2, buildCounter);
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel done, api level: " + result);
            return result;
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "getMaxSupportedAPILevel error. " + e.toString());
            throw e;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    /*
     * Updater 모듈의 이름과 버전을 Map<String, String> 의 key-value 쌍으로 얻어온다.
     */

    @Override
    public Map<String, String> getVersionAll() throws IllegalStateException {
        // Returns the map that setEngineInfo stored under id 3, which holds the versions the
        // native manager reported at load time.
        SDKCommandManager.CommandInfo info = commandManager.createCommand(5);
        try {
            this.checkEngineState();
            return EngineInfoManager.getVersionAll(3);
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "getVersionAll error. " + error.toString());
            throw error;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    /**
     * The command log records -400 when the engine is patchable and 0 when it is not. When an
     * exception is thrown, commandLog is set to null so that finally logs the throwable only, not
     * a done code.
     */
    @Override
    public boolean isEnginePatchable() {
        SDKCommandLog commandLog = new SDKCommandLog(3, false, 20);
        commandLog.printStart();
        SDKCommandManager.CommandInfo info = commandManager.createCommand(20);
        SDKLogger.normalLog(TAG, "isEnginePatchable start.");
        boolean result = false;
        try {
            this.checkEngineState();
            result = EngineInfoManager.isEnginePatchable(3);
            SDKLogger.normalLog(TAG, "isEnginePatchable done, " + result);
            return result;
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "isEnginePatchable error. " + error.toString());
            commandLog.printThrowable(error); commandLog = null;
            throw error;
        } finally {
            commandManager.destroyCommand(info);
            if(commandLog != null) {
                if(result) {
                    commandLog.printDone(-400);
                } else {
                    commandLog.printDone(0);
                }
            }
        }
    }

    /**
     * Both path getters delegate to the static forms, which use MODULE_DIR "up" and
     * NATIVE_MODULE_DIR "upn" under the command log directory.
     */
    @Override
    protected String getCommandHistoryPath() {
        return getCommandHistoryPath(this.getBaseContext());
    }

    @Override
    protected String getCommandHistoryNativePath() {
        return getCommandHistoryNativePath(this.getBaseContext());
    }

    /**
     * Unlike most public methods here, this does not run checkEngineState; it only requires
     * INSTANCE to be non-null.
     */
    public String getClientId() throws IllegalStateException {
        return getClientIdInternal();
    }

    /**
     * Returns -231 for an auth server outside the accepted range. Otherwise it returns whatever
     * authenticateInternal returns, and the final outcome reaches authCallback later through the
     * observer's report(), posted to the main looper. Null arguments throw before any command
     * record is created.
     */
    public int authenticate(final AuthElement authElement, final AuthCallback authCallback) throws IllegalArgumentException, IllegalStateException {
        int result = -1;
        boolean isCaught = false;

        if(authElement == null) {
            throw new IllegalArgumentException("Invalid AuthElement");
        }
        if(authCallback== null) {
            throw new IllegalArgumentException("Invalid AuthCallback");
        }

        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(34);
        // The second command record stays open after this method returns when the request is
        // accepted. The observer's done() closes it; when the result is non-zero, finally closes
        // it instead.
        final SDKCommandManager.CommandInfo virtualCommandInfo = commandManager.createCommand(10, 2);
        SDKLogger.normalLog(TAG, "Authenticate called.");
        SDKLogger.normalLog(TAG, "Authenticate license "+authElement.getLicenseNum());
        try {
            // The lock ties the state check and the task submission to this instance, so update
            // and authenticate do not submit at the same time.
            synchronized (this) {
                this.checkEngineState();
                if(!isValidAuthServer(authElement.getAuthServer())) {
                    SDKLogger.normalLog(TAG, "Invalid auth server.");
                    result = -231;
                    return result;
                }

                // The license version is read once here and captured by the observer, so its
                // callbacks do not call back into the native manager.
                final int licenseVersion = this.getLicenseVersion(authElement.getLicenseNum());
                result = updateTaskManager.authenticateInternal(authElement, new UpdateTaskObserver() {
                    SDKCommandManager.CommandInfo commandInfo;

                    @Override
                    public void collect(int result) {
                        if((licenseVersion == LICENSE_VERSION.LICENSE_VER_1_0 || licenseVersion == LICENSE_VERSION.LICENSE_VER_1_1) && result == -1111) {
                            sendSuarezCrashFile(10, result);
                        }
                    }

                    @Override
                    public void done(int result) {
                        if((licenseVersion == LICENSE_VERSION.LICENSE_VER_1_0 || licenseVersion == LICENSE_VERSION.LICENSE_VER_1_1) && result == -1105) {
                            backUpSuarezConf(WORKING_DIR_OF_SUAREZ_BU, WORKING_DIR_OF_SUAREZ);
                        }
                        // done() closes both the per-run command opened in prepare() and the
                        // long-lived virtual command. The virtual command is created only for
                        // requests that were accepted.
                        commandManager.destroyCommand(commandInfo);
                        commandManager.destroyCommand(virtualCommandInfo);
                    }

                    @Override
                    public void cancel(int cancel) {
                    }

                    @Override
                    public void prepare() {
                        commandInfo = commandManager.createCommand(35);
                    }

                    @Override
                    public void updateProgress(int progress, int durationId, int durationProgress, int durationMax, int lockID, int arg2) {
                    }

                    @Override
                    public void report(final int result, Object o) {
                        // report() expects an AuthResult as its payload; any other object fails
                        // this cast.
                        final AuthResult authResult = (AuthResult)o;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The error reports differ by code. -1111 sends the SUarez return value.
                        // -1033 is sent once, only while the ignore date has expired and the
                        // remaining days are negative. -1101 and -1117 add the HTTP and curl
                        // codes. Any other code goes through sendError.
                        if(result != 0) {
                            if(result == -1111) {
                                sendSUarezUnknownErr(10, result, authResult.getSuarezRet());
                            } else if(result == -1033) {
                                if(!isIgnoreAuthenticationFailLog()) {
                                    if(authResult.getRemainDays() < 0) {
                                        sendErrorOnetime(10, result, authElement.getOriginalRequestorName(20) + ";" + authElement.getLicenseNum(), makeDateStringFromToday(authResult.getRemainDays()));
                                    }
                                }
                            } else if(result == -1101) {
                                sendErrorOnetime(10, result, authElement.getOriginalRequestorName(20) + ";" + authElement.getLicenseNum() + ";H" + authResult.getHttpStatusCode() + "C" + authResult.getCurlErrorCode(), makeDateStringFromToday(authResult.getRemainDays()));
                            } else if(result == -1117) {
                                sendErrorOnetime(10, result, authElement.getOriginalRequestorName(20) + ";" + authElement.getLicenseNum() + ";H" + authResult.getHttpStatusCode() + "C" + authResult.getCurlErrorCode(), makeDateStringFromToday(authResult.getRemainDays()));
                            } else {
                                AHLOHAClient.sendError(3, 10,  result, authElement.getOriginalRequestorName(20) + ";" + authElement.getLicenseNum());
                            }
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // -102 reaches the callback as -100; every other code, -4
                                // included, is passed on unchanged.
                                if (result == -102) {
                                    authCallback.done(-100, authElement, authResult);
                                } else if (result == -4) {
                                    authCallback.done(result, authElement, authResult);
                                } else {
                                    authCallback.done(result, authElement, authResult);
                                }
                            }
                        });
                    }

                    @Override
                    public int apply(int domain) {
                        return 0;
                    }
                });

                return result;
            }
        } catch (Throwable error) {
            isCaught = true;
            SDKLogger.normalLog(TAG, "Authenticate call error. " + error.toString());
            throw error;
        } finally {
            // Non-zero results that did not come from an exception are reported here, including
            // the -231 early return. Thrown errors skip this report because isCaught is set.
            if(!isCaught && result != 0) {
                AHLOHAClient.sendError(3, 10,  result, authElement.getOriginalRequestorName(20));
            }
            if(result != 0) {
                commandManager.destroyCommand(virtualCommandInfo);
            }
            commandManager.destroyCommand(commandInfo);
        }
    }

    /*
     * 개발 대상 프로젝트에 추가하거나 추가된 Update 이진 파일을 업데이트 한다.
     * 엔진 로드 상태 및 파라미터가 유효한지 검사한 후 업데이트 작업을 요청한다.
     * 실행 과정 중 에러가 발생하면 에러 값을 리턴하고 에러 값이 없을 경우 정상 동작 확인을 위해 0 값 또는 업데이트 오류가 발생한 것을 확인하기 위해 음수 값을 리턴한다.
     * UpdateElement 의 자세한 내용은 UpdateElement 클래스의 정의를 참조한다.
     */
    public int update(final UpdateElement updateElement, final UpdateCallback updateCallback) throws IllegalArgumentException, IllegalStateException {
        // Both arguments are checked before the PCID report and before any command record is
        // created, so a null argument leaves no side effects.
        if(updateElement == null) {
            throw new IllegalArgumentException("Invalid UpdateElement");
        }
        if(updateCallback == null) {
            throw new IllegalArgumentException("Invalid UpdateCallback");
        }
        SDKManager.prepareAndReportByPcid(context);
        int result = -1;
        boolean isCaught = false;
        SDKCommandManager.CommandInfo commandInfo = commandManager.createCommand(30);
        final SDKCommandManager.CommandInfo virtualCommandInfo = commandManager.createCommand(8, 2);
        SDKLogger.normalLog(TAG, "update called.");
        try {
            synchronized(this) {
                this.checkEngineState();
                // Early returns: -19 when no network is connected, -1001 when the network option
                // does not match, and -231 for a bad auth server. All three skip
                // updateAddOnOperationFlag.
                int netType = SDKUtils.getConnectedNetworkType(updateElement.getContext());
                if(netType == NETWORK_NOT_CONNECTED) {
                    SDKLogger.normalLog(TAG, "network not connected.");
                    result = -19;
                    return result;
                }
                SDKLogger.normalLog(TAG, "current network : " + netType);
                if(!isValidNetworkOption(netType, updateElement.getNetworkOpt())) {
                    SDKLogger.normalLog(TAG, "failed to get network option.");
                    result = -1001;
                    return result;
                }
                if(!isValidAuthServer(updateElement.getAuthServer())) {
                    SDKLogger.normalLog(TAG, "Invalid auth server.");
                    result = -231;
                    return result;
                }
                // BASE_LICENSE is read at submission time, so a later setContext with a different
                // license affects only the updates submitted after it.
                result = this.updateTaskManager.updateInternal(BASE_LICENSE, updateElement, new UpdateTaskObserver() {
                    SDKCommandManager.CommandInfo commandInfo;
                    @Override
                    public void collect(int result) {
                        sendSuarezLog(8, result);
                    }

                    @Override
                    public void done(int result) {
                        // done() stores the result for updateForMaxAPILevel before anything else
                        // can fail. -1105 restores the configuration from the backup. A result of
                        // 0 runs a synchronous root check whose outcome is only logged.
                        ArrayList<RootCheckInfo> result_hooking = new ArrayList<RootCheckInfo>();
                        LATEST_UPDATE_RESULT = result;
                        if(result == -1105) {
                            backUpSuarezConf(WORKING_DIR_OF_SUAREZ_BU, WORKING_DIR_OF_SUAREZ);
                        }
                        SDKLogger.normalLog(TAG, "update done. result: " + result);
                        commandManager.destroyCommand(commandInfo);
                        if(result == 0 && RootChecker.getInstance() != null) {
                            // The option value is passed as written. The first RootCheckInfo, when
                            // there is one, supplies the rule id for the log line.
                            RootCheckElement rc_element = new RootCheckElement.Builder(getBaseContext())
                                            .setOptions(268435472)
                                            .setMultiCheck(false).build();
                            int result_root_cmd = RootChecker.getInstance().startCheckSync(rc_element,result_hooking);
                            int rule_ID = 0;
                            if(result_hooking.size() > 0) {
                                RootCheckInfo info =result_hooking.get(0);
                                if(info != null)
                                    rule_ID = info.getRuleID();
                            }
                            SDKLogger.normalLog(TAG, "hookiong result check, result: " + result_root_cmd + " ruleID = " + rule_ID);
                        }

                        commandManager.destroyCommand(virtualCommandInfo);
                    }

                    @Override
                    public void cancel(int cancel) {
                        // 0 and -1052 are not reported. Any other cancel code is sent as a
                        // function-9 error.
                        if(cancel != 0 && cancel != -1052) {
                            AHLOHAClient.sendError(3, 9,  cancel, updateElement.getOriginalRequestorName(20));
                        }
                    }

                    @Override
                    public void prepare() {
                        commandInfo = commandManager.createCommand(32);
                    }

                    @Override
                    public void updateProgress(final int progress, final int stp, final int nCurDownFiles, final int nTotalDownFiles, final int nCurUpdateFiles, final int nTotalUpdateFiles) {
                        // Each progress event is posted to the main looper, so the UpdateCallback
                        // receives progress on the UI thread in posting order.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateCallback.onUpdateProgress(progress, stp, nCurDownFiles, nTotalDownFiles, nCurUpdateFiles, nTotalUpdateFiles);
                            }
                        });
                    }

                    @Override
                    public void report(final int result, Object o) {
                        final UpdateResult updateResult = (UpdateResult)o;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // -1111 sends both the SUarez return value and a crash file. -1033 is
                        // reported once only while the ignore date has expired and the remaining
                        // days are negative. -1101 and -1117 add the HTTP and curl codes.
                        if(result == -1111) {
                            sendSUarezUnknownErr(8, result, updateResult.getSuarezRet());
                            sendSuarezCrashFile(8, result);
                        }
                        if(result == -1033) {
                            if(!isIgnoreAuthenticationFailLog()) {
                                if(updateResult.getRemainDays() < 0) {
                                    sendErrorOnetime(8, result, BASE_LICENSE, makeDateStringFromToday(updateResult.getRemainDays()));
                                }
                            }
                        }

                        if(result == -1101) {
                            sendErrorOnetime(8, result, "H" + updateResult.getHttpStatusCode() + "C" + updateResult.getCurlErrorCode(), makeDateStringFromToday(updateResult.getRemainDays()));
                        }

                        if(result == -1117) {
                            sendErrorOnetime(8, result, "H" + updateResult.getHttpStatusCode() + "C" + updateResult.getCurlErrorCode(), makeDateStringFromToday(updateResult.getRemainDays()));
                        }

                        // 0 and 2 count as success and are not reported. updateForMaxAPILevel also
                        // accepts 2 as a usable latest result.
                        if(result != 0 && result != 2) {
                            AHLOHAClient.sendError(3, 8,  result, updateElement.getOriginalRequestorName(20));
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (result >= 0) {
                                    updateCallback.onComplete(result, updateResult);
                                } else {
                                    // -1031, -100 and -102 all reach onCancel as -1031. Every
                                    // other negative code, -3017 and -401 included, reaches
                                    // onError unchanged, and zero or positive codes reach
                                    // onComplete.
                                    switch (result) {
                                        case -1031:
                                        case -100:
                                        case -102:
                                            updateCallback.onCancel(-1031, updateResult);
                                            break;
                                        case -3017:
                                        case -401:
                                            updateCallback.onError(result, updateResult);
                                            break;
                                        default:
                                            updateCallback.onError(result, updateResult);
                                            break;
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public int apply(int domain) {
                        int result = 0;
                        // Only domain 0 does any work, and other domains return 0. TDS is
                        // refreshed first. An MMSV result of 0 then leads to engine info, domain
                        // info and, when that succeeds, the push to loaded modules. A null
                        // mmsvManager yields -11.
                        if(domain == 0) {
                            if(tdsManager != null) {
                                tdsManager.update();
                            }
                            if(mmsvManager != null) {
                                result = mmsvManager.update();
                                if(result == 0) {
                                    EngineInfoManager.updateEngineInfo();
                                    result = DomainInfoManager.update(context);
                                    if (result == 0) {
                                        updateDomainInfo();
                                    }
                                }
                            } else {
                                result = -11;
                            }
                        }
                        return result;
                    }
                });
            }

            // Runs after the lock is released. It is reached only when updateInternal returned,
            // whatever its result, because the three early returns leave the method first.
            updateAddOnOperationFlag(updateElement.getContext());
        } catch (Throwable error) {
            isCaught = true;
            SDKLogger.normalLog(TAG, "update call error. " + error.toString());
            // Exceptions are reported with sendException here, and isCaught stops finally from
            // reporting the same failure again as an error code.
            AHLOHAClient.sendException(3, 8, error, updateElement.getOriginalRequestorName(20));
            throw error;
        } finally {
            if(!isCaught &&  result != 0) {
                AHLOHAClient.sendError(3, 8, result, updateElement.getOriginalRequestorName(20));
            }
            // A zero result hands the virtual command to the observer, whose done() closes it. Any
            // other result means no task will close it, so it is closed here.
            if(result != 0) {
                commandManager.destroyCommand(virtualCommandInfo);
            }
            commandManager.destroyCommand(commandInfo);
        }

        return result;
    }

    /**
     * Pushes new domain data only to modules that exist and report isLoaded. Any exception is
     * logged and swallowed, so apply() still returns its own result.
     */
    void updateDomainInfo() {
        try {
            AntiVirus antiVirus =  AntiVirus.getInstance();
            RootChecker rootChecker = RootChecker.getInstance();
            if(antiVirus != null && antiVirus.isLoaded()) {
                antiVirus.setDomainInfo();
            }
            if(rootChecker != null && rootChecker.isLoaded()) {
                rootChecker.setDomainInfo();
            }
        } catch (IllegalStateException e) {
            SDKLogger.normalLog(TAG, "updateDomainInfo error. " + e.toString());
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "updateDomainInfo error. " + e.toString());
        }
    }

    /**
     * Reads ADDON_LICENSES into a local once, so an unload that clears the field during the loop
     * does not affect the licenses already being processed.
     */
    private void updateAddOnOperationFlag(final Context context) {
        String[] addonLicenses = ADDON_LICENSES;
        if(addonLicenses == null) {
            return;
        }

        for(String addonLicense : addonLicenses) {
            // Each add-on license is authenticated with the external working directory as its
            // profile path and country code 82. The results arrive asynchronously in the callback
            // below.
            this.authenticate(
                new AuthElement.Builder()
                    .setLicenseNum(addonLicense)
                    .setProfileDirPath(SDKContext.getWorkingExternalDirectory(context))
                    .setCountryCode(82).build(),
                new AuthCallback() {
                    @Override
                    public void done(int errorCode, AuthElement authElement, AuthResult authResult) {
                        if (authElement != null && authResult != null) {
                            String licenseNum = authElement.getLicenseNum();
                            int authenticationResult = authResult.getResult();
                            int remainDays = authResult.getRemainDays();
                            int availableDays = authResult.getAvailableDays();
                            String profileDirPath = authResult.getProfileDirPath();

                            SDKLogger.debugLog(TAG, "[Authentication done: " + errorCode + " ]");
                            SDKLogger.debugLog(TAG, "\u251C AuthResult: " + authenticationResult);
                            SDKLogger.debugLog(TAG, "\u251C RemainDays: " + remainDays);
                            SDKLogger.debugLog(TAG, "\u251C AvailableDays: " + availableDays);
                            SDKLogger.debugLog(TAG, "\u2514 ProfileDirPath: " + profileDirPath);

                            // The flag changes only on 0 or -1033. With a non-zero native flag,
                            // availableDays >= 0 enables it and a negative value disables it. For
                            // example, availableDays -1 disables the license's flag bits.
                            if (errorCode == 0 || errorCode == -1033)
                            {
                                // update operation flag
                                SDKLogger.normalLog(TAG, "addon license(" + licenseNum + ")" + ": authentication : ret:" + errorCode + ", authResult:" + authenticationResult + ", remainDays: " + remainDays + ", AvailableDays: " + availableDays);

                                if (MANAGER != null) {
                                    int addOnOperationFlag = MANAGER.getAddOnOperationFlag(licenseNum);
                                    if (addOnOperationFlag != 0) {
                                        // if enable addon operation flag
                                        if (availableDays >= 0) {
                                            SDKLogger.normalLog(TAG, "addon license(" + licenseNum + ") enable flag : " + String.format("0x%08x", addOnOperationFlag));
                                            operationManager.enable(context, addOnOperationFlag);
                                        } else // if disable addon operation flag
                                        {
                                            SDKLogger.normalLog(TAG, "addon license(" + licenseNum + ") disable flag : " + String.format("0x%08x", addOnOperationFlag));
                                            operationManager.disable(context, addOnOperationFlag);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
        }
    }

    /**
     * A return of 0 restores the configuration from the backup into the working tree, undoing
     * partial changes the cancelled run left there. Other codes leave the files as they are.
     */
    public int cancel() throws IllegalStateException {
        int ret = updateTaskManager.cancelUpdate();
        if(ret == 0) {
            SDKLogger.debugLog(TAG, "restore suarez conf");
            backUpSuarezConf(WORKING_DIR_OF_SUAREZ_BU, WORKING_DIR_OF_SUAREZ);
        }
        SDKLogger.debugLog(TAG, "update cancel, ret : " + ret);
        return ret;
    }

    /**
     * These helpers add fixed prefixes to the detail text. For example, a SUarez return of 7 is
     * sent as "SZ7", and the one-time variant also passes the error history directory and a date.
     */
    private static void sendSUarezUnknownErr(int funcID, int result, int suarezRet) {
        AHLOHAClient.sendError(3, funcID, result, "SZ" + suarezRet);
    }

    private static void sendAmbassErr(int funcID, int result, int ambassRet) {
        AHLOHAClient.sendError(3, funcID, result, "AMB" + ambassRet);
    }

    private static void sendErrorOnetime(int funcID, int result, String message, String date) {
        AHLOHAClient.sendErrorOnetime(3, funcID, result, message, ERROR_HISTORY_DIR_PATH, date);
    }

    /*
     * Updater 의 버전을 얻어 온다.
     * 버전을 가져오는데 실패한 경우 NULL 값을 갖는 스트링을 리턴한다.
     */
    public String getUpdaterVersion() {
        // Looks up the LIB_NAME key in the stored version map, so the result is null when that key
        // is absent. Engine-state errors are rethrown, not turned into null.
        SDKCommandManager.CommandInfo info = commandManager.createCommand(7);
        SDKLogger.normalLog(TAG, "getUpdaterVersion start.");
        try {
            this.checkEngineState();
            Map<String, String> e = EngineInfoManager.getVersionAll(3);
            String result = e.get(LIB_NAME);
            SDKLogger.normalLog(TAG, "getUpdaterVersion done, result: " + result);
            return result;
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "getUpdaterVersion error. " + error.toString());
            throw error;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    /*
     * SUarez 의 버전을 얻어 온다.
     * 버전을 가져오는데 실패한 경우 NULL 값을 갖는 스트링을 리턴한다.
     */
    public String getSuarezVersion() {
        // Same lookup as getUpdaterVersion, using the SUARHEZ-independent key SUAREZ ("SUarez").
        SDKCommandManager.CommandInfo info = commandManager.createCommand(6);
        SDKLogger.normalLog(TAG, "getSuarezVersion start.");
        try {
            this.checkEngineState();
            Map<String, String> e = EngineInfoManager.getVersionAll(3);
            String result = e.get(SUAREZ);
            SDKLogger.normalLog(TAG, "getSuarezVersion done, result: " + result);
            return result;
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "getSuarezVersion error. " + error.toString());
            throw error;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    /**
     * Same lookup, using the AMBASS key; it opens its own command id, 38.
     */
    public String getAmbassVersion() {
        SDKCommandManager.CommandInfo info = commandManager.createCommand(38);
        SDKLogger.normalLog(TAG, "getAmbasszVersion start.");
        try {
            this.checkEngineState();
            Map<String, String> e = EngineInfoManager.getVersionAll(3);
            String result = e.get(AMBASS);
            SDKLogger.normalLog(TAG, "getAmbassVersion done, result: " + result);
            return result;
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "getAmbassVersion error. " + error.toString());
            throw error;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    /**
     * Reads versions from the native manager into a sorted map and stores them with MMSV's latest
     * build counter under id 3. A negative native result is returned as-is, and load treats any
     * non-zero result as failure.
     */
    @Override
    protected int setEngineInfo() {
        TreeMap<String, String> engines = new TreeMap<String, String>();
        SDKCommandManager.CommandInfo info = commandManager.createCommand(21);
        SDKLogger.normalLog(TAG, "setEngineInfo start.");
        try {
            this.checkEngineState();
            int ret = MANAGER.getVersionAll(engines);
            if(ret < 0) {
                SDKLogger.normalLog(TAG, "setEngineInfo error, result: " + ret);
                return ret;
            }
            int latestBuildCounter = mmsvManager.getLatestBuildCounter(2);
            EngineInfoManager.setEngineInfo(3, engines, latestBuildCounter);
            SDKLogger.normalLog(TAG, "setEngineInfo done.");
            return 0;
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "setEngineInfo error. " + error.toString());
            throw error;
        } finally {
            commandManager.destroyCommand(info);
        }
    }

    protected static String getCommandHistoryPath(Context context) {
        return getCommnandLogDirectory(context) + File.separator + MODULE_DIR;
    }

    protected static String getCommandHistoryNativePath(Context context) {
        return getCommnandLogDirectory(context) + File.separator + NATIVE_MODULE_DIR;
    }

    protected static String getDebugLogPath(Context context) {
        return SDKContext.getDebugLogDirectory(context) + File.separator + MODULE_DIR;
    }

    /**
     * Builds external storage + "/TelsaRix/SUarez/" + package name + "/log/". For the package
     * "a.b", that is .../TelsaRix/SUarez/a.b/log/.
     */
    protected static String getSuarezLogPathInSdcard(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + SDCARD_INTERNAL_PATH_OF_SUAREZ + context.getPackageName() + File.separator + "log/";
    }

    protected int setDebugOption() {
        return MANAGER.setDebugOption();
    }

    /**
     * Unlike the public getters, this opens no command record; engine-state errors are logged and
     * rethrown.
     */
    int getProductCode() {
        try {
            this.checkEngineState();
            int result = MANAGER.getProductCode();
            SDKLogger.normalLog(TAG, "getProductCode done, " + result);
            return result;
        } catch (Throwable error) {
            SDKLogger.normalLog(TAG, "getProductCode error. " + error.toString());
            throw error;
        }
    }

    /*
     * 실행 중인 엔진 업데이트 작업을 취소한다.
     */
    int cancel(boolean cmdLogLoggable) {
        // The field holds the passed value only while cancel() runs and is reset to true once
        // cancel() returns.
        this.cmdLogLoggable = cmdLogLoggable;
        int result = cancel();
        this.cmdLogLoggable = true;
        return result;
    }

    /**
     * Both license checks run checkEngineState first. setContext calls them after load, once the
     * state allows work.
     */
    private int checkLicenseValidity(String baseLicense, String pkgName) {
        this.checkEngineState();
        return MANAGER.checkLicenseValidity(baseLicense, pkgName);
    }

    private int checkAddOnLicensesValidity(String[] addonLicenses, String pkgName) {
        this.checkEngineState();
        return MANAGER.checkAddOnLicensesValidity(addonLicenses, pkgName);
    }

    /**
     * Throws when there is no instance or when the state is locked or not runnable. The message
     * shows the state in hex for the log.
     */
    private void checkEngineState() throws IllegalStateException {
        if(INSTANCE == null) {
            throw new IllegalStateException("Updater was not initialized.");
        }
        if(this.isLocked() || !this.isRunnable()) {
            throw new IllegalStateException("Updater Context is not workRunnable. state: " + Integer.toHexString(this.getState()));
        }
    }

    /**
     * Both operation-flag helpers use the file "alac" in the SDK working directory, so a write
     * followed by a read round-trips through the same path.
     */
    protected int writeOperationFlag(Context context, int flag) {
        String path = SDKContext.getWorkingDirectory(context) + File.separator + "alac";
        return MANAGER.writeOperationFlag(flag, path);
    }

    protected int readOperationFlag(Context context, StringBuffer operationFlag) {
        String path = SDKContext.getWorkingDirectory(context) + File.separator + "alac";
        return MANAGER.readOperationFlag(path, operationFlag);
    }

    @Override
    protected String getModuleName() {
        return TAG;
    }

    /**
     * Extracts a zip asset into targetDir. Files whose size already matches are skipped, and each
     * written file gets the entry's adjusted time. Any failure deletes the whole target directory
     * and rethrows, so the next construction extracts everything again.
     */
    private void setupSuarez(String targetDir, String asset) throws IOException {
        File targetDirFile =  new File(targetDir);
        final String BASE_DIR = targetDirFile.getCanonicalPath();
        boolean isFail = false;
        byte[] buffer = new byte[1024];
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
        InputStream inputStream = null;
        ZipInputStream zis = null;
        FileOutputStream fos = null;

        try {
            inputStream = this.context.getAssets().open(asset);
            zis = new ZipInputStream(inputStream);

            ZipEntry ze = zis.getNextEntry();
            while (ze != null) {
                // Each entry name is resolved against the canonical base. Any entry whose
                // canonical path does not start with the base, such as "../x", aborts the
                // extraction with SecurityException.
                String targetPath = BASE_DIR + File.separator + ze.getName();
                File targetFile = new File(targetPath);

                String entryCanonicalPath = targetFile.getCanonicalPath();
                if (!entryCanonicalPath.startsWith(BASE_DIR)) {
                    throw new SecurityException("zip path traversal vulnerability found!");
                }

                if (ze.isDirectory()) {
                    if (!targetFile.exists()) {
                        if (!targetFile.mkdirs()) {
                            throw new IOException("Failed mkdirs(" + targetPath + ")");
                        }
                    }
                } else {
                    // asset 의 수정 시각을 +0900 기준으로 다시 해석한다
                    long assertLastModified = ze.getTime();
                    // The entry's local wall-clock time is read as if it were in +0900. On a
                    // device set to UTC, 10:00 becomes 01:00 UTC, nine hours earlier. If parsing
                    // fails, the raw entry time is kept.
                    String assetDateString = dateFormat.format(new Date(assertLastModified)) + " +0900";
                    try {
                        assertLastModified = parseFormat.parse(assetDateString).getTime();
                    } catch (ParseException ignored) { }

                    // The check compares only existence and length, not contents. A file with the
                    // entry's exact size is left untouched and keeps its time.
                    if (!targetFile.exists() || targetFile.length() != ze.getSize()) {
                        if (!targetFile.getParentFile().exists()) {
                            if (!targetFile.getParentFile().mkdirs()) {
                                throw new IOException("Failed mkdirs(" + targetPath + ")");
                            }
                        }

                        fos = new FileOutputStream(targetFile);

                        long fileLength = ze.getSize();
                        int len = 0;
                        long copyLength = 0;
                        while ((len = zis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            copyLength += len;
                        }

                        // Byte count check: an entry declaring 2048 bytes that yields only 1024
                        // throws, which then deletes the target directory.
                        if (fileLength != copyLength) {
                            throw new IOException("Failed to copy file(" + targetPath + ")");
                        }
                        if (!targetFile.setLastModified(assertLastModified)) {
                            throw new IOException("Failed to set modified time(" + targetPath + ")");
                        }

                        // fos is nulled after closing so that finally closes it only when an
                        // exception left it open.
                        fos.close(); fos = null;
                    }
                }

                zis.closeEntry();
                ze = zis.getNextEntry();
            }
        } catch (Throwable error) {
            isFail = true;
            SDKLogger.normalLog(TAG, "setupSuarez error. " + error.toString());
            throw error;
        } finally {
            if(zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
            if(inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            if(isFail && targetDirFile.exists()) {
                SDKUtils.delete(targetDirFile);
            }
        }

        return;
    }

    /**
     * The command directory is wiped and recreated on every construction, so makeSuarezCrashFile
     * sees only files written since then. The dump directory is kept. mkdir does not create
     * parents, and failures are only printed.
     */
    private void createSuarezCmdAndDumpDir() {
        //명령어 기록 폴더와 덤프 폴더를 생성한다.
        try {
            File cmdFile = new File(WORKING_DIR_OF_SUAREZ_CMD);
            if(cmdFile.exists()) {
                SDKUtils.delete(cmdFile);
                cmdFile.mkdir();
            } else {
                cmdFile.mkdir();
            }
            File dumpFile = new File(WORKING_DIR_OF_SUAREZ_DUMP);
            if(!dumpFile.exists()) {
                dumpFile.mkdir();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Suarez 설정 백업
    private void backUpSuarezConf(String srcDir, String destDir) throws IllegalArgumentException {
        // Used in both directions: working tree to backup at construction, and backup to working
        // tree on -1105 or on cancel. Exceptions are caught and printed, not thrown to the caller.
        byte[] buffer = new byte[1024];
        boolean isFail = false;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            File destFile = new File(destDir);
            if (!destFile.exists()) {
                if (!destFile.mkdirs()) {
                    throw new IOException("Failed mkdirs(" + destDir+ ")");
                }
            }

            for(String backupFile : Updater.SUAREZ_CONF_FILES) {
                String orgFile = srcDir + File.separator + backupFile;
                String copyFile =  destDir + File.separator + backupFile;
                File originFile = new File(orgFile);
                File copiedFile = new File(copyFile);
                // Files missing from the source are skipped, so the backup keeps whatever copy it
                // already holds.
                if(!originFile.exists()) continue;
                long originFileLength = originFile.length();
                long copiedFileLength = copiedFile.length();
                long orginFileLastModified = originFile.lastModified();
                long copiedFileLastModified = copiedFile.lastModified();

                // A file is copied only when the copy is missing or its length or time differs.
                // Because the source time is set on the copy afterwards, repeated calls with
                // unchanged files do nothing.
                if (!copiedFile.exists() || originFileLength != copiedFileLength || orginFileLastModified != copiedFileLastModified)
                {
                    if (!copiedFile.getParentFile().exists()) {
                        //SUarez_conf 하위 폴더에 파일이 있을 경우 폴더가 없으면 생성
                        if (!copiedFile.getParentFile().mkdirs()) {
                            throw new IOException("Failed mkdirs(" + copyFile + ")");
                        }
                    }

                    inputStream = new FileInputStream(originFile);
                    outputStream = new FileOutputStream(copiedFile);

                    int len = 0;
                    long copyLength = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        copyLength += len;
                    }

                    if (originFileLength != copyLength) {
                        throw new IOException("Failed to copy file(" + copyFile + ")");
                    }
                    // Copying the time is what lets the comparison above skip the file next time.
                    // If setting it fails, the copy is treated as failed.
                    if (!copiedFile.setLastModified(orginFileLastModified)) {
                        throw new IOException("Failed to set modified time(" + copyFile + ")");
                    }

                    SDKUtils.close(inputStream);inputStream = null;
                    SDKUtils.close(outputStream);
                }
            }
        } catch (Exception ex) {
            isFail = true;
            ex.printStackTrace();
        } finally {
            SDKUtils.close(inputStream);
            SDKUtils.close(outputStream);

            // On any failure, every listed file in destDir is deleted, not only the file that
            // failed. In the restore direction, that removes those files from the working tree.
            if(isFail) {
                for(String backupFile : Updater.SUAREZ_CONF_FILES) {
                    String destFile = destDir + File.separator + backupFile;
                    File dest = new File(destFile);
                    if(dest.exists()) {
                        SDKUtils.delete(dest);
                    }
                }
            }
        }
    }

    /**
     * Copies the extracted library to its load path. The copy is skipped when the target already
     * has the same time and length, and the source time is set on the target. On any IOException
     * the target is deleted and the error is rethrown.
     */
    private void copyFileFromUnderscore(File srcFile, File codeProdFile) throws IOException {
        boolean isFail = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            if(!srcFile.exists()) {
                throw new IOException("Underscore file is not exists");
            }

            long srcFileLastModified = srcFile.lastModified();
            // This shortcut makes repeated constructions cheap: the time copied below makes an
            // unchanged source compare equal next time.
            if (codeProdFile.exists() && codeProdFile.lastModified() == srcFileLastModified && codeProdFile.length() == srcFile.length()) {
                return;
            }

            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(codeProdFile);

            if (!SDKUtils.copyStream(fis, fos)) {
                throw new IOException("Failed to copy file");
            }
            if (!codeProdFile.setLastModified(srcFileLastModified)) {
                throw new IOException("Failed to set modified time");
            }

            fis.close();
            fos.close();
        } catch (IOException e) {
            isFail = true;
            throw e;
        } finally {
            if(fis != null) {
                fis.close();
            }
            if(fos != null) {
                fos.close();
            }

            if(isFail && codeProdFile.exists()) {
                SDKUtils.delete(codeProdFile);
            }
        }
    }

    /**
     * An IllegalArgumentException from the asset copy becomes IOException, which ends the
     * constructor as a setup failure.
     */
    private void copyCodeProd() throws IOException {
        String outFile = this.context.getFilesDir() + WORKING_DIR_OF_ENGINE + CODE_PROD_NAME;
        try {
            SDKUtils.copyFromAsset(this.context, ASSET_INTERNAL_PATH_OF_CODE_PROD, outFile, 0L);
        } catch (IllegalArgumentException ex) {
            throw new IOException("code.prod file copy failed");
        }
    }

    /**
     * Blocks until the task's latch reaches zero. It returns at once for a null task, a null latch
     * or a latch already at zero. An interrupt is printed and the wait ends.
     */
    protected void waitTask(final PrePendingTask task) {
        final CountDownLatch countDownLatch;

        if(task == null) {
            return;
        }
        countDownLatch = task.getLock();
        if(countDownLatch == null || countDownLatch.getCount() == 0) {
            return;
        }

        try {
            countDownLatch.await();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The task builds a crash dump from logcat first and stops on a non-zero result. It uploads
     * only when MMSV allows it and fewer than five crash files have been sent.
     */
    private int sendSuarezCrashFile(final int funcID, final int updateRet) {
        PendingTaskThread pendingTaskThread = new PendingTaskThread();
        int result =  pendingTaskThread.execute(null, new PendingTaskThread.TaskRunnable() {
            @Override
            public int execute() {
                int result = makeSuarezCrashFile(funcID, updateRet);
                if(result != 0) return result;
                if(mmsvManager.getSuarezCrashSendAvailability() && SUAREZ_CRASH_FILE_SEND_NUM < 5) {
                    ++SUAREZ_CRASH_FILE_SEND_NUM;
                    result = suarezCrashClient.sendSuarezCrashFile();
                }
                return result;
            }

            @Override
            public void done(int result) {}
        }, null);
        return result;
    }

    /**
     * The task sleeps five seconds, then reads mass.dat. It returns -251 when the file is missing
     * or empty and -1 when sending is turned off or five logs have already been sent.
     */
    private int sendSuarezLog(final int funcID, final int updRet) {
        PendingTaskThread pendingTaskThread = new PendingTaskThread();
        int result =  pendingTaskThread.execute(null, new PendingTaskThread.TaskRunnable() {
            @Override
            public int execute() {
                int result = -1;
                boolean sendFlag = mmsvManager.getSuarezLogSendFlag();
                if(sendFlag && SUAREZ_LOG_FILE_SEND_NUM < 5) {
                    ++SUAREZ_LOG_FILE_SEND_NUM;
                    try {
                        Thread.sleep(5000);
                    } catch (Exception ignored) { }

                    String logPath = WORKING_DIR_OF_SUAREZ_LOG + File.separator + SUAREZ_LOG;
                    byte[] massDat = readSuarezLogFile(logPath);
                    if(massDat == null) return -251;
                    // For -1105 the decrypted client configuration is re-encoded with
                    // encryptSuarezConfClient and appended after the log bytes. Either step
                    // returning null ends the task with -1.
                    if(updRet == -1105) {
                        String confPath = WORKING_DIR_OF_SUAREZ + File.separator + SUAREZ_CONF_DIR + File.separator + SUAREZ_CONF_CLIENT_NAME;
                        byte[] decryptedConf = MANAGER.decryptSuarezConfClient(confPath);

                        if(decryptedConf == null) return -1;
                        byte[] encryptedConf = encryptSuarezConfClient(decryptedConf);
                        if(encryptedConf == null) return -1;

                        // Layout: the log bytes first, followed by the encoded configuration. A
                        // 100-byte log with a 10-byte configuration gives 100 + 14 = 114 bytes,
                        // because the encoding adds a 4-byte length header.
                        byte[] merge = new byte[massDat.length+encryptedConf.length];
                        System.arraycopy(massDat, 0, merge, 0, massDat.length);
                        System.arraycopy(encryptedConf, 0, merge, massDat.length, encryptedConf.length);

                        massDat = merge;
                    }

                    final String fileName = makeLogFileName(funcID, updRet);
                    if(fileName == null) return -1;
                    result = suarezLogClient.sendSuarezLog(massDat, fileName);
                }
                return result;
            }

            @Override
            public void done(int result) {}
        }, null);
        return result;
    }

    /**
     * The output is a 4-byte length header from SDKUtils.intToByteArray followed by one output
     * byte per input byte. Each byte is XORed with bits 8 to 15 of the running key, and the key is
     * then advanced from the output byte.
     */
    private byte[] encryptSuarezConfClient(byte[] suarezConfClient) {
        int len = suarezConfClient.length;
        try {
            byte[] encryptedConf = new byte[len + 4];
            byte[] intToByteArr = SDKUtils.intToByteArray(len);
            System.arraycopy(intToByteArr, 0, encryptedConf, 0, 4);

            // 키 갱신: key = ((암호문 바이트 + key) * 52845 + 22719) mod 2^32
            long key = 1252L;
            for(int i=0;i<len;i++) {
                // Trace: the key starts at 1252, and 1252 >> 8 is 4, so an input byte 0x00 becomes
                // 0x04. The next key is (4 + 1252) * 52845 + 22719 = 66396039, which stays below
                // 2^32.
                byte cipher = (byte) (suarezConfClient[i] ^ (key >> 8));
                encryptedConf[i + 4] = cipher;
                key = 0xFFFFFFFFL & ((cipher & 0xFF) + key) * 52845L + 22719L;
            }
            return encryptedConf;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a missing file, an empty file, a short read or any exception, so callers
     * only need a null check.
     */
    private byte[] readSuarezLogFile(String logPath) {
        File logFile = new File(logPath);
        FileInputStream fis = null;
        try {
            if(!logFile.exists()) {
                return null;
            }

            long fileSize = logFile.length();
            if(fileSize <= 0) {
                return null;
            }

            // The buffer is sized from length() when the method starts. A size that differs from
            // the total bytes read returns null.
            byte[] logBuffer = new byte[(int) fileSize];
            fis = new FileInputStream(logFile);
            int copyLength = 0;
            int len = 0;
            while ((len = fis.read(logBuffer)) != -1) {
                copyLength += len;
            }

            if(copyLength != fileSize) {
                return null;
            }
            return logBuffer;
        } catch (Exception e) {
            return null;
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) { }
            }

        }
    }

    /**
     * Packs the function id into bits 16 to 23, FAULT_TYPE.ERROR OR 3 into the top byte, and the
     * low 16 bits of the result. For function 8 and result -1105, the lower 24 bits are 524288 +
     * 64431 = 588719.
     */
    private String makeLogFileName(int funcID, int result) {
        int id = 0x00;

        //cmdID
        id = ( (funcID & 0x000000ff) << 16);

        //throwType
        id |= ((AHLOHAReport.FAULT_TYPE.ERROR | 3) << 24);

        //result
        id |= ((result & 0x0000ffff));

        // The name is id, stored android id minus its first two characters, and the current time
        // in milliseconds, joined by underscores. A missing id returns null.
        String androidID = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
        if (androidID == null) {
            return null;
        }

        //파일명 : methodID_androidID_time
        return String.format(Locale.US, "%d_%s_%d", id, androidID.substring(2), System.currentTimeMillis());
    }

    /**
     * Uses the single command file left in the SUarez command directory. Its process and thread
     * ids must match a fatal-signal line in logcat before logcat output is dumped. Zero or several
     * command files are all deleted, and the method returns -1.
     */
    private int makeSuarezCrashFile(int funcID, int result) {
        int id = 0x00;
        String androidID = null;
        long requestTime = 0;
        File cmdDir = new File(WORKING_DIR_OF_SUAREZ_CMD);

        if (cmdDir.exists() || cmdDir.isDirectory()) {
            File[] array = cmdDir.listFiles(SDKCommandManager.COMMAND_NAME_FILTER);
            if(array == null) {
                return -1;
            }

            // The id is packed as in makeLogFileName and passed to makeCrashFile, which uses it as
            // the first part of the file name.
            if (array.length == 1)
            {
                //cmdID
                id = ((funcID & 0x000000ff) << 16);

                //throwType
                id |= ((AHLOHAReport.FAULT_TYPE.ERROR | 3) << 24);

                //result
                id |= ((result & 0x0000ffff));

                androidID = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
                if (androidID == null) {
                    return -1;
                }

                SDKCommandManager.CommandInfo commInfo = SDKCommandManager.getCommandInfo(array[0]);
                if(commInfo == null) {
                    return -1;
                }

                int pid = commInfo.processID;
                int ppid = commInfo.threadID;
                requestTime = commInfo.requestTime;

                // The command file is deleted before the logcat match, so a second call for the
                // same crash finds no file and returns -1.
                array[0].delete();
                if (!matchLogCatCrashInfo(pid, ppid)) {
                    return -1;
                }

                return makeCrashFile(WORKING_DIR_OF_SUAREZ_DUMP, id, androidID, requestTime);
            }
            else
            {
                //command파일이 1개일때를 제외한 나머지는 삭제
                int length = array.length;
                for(int i=0;i<length;i++) {
                    SDKUtils.delete(array[i]);
                }
            }
        }
        else
        {
            cmdDir.delete();
            return -1;
        }

        return -1;
    }

    /**
     * Expects threadtime lines such as "01-16 01:25:30.123  1234  1250 F libc: Fatal signal ...",
     * where group 1 is 1234 and group 2 is 1250. Both must equal the recorded ids. A zero id
     * returns false before logcat is read.
     */
    private boolean matchLogCatCrashInfo(int pid, int ppid) {
        String regex = "\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.\\d{3}\\s+(\\d+)\\s+(\\d+).*Fatal signal.*";
        Matcher matcher = null;
        Pattern pattern = Pattern.compile(regex);
        BufferedReader br = null;
        InputStream inputStream = null;
        InputStreamReader isr = null;

        if(pid == 0 || ppid == 0) return false;

        try {
            // -d dumps the buffer and exits, and *:F keeps only fatal lines, so the loop ends at
            // the end of the dump.
            inputStream = Runtime.getRuntime().exec("logcat -v threadtime -d *:F").getInputStream();
            isr = new InputStreamReader(inputStream);
            br = new BufferedReader(isr);

            for (String line = null; (line = br.readLine()) != null; ) {
                matcher = pattern.matcher(line);
                if (matcher.matches()) {
                    int matchedPid = Integer.parseInt(matcher.group(1));
                    int matchedPpid = Integer.parseInt(matcher.group(2));

                    if (matchedPid == pid && matchedPpid == ppid) {
                        return true;
                    }
                }

            }
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            SDKUtils.close(inputStream);
            SDKUtils.close(isr);
            SDKUtils.close(br);
        }
        return false;

    }

    /**
     * Returns -15 for a null path, a zero id, a null android id or a zero request time. It clears
     * the dump directory so that only the new dump remains, then runs logcat and waits for it to
     * finish.
     */
    private int makeCrashFile(String crashDirPath, int funcID, String androidID, long requestTime) {
        DateFormat dateFormat = new SimpleDateFormat("MM-ddHH:mm:ss.SSS", Locale.US);

        if (crashDirPath == null || funcID == 0 || androidID == null || requestTime == 0) {
            return -15;
        }
        try {
            File crashDir = new File(crashDirPath);

            if (crashDir.exists() || crashDir.isDirectory()) {
                File[] array = crashDir.listFiles();
                if (array != null && array.length != 0) {
                    int length = array.length;
                    for(int i=0;i<length;i++) {
                        SDKUtils.delete(array[i]);
                    }
                }
            } else {
                crashDir.delete();
                return -1;
            }

            //logcat -f <dir><file> -t 01-161:25:30.123
            final String time = dateFormat.format(new Date(requestTime));

            //파일명 : methodID_androidID_time
            String command = String.format(Locale.US,"logcat -f %s%s -t %s *:F", crashDirPath, String.format(Locale.US,"%d_%s_%d", funcID, androidID.substring(2), requestTime), time);
            // The file name is id_androidId-without-first-two-chars_requestTime, written into the
            // dump directory. -t starts output at the request time formatted as MM-ddHH:mm:ss.SSS.
            Runtime.getRuntime().exec(command).waitFor();


        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }


    /**
     * Adds offset days to today and formats the result as yyyyMMdd. An offset of -3 gives the date
     * three days ago. Returns null if formatting throws.
     */
    private String makeDateStringFromToday(int offset){
        String result = null;
        try{
            SimpleDateFormat format_yyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, offset);
            result = format_yyyyMMdd.format(calendar.getTime());
        } catch(Throwable e){
            SDKLogger.normalLog(TAG, "makeDateStringFromToday fail : " + e.getMessage());
        }

        return result;
    }

    /**
     * Records only the first tid, while the field is -1. Later tids are ignored until
     * updateForMaxAPILevel clears it.
     */
    private void setUpdateCallTid(int tid) {
        synchronized(this) {
            if(updateCallTid == -1) {
                updateCallTid = tid;
            }
        }
    }

    /**
     * Returns true while MMSV's ignore date has not expired, which suppresses the one-time -1033
     * report. An IllegalArgumentException from MMSV makes it return false.
     */
    private boolean isIgnoreAuthenticationFailLog() {
        boolean result = false;
        try{
            String aLogIgnoreDate = mmsvManager.getAhlohaAuthenticationLogIgnoreDate();
            if(!mmsvManager.isExpired(aLogIgnoreDate)) {
                result = true;
            }
        } catch(IllegalArgumentException ignored) {
        }
        return result;
    }

    /*
     * 필요하면 엔진 업데이트를 수행한 뒤, 업데이트 결과와 sdkContext 가 현재 API Level 을 지원하는지 확인한다.
     * 지원 가능한 상태이면 0을 리턴하고 그렇지 않으면 에러 값을 리턴한다.
     */
    public int updateForMaxAPILevel(int countryCode, SDKContext sdkContext, int tid) {
        // Waits for the running update task, then checks the latest result. On 0 or 2 it returns 0
        // only when the context's maximum level is at least the device level; for example, a
        // maximum of 33 on level 34 gives -28. The recorded caller gets -3017 passed through.
        // Every other path, exceptions included, gives -28.
        int ret = -1;
        try{
            if(updateTaskManager == null) {
                ret = update(new UpdateElement.Builder(this.context).setCountryCode(countryCode)
                        .setNetworkOpt(0).setStableEngineUpdate(true).build(), new UpdateCallback() {
                    @Override
                    public void onError(int ret, UpdateResult updateResult) {

                    }
                    @Override
                    public void onCancel(int ret, UpdateResult updateResult) {

                    }
                    @Override
                    public void onComplete(int ret, UpdateResult updateResult) {

                    }
                    @Override
                    public void onUpdateProgress(int progress, int durationId, int durationProgress, int durationMax, int lockID, int arg2) {

                    }
                });
                // -3 counts as accepted but records no caller; only 0 records the tid.
                if(ret == 0 || ret == -3) {
                    if(ret == 0) {
                        setUpdateCallTid(tid);
                    }
                } else {
                    return -28;
                }
                // The one-second pause comes before waitTask.
                try {
                    Thread.sleep(1000);
                } catch (Exception ignored) { }
            }
            waitTask(this.updateTaskManager);
            // The result read here is the one done() stored, so a run that has not finished leaves
            // -1 from load or unload and yields -28.
            if(LATEST_UPDATE_RESULT == 0 || LATEST_UPDATE_RESULT == 2) {
                int maxAPILvlContext = sdkContext.getMaxSupportedAPILevel();
                int thisAPILvl = Build.VERSION.SDK_INT;
                if(maxAPILvlContext >= thisAPILvl) {
                    return 0;
                }
                return -28;
            } else if(tid == updateCallTid) {
                if(LATEST_UPDATE_RESULT == -3017) {
                    return -3017;
                }
                return -28;
            } else {
                return -28;
            }

        } catch(Exception ignored) {
        } finally {
            // Clearing the tid here lets the next caller be recorded again by setUpdateCallTid.
            if(tid == this.updateCallTid) {
                this.updateCallTid = -1;
            }
        }
        return -28;
    }

    /**
     * Drops the static references without calling unload, so the native library is not released by
     * this call.
     */
    static void destroy() {
        INSTANCE = null;
        MANAGER = null;
    }

    protected static String[] getExclusionsFromReports() {
        return REPORT_EXCLUSION_DIRS;
    }

    static Updater getInstance() throws IllegalStateException {
        return INSTANCE;
    }

    protected static int getLastestUpdateResult() {
        return LATEST_UPDATE_RESULT;
    }

    private boolean isValidAuthServer (int server) {
        // Accepts the closed range TELSARIX (1) to JAPAN (5). A new AUTH_SERVER value outside this
        // range is rejected until the bounds change.
        if(server < AUTH_SERVER.TELSARIX ||  server > AUTH_SERVER.JAPAN) {
            return false;
        }
        return true;
    }

    /**
     * Rejects an option numerically above the current type, and type 3 accepts only
     * OPT_MOBILE_OR_WIFI. Example: type 1 with option 1 passes, type 0 with option 1 fails, and
     * type 3 with option 1 fails.
     */
    private boolean isValidNetworkOption(int currentNetType, int option) {
        if(currentNetType < option) {
            return false;
        }
        if(currentNetType == 3 && option != NETWORK_OPTION.OPT_MOBILE_OR_WIFI) {
            return false;
        }
        return true;
    }

    /**
     * Call this before setContext for the add-on licenses to be validated when the instance is
     * created. Afterwards, they are used only by updateAddOnOperationFlag.
     */
    static void setAddOnLicense(String[] addOnLicenses) {
        ADDON_LICENSES = addOnLicenses;
    }
}
