package com.priretec.fido.v.u;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class oms_wl {

    private oms_wl() {
    }

    public static String D(String s) {
        return s;
    }
}
