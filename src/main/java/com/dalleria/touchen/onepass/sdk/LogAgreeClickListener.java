package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The user agrees to send the log: it is sent, then the result goes to the app.
 */
class LogAgreeClickListener implements DialogInterface.OnClickListener {
    final OnePassMainController controller;
    final Bundle resData;

    LogAgreeClickListener(OnePassMainController controller, Bundle resData) {
        this.controller = controller;
        this.resData = resData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        OnePassMainController.loggerManager.sendLogFileWhihServer(new LogSendCallback(controller, resData));
    }
}
