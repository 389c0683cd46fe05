package com.priretec.fido.core.strings;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class CallbackTextLookup {

    private CallbackTextLookup() {
    }

    public static String decode(String s) {
        return s;
    }
}
