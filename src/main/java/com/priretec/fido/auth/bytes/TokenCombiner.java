package com.priretec.fido.auth.bytes;

import java.io.ByteArrayOutputStream;

/**
 * Byte helpers of the authenticator: hex text of a byte array (as SQL blob literals and logs take it),
 * byte ranges and joined arrays.
 */
public class TokenCombiner {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String combine(byte[] bytes) {
        return toHex(bytes);
    }

    public static byte[] combine(byte[]... parts) {
        return concat(parts);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    public static String toHex(byte[] bytes) {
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

    public static String toHexString(byte[] bytes) {
        return toHex(bytes);
    }

    public static String encode(byte[] bytes) {
        return toHex(bytes);
    }

    public static byte[] slice(byte[] bytes, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(bytes, offset, out, 0, length);
        return out;
    }

    public static byte[] extract(byte[] bytes, int offset, int length) {
        return slice(bytes, offset, length);
    }

    public static byte[] copyRange(byte[] bytes, int offset, int length) {
        return slice(bytes, offset, length);
    }
}
