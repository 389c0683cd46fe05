package com.dalleria.oms.bioserver.context;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class oms_c {

    private oms_c() {
    }

    public static String D(String s) {
        return s;
    }
}
