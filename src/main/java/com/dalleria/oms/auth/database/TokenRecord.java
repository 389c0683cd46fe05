/*
 * Holds one token's value, nonce, hash, offset, lifetime and timestamp as mutable fields. It also
 * has its own XOR character routine, which SdCardReadWriter calls to build its log text.
 */
package com.dalleria.oms.auth.database;

import com.dalleria.oms.asm.text.ErrorText;

import java.util.Arrays;

public class TokenRecord {

	public int getLifetime() {
		return lifetime;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Lifetime is an int and timestamp a long. Nothing here ties either to a unit or checks
	 * expiry.
	 */
	private int lifetime;

	private long timestamp;

	private byte[] hash;
	private int offset;
	private byte[] value;
	private byte[] nonce;

	public void setHash(byte[] hash) {
		this.hash = hash;
	}

	public byte[] getHash() {
		return hash;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	public byte[] getNonce() {
		return nonce;
	}

	public void setNonce(byte[] nonce) {
		this.nonce = nonce;
	}

	public byte[] getValue() {
		return value;
	}

	// XORs the characters from the end of the string, alternating between two keys
	public static String flipCharCodes(String str) {
		char[] charArray = new char[str.length()];
		
		// Walks the same way as ConfigColumns.flipCharCodes but with keys 32 and 114. For length
		// 2, index 1 gets 32 and index 0 gets 114.
		for (int i = charArray.length - 1; i >= 0; i -= 2) {
			charArray[i] = (char) (str.charAt(i) ^ 32);
			
			if (i - 1 < 0)
				break;
			
			charArray[i - 1] = (char) (str.charAt(i - 1) ^ 114);
		}
		
		return new String(charArray);
	}

	/**
	 * Labels come from ConfigColumns.flipCharCodes and ErrorText.decode, not from this class's own
	 * routine. The byte arrays print through Arrays.toString.
	 */
	@Override
	public String toString() {
		return ConfigColumns.flipCharCodes("")
				+ Arrays.toString(value) + ErrorText.decode("")
				+ offset + ConfigColumns.flipCharCodes("") + lifetime
				+ ErrorText.decode("") + Arrays.toString(nonce)
				+ ConfigColumns.flipCharCodes("") + timestamp
				+ ErrorText.decode("") + Arrays.toString(hash)
				+ ConfigColumns.flipCharCodes("");
	}
}
