package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * The server's answer to this manager's push-id registration goes to its response handler.
 */
class PushResponseHandler extends OPHandler {
    final OnePassManager manager;

    PushResponseHandler(OnePassManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        DefaultResponseHandler.deliver(manager.responseHandler, OnePassManager.pushCode, msg.getData());
    }
}
