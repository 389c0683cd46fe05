/*
 * Computes SHA-1 digests incrementally. update gathers bytes into 4-byte big-endian words in w,
 * and every 16th word triggers processBlock. processBlock expands the schedule to 80 words, runs
 * the four 20-round stages, adds the result into h0–h4 and clears w. doFinal pads through pad and
 * padLength, writes the 20-byte big-endian hash and resets, so one instance can hash message after
 * message.
 */
package com.dalleria.touchen.onepass.sdk.common;

public class Sha1Digest {
	private static final int DIGEST_LENGTH = 20;
	
	private int h0, h1, h2, h3, h4;
	private int wordIndex;
	private long byteCount;
	private int[] w = new int[80];
	
	private byte[] buffer = new byte[4];
	private int bufferOffset = 0;

	public Sha1Digest() {
		this.reset();
	}

	protected void processWord(byte[] in, int inOff) {
		this.w[this.wordIndex++] = ((in[inOff] & 0xff) << 24) | ((in[inOff + 1] & 0xff) << 16) | ((in[inOff + 2] & 0xff) << 8) | ((in[inOff + 3] & 0xff) << 0);
		// wordIndex never stays at 16, because the full block is processed and the index reset
		// right here.
		if(this.wordIndex == 16) {
			this.processBlock();
		}
	}

	private void writeInt(int value, byte[] buf, int offset) {
	    buf[offset] = (byte) (value >>> 24);
	    buf[offset + 1] = (byte) (value >>> 16);
	    buf[offset + 2] = (byte) (value >>> 8);
	    buf[offset + 3] = (byte) value;
	}	
	
	protected void padLength(long bitLength) {
		// Words 14 and 15 must hold the 64-bit bit length. If 15 words are already used, the block
		// is processed first and the length goes into a fresh, zeroed block. A 56-byte message
		// reaches 15 words after padding, so it needs two final blocks.
		if(this.wordIndex > 14) {
			this.processBlock();
		}

		this.w[14] = (int) (bitLength >>> 32);
		this.w[15] = (int) bitLength;
	}
	

	/**
	 * out needs 20 bytes from outOff, and the digest state is reset afterwards.
	 */
	public int doFinal(byte[] out, int outOff) {
		this.pad();

		this.writeInt(this.h0, out, outOff);
		this.writeInt(this.h1, out, outOff + 4);
		this.writeInt(this.h2, out, outOff + 8);
		this.writeInt(this.h3, out, outOff + 12);
		this.writeInt(this.h4, out, outOff + 16);

		this.reset();
		
		return DIGEST_LENGTH;
	}
	
	public void reset() {
		this.byteCount = 0;
		this.bufferOffset = 0;
		
		for(int i = 0; i < buffer.length; i++) {
			this.buffer[i] = 0;
		}
		
		this.h0 = 0x67452301;
		this.h1 = 0xefcdab89;
		this.h2 = 0x98badcfe;
		this.h3 = 0x10325476;
		this.h4 = 0xc3d2e1f0;

		this.wordIndex = 0;
		
		for (int i = 0; i != this.w.length; i++) {
			this.w[i] = 0;
		}
	}
	

	protected void processBlock() {
		for (int t = 16; t <= 79; t++) {
			this.w[t] = this.rotateLeft(this.w[t - 3] ^ this.w[t - 8] ^ this.w[t - 14] ^ this.w[t - 16], 1);
		}

		int A = this.h0;
		int B = this.h1;
		int C = this.h2;
		int D = this.h3;
		int E = this.h4;

		int idx = 0;

		for (int j = 0; j <= 19; j++) {
			int t = this.rotateLeft(A, 5) + this.choose(B, C, D) + E + this.w[idx++] + K0;

			E = D;
			D = C;
			C = this.rotateLeft(B, 30);
			B = A;
			A = t;
		}

		for (int j = 20; j <= 39; j++) {
			int t = this.rotateLeft(A, 5) + this.parity(B, C, D) + E + this.w[idx++] + K1;

			E = D;
			D = C;
			C = this.rotateLeft(B, 30);
			B = A;
			A = t;
		}

		for (int j = 40; j <= 59; j++) {
			int t = this.rotateLeft(A, 5) + this.majority(B, C, D) + E + this.w[idx++] + K2;

			E = D;
			D = C;
			C = this.rotateLeft(B, 30);
			B = A;
			A = t;
		}

		for (int j = 60; j <= 79; j++) {
			int t = this.rotateLeft(A, 5) + this.parity(B, C, D) + E + this.w[idx++] + K3;

			E = D;
			D = C;
			C = this.rotateLeft(B, 30);
			B = A;
			A = t;
		}

		this.h0 += A;
		this.h1 += B;
		this.h2 += C;
		this.h3 += D;
		this.h4 += E;

		this.wordIndex = 0;
		
		// Clearing w here means pad can leave words unwritten, so the gap between the padding and
		// the length in the final block reads as zeros.
		for (int i = 0; i != this.w.length; i++) {
			this.w[i] = 0;
		}
	}
	
	public void update(byte in) {
		this.buffer[this.bufferOffset++] = in;

		if(this.bufferOffset == this.buffer.length) {
			this.processWord(this.buffer, 0);
			this.bufferOffset = 0;
		}
		this.byteCount++;
	}

	public void update(byte[] in, int inOff, int len) {
		// Drains the partial buffer first, so the direct word reads below start on a word
		// boundary.
		while((this.bufferOffset != 0) && (len > 0)) {
			this.update(in[inOff]);

			inOff++;
			len--;
		}
		
		// The strict > leaves a final run of exactly 4 bytes to the byte path below; either way,
		// whole words bypass the buffer once it is empty.
		while(len > this.buffer.length) {
			this.processWord(in, inOff);

			inOff += this.buffer.length;
			len -= this.buffer.length;
			this.byteCount += this.buffer.length;
		}

		while(len > 0) {
			this.update(in[inOff]);

			inOff++;
			len--;
		}
	}

	public void pad() {
		// The length is taken before the 0x80 and zero bytes are added, since update also counts
		// those bytes.
		long bitLength = this.byteCount << 3;

		this.update((byte) 128);

		while(this.bufferOffset != 0) {
			this.update((byte) 0);
		}

		this.padLength(bitLength);

		this.processBlock();
	}

    public byte[] digest(byte[] input) {
        byte[] digest = new byte[DIGEST_LENGTH];
        
        update(input, 0, input.length);
                
        doFinal(digest, 0);
        
        return digest;
    }

    public void updateAndDigest(byte[] output, byte[] input) {    	    
    	update(input, 0, input.length);
                
        doFinal(output, 0);
    }

	/*
     * Sha functions
     */
	private int rotateLeft(int x, int n) {
		return (x << n) | (x >>> (32 - n));
	}

	private int choose(int x, int y, int z) {
		return (x & y) | (~x & z);
	}

	private int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	private int majority(int x, int y, int z) {
		return (x & y) | (x & z) | (y & z);
	}

	private static final int K0 = 0x5a827999;
	private static final int K1 = 0x6ed9eba1;
	private static final int K2 = 0x8f1bbcdc;
	private static final int K3 = 0xca62c1d6;
}
