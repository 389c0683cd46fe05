package com.dalleria.touchen.onepass.sdk.tokenmanager;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS#5 padding) under the one-time 16-byte secret that travels beside the packet, which gives
 * both the key and the IV. A failure gives null. Hidden strings of the token manager are read through it
 * too (nothing is decoded: decode returns the text it is given).
 */
public class AesCipher {

    public byte[] encrypt(byte[] data, byte[] secret) {
        return run(Cipher.ENCRYPT_MODE, data, secret);
    }

    public byte[] decrypt(byte[] data, byte[] secret) {
        return run(Cipher.DECRYPT_MODE, data, secret);
    }

    private static byte[] run(int mode, byte[] data, byte[] secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(secret, 0, 16, "AES"), new IvParameterSpec(secret, 0, 16));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String s) {
        return s;
    }
}
