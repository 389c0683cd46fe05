/*
 * Writes readable scan summaries to log files through SDKLogger.instantLog. Single-file and list
 * antivirus results go to logPath under one tag, and MDTI threat-app results go to mdtiLogPath
 * under another. One shared instance is built by initialize and handed out by getInstance, so
 * initialize must run first. Each write method logs a banner, the result code and counts, then
 * either a "none" line or one line per finding.
 */
package com.telsarix.enginesdk.av;

import com.telsarix.enginesdk.SDKLogger;
import com.telsarix.enginesdk.SDKUtils;
import com.telsarix.enginesdk.mdti.ThreatAppInfo;

public class ScanResultLogger {

    /**
     * Volatile so that the double-checked locking in initialize lets other threads see the fully
     * constructed object.
     */
    private static volatile ScanResultLogger INSTANCE;
    private final static String TAG = "AV SCAN RESULT";
    private final static String TAG_MDTI = "MDTI SCAN RESULT";
    private final String logPath;
    /**
     * Unlike logPath, this path is not checked in initialize; it is passed unchanged to every MDTI
     * log call.
     */
    private final String mdtiLogPath;

    private ScanResultLogger(String logPath, String mdtiLogPath) {
        this.logPath = logPath;
        this.mdtiLogPath = mdtiLogPath;
    }

    /**
     * The empty check runs before the instance test, so an empty logPath throws even after setup.
     * Only the first valid call creates the instance; later calls with other paths change nothing.
     */
    public static void initialize(String logPath, String mdtiLogPath) {
        if (SDKUtils.isEmptyString(logPath)) {
            throw new IllegalArgumentException("logPath cannot be empty.");
        }

        if (INSTANCE == null) {
            synchronized (ScanResultLogger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ScanResultLogger(logPath, mdtiLogPath);
                }
            }
        }
    }

    public void writeSingleScanResult(int scanResult, SingleScanElement targetElement, MalwareInfo detectedResult) {
        SDKLogger.instantLog(this.logPath, TAG, "============== FILE SCAN RESULT ==============", true);
        SDKLogger.instantLog(this.logPath, TAG, "scan result: " + scanResult, true);

        // With no detection, only the target path is logged; otherwise the MalwareInfo text is
        // logged instead and targetElement is never read.
        if (detectedResult == null) {
            SDKLogger.instantLog(this.logPath, TAG, "scan file path: " + targetElement.getTargetPath(), true);
            SDKLogger.instantLog(this.logPath, TAG, "no malware is detected.", true);
        } else {
            SDKLogger.instantLog(this.logPath, TAG, detectedResult.toString(), true);
        }
    }

    protected void writeListScanResult(int scanResult, ListScanResult listScanResult) {
        SDKLogger.instantLog(this.logPath, TAG, "============== LIST SCAN RESULT ==============", true);
        SDKLogger.instantLog(this.logPath, TAG, "scan result: " + scanResult, true);
        SDKLogger.instantLog(this.logPath, TAG, "total count: " + listScanResult.getTotalCount(), true);
        SDKLogger.instantLog(this.logPath, TAG, "completed count: " + listScanResult.getCompletedCount(), true);
        SDKLogger.instantLog(this.logPath, TAG, "detected count: " + listScanResult.getDetectedCount(), true);
        // The branch depends on the detected count, not on the list itself; each listed entry gets
        // its own dashed separator line.
        if (listScanResult.getDetectedCount() == 0) {
            SDKLogger.instantLog(this.logPath, TAG, "no malware is detected.", true);
        } else {
            for (MalwareInfo detectResult : listScanResult.getDetectedList()) {
                SDKLogger.instantLog(this.logPath, TAG, "--------------------", true);
                SDKLogger.instantLog(this.logPath, TAG, detectResult.toString(), true);
            }
        }
    }

    protected void writeMdtiScanResult(int scanResult, ListScanResult listScanResult) {
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "============== MDTI SCAN RESULT ==============", true);
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "scan result: " + scanResult, true);
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "total count: " + listScanResult.getTotalCount(), true);
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "completed count: " + listScanResult.getCompletedCount(), true);
        // Derived as non-excluded count minus report count, e.g. 5 non-excluded with 2 reports
        // logs 3.
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "mdti detect count(include excluded app): " + (listScanResult.getThreatAppCntNoExcluded() - listScanResult.getThreatAppReportCnt()), true);
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "mdti detect count: " + listScanResult.getThreatAppCnt(), true);
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "mdti detect excluded count: " + listScanResult.getThreatAppExcludedCount(), true);
        SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "mdti report count: " + listScanResult.getThreatAppReportCnt(), true);

        if (listScanResult.getThreatAppCntNoExcluded() == 0) {
            SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "no threat app is detected.", true);
        } else {
            SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "============== MDTI DETECT ==============", true);
            // Same difference as above. If every non-excluded app is a report (e.g. 4 minus 4
            // gives 0), this section prints "no detect." while the report section still lists all
            // four.
            int threatAppDetectCnt = listScanResult.getThreatAppCntNoExcluded() - listScanResult.getThreatAppReportCnt();
            int idx = 0;
            if (threatAppDetectCnt > 0) {
                // The list is walked twice, once skipping detectType 2 and once keeping only it,
                // so each entry lands in exactly one section.
                for (ThreatAppInfo threatAppInfo : listScanResult.getThreatAppInfoList()) {
                    // detectType 2 marks report-only entries, logged in the report section below
                    if (threatAppInfo.detectType == 2) {
                        continue;
                    }
                    SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "idx: " + idx + ", " + threatAppInfo.toString(), true);
                    idx += 1;
                }
            } else {
                SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "no detect.", true);
            }

            SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "============== MDTI REPORT ==============", true);
            if (listScanResult.getThreatAppReportCnt() > 0) {
                // Reset so report entries are numbered from 0 on their own rather than continuing
                // after the detect entries.
                idx = 0;
                for (ThreatAppInfo threatAppInfo : listScanResult.getThreatAppInfoList()) {
                    if (threatAppInfo.detectType != 2) {
                        continue;
                    }
                    SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "idx: " + idx + ", " + threatAppInfo.toString(), true);
                    idx += 1;
                }
            } else {
                SDKLogger.instantLog(this.mdtiLogPath, TAG_MDTI, "no report.", true);
            }
        }
    }

    /**
     * Returns null until initialize has succeeded once.
     */
    public static ScanResultLogger getInstance() {
        return INSTANCE;
    }
}
