package com.dalleria.common.util;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Byte and text helpers of the SDK.
 */
public class OPByteUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    // Wipes a buffer that held secret data.
    public static void initByteArray(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.length() == 0;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    // Constant-time comparison: the time taken does not tell where the arrays differ.
    public static boolean compareByteArray(byte[] a, byte[] b) {
        return a != null && b != null && MessageDigest.isEqual(a, b);
    }
}
