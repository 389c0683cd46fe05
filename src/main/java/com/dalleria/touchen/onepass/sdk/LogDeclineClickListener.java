package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The user declines to send the log: the result goes to the app at once.
 */
class LogDeclineClickListener implements DialogInterface.OnClickListener {
    final OnePassMainController controller;
    final Bundle resData;

    LogDeclineClickListener(OnePassMainController controller, Bundle resData) {
        this.controller = controller;
        this.resData = resData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.notifyHandler();
        OnePassManager.ResponseToApp(controller.callerPackage, resData);
    }
}
