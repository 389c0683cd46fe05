package com.dalleria.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Sends one command to the server off the calling thread; the result bundle comes back to the handler as the
 * data of a message.
 */
class RaonHttpHandlerThread extends Thread {
    private final Context context;
    private final String url;
    private final String commandID;
    private final String data;
    private final Handler handler;

    RaonHttpHandlerThread(Context context, String url, String commandID, String data, Handler handler) {
        this.context = context;
        this.url = url;
        this.commandID = commandID;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = handler.obtainMessage();
        message.setData(RaonHttpRequest.responseToSync(context, url, commandID, data));
        handler.sendMessage(message);
    }
}
