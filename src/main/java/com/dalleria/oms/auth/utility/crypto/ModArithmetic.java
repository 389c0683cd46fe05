package com.dalleria.oms.auth.utility.crypto;

import java.math.BigInteger;

/**
 * Modular arithmetic on the RSA code's numbers: int arrays of 32-bit words, least significant word
 * first, of which the first len words count. productLength leaves its result in resultBuffer,
 * subtractMod in workBuffer; each returns the result's length in words.
 */
public class ModArithmetic {

    public int[] resultBuffer = new int[0];
    public int[] workBuffer = new int[0];

    static BigInteger toBig(int[] words, int len) {
        BigInteger value = BigInteger.ZERO;
        for (int i = Math.min(len, words.length) - 1; i >= 0; i--) {
            value = value.shiftLeft(32).or(BigInteger.valueOf(words[i] & 0xFFFFFFFFL));
        }
        return value;
    }

    static int[] toWords(BigInteger value) {
        int len = Math.max(1, (value.bitLength() + 31) / 32);
        int[] words = new int[len];
        for (int i = 0; i < len; i++) {
            words[i] = value.shiftRight(32 * i).intValue();
        }
        return words;
    }

    public static int blockByteLength(int[] modulus, int len) {
        return (toBig(modulus, len).bitLength() + 7) / 8;
    }

    public int[] modPow(int[] base, int baseLen, int[] exponent, int expLen, int[] modulus, int modLen) {
        return toWords(toBig(base, baseLen).modPow(toBig(exponent, expLen), toBig(modulus, modLen)));
    }

    public int[] reduce(int[] value, int len, int[] modulus, int modLen) {
        return toWords(toBig(value, len).mod(toBig(modulus, modLen)));
    }

    public int[] crtCombine(int[] value, int[] exponent, int[] modulus) {
        return modPow(value, value.length, exponent, exponent.length, modulus, modulus.length);
    }

    public int productLength(int[] a, int aLen, int[] b, int bLen) {
        resultBuffer = toWords(toBig(a, aLen).multiply(toBig(b, bLen)));
        return resultBuffer.length;
    }

    public int subtractMod(int[] a, int aLen, int[] b, int bLen) {
        workBuffer = toWords(toBig(a, aLen).subtract(toBig(b, bLen)).abs());
        return workBuffer.length;
    }

    public int compareMod(int[] a, int aLen, int[] b, int bLen) {
        return toBig(a, aLen).compareTo(toBig(b, bLen));
    }

    public int[] truncateWords(int[] a, int aLen, int[] b, int bLen) {
        return toWords(toBig(a, aLen).multiply(toBig(b, bLen)));
    }
}
