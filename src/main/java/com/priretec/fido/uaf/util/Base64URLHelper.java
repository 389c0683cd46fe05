package com.priretec.fido.uaf.util;

public class Base64URLHelper {

	/**
	 * encodeUrl
	 *
	 * 바이트 데이터를 인코딩한다, URL_SAFE 옵션을 포함한다
	 *
	 * @param  입력 byte
	 * @return 인코딩 된 binary
	 */
	public static byte[] encodeUrl(byte[] input ) {
		return Base64.a(input, 8);
	}

	/**
	 * decodeUrl
	 *
	 * 문자열을 디코딩한다, URL_SAFE 옵션 포함한다
	 *
	 * @param  입력 문자열
	 * @return 디코딩 된 binary
	 */
	public static byte[] decodeUrl(String input ) {
		return Base64.J(input, 8);
	}

	/**
	 * decodeUrl
	 *
	 * 바이트 데이터를 디코딩한다, URL_SAFE, NO_PADDING, NO_WRAP 옵션을 포함한다
	 *
	 * @param  입력 byte
	 * @return 디코딩 된 binary
	 */
	public static byte[] decodeUrl(byte[] input ) {
		return Base64.J(input, 11);
	}

	/**
	 * encodeUrlToString
	 *
	 * 바이트 데이터를 문자열로 인코딩한다, URL_SAFE, NO_PADDING, NO_WRAP 옵션을 포함한다
	 *
	 * @param  입력 byte
	 * @return 문자열
	 */
	public static String encodeUrlToString(byte[] input) {
		return Base64.J_2(input, 11);
	}

	public static String encode(byte[] input) {
		return encodeUrlToString(input);
	}

	public static byte[] decode(String input) {
		return decodeUrl(input);
	}
}
