package com.dalleria.touchen.onepass.sdk;

import android.os.Bundle;
import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.http.RaonHttpRequest;

/**
 * A deregistration's answers: the server's UAF request (mode 1) goes to the FIDO client, the client's answer
 * (what 3503) is reported to the server, and the server's answer to the report (mode 2) ends the job.
 */
class OpHandlerAdapter extends OPHandler {
    final DeregisterProcess dereg;

    OpHandlerAdapter(DeregisterProcess dereg) {
        this.dereg = dereg;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (dereg.context == null) {
            return;
        }
        if (msg.what == 3503) {
            dereg.onResult(msg.what, data.getInt("resultCode"), data);
            return;
        }
        if (!data.getBoolean(RaonHttpRequest.RESULT)) {
            dereg.sendError(data.getInt(RaonHttpRequest.ERRORCODE, RaonHttpRequest.ERROR_NETWORK), data.getString(RaonHttpRequest.ERRORMSG));
            return;
        }
        String body = data.getString(RaonHttpRequest.DATA);
        dereg.sessionKey = data.getString(RaonHttpRequest.SESSIONKEY);
        try {
            if (msg.what == RaonHttpRequest.UAF_Operation) {
                dereg.deregMessage = body;
                dereg.storeAaids(body);
                dereg.customChallenge = dereg.buildChallenge(body);
                dereg.prepareServiceContext();
                String uafMessage = dereg.buildDeregMessage(body, OPSha256.digest(dereg.customChallenge.toJSON().getBytes("UTF-8")));
                UafClientCall.send(dereg.context, "UAF_OPERATION", uafMessage, 3503, this);
            } else {
                int status = HttpResultPoster.statusCode(body);
                if (status == 1200) {
                    dereg.removeAuthenticators();
                    dereg.sendResult(1200, null, dereg.customChallenge);
                } else {
                    dereg.sendError(status, null);
                }
            }
        } catch (Exception e) {
            dereg.sendError(6020, e.getMessage());
        }
    }
}
