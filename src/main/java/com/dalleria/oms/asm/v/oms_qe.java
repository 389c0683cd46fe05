package com.dalleria.oms.asm.v;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class oms_qe {

    private oms_qe() {
    }

    public static String D(String s) {
        return s;
    }
}
