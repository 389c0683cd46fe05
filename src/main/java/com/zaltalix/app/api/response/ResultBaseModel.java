/*
 * Holds the five result fields of a response as public, mutable strings and renders them as one
 * line of text. toString passes a fixed key to instanceDispatch, whose only working case decodes
 * five label segments and interleaves them with ReturnDomain, ReturnCode, ReturnValue,
 * ErrorMessage and ProcCnt, in that order. dispatch exposes the same selector to outside callers.
 * Any remainder without a case yields null.
 */
package com.zaltalix.app.api.response;

import core.ConstantKeyProviderD;
import core.ConstantKeyProviderQ;
import core.ConstantKeyProviderA;
import core.ConstantKeyProviderU;
import core.ConstantKeyTable;
import core.StringCodePointCursor;
import core.ConstantKeyProviderS;
import core.IntCodec;

public class ResultBaseModel {
    /**
     * Callers write these fields directly. StringBuilder.append turns a null String into the text
     * "null", so an unset field still renders.
     */
    public String ReturnCode;
    public String ReturnDomain;
    public String ReturnValue;
    public String ErrorMessage;
    public String ProcCnt;

    // Runs the operation chosen by the key modulo a runtime-derived value
    private Object instanceDispatch(int key, Object... args) {
        // The divisor is a constant XORed with ConstantKeyProviderD.key(). Only remainder 4211
        // produces text, and args is never read.
        switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
            case 4211:
                {
                    // Each label below is decoded from its encoded form before being appended
                    StringBuilder builder = new StringBuilder();
                    short seed = (short) (ConstantKeyProviderQ.key() ^ 0xffff928d);
                    // The array is sized by the literal's char count, which is never less than its
                    // code point count, so count cannot overrun it. new String copies only the
                    // first count entries.
                    int[] codePoints = new int[""
                            .length()];
                    StringCodePointCursor cursor = new StringCodePointCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        IntCodec codec = IntCodec.of(codePoint);
                        // The offset for each position is seed added twice, plus the position
                        // index, plus the value that codec.toNumber returns for that code point.
                        codePoints[count] = codec.toCodePoint(seed + seed + count + codec.toNumber(codePoint));
                        count++;
                    }
                    StringBuilder withDomain = builder.append(new String(codePoints, 0, count)).append(ReturnDomain);
                    short seed1 = (short) (ConstantKeyProviderA.key() ^ 0xffffeb8e);
                    // Both values come from the same provider key under different masks. The
                    // offset below is (count1 * step1) ^ seed1, because * binds tighter than ^.
                    short step1 = (short) (ConstantKeyProviderA.key() ^ 0xffffe9e8);
                    int[] codePoints1 = new int["".length()];
                    StringCodePointCursor cursor1 = new StringCodePointCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int codePoint = cursor1.next();
                        IntCodec codec = IntCodec.of(codePoint);
                        codePoints1[count1] = codec.toCodePoint(codec.toNumber(codePoint) - (count1 * step1 ^ seed1));
                        count1++;
                    }
                    StringBuilder withCode = withDomain.append(new String(codePoints1, 0, count1)).append(ReturnCode);
                    short seed2 = (short) (ConstantKeyProviderS.key() ^ 0x3f88);
                    short step2 = (short) (ConstantKeyProviderS.key() ^ 0x7b3f);
                    int[] codePoints2 = new int["".length()];
                    StringCodePointCursor cursor2 = new StringCodePointCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.next();
                        IntCodec codec = IntCodec.of(codePoint);
                        int number = codec.toNumber(codePoint);
                        short[] table = ConstantKeyTable.values;
                        // Precedence makes this table[i] ^ (seed2 + seed2 + count2 * step2), added
                        // to number. The index wraps modulo the table length, so with a table of
                        // length 4, position 5 reads table[1].
                        codePoints2[count2] = codec.toCodePoint((table[count2 % table.length] ^ seed2 + seed2 + count2 * step2) + number);
                        count2++;
                    }
                    StringBuilder withValue = withCode.append(new String(codePoints2, 0, count2)).append(ReturnValue);
                    short seed3 = (short) (ConstantKeyProviderA.key() ^ 0xffff852e);
                    int[] codePoints3 = new int["".length()];
                    StringCodePointCursor cursor3 = new StringCodePointCursor("");
                    int count3 = 0;
                    while (cursor3.hasNext()) {
                        int codePoint = cursor3.next();
                        IntCodec codec = IntCodec.of(codePoint);
                        // Here the per-position offset is seed3 ^ count3, and it is subtracted
                        // rather than added.
                        codePoints3[count3] = codec.toCodePoint(codec.toNumber(codePoint) - (seed3 ^ count3));
                        count3++;
                    }
                    StringBuilder withError = withValue.append(new String(codePoints3, 0, count3)).append(ErrorMessage);
                    short seed4 = (short) (ConstantKeyProviderU.key() ^ 0x66bf);
                    short step4 = (short) (ConstantKeyProviderU.key() ^ 0x70d2);
                    int[] codePoints4 = new int["".length()];
                    StringCodePointCursor cursor4 = new StringCodePointCursor("");
                    int count4 = 0;
                    while (cursor4.hasNext()) {
                        int codePoint = cursor4.next();
                        IntCodec codec = IntCodec.of(codePoint);
                        int number = codec.toNumber(codePoint);
                        short[] table = ConstantKeyTable.values;
                        // This reads as number - (table[i] ^ (count4 * step4 + seed4)), with the
                        // same modulo wraparound of the table index as above.
                        codePoints4[count4] = codec.toCodePoint(number - (table[count4 % table.length] ^ count4 * step4 + seed4));
                        count4++;
                    }
                    // The text ends with ProcCnt, and the builder is converted only once, here.
                    return withError.append(new String(codePoints4, 0, count4)).append(ProcCnt).toString();
                }
            default:
                return null;
        }
    }

    public Object dispatch(int key, Object... args) {
        return instanceDispatch(key, args);
    }

    @Override
    public String toString() {
        // The cast holds because the switch returns either the built String or null.
        return (String) instanceDispatch(124874);
    }
}
