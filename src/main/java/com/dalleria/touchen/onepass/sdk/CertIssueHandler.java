package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.sdk.context.AdditionalBioCertResponseContext;

/**
 * The certificate manager's answer to an issue or update during an authentication: the certificate goes with the UAF
 * response to the server.
 */
class CertIssueHandler extends OPHandler {
    final OPAuthentication auth;

    CertIssueHandler(OPAuthentication auth) {
        this.auth = auth;
    }

    @Override
    public void handleMessage(Message msg) {
        int resultCode = msg.getData().getInt("resultCode");
        if (resultCode != 1200) {
            auth.sendErrorResult(resultCode, msg.getData().getString("resultMsg"));
            return;
        }
        auth.privateCertificate = msg.getData().getByteArray("certificate");
        AdditionalBioCertResponseContext cert = new AdditionalBioCertResponseContext();
        try {
            cert.setCertificate(OPBase64URLHelper.encodeToString(auth.privateCertificate));
            cert.setPukHash(OPBase64URLHelper.encodeToString(OPSha256.digest(msg.getData().getByteArray("publicKey"))));
        } catch (Exception e) {
            auth.sendErrorResult(6020, e.getMessage());
            return;
        }
        auth.sendAuthResponse(auth.message, cert);
    }
}
