package com.dalleria.oms.asm.context;

import android.content.Context;
import android.os.Bundle;

import com.dalleria.common.OPHandler;

/**
 * Reports a failed local PIN check to the server when the app counts PIN failures there (OMSManager's verify
 * count from the server); this app sets no such server, so the report is answered at once as not sent (the
 * handler's message carries no success). Hidden strings of this package are read through this class too.
 */
public class LocalFailCountContext {

    public static String decode(String s) {
        return s;
    }

    public void sendToServerFailAuth(Context context, Bundle addInfo, OPHandler handler) {
        handler.sendEmptyMessage(0);
    }
}
