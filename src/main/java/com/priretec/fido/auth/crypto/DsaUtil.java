package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * ECDSA (SHA-256) signatures of UAF algorithms 1 and 2. A signature is DER SEQUENCE {r, s}; the raw (r || s)
 * conversions are EcdsaUtil's.
 */
class DsaUtil {

    private static final String ALGORITHM = "SHA256withECDSA";

    static byte[] sign(byte[] data, PrivateKey privateKey) throws AuthException2 {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    static boolean verify(byte[] data, byte[] sig, PublicKey publicKey) throws AuthException2 {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(data);
            return signature.verify(sig);
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    static byte[] derSignatureToRaw(byte[] der) throws AuthException2 {
        return EcdsaUtil.derSignatureToRaw(der);
    }

    static byte[] rawSignatureToDer(byte[] raw) throws AuthException2 {
        return EcdsaUtil.rawSignatureToDer(raw);
    }
}
