package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * A job's result (registration, authentication, deregistration, PKCS#7 sign): on success the controller goes on with
 * the next job of the transaction, else the request ends with the job's code.
 */
class JobCallbackHandler extends OPHandler {
    final OnePassMainController controller;

    JobCallbackHandler(OnePassMainController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        int result = msg.getData().getInt("RESULT");
        if (result == 1200) {
            controller.completeRequest(result, msg.getData());
        } else {
            controller.finishWithError(result, null);
        }
    }
}
