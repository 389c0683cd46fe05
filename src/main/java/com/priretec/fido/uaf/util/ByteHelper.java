package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.metadata.MetadataStatement;

/**
 * 바이트 처리를 위한 유틸리티 클래스
 *
 */
public class ByteHelper {

	/**
	 * toHexString
	 *
	 * 바이트를 16진 문자열로 변환한다
	 *
	 * @param  in 입력 값
	 * @return 변환된 문자열
	 */
	public static String toHexString(byte[] in) {
		if (in == null || in.length <= 0)
			return null;

		String pseudo[] = { "0", "1", "2", "3", "4", "5", "6", "7", "8", MetadataStatement.decodeString(""),
				StatusCode.decodeString(""), MetadataStatement.decodeString(""), StatusCode.decodeString(""), MetadataStatement.decodeString(""),
				StatusCode.decodeString(""), MetadataStatement.decodeString("") };

		StringBuffer out = new StringBuffer(in.length * 2);
		for (int i = 0; i < in.length; i++) {
			byte b = (byte) (in[i] & 0xF0);
			b = (byte) (b >>> 4);
			b = (byte) (b & 0x0F);
			out.append(pseudo[b]);
			b = (byte) (in[i] & 0x0F);
			out.append(pseudo[b]);
		}

		return new String(out);
	}

	/**
	 * copy
	 *
	 * 바이트의 복사본을 반환한다
	 *
	 * @param  in 입력 값
	 * @return 복사된 바이트
	 */
	public static byte[] copy(byte[] in) {
		if (in == null)
			return null;

		int length = in.length;
		byte[] result = new byte[length];
		System.arraycopy(in, 0, result, 0, length);

		return result;
	}

	/**
	 * copyRange
	 *
	 * 바이트의 범위 지정된 복사본을 반환한다
	 *
	 * @param  in 입력 값
	 * @param start 시작점
	 * @param length 길이
	 * @return 복사된 바이트
	 */
	public static byte[] copyRange(byte[] in, int start, int length) {
		if (in == null)
			return null;

		if (in.length < (start + length))
			return null;

		byte[] result = new byte[length];
		System.arraycopy(in, start, result, 0, length);

		return result;
	}

	/**
	 * concatAll
	 *
	 * 가변인자로 받은 바이트 리스트 하나로 이어붙여 반환한다
	 *
	 * @param  in 바이트 가변인자
	 * @return 이어붙인 바이트
	 */
	public static byte[] concatAll(byte[]... in) {
		if (in == null) {
			return null;
		}

		if (in.length == 1) {
			byte[] first = in[0];
			byte[] result = new byte[first.length];
			System.arraycopy(first, 0, result, 0, first.length);
			return result;
		}

		byte[] first = in[0];
		byte[] result = new byte[first.length];
		System.arraycopy(first, 0, result, 0, first.length);
		for (int i = 1; i < in.length; i++)
			result = ByteHelper.concat(result, in[i]);
		return result;
	}

	/**
	 * concat
	 *
	 * 두 바이트를 입력 순서대로 붙여 반환한다
	 *
	 * @param  in1 바이트 1
	 * @param  in2 바이트 2
	 * @return 이어붙인 바이트
	 */
	public static byte[] concat(byte[] in1, byte[] in2) {
		if (in1 == null && in2 == null) {
			return null;
		}

		if (in1 == null) {
			byte[] result = new byte[in2.length];
			System.arraycopy(in2, 0, result, 0, in2.length);
			return result;
		}

		if (in2 == null) {
			byte[] result = new byte[in1.length];
			System.arraycopy(in1, 0, result, 0, in1.length);
			return result;
		}

		byte[] result = new byte[in1.length + in2.length];

		System.arraycopy(in1, 0, result, 0, in1.length);
		System.arraycopy(in2, 0, result, in1.length, in2.length);

		return result;
	}

	/**
	 * toBytes
	 *
	 * 항상 빈 바이트 배열을 반환한다
	 */
	public static byte[] toBytes(long arg) {
		byte[] bytearr = {};
		return bytearr;
	}
}
