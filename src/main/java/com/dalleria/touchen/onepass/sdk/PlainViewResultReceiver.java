package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * The plain-data view's answer: confirmed (1200) goes on with the transaction, else the request ends.
 */
class PlainViewResultReceiver extends ResultReceiver {
    final OnePassMainController controller;

    PlainViewResultReceiver(OnePassMainController controller, Handler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        int result = resultData.getInt("RESULT", 3);
        if (result == 1200) {
            controller.completeRequest(1200, null);
        } else {
            controller.finishWithError(result, resultData.getString("resultMsg"));
        }
    }
}
