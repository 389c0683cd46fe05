package com.priretec.fido.uaf.application;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class Authenticator {

    private Authenticator() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    // An authenticator the FIDO client lists in its discovery data (JSON).
    private String aaid;

    public String getAaid() {
        return aaid;
    }
}
