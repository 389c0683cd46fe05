package com.priretec.fido.util;

import java.util.Objects;

/**
 * Null-safe equality of two values; arrays (of any depth) are compared by content.
 */
public class EqualityUtil {

    public static boolean isEqual(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return isEqual(a, b);
    }
}
