package com.dalleria.oms.auth.utility.crypto;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class oms_za {

    private oms_za() {
    }

    public static String D(String s) {
        return s;
    }
}
