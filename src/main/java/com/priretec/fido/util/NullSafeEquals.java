package com.priretec.fido.util;

/**
 * Null-safe equality of two values; arrays are compared by content.
 */
public class NullSafeEquals {

    public static boolean isEqual(Object a, Object b) {
        return EqualityUtil.isEqual(a, b);
    }
}
