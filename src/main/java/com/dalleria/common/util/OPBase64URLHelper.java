package com.dalleria.common.util;

import android.util.Base64;

/**
 * Base64url text without padding or line breaks.
 */
public class OPBase64URLHelper {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, FLAGS);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, FLAGS);
    }
}
