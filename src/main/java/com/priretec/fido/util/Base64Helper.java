package com.priretec.fido.util;

public class Base64Helper {

    public static String encode(byte[] input) {
        return com.priretec.fido.uaf.util.Base64Helper.encodeToString(input);
    }
}
