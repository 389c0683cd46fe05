/*
 * Pairs an Android Handler with an int code so both can be passed as one value.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;

class HandlerWithCode {




    Handler handler;




    int code;




    public HandlerWithCode(Handler h, int c) {
        this.handler = h;
        this.code = c;
    }
}
