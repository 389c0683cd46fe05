package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class ConfigHelper {

    private ConfigHelper() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decodeDataThreeKeys(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysData(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeKeyDataKey(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeKeyDataThreeKeys(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeKeyDataTwoKeys(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysData(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysDataKey(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysData(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysDataKey(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysDataTwoKeys(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }
}
