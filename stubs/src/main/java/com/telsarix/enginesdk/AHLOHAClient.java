// Stand-in for the vendor's error-report sender (AHLOHA): reports go to the SDK log only.
package com.telsarix.enginesdk;

class AHLOHAClient {
    private static final String TAG = "AHLOHA";

    static void sendError(int module, int funcID, int result) {
        sendError(module, funcID, result, null);
    }

    static void sendError(int module, int funcID, int result, String requestor) {
        SDKLogger.normalLog(TAG, "error module " + module + ", func " + funcID + ", result " + result + ", requestor " + requestor);
    }

    static void sendErrorOnetime(int module, int funcID, int result, String message, String historyDir, String date) {
        SDKLogger.normalLog(TAG, "one-time error module " + module + ", func " + funcID + ", result " + result + ", " + message + ", " + date);
    }

    static void sendException(int module, int funcID, Throwable t) {
        sendException(module, funcID, t, null);
    }

    static void sendException(int module, int funcID, Throwable t, String requestor) {
        SDKLogger.normalLog(TAG, "exception module " + module + ", func " + funcID + ": " + t + ", requestor " + requestor);
    }
}
