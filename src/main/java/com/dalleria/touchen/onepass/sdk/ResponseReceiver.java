/*
 * Receives a result Bundle for an OPAuthentication. When "RESULT" is 1200, it sends the
 * authentication's pending request to the UAF request URL through RaonHttpRequest.response with
 * the authentication's callback. Any other value goes to sendErrorResult along with "resultMsg".
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dalleria.common.http.RaonHttpRequest;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;

class ResponseReceiver extends ResultReceiver {




    final OPAuthentication authentication;




    ResponseReceiver(OPAuthentication authentication, Handler handler) {
        super(handler);
        this.authentication = authentication;
    }




    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // A missing "RESULT" key defaults to 3 and so takes the error branch. The resultCode
        // parameter plays no part in the choice.
        int result = resultData.getInt("RESULT", 3);
        String message = resultData.getString("resultMsg");
        if (result == 1200) {
            RaonHttpRequest.response(this.authentication.context, ServerConfig.getUafRequestUrl(), 1, this.authentication.pendingRequest, this.authentication.responseCallback);
        } else {
            this.authentication.sendErrorResult(result, message);
        }

        // Runs on both branches, after the pending request has been handed on or the error
        // reported.
        this.authentication.pendingRequest = null;
    }
}
