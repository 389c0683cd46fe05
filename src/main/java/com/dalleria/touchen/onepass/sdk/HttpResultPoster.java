package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.http.IRaonHTTPCallback;

/**
 * Brings a server answer (given on the HTTP thread) to a handler of the main thread: what is the mode (1 UAF request,
 * 2 UAF response).
 */
abstract class HttpResultPoster implements IRaonHTTPCallback {

    /** The handler is looked up when the answer comes (the owner's handler fields are set after its callbacks). */
    abstract Handler target();

    @Override
    public void onResult(int mode, Bundle result) {
        Handler target = target();
        Message message = target.obtainMessage(mode);
        message.setData(result);
        target.sendMessage(message);
    }

    /** The server's status in a UAF response answer ({"statusCode": n}); -1 when it cannot be read. */
    static int statusCode(String data) {
        try {
            return new org.json.JSONObject(data).getInt("statusCode");
        } catch (Exception e) {
            return -1;
        }
    }
}
