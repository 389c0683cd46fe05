package com.dalleria.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's message handler: its messages are handled on the main thread, wherever they are sent from.
 */
public class OPHandler extends Handler {

    public OPHandler() {
        super(Looper.getMainLooper());
    }
}
