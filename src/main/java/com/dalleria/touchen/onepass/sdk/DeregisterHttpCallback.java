package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class DeregisterHttpCallback extends HttpResultPoster {
    final DeregisterProcess dereg;

    DeregisterHttpCallback(DeregisterProcess dereg) {
        this.dereg = dereg;
    }

    @Override
    Handler target() {
        return dereg.handler2;
    }
}
