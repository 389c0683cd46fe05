package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * The FIDO client's answer to a registration (what 3501) goes to the registration; a progress text is passed to
 * the job listener.
 */
class RegMessageHandler extends OPHandler {
    final RegistrationHandler reg;

    RegMessageHandler(RegistrationHandler reg) {
        this.reg = reg;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3501) {
            reg.onOperationResult(msg.what, msg.getData().getInt("resultCode"), msg.getData());
        } else if (reg.handler != null) {
            Message copy = reg.handler.obtainMessage(msg.what);
            copy.setData(msg.getData());
            reg.handler.sendMessage(copy);
        }
    }
}
