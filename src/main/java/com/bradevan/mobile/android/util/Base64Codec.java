package com.bradevan.mobile.android.util;

import android.util.Base64;

/**
 * Base64 without line breaks for packets and stored values.
 */
public final class Base64Codec {

	private Base64Codec() {
	}

	// Encodes the first len bytes of data.
	public static String encodeBase64(byte[] data, int len) {
		return Base64.encodeToString(data, 0, len, Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
