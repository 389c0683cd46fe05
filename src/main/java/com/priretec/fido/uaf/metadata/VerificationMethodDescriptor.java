package com.priretec.fido.uaf.metadata;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is.
 */
public final class VerificationMethodDescriptor {

    private VerificationMethodDescriptor() {
    }

    public static String unmaskString(String s) {
        return s;
    }
}
