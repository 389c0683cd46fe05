package com.dalleria.oms.auth.utility.crypto;

/**
 * implementation of SHA-1 as outlined in <b>FIPS PUB 180-1</b> 
 * Sha1 : Secure Hash Algorithm  hash: one-way function
 */
public class Sha1Digest {

    /** SHA-1 specifications */
    private static final int DIGEST_LENGTH = 20;

    /** round constants */
    private static final int ROUND_CONSTANT_0 = 0x5a827999;
    private static final int ROUND_CONSTANT_1 = 0x6ed9eba1;
    private static final int ROUND_CONSTANT_2 = 0xca62c1d6;
    private static final int ROUND_CONSTANT_3 = 0x8f1bbcdc;

    // hash state words
    private int h0, h1, h2, h3,h4;

    // 80 words;
    private int[] schedule;

    private int wordIndex;

    private byte[] buffer;
    private int bufferOffset;
    // Counts total byte
    private long byteCount;


    public Sha1Digest() {
		schedule = new int[80];
		buffer =new byte[4];
		bufferOffset = 0;
        reset();
    }

    /* data has 4bytes, high, mh, ml, low byte */
    protected void addWord(byte[] data, int offset) {
        int result = 0;
        result = (((data[offset]&0xff) << 24)|
                     ((data[offset + 1]&0xff) << 16)|
                     ((data[offset + 2]&0xff) << 8)|
                     (data[offset + 3]&0xff));
        schedule[wordIndex++] = result;
        if (wordIndex == 0x0010) {
            /* process the block once 16 words are collected */
            processBlock();
        }
    }

    // Output 4byte data to 1byte unit(High Byte -> Low Byte)
    private void writeIntBigEndian(int word, byte[] out, int offset) {
        out[offset] = (byte)(word >>> 24);
        out[offset+1] = (byte)(word >>> 16);
        out[offset+2] = (byte)(word >>> 8);
        out[offset+3] = (byte)(word);
    }

    /**
     * Adjust the length pads.
     *
     * @param _long
     *            number of bits processed so far. This can be a greater length
     *            than 32 bit, but only the last 2 int's will be used.
     */
    protected void setLength(long _long) {
        if (wordIndex > 0x000E) {
            processBlock();
        }
        schedule[14] = (int) (_long >>> 32);
        schedule[15] = (int) _long;
    }

    public int outputDigest(byte[] out, int outOffset) {
        padMessage();

        writeIntBigEndian(h0, out, outOffset);
        writeIntBigEndian(h1, out, outOffset+4);
        writeIntBigEndian(h2, out, outOffset+8);
        writeIntBigEndian(h3, out, outOffset+12);
        writeIntBigEndian(h4, out, outOffset+16);

        reset();
        return DIGEST_LENGTH;
    }

    /**
     * Reset our buffers and hash value to their initial values. 
     */
    public void reset() {
        byteCount = 0;
        bufferOffset = 0;
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }
        h0 = 0x67452301;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;
        h4 = 0xc3d2e1f0;

        wordIndex = 0;
        for (int i = 0; i < schedule.length; i++) {
            schedule[i] = 0;
        }
    }

    /**
     * Processes one block: expands the word schedule and runs the 80 rounds
     * of the compression function.
     */
    protected void processBlock() {

		int buffer = 0x10;

		// After 16 words, expand word with this fomula
		for (; buffer <= 0x4f; buffer++) {
			schedule[buffer] = rotateLeft((schedule[buffer-3] ^ schedule[buffer-8] ^ schedule[buffer-14] ^ schedule[buffer-16]),1);
		}

		int A, B, C, D, E;

		A = h0;                                                                   
		B = h1;
		C = h2;
		D = h3;
		E = h4;

		for (buffer=0x00; buffer<=0x13; buffer++) {
			int t = ROUND_CONSTANT_0 + rotateLeft(A,5) + this.choose(B,C,D) + E + schedule[buffer];
			E = D; D = C; C = rotateLeft(B, 30); B = A; A = t;
		}

		for (buffer=0x14; buffer<=0x27; buffer++) {
			int t2 = ROUND_CONSTANT_1 + rotateLeft(A,5) + this.parity(B,C,D) + E + schedule[buffer];
			E = D; D = C; C = rotateLeft(B, 30); B = A; A = t2;
		}

		for (buffer=0x28; buffer<=0x3b; buffer++) {
			int t3 = ROUND_CONSTANT_3 + rotateLeft(A,5) + this.majority(B,C,D) + E + schedule[buffer];
			E = D; D = C; C = rotateLeft(B, 30); B = A; A = t3;
		}

		for (buffer=0x3c; buffer<=0x4f; buffer++) {
			int t4 = ROUND_CONSTANT_2 + rotateLeft(A,5) + this.parity(B,C,D) + E + schedule[buffer];
			E = D; D = C; C = rotateLeft(B, 30); B = A; A = t4;
		}

		h0 += A;
		h1 += B;
		h2 += C;
		h3 += D;
		h4 += E;
		wordIndex = 0;
		for (int j = 0; j < schedule.length; j++) {
			schedule[j] = 0;
		}
	}

    public void update(byte input) {
        buffer[bufferOffset++] = input;
        if (bufferOffset == buffer.length) {
            addWord(buffer, 0);
            bufferOffset = 0;
        }
        byteCount++;
    }

    /**
     * Updates the Message-Digest with length bytes of input starting at offset.
     *
     * @param input
     *            the input bytes.
     */
    public void update(byte[] input, int offset, int length) {
        while (bufferOffset != 0 && length > 0) {
            update(input[offset]);
            length--;
            offset++;
        }
        while (length > (buffer.length)) {
            addWord(input, offset);
            offset += buffer.length;
            length -= buffer.length;
            byteCount += buffer.length;
        }
        while (length > 0) {
            update(input[offset]);
            length--;
            offset++;
        }
    }

    public void padMessage() {
        long bitLength = byteCount << 3;

        // In order to padding, run update with first byte as 1000 0000b
        update((byte)0x80);

        // and next byte padded with 0000 0000b
        while (bufferOffset != 0) {
            update((byte)0x00);
        }
        setLength(bitLength);

        processBlock();
    }



    /**
     * single-shot update and digest produce, returns a digest of the contents
     * of input
     *
     * @param input input array
     */
    public byte[] digest(byte[] input) {
        byte[] out = new byte[DIGEST_LENGTH];
        update(input, 0, input.length);
        outputDigest( out, 0); // reset is in this
        return out;
    }
    public void digestInto(byte[] out, byte[] input) {
      update(input, 0, input.length);
      outputDigest( out, 0); // reset is in this
    }

    /**
     * rotate 'value' to '32 - shift' right
     * (exam: 01234567->12345670 when 1 )
     */
    private int rotateLeft(int value, int shift) {
        return (value << shift) | (value >>> (32 - shift));
    }

    /**
     * bitwise parity of three words
     */
    private int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int majority(int x, int y, int z) {
        return (x & y) | (x & z) | (y & z);
    }

    private int choose(int x, int y, int z) {
        return (x & y) | (~x & z);
    }
}
