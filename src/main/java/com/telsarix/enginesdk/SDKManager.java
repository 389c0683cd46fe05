package com.telsarix.enginesdk;

import android.content.Context;

import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.ListScanResult;
import com.telsarix.enginesdk.av.MalwareInfo;
import com.telsarix.enginesdk.exception.PatchRequiredException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Entry of the SDK: sets up the engine contexts, the TDS settings and the updater, which checks
 * the licenses; a failure leaves nothing set up. Engines are handed out by engine type (1
 * antivirus, 2 root checker, 3 updater).
 */
public class SDKManager {
    private static final String TAG = "SDKManager";
    private static volatile SDKManager INSTANCE = null;

    private SDKManager() {
    }

    /**
     * The first license is the base license, the others are add-on licenses.
     */
    public static void initialize(Context context, String[] licenses, OptionElement option)
            throws IOException, JSONException, InstantiationException, SDKVerify.IntegrityException, PatchRequiredException {
        if (context == null)
            throw new IllegalArgumentException("context cannot be null");
        if (licenses == null || licenses.length == 0)
            throw new IllegalArgumentException("License cannot be empty.");
        synchronized (SDKManager.class) {
            if (INSTANCE != null)
                return;
            ATSCPolicyManager.initialize(context);
            if (licenses.length > 1)
                Updater.setAddOnLicense(Arrays.copyOfRange(licenses, 1, licenses.length));
            // The updater and the root checker take the TDS settings when they are built, and
            // the TDS settings need a context of the SDK: the antivirus context comes first.
            AntiVirus.setContext(context);
            try {
                TDSManager.initialize(AntiVirus.getInstance());
                Updater.setContext(context, licenses[0]);
                RootChecker.setContext(context);
            } catch (Throwable t) {
                // nothing of the SDK stays usable without valid licenses and engine files
                AntiVirus.getInstance().unload();
                Updater.destroy();
                if (TDSManager.getInstance() != null)
                    TDSManager.getInstance().destroy();
                throw t;
            }
            INSTANCE = new SDKManager();
            SDKLogger.normalLog(TAG, "initialized.");
        }
    }

    public static SDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Removes the engine working directory so that the next initialize copies every engine file
     * anew. 0 on success, -1 when the directory could not be removed.
     */
    public static int restoreAll(Context context) {
        File dir = new File(SDKContext.getWorkingDirectory(context));
        if (!dir.exists())
            return 0;
        return SDKUtils.delete(dir) ? 0 : -1;
    }

    public SDKContext getEngine(int type) {
        switch (type) {
            case 1:
                return AntiVirus.getInstance();
            case 2:
                return RootChecker.getInstance();
            case 3:
                return Updater.getInstance();
            default:
                return null;
        }
    }

    /**
     * Unloads every engine on a worker thread and then calls the observer with 0, or with the
     * first failing unload result. Returns 1 when the unload was started.
     */
    public int unloadAll(final TaskObserver observer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int ret = 0;
                SDKContext[] engines = {AntiVirus.getInstance(), RootChecker.getInstance(), Updater.getInstance()};
                for (SDKContext engine : engines) {
                    if (engine == null)
                        continue;
                    int r = engine.unload();
                    if (r < 0 && ret == 0)
                        ret = r;
                }
                if (ret == 0) {
                    TDSManager tds = TDSManager.getInstance();
                    if (tds != null)
                        tds.destroy();
                    INSTANCE = null;
                }
                if (observer != null)
                    observer.done(ret);
            }
        }, TAG).start();
        return 1;
    }

    /**
     * Reports the detections of a list scan to the root-check engine for blind detection.
     */
    public void report(ListScanElement element, ListScanResult result) throws JSONException {
        RootChecker rootChecker = RootChecker.getInstance();
        if (rootChecker == null)
            return;
        JSONObject detections = new JSONObject();
        for (MalwareInfo info : result.getDetectedList())
            detections.put(info.getFilePath(), info.getSignatureName());
        rootChecker.report(new BlindDetectionData(element.getContext().getPackageName(), detections.toString()));
    }

    /**
     * Sends the permission report of the last list scan, if it has one, to the engine log server
     * under this device's ID.
     */
    static void prepareAndReportByPcid(Context context) {
        AntiVirus antiVirus = AntiVirus.getInstance();
        ListScanResult result = antiVirus == null ? null : antiVirus.getLastResult();
        final JSONObject report = result == null ? null : result.getThreatAppInfoForReport();
        if (report == null)
            return;
        final ThreatPermissionClient client = new ThreatPermissionClient(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                client.sendThreatPermissionInfo(report.toString());
            }
        }, TAG).start();
    }
}
