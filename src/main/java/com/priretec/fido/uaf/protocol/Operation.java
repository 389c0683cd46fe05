/*
 * Holds the operation name constants and a challenge size, plus a character transform that decode
 * runs.
 */
package com.priretec.fido.uaf.protocol;

/**
 * UAF: Operation
 *
 *
 */
public class Operation {
	public static final String Reg = "Reg";
	public static final String Auth = "Auth";
	public static final String Dereg = "Dereg";
	public static final int ChallengeSize = 32;

	/**
	 * Working back from the last character, the positions alternate between XOR with 70 and XOR
	 * with 16. In a 3-character input, indexes 2 and 0 use 70 and index 1 uses 16. Running the
	 * transform twice restores the input.
	 */
	public static String xorDecode(String encodeStr) {
		int OFFSET = 16;
		int MASK = 70;

		char[] arrChar = encodeStr.toCharArray();
		int len = arrChar.length;
		char[] decodeArrChar = new char[len];
		for (int i = len - 1; i >= 0; i--) {
			decodeArrChar[i] = ((char) (arrChar[i] ^ MASK));
			i--;
			if (i < 0) {
				break;
			}
			decodeArrChar[i] = ((char) (arrChar[i] ^ OFFSET));
		}
		return new String(decodeArrChar);
	}

	public static String decode(String s) {
		return xorDecode(s);
	}
}
