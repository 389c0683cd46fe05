package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class RegResponseCallback extends HttpResultPoster {
    final RegistrationHandler handler;

    RegResponseCallback(RegistrationHandler handler) {
        this.handler = handler;
    }

    @Override
    Handler target() {
        return handler.uiHandler;
    }
}
