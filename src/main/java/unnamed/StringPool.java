package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class StringPool {

    private StringPool() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decode1(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decode10(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decode2(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decode3(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decode4(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decode5(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decode6(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decode7(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decode8(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decode9(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }
}
