package com.dalleria.oms.auth.command;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class CommandStrings {

    private CommandStrings() {
    }

    public static String decodeString(String s) {
        return s;
    }
}
