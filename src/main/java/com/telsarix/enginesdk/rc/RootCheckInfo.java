package com.telsarix.enginesdk.rc;

/**
 * One detection of a root check; rule ID 0 means nothing was detected.
 */
public class RootCheckInfo {
    private final int ruleID;
    private final String description;
    private final int detectedType;
    private final int reason;
    private final String extra;

    public RootCheckInfo(int ruleID, String description, int detectedType, int reason, String extra) {
        this.ruleID = ruleID;
        this.description = description;
        this.detectedType = detectedType;
        this.reason = reason;
        this.extra = extra;
    }

    public int getRuleID() {
        return ruleID;
    }

    public String getDescription() {
        return description;
    }

    public int getDetectedType() {
        return detectedType;
    }

    public int getReason() {
        return reason;
    }

    public String getExtra() {
        return extra;
    }
}
