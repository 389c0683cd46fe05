package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * Asks the FIDO client which authenticators the device has; the answer goes to the controller's callback handler.
 */
class DiscoveryMessageHandler extends OPHandler {
    final DiscoveryController controller;

    DiscoveryMessageHandler(DiscoveryController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            UafClientCall.send(controller.context, msg.getData().getString(OPClientListActivity.KEY_TYPE), null,
                    msg.what, controller.callbackHandler);
        } catch (Exception e) {
            DiscoveryController.access$4500(controller, 6000, e.getMessage());
        }
    }
}
