package com.dalleria.common.constant;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class OPAuthnrResultCode {

    private OPAuthnrResultCode() {
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String descramble(String s) {
        return s;
    }
}
