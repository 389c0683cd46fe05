package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * Ends the request with the code a message carries.
 */
class FallbackResultHandler extends OPHandler {
    final OnePassMainController controller;

    FallbackResultHandler(OnePassMainController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        controller.finishWithError(msg.getData().getInt("RESULT"), msg.getData().getString("resultMsg"));
    }
}
