/*
 * Reads and writes little-endian 2- and 4-byte integers and raw byte ranges inside byte arrays
 * that callers pass in, and turns any bounds, null or size failure into AuthException2. Reads wrap
 * the array in a ByteBuffer set to LITTLE_ENDIAN at the given offset. Writes build the bytes with
 * intToBytes or shortToBytes and copy them in with System.arraycopy. The short-named methods at
 * the end only delegate, so every path shares one byte order and one failure rule, and nothing is
 * kept between calls.
 */
package com.priretec.fido.auth.bytes;

import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.oms.auth.utility.crypto.ChannelException;
import com.dalleria.oms.util.StringDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteArrayUtil {
	public static byte[] intToBytes(int v) {
		// Little-endian puts the lowest byte first, so 258 becomes {2, 1, 0, 0}; the result is the
		// buffer's backing array and always has 4 bytes.
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(v);
		return buffer.array();
	}

	public static byte[] shortToBytes(short v) {
		// Uses the same byte order as intToBytes on two bytes: (short) 258 becomes {2, 1}, and
		// (short) -1 becomes {-1, -1}.
		ByteBuffer buffer = ByteBuffer.allocate(2);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putShort(v);
		return buffer.array();
	}
	/**
	 * @throws AuthException2
	 */
	public static int readInt(byte[] data) throws AuthException2  {
		return readIntAt(data, 0);
	}

	/**
	 * @throws AuthException2
	 */
	public static  int readIntAt(byte[] data, int offset)
			 throws AuthException2 {
		try {
			// wrap sets position to offset and limit to offset + 4, so getInt reads exactly
			// data[offset] to data[offset + 3]. A null array, or an offset that leaves fewer than
			// 4 bytes, throws before anything is read; {4, 3, 2, 1} at offset 0 gives 0x01020304.
			ByteBuffer buffer = ByteBuffer.wrap(data, offset, 4);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			return buffer.getInt();
		} catch (Exception e) {
			// Every failure becomes the same AuthException2, and the caught exception is not
			// attached to it as a cause.
			throw new AuthException2(ChannelException.decode(""));
		}
	}

	/**
	 * @throws AuthException2
	 */
	public static short readShortAt(byte[] d,
			int baseIndex) throws AuthException2 {
		try {
			// d[baseIndex] is the low byte and d[baseIndex + 1] the high byte, so {2, 1} gives 258
			// and {0, -128} gives -32768.
			return ByteBuffer.wrap(d, baseIndex, 2).order(ByteOrder.LITTLE_ENDIAN)
					.getShort();
		} catch(Exception e) {
			throw new AuthException2(ChannelException.decode(""));
		}

	}

	/**
	 * @throws AuthException2
	 */
	public static short readShort(byte[] d) throws AuthException2 {
		// Reads the first two bytes and gives the same value as readShort(d, 0); the two paths
		// differ only in the helper that builds the error message.
		return readShortAtOrThrow(d, 0);
	}

	/**
	 * @throws AuthException2
	 */
	public static short readShortAtOrThrow(byte[] d, int baseIndex)
			throws AuthException2 {
		try {
			// Performs the same read as readShortAt and readShortAtChecked; only the decode helper
			// used for the error message differs.
			return ByteBuffer.wrap(d, baseIndex, 2).order(ByteOrder.LITTLE_ENDIAN)
					.getShort();
		} catch(Exception e) {
			throw new AuthException2(StringDecoder.decode(""));
		}
	}
	/**
	 * @throws AuthException2
	 */
	public static short readShortAtChecked(byte[] d, int baseIndex)
			throws AuthException2 {
		try {
			return ByteBuffer.wrap(d, baseIndex, 2).order(ByteOrder.LITTLE_ENDIAN)
					.getShort();
		} catch(Exception e) {
			throw new AuthException2(ChannelException.decode(""));
		}
	}
	/**
	 * @throws AuthException2
	 */
	public static byte[] copyRange(byte[] d, int start, int length) throws AuthException2 {
		// A negative length fails, while zero returns null rather than an empty array, so callers
		// must handle null before using the result.
		if (length < 0) {
			throw new AuthException2(ChannelException.decode(""));
		} else if (length == 0) {
			return null;
		}
		try {
			// arraycopy fails when d is null, start is negative or start + length exceeds
			// d.length; for d = {1, 2, 3, 4}, start 1 and length 2, the result is {2, 3}.
			byte[] ret = new byte[length];
			System.arraycopy(d, start, ret, 0, length);
			return ret;
		} catch(Exception e) {
			throw new AuthException2(StringDecoder.decode(""));
		}
	}

	/**
	 * @throws AuthException2
	 */
	public static void writeIntAt(int value, byte[] target, int baseIndex)
			throws AuthException2 {
		byte[] b = ByteArrayUtil.intToBytes(value);
		try {
			// Needs baseIndex + 4 <= target.length; arraycopy checks bounds before copying, so a
			// failing call leaves target unchanged.
			System.arraycopy(b, 0, target, baseIndex, 4);
		} catch(Exception e) {
			throw new AuthException2(ChannelException.decode(""));
		}
	}
	/**
	 * @throws AuthException2
	 */
	public static void writeShortAtChecked(short value, byte[] target,
			int baseIndex) throws AuthException2 {
		// Only delegates to writeShortAt.
		writeShortAt(value, target, baseIndex);
	}
	/**
	 * @throws AuthException2
	 */
	public static void writeShortAt(short value, byte[] target, int baseIndex)
			throws AuthException2 {
		byte[] b = ByteArrayUtil.shortToBytes(value);
		try {
			// Writes two bytes, low byte first, so target needs at least baseIndex + 2 elements.
			System.arraycopy(b, 0, target, baseIndex, 2);
		} catch(Exception e) {
			throw new AuthException2(StringDecoder.decode(""));
		}
	}
	/**
	 * @throws AuthException2
	 */
	public static void writeShortAtOrThrow(short value, byte[] target,
			int baseIndex) throws AuthException2 {
		writeShortAt(value, target, baseIndex);
	}
	/**
	 * @throws AuthException2
	 */
	public static void copyInto(byte[] source, byte[] target, int baseIndex)
			throws AuthException2 {
		try {
			// Copies all of source, so target needs baseIndex + source.length elements; a null
			// source also fails here, because its length is read inside the try.
			System.arraycopy(source, 0, target, baseIndex, source.length);
		} catch(Exception e) {
			throw new AuthException2(StringDecoder.decode(""));
		}
	}

	/**
	 * The remaining methods only delegate. readShort, readLength and readLengthAt read a 2-byte
	 * value, readBytes copies a range with the same null-on-zero rule, writeTag and writeLength
	 * write 2 bytes, and writeBytes copies a whole array.
	 */
	public static short readShort(byte[] d, int baseIndex) throws AuthException2 {
		return readShortAt(d, baseIndex);
	}

	public static short readLength(byte[] d, int baseIndex) throws AuthException2 {
		return readShortAt(d, baseIndex);
	}

	public static short readLengthAt(byte[] d, int baseIndex) throws AuthException2 {
		return readShortAt(d, baseIndex);
	}

	public static byte[] readBytes(byte[] d, int start, int length) throws AuthException2 {
		return copyRange(d, start, length);
	}

	public static void writeTag(short value, byte[] target, int baseIndex) throws AuthException2 {
		writeShortAt(value, target, baseIndex);
	}

	public static void writeLength(short value, byte[] target, int baseIndex) throws AuthException2 {
		writeShortAt(value, target, baseIndex);
	}

	public static void writeBytes(byte[] source, byte[] target, int baseIndex) throws AuthException2 {
		copyInto(source, target, baseIndex);
	}
}
