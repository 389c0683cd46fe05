package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class AuthRequestCallback extends HttpResultPoster {
    final OPAuthentication auth;

    AuthRequestCallback(OPAuthentication auth) {
        this.auth = auth;
    }

    @Override
    Handler target() {
        return auth.commandHandler;
    }
}
