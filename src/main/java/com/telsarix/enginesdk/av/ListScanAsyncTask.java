/*
 * Runs one list scan at a time as an AsyncTask singleton. initialize creates the only instance and
 * a one-count latch; the caller then executes the task. doInBackground may check the engine API
 * level, then scans through EngineManagerWrapper. It then drops some download-directory detections
 * and marks threat apps excluded by local exceptions and the policy. Meanwhile an inner thread
 * polls scan status and publishes progress until the volatile isNativeScanning flag clears.
 * onPostExecute informs the observer and callback, may send a report, then releases the latch and
 * clears the singleton so another scan can start.
 */
package com.telsarix.enginesdk.av;

import android.net.Uri;
import android.os.AsyncTask;

import com.telsarix.enginesdk.ATSCPolicyManager;
import com.telsarix.enginesdk.AntiVirus;
import com.telsarix.enginesdk.PrePendingTask;
import com.telsarix.enginesdk.SDCardUtils;
import com.telsarix.enginesdk.SDKCommandLog;
import com.telsarix.enginesdk.SDKLogger;
import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.atsc.ATSCPolicy;
import com.telsarix.enginesdk.mdti.ThreatAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ListScanAsyncTask extends AsyncTask<Void, Integer, Void> implements PrePendingTask {
    private static final String TAG = "ListScanAsyncTask";

    /**
     * Non-null from initialize until onPostExecute; volatile for the double-checked creation in
     * initialize.
     */
    private static volatile ListScanAsyncTask INSTANCE = null;
    /**
     * Polling interval of the progress thread.
     */
    private final int SLEEP_MILLISECONDS = 300;

    /**
     * Waiters obtained through getLock block until onPostExecute counts this down; afterwards the
     * field is null.
     */
    private static CountDownLatch lock;
    private final ListScanCallback callback;
    private final ListScanTaskObserver taskObserver;
    private EngineManagerWrapper wrapper = null;
    private final ListScanElement element;
    private ScanProgressUIThread scanUIThread = null;
    private ListScanResult scanResult;
    private int resultCode;
    /**
     * Written by the background thread and read by the progress thread, hence volatile.
     */
    private volatile boolean isNativeScanning;
    private final boolean isUpdatedNeeded;
    private final boolean isATSCEnabled;

    private ListScanAsyncTask(ListScanElement option, boolean needEngineUpdate, boolean isATSCEnabled, ListScanCallback _callback, ListScanTaskObserver observer) {
        this.element = option;
        this.callback = _callback;
        this.wrapper = new EngineManagerWrapper(this);
        this.scanUIThread = new ScanProgressUIThread();
        this.taskObserver = observer;
        this.isUpdatedNeeded = needEngineUpdate;
        this.isATSCEnabled = isATSCEnabled;
    }

    /**
     * Returns true only when it creates a new instance. If one already exists it returns false
     * without checking or using the arguments. It does not start the task.
     */
    public static boolean initialize(
            ListScanElement option,
            boolean needEngineUpdate,
            boolean isATSCEnabled,
            ListScanCallback callback,
            ListScanTaskObserver observer)
            throws IllegalArgumentException
    {

        if (INSTANCE == null) {
            synchronized(ListScanAsyncTask.class) {
                if (INSTANCE == null) {
                    if (option == null)
                        throw new IllegalArgumentException("ListScanElement cannot be null.");
                    if (callback == null)
                        throw new IllegalArgumentException("ListScanCallback cannot be null.");
                    if (observer == null)
                        throw new IllegalArgumentException("TaskObserver cannot be null.");
                    INSTANCE = new ListScanAsyncTask(option, needEngineUpdate, isATSCEnabled, callback, observer);
                    lock = new CountDownLatch(1);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Void doInBackground(Void... v) {
        taskObserver.prepare();
        scanResult = new ListScanResult();
        isNativeScanning = true;

        // A missing AntiVirus instance gives -17, and a nonzero checkMaxAPILevel code becomes the
        // result. Either return skips the scan, and onPostExecute handles the code.
        if (isUpdatedNeeded) {
            AntiVirus av = AntiVirus.getInstance();
            if ( av == null ) {
                resultCode = -17;
                return null;
            }
            if ((resultCode = av.checkMaxAPILevel()) != 0) {
                SDKLogger.normalLog("ListScan", "doInBackground error, Update for Max API fail.");
                return null;
            }
            if ( AntiVirus.getInstance() == null ) {
                resultCode = -17;
                return null;
            }
        }

        // isNativeScanning was set true before this, so the thread keeps polling until the scan
        // ends; the 0,0,0 update resets the caller's progress display.
        scanUIThread.start();
        publishProgress(0 , 0, 0);

        // Lets descriptors opened during the scan be queued on this task's wrapper.
        if (element.fileCollector != null)
            element.fileCollector.setEngineManagerWrapper(wrapper);

        // Runs the scan to completion, filling scanResult; negative codes are errors in
        // onPostExecute.
        resultCode = wrapper.scanList(element, scanResult);

        // target type 2: document URIs
        if (element.getTargetType() == 2) {
            // Only for document-URI targets; removes download-directory files that the selected
            // folders did not cover.
            excludeDownAppsFromDetectedListUri();
        }

        ScanResultLogger.getInstance().writeListScanResult(resultCode, scanResult);

        // policy stays null when ATSC is off, the manager is missing or it has no policy; with
        // null, only the element's own exception list can exclude apps.
        if (element.isMdtiScanOn()) {
            ATSCPolicy policy = null;
            if (this.isATSCEnabled) {
                ATSCPolicyManager policyManager = ATSCPolicyManager.getInstance();
                if (policyManager != null) {
                    policy = policyManager.getPolicy();
                    if (policy == null)
                        SDKLogger.normalLog(TAG, "no policy");
                }
            } else {
                SDKLogger.normalLog(TAG, "do not need policy");
            }
            mdtiSetExcludeForScanResult(policy);
            // Merging runs after exclusion flags are set, so merged entries carry them.
            scanResult.mergeDownAndInstalledThreatApp();
            ScanResultLogger.getInstance().writeMdtiScanResult(resultCode, scanResult);
        }

        // Clearing the flag ends the progress loop; join waits for its final updates so they are
        // published before onPostExecute. Interruption is ignored.
        isNativeScanning = false;
        try {
            scanUIThread.join();
        } catch (InterruptedException e){}

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... integerList) {
        super.onProgressUpdate(integerList);
        if (callback == null) {
            return;
        }
        // Values are percent, completed count and total count, in that order.
        callback.onUpdateProgress(integerList[0], integerList[1],
                integerList[2]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        SDKCommandLog log = new SDKCommandLog(1, true, 9);

        log.printStart();

        // The observer is told before the callback, whatever the result.
        taskObserver.done(0);
        taskObserver.send(scanResult);

        if (callback == null) {
            log.printDone(-101);
        } else {
            // -100: scan was stopped
            if (resultCode == -100) {
                // Stopped scans still hand over the partial result.
                callback.onCancel(resultCode, element, scanResult);
            } else if (resultCode < 0) {
                callback.onScanError(resultCode, element);
                // Dropping the result on error also blocks the report step below.
                scanResult = null;
            } else {
                callback.onComplete(resultCode, element, scanResult);
            }

            // A report is sent only with a result, store-info disabled and blindDetectionLogOn
            // equal to 1; its exceptions are swallowed so cleanup below still runs.
            if (scanResult != null && !element.isScanStoreInfoEnabled() && element.blindDetectionLogOn == 1) {
                try {
                    SDKManager sdkManager = SDKManager.getInstance();
                    if(sdkManager != null) {
                        sdkManager.report(element, scanResult);
                    }
                } catch(Exception e) {
                }

            }
        }

        // Wakes latch waiters, then clears both statics so the next initialize can create a new
        // task.
        lock.countDown();
        lock = null;
        INSTANCE = null;

        log.printDone(resultCode);
    }

    /**
     * Only installed apps (detectType 1) are examined, each tested in order: local exception list
     * (unless severity 3), then policy category mask, then policy package list. Because of the
     * else-if chain, each excluded app decrements threatAppCnt once.
     */
    private void mdtiSetExcludeForScanResult(ATSCPolicy policy) {

        List<String> listScanExceptions = new ArrayList<>();
        List<String> excludeFromPolicy = new ArrayList<>();

        // With no counted threat apps there is nothing to exclude.
        if (scanResult.threatAppCnt < 1)
            return;

        if (element.mdtiExceptionList != null && element.mdtiExceptionList.length > 0)
            Collections.addAll(listScanExceptions, element.mdtiExceptionList);

        int flag = 0;
        if (policy != null) {
            flag = policy.getCategoryFlag();
            SDKLogger.normalLog(TAG, "[TSC] policy flag: " + String.format("%x", flag));
            if (flag == 0)
                SDKLogger.normalLog(TAG,"[mdtiSetExcludeForScanResult] all flags are off");
            if (policy.getExceptions() != null && policy.getExceptions().length > 0)
                Collections.addAll(excludeFromPolicy, policy.getExceptions());
        }

        // With no local exceptions and no policy, no test could match.
        if (listScanExceptions.size() == 0 && policy == null) {
            SDKLogger.normalLog(TAG,"[mdtiSetExcludeForScanResult] nothing to do.");
            return;
        }

        for (int i = 0; i < scanResult.threatAppInfoList.size(); i++) {
            ThreatAppInfo appInfo = scanResult.threatAppInfoList.get(i);
            // only installed apps (detect type 1)
            if (appInfo.detectType != 1)
                continue;

            // Severity 3 apps ignore the local list but can still be excluded by the policy
            // checks.
            if (appInfo.severity != 3 &&
                    listScanExceptions.contains(appInfo.getPackageName()))
            {
                appInfo.setExcluded(true);
                scanResult.threatAppCnt--;
                SDKLogger.normalLog(TAG,"exclude(local): " + appInfo.getPackageName());
            } else if (policy != null && !ThreatAppInfo.toBeIncluded(flag, appInfo.getCategory())) {
                appInfo.setExcluded(true);
                scanResult.threatAppCnt--;
                SDKLogger.normalLog(TAG,"exclude(policy flg): " + appInfo.getPackageName());
            } else if (excludeFromPolicy.contains(appInfo.getPackageName())) {
                appInfo.setExcluded(true);
                scanResult.threatAppCnt--;
                SDKLogger.normalLog(TAG,"exclude(policy pkg): " + appInfo.getPackageName());
            }
        }
    }
    /**
     * Returns true when any target tree URI other than the one at getDownUriIndex is the download
     * directory or one of its parents.
     */
    private boolean checkTargetUriIncludeDownDir() {
        if (element.getTargetTreeUris() == null)
            return false;

        for (int i = 0; i < element.getTargetTreeUris().length; i++) {
            if (i == element.getDownUriIndex())
                continue;

            Uri targetUri = element.getTargetTreeUris()[i];
            if ( SDCardUtils.isParentOfDownloadDirDocumentUri(element.getContext(), targetUri)
                    || SDCardUtils.isDownloadDirDocumentUri(element.getContext(), targetUri)) {
                SDKLogger.normalLog("ListScanAsyncTask", "download dir inlucde in target uri: " + targetUri);
                return true;
            }
        }

        SDKLogger.normalLog("ListScanAsyncTask", "download dir NOT inlucde in target uri");
        return false;
    }
    /**
     * True when the file lies under another selected tree URI that is itself inside the download
     * directory. Expects getTargetTreeUris to be non-null, which the caller checks.
     */
    private boolean needMalwareDetect(MalwareInfo malwareInfo) {
        for (int i = 0; i < element.getTargetTreeUris().length; i++) {
            if (i == element.getDownUriIndex())
                continue;

            Uri childUri = element.getTargetTreeUris()[i];
            if (SDCardUtils.isChildOfDownloadDirDocumentUri(element.getContext(), childUri)
                    && SDCardUtils.isChildFile(element.getContext(), malwareInfo.filePath, childUri)) {
                SDKLogger.normalLog("ListScanAsyncTask", malwareInfo.filePath + " is child of " + childUri);
                return true;
            }
        }

        SDKLogger.normalLog("ListScanAsyncTask", malwareInfo.filePath + " dont need to scan malware");
        return false;
    }

    /**
     * Only detections without a package name inside the download directory are candidates. Nothing
     * is removed when a selected folder already covers the whole download directory.
     */
    private void excludeDownAppsFromDetectedListUri() {
        if (!element.isMdtiScanOn() || !element.isScanMdtiDownDir())
            return;

        if (checkTargetUriIncludeDownDir())
            return;

        for (int i = 0; i < scanResult.detectedList.size(); i++) {
            MalwareInfo malwareInfo = scanResult.detectedList.get(i);
            if (malwareInfo.getPkgName() == null && SDCardUtils.isInDownloadDir(malwareInfo.filePath)) {
                if (element.getTargetTreeUris() == null || !needMalwareDetect(malwareInfo)) {
                    SDKLogger.normalLog("ListScanAsyncTask", "exclude from detectedList: " + malwareInfo.filePath);
                    scanResult.detectedList.remove(i);
                    scanResult.detectedCnt--;
                    // Removal shifts later items left; after removing index 2, the old index 3
                    // sits at 2, and i-- with the loop's i++ visits it.
                    i--;
                }
            }
        }
    }


    /**
     * Polls every 300 ms and skips polls where the total is 0 or completed has reached total.
     * Otherwise percent is completed*100/total, so 45 of 200 gives 22.
     */
    private class ScanProgressUIThread extends Thread {
        final int MAX_PROGRESS = 100;
        int progress = 0;

        @Override
        public void run() {
            ListScanResult uiResult = new ListScanResult();

            while(!isScanStopped()) {
                wrapper.getScanStatus(uiResult);
                int totalCnt = uiResult.getTotalCount();
                if (totalCnt == 0) {
                    sleep();
                    continue;
                }
                int completedCnt = uiResult.getCompletedCount();
                if (totalCnt <= completedCnt) {
                    sleep();
                    continue;
                }

                int percent = completedCnt * 100 / totalCnt;
                increaseProgress(percent, completedCnt, totalCnt);

                sleep();
            }

            // Only a result code of 0 pushes progress to 100, using the final counts.
            if (resultCode == 0) {
                increaseProgress(MAX_PROGRESS, scanResult.getCompletedCount(), scanResult.getTotalCount());
            }
        }

        private void increaseProgress(int percent, int completedCnt, int totalCnt) {
            // Publishes every step from the last value through percent, so progress only rises.
            // From progress 20 and percent 22 it sends 20, 21 and 22, leaving progress at 23.
            while (progress <= percent) {
                publishProgress(progress++, completedCnt, totalCnt);
            }
        }

        private void sleep() {
            try {
                Thread.sleep(SLEEP_MILLISECONDS);
            } catch (InterruptedException e) {}
        }
    }

    public static ListScanAsyncTask getInstance() {
        return INSTANCE;
    }

    private boolean isScanStopped() {
        return !isNativeScanning;
    }

    @Override
    public CountDownLatch getLock() {
        return lock;
    }
}
