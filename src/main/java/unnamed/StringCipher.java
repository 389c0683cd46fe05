package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class StringCipher {

    private StringCipher() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decipher(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decode(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decode(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decode(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeA(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeB(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeC(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeD(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeDataThreeKeys(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeE(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeF(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeG(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeH(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeI(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeJ(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeK(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeKeyDataKey(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeKeyDataTwoKeys(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeNumeric(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysData(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysDataKey(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysDataKey(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeValueA(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeValueB(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeValueC(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeValueD(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeValueE(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeValueF(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeValueG(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeValueH(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeValueI(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeValueJ(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeValueK(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decrypt(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decryptBasic(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decryptFull(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decryptKeyed(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String reveal(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String unmask(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String unscramble(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }
}
