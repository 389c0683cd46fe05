package com.dalleria.crypto;

/**
 * Hex text of bytes.
 */
public class KSHex {

    private static String encode(byte[] bytes, char[] digits) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = digits[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = digits[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    public static String encodeLower(byte[] bytes) {
        return encode(bytes, "0123456789abcdef".toCharArray());
    }

    public static String encodeUpper(byte[] bytes) {
        return encode(bytes, "0123456789ABCDEF".toCharArray());
    }
}
