package com.priretec.fido.support.crypto;

import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.support.error.ASMException;

/**
 * Encryption under a wrap key (CryptoHelper's), for what the PIN authenticator keeps: what is encrypted under the
 * key of a PIN decrypts again only under that key.
 */
public class HashCrypto {

    public static byte[] encrypt(byte[] wrapKey, byte[] data) throws ASMException {
        try {
            return CryptoHelper.encryptwithWrapKey(wrapKey, data);
        } catch (AuthException2 e) {
            throw new ASMException(e.getMessage());
        }
    }

    public static byte[] decrypt(byte[] wrapKey, byte[] data) throws ASMException {
        try {
            return CryptoHelper.decryptwithWrapKey(wrapKey, data);
        } catch (AuthException2 e) {
            throw new ASMException(e.getMessage());
        }
    }
}
