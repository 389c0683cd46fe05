package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class ServiceHttpCallback extends HttpResultPoster {
    final DeregisterProcess dereg;

    ServiceHttpCallback(DeregisterProcess dereg) {
        this.dereg = dereg;
    }

    @Override
    Handler target() {
        return dereg.handler2;
    }
}
