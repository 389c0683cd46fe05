package com.dalleria.touchen.onepass.sdk;

import android.os.Message;

import com.dalleria.common.OPHandler;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.touchen.onepass.sdk.context.AdditionalBioCertResponseContext;

/**
 * The certificate manager's answer to an issue or update during a registration: the certificate goes with the UAF
 * response to the server.
 */
class RegCertHandler extends OPHandler {
    final RegistrationHandler reg;

    RegCertHandler(RegistrationHandler reg) {
        this.reg = reg;
    }

    @Override
    public void handleMessage(Message msg) {
        int resultCode = msg.getData().getInt("resultCode");
        if (resultCode != 1200) {
            reg.notifyError(resultCode, msg.getData().getString("resultMsg"));
            return;
        }
        reg.certificate = msg.getData().getByteArray("certificate");
        AdditionalBioCertResponseContext cert = new AdditionalBioCertResponseContext();
        try {
            cert.setCertificate(OPBase64URLHelper.encodeToString(reg.certificate));
            cert.setPukHash(OPBase64URLHelper.encodeToString(OPSha256.digest(msg.getData().getByteArray("publicKey"))));
        } catch (Exception e) {
            reg.notifyError(6020, e.getMessage());
            return;
        }
        reg.sendRegistrationResponse(reg.responseMessage, cert);
    }
}
