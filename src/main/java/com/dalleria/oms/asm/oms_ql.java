package com.dalleria.oms.asm;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class oms_ql {

    private oms_ql() {
    }

    public static String D(String s) {
        return s;
    }
}
