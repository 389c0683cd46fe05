package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * Once the log is sent (or not), the request's result goes to the app.
 */
class LogSendCallback extends OPHandler {
    final OnePassMainController controller;
    final Bundle resData;

    LogSendCallback(OnePassMainController controller, Bundle resData) {
        this.controller = controller;
        this.resData = resData;
    }

    @Override
    public void handleMessage(Message msg) {
        if (OnePassMainController.loggerManager != null) {
            OnePassMainController.loggerManager.setLogSendResult(msg.getData().getBoolean("sendResult"));
        }
        controller.notifyHandler();
        OnePassManager.ResponseToApp(controller.callerPackage, resData);
    }
}
