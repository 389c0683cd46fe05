/*
 * Produces a keystream of any requested length from 20-byte SHA-1 blocks, each hashing a
 * counter-based input followed by key. Every block advances counter, so successive generate calls
 * continue the stream, and the unused tail of a last block is dropped. The static testMode makes
 * generate return ASCII '0' bytes instead.
 */
package com.dalleria.touchen.onepass.sdk.common;

public class KeyStreamGenerator {
	public static boolean testMode = false;
	
	public int blockSize = 20;
	public byte[] key;
	public byte[] block;
	public short counter;
	
	public KeyStreamGenerator() {
		this.key = new byte[0];
		this.block = new byte[20];
		this.counter = 0;		
	}
	
	public KeyStreamGenerator(short counter) {
		this.key = new byte[0];
		this.block = new byte[20];
		this.counter = counter;			
	}
	
	public byte[] generate(int blockLength) {
		
		if(testMode) {
			byte[] keystream = new byte[blockLength];
			for(int i=0; i<blockLength; i++)
				keystream[i] = '0';
			return keystream;
		}		
		
		int dummy=0;
		
		byte[] keystream = new byte[blockLength];
		
		int pos = 0, len = 0;
		// For 45 bytes, 45 and 25 both exceed 20, giving two full blocks, and then 5 bytes come
		// from a third block. A request of exactly 20 takes only the final branch, and 0 copies
		// nothing.
		while( (dummy=blockLength-pos) > this.blockSize) {
			this.nextBlock();
			len = this.blockSize;
			System.arraycopy(this.block, 0, keystream, pos, len);
			pos += len;
		}
		
		if(dummy>0) {
			this.nextBlock();
			len = dummy;
			System.arraycopy(this.block, 0, keystream, pos, len);			
		}
		
		return keystream;
	}
	
	void nextBlock() {
	
		byte[] dataBytes = new byte[10];
		
		// 0. block no. as four uppercase hex digits
		short shortNo = this.counter++;
		byte lbyte0 = (byte) ((shortNo >> 12) & 0xF);
		byte lbyte1 = (byte) ((shortNo >> 8) & 0xF);
		byte lbyte2 = (byte) ((shortNo >> 4) & 0xF);
		byte lbyte3 = (byte) ((shortNo >> 0) & 0xF);
		dataBytes[0] = lbyte0;
		dataBytes[1] = lbyte1;
		dataBytes[2] = lbyte2;
		dataBytes[3] = lbyte3;
		
		// Nibbles 0–9 become '0'–'9' and 10–15 become 'A'–'F' (10 + 55 = 65 = 'A'), so counter
		// 0x1A2F gives "1A2F".
		dataBytes[0] += (lbyte0 < 10) ? '0' : 55;
		dataBytes[1] += (lbyte1 < 10) ? '0' : 55;
		dataBytes[2] += (lbyte2 < 10) ? '0' : 55;
		dataBytes[3] += (lbyte3 < 10) ? '0' : 55;
		
		// 1. input dummy
		dataBytes[4] = 0xE;
		dataBytes[5] = 0x2;
		dataBytes[6] = 0x5;
		dataBytes[7] = 0xA;
		dataBytes[8] = 0xC;
		dataBytes[9] = 0xD;
		
		// 2. calculate SHA-1 hash
		Sha1Digest sha1 = new Sha1Digest();
		
		sha1.update(dataBytes, 0, dataBytes.length);
		
		sha1.update(this.key, 0, this.key.length);
		
		sha1.doFinal(this.block, 0);
	}
}
