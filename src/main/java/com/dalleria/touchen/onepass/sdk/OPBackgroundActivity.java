package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The screen the SDK runs a request in when the app gives no screen of its own (RequestHandler): it hands its intent
 * to a OnePassMainController and closes when the request ends.
 */
public class OPBackgroundActivity extends OPBaseActivity {
    private OnePassMainController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new OnePassMainController();
        controller.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                finish();
            }
        });
        controller.startRequest(getIntent(), this);
    }

    @Override
    public void onBeforeFinish() {
        controller.cancel();
    }
}
