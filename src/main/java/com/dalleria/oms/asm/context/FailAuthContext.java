package com.dalleria.oms.asm.context;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class FailAuthContext {

    private FailAuthContext() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String D(String s) {
        return s;
    }
}
