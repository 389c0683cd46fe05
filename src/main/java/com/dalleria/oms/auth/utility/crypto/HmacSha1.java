/*
 * Computes an HMAC with SHA-1 over a 64-byte key block. The constructor starts the inner hash with
 * the key XOR 0x36, update feeds message bytes into it, and finish completes it and hashes it
 * again under the key XOR 0x5c. finish zeroes the key block, so each instance authenticates one
 * message.
 */
package com.dalleria.oms.auth.utility.crypto;

import java.util.Arrays;

public class HmacSha1 {
    public static final int BLOCK_SIZE = 64;

    Sha1Digest innerDigest;

    public byte[] keyBlock = new byte[BLOCK_SIZE];

    public int keyLength;

    public HmacSha1(byte[] key) {

        // Keys over 64 bytes are first hashed to 20 bytes; shorter keys are zero-padded, e.g. a
        // 10-byte key leaves bytes 10 to 63 of keyBlock at zero.
        key = (key.length > BLOCK_SIZE) ? new Sha1Digest().digest(key) : key;
        keyLength = (key.length > BLOCK_SIZE) ? BLOCK_SIZE : key.length;
        System.arraycopy(key, 0, keyBlock, 0, keyLength);

        final byte[] temp = new byte[BLOCK_SIZE];

        for (int i = 0; i < BLOCK_SIZE; i++) {
            temp[i] = (byte) (keyBlock[i] ^ 0x36);
        }

        innerDigest = new Sha1Digest();
        innerDigest.update(temp, 0, BLOCK_SIZE);
    }

    public void update(final byte[] data) {
        innerDigest.update(data, 0, data.length);
    }

    /**
     * Returns the 20-byte outer hash of the padded key followed by the 20-byte inner result.
     */
    public byte[] finish() {
        final byte[] res = new byte[20];

        innerDigest.outputDigest(res, 0);

        final byte[] temp = new byte[BLOCK_SIZE];

        for (int i = 0; i < BLOCK_SIZE; i++) {
            temp[i] = (byte) (keyBlock[i] ^ 0x5c);
        }

        final Sha1Digest outerDigest = new Sha1Digest();
        outerDigest.update(temp, 0, BLOCK_SIZE);
        outerDigest.update(res, 0, 20);

        final byte[] mac = new byte[20];

        outerDigest.outputDigest(mac, 0);

        Arrays.fill(keyBlock, (byte) 0);

        return mac;
    }

    /**
     * Works backward from the last character, XORing it with 20, the one before with 57, and so on
     * alternately; applying it twice returns the input.
     */
    static public String decodeText(String s) {
        char[] out = new char[s.length()];
        char BM1 = 57;
        char BM2 = 20;

        for (int i = s.length() - 1; i >= 0; i--) {
            out[i] = (char) (s.charAt(i) ^ BM2);
            i--;
            if (i >= 0) {
                out[i] = (char) (s.charAt(i) ^ BM1);
            } else {
                break;
            }
        }

        return new String(out);
    }

}
