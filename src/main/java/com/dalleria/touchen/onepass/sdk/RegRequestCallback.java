package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class RegRequestCallback extends HttpResultPoster {
    final RegistrationHandler handler;

    RegRequestCallback(RegistrationHandler handler) {
        this.handler = handler;
    }

    @Override
    Handler target() {
        return handler.uiHandler;
    }
}
