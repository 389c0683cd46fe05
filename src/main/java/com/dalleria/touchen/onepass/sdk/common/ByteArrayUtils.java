/*
 * Static helpers to zero, test, copy and compare byte arrays, plus a null-or-empty string check.
 */
package com.dalleria.touchen.onepass.sdk.common;

import java.util.Arrays;

public class ByteArrayUtils {
    public static void wipe(byte[] array) {
        if (array != null)
            Arrays.fill(array, (byte) 0);
    }

    public static boolean isEmptyArray(byte[] array) {
        return !(array != null && array.length > 0);
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Target must be at least src.length long or arraycopy throws; only the first src.length bytes
     * of target are overwritten.
     */
    public static void copy(byte[] src, byte[] target) {
        System.arraycopy(src, 0, target, 0, src.length);
    }

    public static boolean arraysEqual(byte[] array1, byte[] array2) {
        return Arrays.equals(array1, array2);
    }
}
