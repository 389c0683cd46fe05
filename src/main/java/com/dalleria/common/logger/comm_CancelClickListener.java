/*
 * Dialog click handler that logs the click, records a failed send on the manager through
 * setLogSendResult(false), and posts a message whose data bundle carries sendResult = false. The
 * message comes from the stored handler's obtainMessage, so it is delivered to that handler on its
 * own thread.
 */
package com.dalleria.common.logger;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.error.OPException;

class comm_CancelClickListener implements DialogInterface.OnClickListener {
    final OPLoggerManager manager;
    final Handler handler;

    comm_CancelClickListener(OPLoggerManager oPLoggerManager, Handler handler) {
        this.manager = oPLoggerManager;
        this.handler = handler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        OnePassLogger.i("OPLoggerManager", OnePassLogger.decodeXor(""), OPException.decodeString(""));
        Bundle bundle = new Bundle();
        Message message = this.handler.obtainMessage();
        this.manager.setLogSendResult(false);
        bundle.putBoolean("sendResult", false);
        message.setData(bundle);
        this.handler.sendMessage(message);
    }
}
