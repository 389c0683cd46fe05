package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class StringTable {

    private StringTable() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decode(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeBytesFirst(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeBytesLast(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeBytesSecond(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeIntA(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeIntB(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeString(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String fetchString(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String loadString(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String lookupString(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String obtainString(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String readString(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String resolveString(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String stringOf(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String textOf(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }
}
