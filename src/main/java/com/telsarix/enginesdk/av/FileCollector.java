/*
 * Receives file descriptors opened during storage access and queues them on the engine wrapper for
 * scanning, returning the wrapper's result. ListScanAsyncTask sets the wrapper before its scan
 * starts; other states, a missing wrapper or API levels below 29 throw.
 */
package com.telsarix.enginesdk.av;

import android.os.Build;

import com.telsarix.enginesdk.scoped_storage.StorageAccessCallback;
import com.telsarix.enginesdk.scoped_storage.StorageAccessManager;

public class FileCollector implements StorageAccessCallback {
    private EngineManagerWrapper manager;

    void setEngineManagerWrapper(EngineManagerWrapper w) {
        manager = w;
    }

    @Override
    public int onAccess(int state, Object param) {
        if (state != StorageAccessManager.STATE_OPENED)
            throw new IllegalStateException("Unknown state ("+state+").");

        if (manager == null)
            throw new IllegalStateException("Set EngineManagerWrapper first.");

        if (Build.VERSION.SDK_INT < 29)
            throw new UnsupportedOperationException("Cannot support detachFd() for native library.");

        // The parameter must be an int array, or the cast throws ClassCastException.
        int[] fds = (int[])param;

        return manager.addScanQ(fds);
    }
}
