package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Build;

import com.telsarix.enginesdk.av.ListScanAsyncTask;
import com.telsarix.enginesdk.av.ListScanCallback;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.ListScanResult;
import com.telsarix.enginesdk.av.ListScanTaskObserver;
import com.telsarix.enginesdk.av.ScanResultLogger;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * Antivirus engine context (engine type 1): list scans of installed apps and files. Scan results
 * are logged to "av/scan.log" and "av/mdti.log" in the debug log directory.
 */
public class AntiVirus extends SDKContext {
    static final String MODULE_DIR = "av";
    static final String NATIVE_MODULE_DIR = "avn";
    private static final String TAG = "AntiVirus";
    private static volatile AntiVirus INSTANCE = null;

    private final SDKCommandManager commandManager;
    private final MMSVManager mmsvManager = MMSVManager.getInstance();
    private final TreeMap<String, String> versions = new TreeMap<>();
    private volatile int countryCode = -1;
    private volatile ListScanResult lastResult;

    private AntiVirus(Context context) {
        super(context);
        commandManager = new SDKCommandManager(this);
        ScanResultLogger.initialize(getDebugLogPath(context) + File.separator + "scan.log",
                getDebugLogPath(context) + File.separator + "mdti.log");
        setState(257);
    }

    static void setContext(Context context) throws InstantiationException {
        if (INSTANCE == null) {
            synchronized (AntiVirus.class) {
                if (INSTANCE == null) {
                    AntiVirus av = new AntiVirus(context);
                    if (av.load() < 0)
                        throw new InstantiationException("Failed to load AntiVirus");
                    INSTANCE = av;
                }
            }
        }
    }

    public static AntiVirus getInstance() {
        return INSTANCE;
    }

    @Override
    protected int load() {
        if (isRunnable())
            return 0;
        if (!isLoadable())
            throw new IllegalStateException("AntiVirus is not loadable.");
        setState(513);
        return setEngineInfo();
    }

    @Override
    protected int unload() {
        setState(1025);
        INSTANCE = null;
        return 0;
    }

    /**
     * Starts a list scan; the callback gets the result on the main thread. 0 when the scan was
     * started, -3 while another list scan runs.
     */
    public int scan(ListScanElement element, int countryCode, ListScanCallback callback) {
        checkEngineState();
        this.countryCode = countryCode;
        element.setBlindDetectionLogOn(mmsvManager.getblindLogActivationFlag());
        boolean needUpdate = checkSupportedAPILevel(countryCode, false) != 0;
        boolean atsc = SDKOperationManager.getInstance().isAllowedOperation(512);
        boolean started = ListScanAsyncTask.initialize(element, needUpdate, atsc, callback, new ListScanTaskObserver() {
            SDKCommandManager.CommandInfo commandInfo;

            @Override
            public void prepare() {
                commandInfo = commandManager.createCommand(9);
            }

            @Override
            public void done(int result) {
                commandManager.destroyCommand(commandInfo);
            }

            @Override
            public void send(ListScanResult result) {
                lastResult = result;
            }
        });
        if (!started)
            return -3;
        ListScanAsyncTask.getInstance().execute();
        return 0;
    }

    ListScanResult getLastResult() {
        return lastResult;
    }

    /**
     * 0 when the engine supports the running API level, after an update if one is needed.
     */
    public int checkMaxAPILevel() {
        if (getMaxSupportedAPILevel() >= Build.VERSION.SDK_INT)
            return 0;
        Updater updater = Updater.getInstance();
        if (updater == null || countryCode == -1)
            return -28;
        return updater.updateForMaxAPILevel(countryCode, this, android.os.Process.myTid());
    }

    int setDomainInfo() {
        return 0;
    }

    private void checkEngineState() {
        if (INSTANCE == null)
            throw new IllegalStateException("AntiVirus was not initialized.");
        if (isLocked() || !isRunnable())
            throw new IllegalStateException("AntiVirus Context is not runnable. state: " + Integer.toHexString(getState()));
    }

    @Override
    public int getMinSupportedAPILevel() {
        return mmsvManager.getSupportedMinAPILevel(1, EngineInfoManager.getBuildCounter(1));
    }

    @Override
    public int getMaxSupportedAPILevel() {
        return mmsvManager.getSupportedMaxAPILevel(1, EngineInfoManager.getBuildCounter(1));
    }

    @Override
    public Map<String, String> getVersionAll() {
        return EngineInfoManager.getVersionAll(1);
    }

    @Override
    public boolean isEnginePatchable() {
        return EngineInfoManager.isEnginePatchable(1);
    }

    @Override
    protected String getCommandHistoryPath() {
        return getCommandHistoryPath(getBaseContext());
    }

    @Override
    protected String getCommandHistoryNativePath() {
        return getCommnandLogDirectory(getBaseContext()) + File.separator + NATIVE_MODULE_DIR;
    }

    static String getCommandHistoryPath(Context context) {
        return getCommnandLogDirectory(context) + File.separator + MODULE_DIR;
    }

    static String getDebugLogPath(Context context) {
        return getDebugLogDirectory(context) + File.separator + MODULE_DIR;
    }

    @Override
    protected int setEngineInfo() {
        EngineInfoManager.setEngineInfo(1, versions, mmsvManager.getLatestBuildCounter(1));
        return 0;
    }

    @Override
    protected String getModuleName() {
        return TAG;
    }
}
