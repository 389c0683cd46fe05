package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class TextPool {

    private TextPool() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decodeFourKeysBefore(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeOneBeforeOneAfter(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeOneBeforeThreeAfter(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysAfter(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysBefore(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeTwoBeforeOneAfter(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeTwoBeforeTwoAfter(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysAfter(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }
}
