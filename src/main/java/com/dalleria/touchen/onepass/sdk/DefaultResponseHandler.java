package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.http.RaonHttpRequest;

import org.json.JSONObject;

/**
 * The server's answer to a device-information update (push id) goes to the app's handler with the what it gave.
 */
class DefaultResponseHandler extends OPHandler {

    @Override
    public void handleMessage(Message msg) {
        deliver(OnePassManager.appHandler, OnePassManager.pushCode, msg.getData());
    }

    static void deliver(Handler target, int what, Bundle data) {
        if (target == null) {
            return;
        }
        Bundle result = new Bundle();
        int code;
        String message;
        if (data.getBoolean(RaonHttpRequest.RESULT)) {
            try {
                JSONObject json = new JSONObject(data.getString(RaonHttpRequest.DATA));
                code = Integer.parseInt(json.getString("resultCode"));
                message = json.optString("resultMsg");
            } catch (Exception e) {
                code = 6020;
                message = e.getMessage();
            }
        } else {
            code = data.getInt(RaonHttpRequest.ERRORCODE, RaonHttpRequest.ERROR_NETWORK);
            message = data.getString(RaonHttpRequest.ERRORMSG);
        }
        result.putInt(OnePassManager.RESULT_CODE, code);
        result.putString(OnePassManager.RESULT_MSG, message);
        Message answer = target.obtainMessage(what);
        answer.setData(result);
        target.sendMessage(answer);
    }
}
