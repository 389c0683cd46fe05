package com.bradevan.mobile.android.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte array helpers for packet building: hex text, copies, truncation and packing of digit
 * strings.
 */
public final class ByteHex {

	private ByteHex() {
	}

	// One byte as two lower-case hex digits, e.g. 0x0A gives "0a".
	public static String toHex(byte b) {
		return String.format("%02x", b & 0xFF);
	}

	public static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Packs ASCII digits two to a byte, high nibble first; an odd count ends with a 0x0F nibble.
	 * "20251" gives 0x20 0x25 0x1F.
	 */
	public static byte[] convert(byte[] digits) {
		byte[] packed = new byte[(digits.length + 1) / 2];
		for (int i = 0; i < digits.length; i++) {
			int nibble = (digits[i] - '0') & 0x0F;
			packed[i / 2] |= (byte) (i % 2 == 0 ? nibble << 4 : nibble);
		}
		if (digits.length % 2 == 1) {
			packed[packed.length - 1] |= 0x0F;
		}
		return packed;
	}

	// The first len bytes of data.
	public static byte[] copyBytes(byte[] data, int len) {
		return Arrays.copyOf(data, len);
	}

	public static byte[] truncateBytes(byte[] data, int maxLen) {
		return Arrays.copyOf(data, Math.min(maxLen, data.length));
	}
}
