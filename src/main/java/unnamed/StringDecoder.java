package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The app hides its strings behind this class. Nothing is decoded here: each call returns the data that it
 * is given, as it is (its bytes read as ISO-8859-1 text); the keys are not used.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    private static String given(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decipherString(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decode(byte[] data, int key1, int key2, boolean flag) {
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

    public static String decode3(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeA(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeAfterOneFourKeys(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeAfterOneTwoKeys(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeB(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeBytesFourKeys(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeBytesThreeKeys(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeBytesTwoKeys(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeC(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeChars(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeConstant(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeDataFirstFourKeys(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeDataFirstThreeKeys(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeDataFirstTwoKeys(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeDataFourthFourKeys(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeDataLastFourKeys(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeDataLastThreeKeys(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeDataLastTwoKeys(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeDataSecondFourKeys(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeDataSecondThreeKeys(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeDataSecondTwoKeys(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeDataThirdFourKeys(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeDataThirdThreeKeys(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeE(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeEntry(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeEntry(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeF(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourIntsArrayFifth(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeFourIntsArrayFirst(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourIntsArrayFourth(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourIntsArraySecond(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourIntsArrayThird(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysBytes(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysDataFirst(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysDataFourth(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysDataLast(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysDataSecond(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeFourKeysDataThird(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeG(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeHeadFourKeys(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeHeadThreeKeys(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeHeadTwoKeys(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeInt(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeK(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeKey(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeKey(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeKeyBytesKey(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeKeyBytesThreeKeys(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeKeyBytesTwoKeys(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeKeysFirst(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeLabel(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeLiteral(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeName(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeName(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeStatus(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeString(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeString(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeString(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeString(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeString(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeString1(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeString2(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeString3(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeString4(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeString5(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeString6(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeString7(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeString8(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeTailFourKeys(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeTailTwoKeys(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeText(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeText(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeText(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeThreeIntsArrayFirst(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeIntsArrayFourth(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeThreeIntsArraySecond(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeIntsArrayThird(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeys(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysBytes(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysBytesKey(int key0, int key1, int key2, byte[] data, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysDataFirst(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysDataLast(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysDataSecond(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeThreeKeysDataThird(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeToken(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeTwoIntsArrayFirst(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeTwoIntsArraySecond(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeTwoIntsArrayThird(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysBytes(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysBytesKey(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysBytesTwoKeys(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysDataFirst(byte[] data, int key1, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysDataLast(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decodeTwoKeysDataSecond(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decodeValue(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decodeValue(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decryptString(byte[] data, int key1, int key2, int key3, boolean flag) {
        return given(data);
    }

    public static String decryptString(int key0, byte[] data, int key2, boolean flag) {
        return given(data);
    }

    public static String decryptString(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decryptString(int key0, int key1, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decryptString(int key0, int key1, byte[] data, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String decryptString(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decryptString(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String decryptText(int key0, int key1, int key2, int key3, byte[] data, boolean flag) {
        return given(data);
    }

    public static String deobfuscateString(int key0, int key1, byte[] data, int key3, boolean flag) {
        return given(data);
    }

    public static String restoreString(int key0, byte[] data, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String revealString(byte[] data, int key1, int key2, int key3, int key4, boolean flag) {
        return given(data);
    }

    public static String unmaskString(int key0, int key1, int key2, byte[] data, boolean flag) {
        return given(data);
    }

    public static String unscrambleString(int key0, byte[] data, int key2, int key3, boolean flag) {
        return given(data);
    }
}
