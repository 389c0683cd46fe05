package com.dalleria.oms.asm.command;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class DeregisterIn {

    private DeregisterIn() {
    }

    public static String decodeText(String s) {
        return s;
    }
}
