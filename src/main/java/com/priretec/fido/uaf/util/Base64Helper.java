package com.priretec.fido.uaf.util;

public class Base64Helper {

	/**
	 * encode
	 *
	 * 바이트 데이터를 인코딩한다
	 *
	 * @param  입력 binary
	 * @return 인코딩 된 binary
	 */
	public static byte[] encode(byte[] input ) {
		return Base64.a(input, 0);
	}

	/**
	 * decode
	 *
	 * 문자열을 디코딩한다
	 *
	 * @param  입력 문자열
	 * @return 디코딩 된 binary
	 */
	public static byte[] decode(String input ) {
		return Base64.J(input, 0);
	}

	/**
	 * decode
	 *
	 * 바이트 데이터를 디코딩한다
	 *
	 * @param  입력 byte
	 * @return 디코딩 된 binary
	 */
	public static byte[] decode(byte[] input ) {
		return Base64.J(input, 2);
	}

	/**
	 * encodeToString
	 *
	 * binary를 인코딩하여 문자열로 반환한다
	 *
	 * @param  입력 binary
	 * @return 인코딩 된 문자열
	 */
	public static String encodeToString(byte[] input) {
		return Base64.J_2(input, 2);
	}
}
