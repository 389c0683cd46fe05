package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;

/**
 * Checks an attestation certificate chain against trusted root certificates (base64 text).
 */
public interface AttestationCertValidator {

    boolean validate(String[] trustedRootCerts, byte[][] attestCerts) throws AuthException2;
}
