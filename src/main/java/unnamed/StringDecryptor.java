package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decrypt(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decrypt(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decrypt(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decryptFromBytes(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decryptKeyed(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decryptMixed(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decryptSeeded(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decryptShort(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decryptWithKeys(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }
}
