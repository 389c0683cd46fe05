package com.priretec.fido.uaf.metadata;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class MetadataTOCJwt {

    private MetadataTOCJwt() {
    }

    public static String J(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String unmask(String s) {
        return s;
    }
}
