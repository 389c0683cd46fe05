package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.auth.bytes.TokenCombiner;

/**
 * Hex helpers of the crypto package: bytes to hex text for logs and results, and hex text (as a String or as its
 * bytes) back to bytes.
 */
public class ByteUtil {

    public static String toHex(byte[] bytes) {
        return TokenCombiner.toHex(bytes);
    }

    public static String toHexString(byte[] bytes) {
        return TokenCombiner.toHex(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return TokenCombiner.toHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static byte[] normalizeBytes(byte[] hexText) {
        return hexToBytes(new String(hexText).trim());
    }

    public static byte[] transform(byte[] hexText) {
        return normalizeBytes(hexText);
    }
}
