package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.dalleria.common.OPHandler;

/**
 * The FIDO client's discovery answer: the device's authenticators are matched against the requested AAIDs and the
 * result goes to the app.
 */
class DiscoveryCallbackHandler extends OPHandler {
    final DiscoveryController controller;

    DiscoveryCallbackHandler(DiscoveryController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        short errorCode = data.getShort("errorCode");
        if (data.getInt("resultCode") != Activity.RESULT_OK || errorCode != 0) {
            DiscoveryController.access$4500(controller, errorCode != 0 ? errorCode : 6000, data.getString("message"));
            return;
        }
        try {
            DiscoveryData discoveryData = new DiscoveryData();
            discoveryData.fromJSON(data.getString("discoveryData"));
            DiscoveryController.access$4600(controller, discoveryData);
            controller.countSupportedAaids(discoveryData);
            DiscoveryController.access$4500(controller, 1200, null);
        } catch (Exception e) {
            DiscoveryController.access$4500(controller, 6020, e.getMessage());
        }
    }
}
