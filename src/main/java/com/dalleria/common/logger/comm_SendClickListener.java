/*
 * Dialog click handler that logs the click and then passes its stored Handler to
 * OPLoggerManager.sendLog, leaving the send itself to the manager. It holds no state beyond the
 * manager and handler supplied at construction.
 */
package com.dalleria.common.logger;

import android.content.DialogInterface;
import android.os.Handler;

import com.dalleria.common.constant.OPAuthnrResultCode;

class comm_SendClickListener implements DialogInterface.OnClickListener {
    final OPLoggerManager manager;
    final Handler handler;

    comm_SendClickListener(OPLoggerManager oPLoggerManager, Handler handler) {
        this.manager = oPLoggerManager;
        this.handler = handler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        OnePassLogger.i("", OnePassLogger.decodeXor(""), OPAuthnrResultCode.decodeString(""));
        this.manager.sendLog(this.handler);
    }
}
