package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;

/**
 * The FIDO client's answer to an authentication (what 3502) goes to the authentication.
 */
class AuthResultHandler extends OPHandler {
    final OPAuthentication auth;

    AuthResultHandler(OPAuthentication auth) {
        this.auth = auth;
    }

    @Override
    public void handleMessage(Message msg) {
        auth.handleActivityResult(msg.what, msg.getData().getInt("resultCode"), msg.getData());
    }
}
