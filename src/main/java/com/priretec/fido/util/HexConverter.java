package com.priretec.fido.util;

import com.priretec.fido.uaf.util.ByteHelper;

public class HexConverter {

    public static String toHex(byte[] bytes) {
        return ByteHelper.toHexString(bytes);
    }
}
