package com.telsarix.enginesdk;

/**
 * Start/done log line of one SDK command: module, whether it is a callback, and command ID.
 */
public class SDKCommandLog {
    private static final String TAG = "SDKCommand";
    private final int module;
    private final boolean callback;
    private final int commandID;
    private long startTime;

    public SDKCommandLog(int module, boolean callback, int commandID) {
        this.module = module;
        this.callback = callback;
        this.commandID = commandID;
    }

    public void printStart() {
        startTime = System.currentTimeMillis();
        SDKLogger.normalLog(TAG, prefix() + " start");
    }

    public void printDone(int result) {
        SDKLogger.normalLog(TAG, prefix() + " done, result: " + result + ", elapsed: " + (System.currentTimeMillis() - startTime) + "ms");
    }

    public void printThrowable(Throwable t) {
        SDKLogger.normalLog(TAG, prefix() + " error: " + t);
    }

    private String prefix() {
        return "[" + module + (callback ? ":cb:" : ":") + commandID + "]";
    }
}
