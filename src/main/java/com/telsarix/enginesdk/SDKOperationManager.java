package com.telsarix.enginesdk;

import android.content.Context;

/**
 * Operations the licenses allow, as a bit set (16 root check, 32 tamper detection, 64 remote/VPN
 * check, 512 remote policy). The updater writes every change to its operation flag file.
 */
class SDKOperationManager {
    private static final SDKOperationManager INSTANCE = new SDKOperationManager();
    private volatile int operationFlag = 0;

    static SDKOperationManager getInstance() {
        return INSTANCE;
    }

    boolean isAllowedOperation(int operation) {
        return (operationFlag & operation) != 0;
    }

    synchronized void setOperationFlag(Context context, int flag) {
        operationFlag = flag;
        store(context);
    }

    synchronized void enable(Context context, int flag) {
        operationFlag |= flag;
        store(context);
    }

    synchronized void disable(Context context, int flag) {
        operationFlag &= ~flag;
        store(context);
    }

    private void store(Context context) {
        Updater updater = Updater.getInstance();
        if (updater != null)
            updater.writeOperationFlag(context, operationFlag);
    }
}
