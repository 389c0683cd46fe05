package com.priretec.fido.uaf.util;

/**
 * Base64 of the UAF layer, with android.util.Base64 flags (8 URL-safe, 2 no wrap, 1 no padding).
 */
public class Base64 {

    public static byte[] a(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }

    public static byte[] J(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    public static byte[] J(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }

    public static String J_2(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
