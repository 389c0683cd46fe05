/*
 * Provides one-shot digest, AES encryption and AES decryption over byte arrays. encrypt and
 * decrypt take the key from the caller but build the IV themselves through deriveIv, which XORs a
 * Base64-decoded constant with the hex digest of another constant via digestHex and xorBytes; both
 * derive it the same way, letting decrypt reverse encrypt under the same key. Exceptions caught
 * here are logged and rethrown as OPException carrying the cause's message.
 */
package com.dalleria.common.crypto;

import android.util.Base64;

import com.dalleria.common.constant.OPAuthnrResultCode;
import com.dalleria.common.context.struct.CertInfo;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OPCryptoHelper {
    /**
     * 데이터를 Hashing 합니다.
     */
    public static byte[] hashWithSHA256(byte[] data) throws OPException {
        // The whole array is digested in one update; a missing algorithm is logged and surfaces as
        // OPException.
        try {
            MessageDigest md1 = MessageDigest.getInstance("");
            md1.update(data);
            return md1.digest();
        }
        catch (NoSuchAlgorithmException e) {
            OnePassLogger.e("", CertInfo.descramble(""), OPAuthnrResultCode.descramble("") + e.toString());
            throw new OPException(e.getMessage());
        }
    }

    private final static String emptyString = "";

    /**
     * 데이터를 암호화 합니다.
     */
    public static byte[] encrypt(byte[] plainData, byte[] key) throws OPException {
        OnePassLogger.d("", CertInfo.descramble(""), OPAuthnrResultCode.descramble(""));
        if (key == null) {
            OnePassLogger.e("", CertInfo.descramble(""), OPAuthnrResultCode.descramble(""));
            throw new OPException(CertInfo.descramble(""));
        }
        // Key length is not checked here: a length AES rejects makes cipher.init throw inside the
        // try, while an empty array makes SecretKeySpec throw IllegalArgumentException outside it.
        SecretKeySpec aesKey = new SecretKeySpec(key, 0, key.length, "AES");
        // deriveIv runs outside the try, so a RuntimeException from digestHex reaches the caller
        // unwrapped rather than as OPException.
        byte[] ivBytes = deriveIv();
        IvParameterSpec iv =  new IvParameterSpec(ivBytes);
        try {
            Cipher cipher;
            cipher = Cipher.getInstance(OPAuthnrResultCode.descramble(""));
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, iv);
            OnePassLogger.d("", CertInfo.descramble(""), OPAuthnrResultCode.descramble(""));
            return cipher.doFinal(plainData);
        }
        catch (Exception e) {
            OnePassLogger.e("", CertInfo.descramble(""), OPAuthnrResultCode.descramble("") + e.toString());
            throw new OPException(e.getMessage());
        }
    }

    /**
     * 데이터를 복호화 합니다
     */
    public static byte[] decrypt(byte[] encryptedData, byte[] key) throws OPException {
        OnePassLogger.d("", CertInfo.descramble(""), OPAuthnrResultCode.descramble(""));
        if (key == null) {
            OnePassLogger.e("", CertInfo.descramble(""), OPAuthnrResultCode.descramble(""));
            throw new OPException(CertInfo.descramble(""));
        }
        SecretKeySpec aesKey = new SecretKeySpec(key, 0, key.length, "AES");
        // Decryption needs the IV used at encryption, so this must keep matching the derivation in
        // encrypt.
        byte[] ivBytes = deriveIv();
        IvParameterSpec iv =  new IvParameterSpec(ivBytes);

        try {
            Cipher cipher;
            cipher = Cipher.getInstance(OPAuthnrResultCode.descramble(""));
            cipher.init(Cipher.DECRYPT_MODE, aesKey, iv);
            OnePassLogger.d("", CertInfo.descramble(""), OPAuthnrResultCode.descramble(""));
            return cipher.doFinal(encryptedData);
        }
        catch (Exception e) {
            OnePassLogger.e("", CertInfo.descramble(""), OPAuthnrResultCode.descramble("") + e.toString());
            throw new OPException(e.getMessage());
        }
    }

    // IV = Base64-decoded constant XORed with the hex digest of another constant
    private static byte[] deriveIv() {
        String hashHex = digestHex(OPAuthnrResultCode.descramble(""));

        byte[] decoded = Base64.decode(CertInfo.descramble("").getBytes(), Base64.DEFAULT);
        // The decoded bytes pass through a String and back via the platform default charset before
        // the XOR, and the result has as many bytes as that re-encoding.
        return xorBytes(new String(decoded), hashHex);
    }

    /**
     * Repeats the key cyclically: with a five-byte input and three-byte key, bytes 3 and 4 take
     * key bytes 0 and 1; an empty key with non-empty input throws ArithmeticException from the
     * modulo.
     */
    private static byte[] xorBytes(String s, String key) {
        byte[] a = s.getBytes();

        byte[] b = key.getBytes();
        for (int j = 0; j < a.length; j++) {
            a[j] ^= b[j % b.length];
        }

        return a;
    }

    private static String digestHex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance(CertInfo.descramble(""));
            byte[] hashBytes = digest.digest(input.getBytes());
            // Signum 1 reads the digest as non-negative, and toString(16) gives lowercase hex
            // without leading zero digits.
            BigInteger no = new BigInteger(1, hashBytes);
            StringBuilder hexBuilder = new StringBuilder(no.toString(16));
            while (hexBuilder.length() < 32) {
                hexBuilder.insert(0, "");
            }
            return hexBuilder.toString();
        }
        catch (NoSuchAlgorithmException e) {
            // Unlike the public methods, this failure is wrapped in an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
