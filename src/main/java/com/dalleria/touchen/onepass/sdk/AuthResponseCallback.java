package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class AuthResponseCallback extends HttpResultPoster {
    final OPAuthentication auth;

    AuthResponseCallback(OPAuthentication auth) {
        this.auth = auth;
    }

    @Override
    Handler target() {
        return auth.commandHandler;
    }
}
