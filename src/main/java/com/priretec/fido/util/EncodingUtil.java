package com.priretec.fido.util;

import com.priretec.fido.uaf.util.Base64Helper;

import java.nio.charset.StandardCharsets;

public class EncodingUtil {

    public static byte[] decode(String base64) {
        return Base64Helper.decode(base64);
    }

    public static String toText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
