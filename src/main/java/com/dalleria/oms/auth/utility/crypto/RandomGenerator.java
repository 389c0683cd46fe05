/*
 * Produces pseudo-random bytes in 20-byte blocks. Each block is the digest of the current seed
 * written as four hex digits, six constant bytes and a per-instance random key, and the seed
 * advances after every block so successive blocks differ. A static switch makes every instance
 * return ASCII '0' characters instead.
 */
package com.dalleria.oms.auth.utility.crypto;

import java.security.SecureRandom;

/**
 * RandomGenerator - produces bytes by hashing the seed, which counts the blocks, and a random key.
 */
public class RandomGenerator {
    public static boolean zeroFill = false;

    public int blockSize = 20;

    /**
     * The key is drawn once per instance, so two generators with the same seed still produce
     * different bytes.
     */
    public byte[] key = new SecureRandom().generateSeed(20);

    public byte[] buffer = new byte[20];

    public short seed;

    public RandomGenerator() {
        this.seed = 0;
    }

    public RandomGenerator(short seed) {
        this.seed = seed;
    }

    public byte[] nextBytes(int length) {
        byte[] output;

        if (zeroFill) {
            output = new byte[length];
            for (int k = 0; k < length; ++k) {
                output[k] = '0';
            }
        } else {
            output = new byte[length];

            int m = 0;
            int n = length;

            // The loop tests with >, so a length of 45 copies two full blocks, then 5 bytes from a
            // third, using three digests and raising seed by 3. A length of 40 takes two digests,
            // and 0 returns an empty array with seed unchanged.
            while (n > blockSize) {
                mixSeed();
                System.arraycopy(buffer, 0, output, m, blockSize);
                m += blockSize;
                n -= blockSize;
            }
            if (n > 0) {
                mixSeed();
                System.arraycopy(buffer, 0, output, m, n);
            }
        }
        return output;
    }

    // Hashes the seed as four hex digits plus fixed bytes and the key into buffer
    void mixSeed() {
        byte[] itoaBuffer = new byte[10];
        int high = (seed >> 12) & 0xf;
        int midHigh = (seed >> 8) & 0xf;
        int midLow = (seed >> 4) & 0xf;
        int low = seed & 0xf;

        // Nibbles 0-9 map to '0'-'9' by adding 0x30 and 10-15 map to 'A'-'F' by adding 0x37, so
        // seed 0x1A2F renders as "1A2F".
        int high2 = high + ((high < 10) ? 0x30 : 0x37);
        int midHigh2 = midHigh + ((midHigh < 10) ? 0x30 : 0x37);
        int midLow2 = midLow + ((midLow < 10) ? 0x30 : 0x37);
        int low2 = low + ((low < 10) ? 0x30 : 0x37);

        itoaBuffer[0] = (byte) high2;
        itoaBuffer[1] = (byte) midHigh2;
        itoaBuffer[2] = (byte) midLow2;
        itoaBuffer[3] = (byte) low2;

        itoaBuffer[4] = 0x0e;
        itoaBuffer[5] = 0x02;
        itoaBuffer[6] = 0x05;
        itoaBuffer[7] = 0x0a;
        itoaBuffer[8] = 0x0c;
        itoaBuffer[9] = 0x0d;

        Sha1Digest digest = new Sha1Digest();
        digest.update(itoaBuffer, 0, 10);
        digest.update(key, 0, key.length);
        digest.outputDigest(buffer, 0);
        // As a short, seed wraps from 32767 to -32768, which renders as "8000" because each nibble
        // is masked.
        seed++;
    }
}
