package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.http.RaonHttpRequest;

/**
 * The server's answers of a registration: the UAF request (mode 1) goes to the FIDO client with the SDK's custom
 * challenge, the answer to the UAF response (mode 2) ends the job.
 */
class RegUiHandler extends OPHandler {
    final RegistrationHandler reg;

    RegUiHandler(RegistrationHandler reg) {
        this.reg = reg;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (reg.context == null) {
            return;
        }
        if (!data.getBoolean(RaonHttpRequest.RESULT)) {
            reg.notifyError(data.getInt(RaonHttpRequest.ERRORCODE, RaonHttpRequest.ERROR_NETWORK), data.getString(RaonHttpRequest.ERRORMSG));
            return;
        }
        String body = data.getString(RaonHttpRequest.DATA);
        reg.sessionKey = data.getString(RaonHttpRequest.SESSIONKEY);
        try {
            if (msg.what == RaonHttpRequest.UAF_Operation) {
                reg.handleRegistrationResponse(body);
                reg.customChallenge = reg.createCustomChallenge(body);
                reg.prepareContext();
                String uafMessage = reg.buildRegistrationMessage(body, OPSha256.digest(reg.customChallenge.toJSON().getBytes("UTF-8")));
                UafClientCall.send(reg.context, "UAF_OPERATION", uafMessage, 3501, reg.messageHandler);
            } else {
                int status = HttpResultPoster.statusCode(body);
                if (status == 1200) {
                    reg.sendResult(1200, null, reg.customChallenge);
                } else {
                    reg.notifyError(status, null);
                }
            }
        } catch (Exception e) {
            reg.notifyError(6020, e.getMessage());
        }
    }
}
