package com.dalleria.common.http;

import android.content.Context;

/**
 * Sends one UAF message to the server off the calling thread and hands the result to the callback.
 */
class RaonHttpCallbackThread extends Thread {
    private final String url;
    private final int mode;
    private final String data;
    private final Context context;
    private final IRaonHTTPCallback callback;

    RaonHttpCallbackThread(String url, int mode, String data, Context context, IRaonHTTPCallback callback) {
        this.url = url;
        this.mode = mode;
        this.data = data;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(mode, RaonHttpRequest.responseToSync(context, url, String.valueOf(mode), data));
    }
}
