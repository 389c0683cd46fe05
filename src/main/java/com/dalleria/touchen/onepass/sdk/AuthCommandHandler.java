package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.http.RaonHttpRequest;

/**
 * The server's answers of an authentication: the UAF request (mode 1) goes to the FIDO client with the SDK's custom
 * challenge, the answer to the UAF response (mode 2) ends the job.
 */
class AuthCommandHandler extends OPHandler {
    final OPAuthentication auth;

    AuthCommandHandler(OPAuthentication auth) {
        this.auth = auth;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (auth.context == null) {
            return;
        }
        if (!data.getBoolean(RaonHttpRequest.RESULT)) {
            auth.sendErrorResult(data.getInt(RaonHttpRequest.ERRORCODE, RaonHttpRequest.ERROR_NETWORK), data.getString(RaonHttpRequest.ERRORMSG));
            return;
        }
        String body = data.getString(RaonHttpRequest.DATA);
        auth.sessionKey = data.getString(RaonHttpRequest.SESSIONKEY);
        try {
            if (msg.what == RaonHttpRequest.UAF_Operation) {
                auth.storeAuthTokens(body);
                auth.customChallenge = auth.createChallengeContext(body);
                auth.prepareAdditionalInfo();
                String uafMessage = auth.buildAuthResponse(body, OPSha256.digest(auth.customChallenge.toJSON().getBytes("UTF-8")));
                UafClientCall.send(auth.context, "UAF_OPERATION", uafMessage, 3502, auth.resultHandler);
            } else {
                int status = HttpResultPoster.statusCode(body);
                if (status == 1200) {
                    auth.sendResult(1200, null, auth.customChallenge);
                } else {
                    auth.sendErrorResult(status, null);
                }
            }
        } catch (Exception e) {
            auth.sendErrorResult(6020, e.getMessage());
        }
    }
}
