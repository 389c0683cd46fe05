package com.priretec.fido.util;

/**
 * Null-safe equality of two values; arrays are compared by content.
 */
public class ObjectUtil {

    public static boolean areEqual(Object a, Object b) {
        return EqualityUtil.isEqual(a, b);
    }
}
