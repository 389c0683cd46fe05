/*
 * Decodes strings with an alternating two-key character XOR running from the last character
 * backwards, and exposes decode and decodeString as aliases.
 */
package com.priretec.fido.uaf.auth.crypto;

public class SignatureVerifier {
	/**
	 * The last character is XORed with 0x61 and the one before it with 0x69, alternating. For
	 * length 3, indexes 2 and 0 use 0x61 and index 1 uses 0x69.
	 */
	public static String xorDecodeText(String input) {
		int length = input.length();
		char[] buffer = new char[length];
		
		for(int i=length-1; i >= 0; i--) {
			buffer[i] = (char)(0x61 ^ input.charAt(i));
			i--;
			if(i >= 0) {
				buffer[i] = (char)(0x69 ^ input.charAt(i));
			} else {
				break;
			}
		}
		
		return new String(buffer);
	}

	public static String decode(String s) {
		return xorDecodeText(s);
	}

	public static String decodeString(String s) {
		return xorDecodeText(s);
	}
}
