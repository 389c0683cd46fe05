package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.http.RaonHttpRequest;

import org.json.JSONObject;

/**
 * The server's answer to the signature report ends the PKCS#7 sign job.
 */
class Pkcs7SignResponseHandler extends OPHandler {
    final Pkcs7SignTask task;

    Pkcs7SignResponseHandler(Pkcs7SignTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (!data.getBoolean(RaonHttpRequest.RESULT)) {
            task.sendResult(data.getInt(RaonHttpRequest.ERRORCODE, RaonHttpRequest.ERROR_NETWORK), data.getString(RaonHttpRequest.ERRORMSG));
            return;
        }
        task.sessionKey = data.getString(RaonHttpRequest.SESSIONKEY);
        try {
            JSONObject json = new JSONObject(data.getString(RaonHttpRequest.DATA));
            task.sendResult(Integer.parseInt(json.getString("resultCode")), json.optString("resultMsg"));
        } catch (Exception e) {
            task.sendResult(6020, e.getMessage());
        }
    }
}
