package com.dalleria.oms.auth.message;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class SignResponse {

    private SignResponse() {
    }

    public static String decode(String s) {
        return s;
    }
}
