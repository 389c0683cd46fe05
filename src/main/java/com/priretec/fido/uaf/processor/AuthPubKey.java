/*
 * Holds one authenticator public key record (key ID, public key text, key format and signature
 * algorithm). It also offers static helpers that reverse a two-key XOR mask on a string; J, decode
 * and decodeString all simply call unmask.
 */
package com.priretec.fido.uaf.processor;

public class AuthPubKey {
	private String keyId;
	private String publicKey;
	private short publicKeyFormat;
	private short signAlgorithm;
	
	public String getKeyId() {
		return keyId;
	}
	public short getPublicKeyFormat() {
		return publicKeyFormat;
	}
	/**
	 * The int is narrowed to short and keeps only its low 16 bits, so 65537 is stored as 1;
	 * setSignAlgorithm narrows the same way.
	 */
	public void setPublicKeyFormat(int publicKeyFormat) {
		this.publicKeyFormat = (short)publicKeyFormat;
	}
	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}
	
	public short getSignAlgorithm() {
		return signAlgorithm;
	}
	public void setSignAlgorithm(int signAlgorithm) {
		this.signAlgorithm = (short)signAlgorithm;
	}
	
	public String getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	
	// Reverses the XOR masking of a string, alternating two keys from the end.
	public static String unmask(String obs) {
		int len = obs.length();
		char[] cobs = new char[len];
		int i, s;
		// The keys alternate backwards from the last char. For "abc", index 2 uses 0x11 and index
		// 1 uses 0x7d, and the leftover index 0 of an odd length gets 0x11 below. An empty string
		// gives an empty result.
		for(i = len - 1, s = i-1; s >= 0; i -= 2, s -= 2) {
			cobs[i] = (char) (obs.charAt(i) ^ 0x11);
			cobs[s] = (char) (obs.charAt(s) ^ 0x7d);			
		}		
		if(i >= 0) { 			
			cobs[i] = (char) (obs.charAt(i) ^ 0x11);						
		}
		
		return new String(cobs);

	}

	public static String J(String s) {
		return unmask(s);
	}

	public static String decode(String s) {
		return unmask(s);
	}

	public static String decodeString(String s) {
		return unmask(s);
	}
}
