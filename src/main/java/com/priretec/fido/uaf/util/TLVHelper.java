/*
 * Converts between Java ints and shorts and little-endian byte sequences, and copies byte ranges
 * into and out of larger arrays at given offsets. Readers wrap the caller's array in a ByteBuffer
 * at the offset, while writers encode the value into a temporary array and copy it in. Every
 * helper rethrows an out-of-range index, a null array or other runtime failure as an
 * AuthException, so callers handle a single checked type.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLVHelper {

    /**
     * The least significant byte comes first: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] intToBytes(int v) {
        ByteBuffer buff = ByteBuffer.allocate(4);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putInt(v);
        return buff.array();
    }

    /**
     * Uses the same order for two bytes: (short) 0x0102 becomes {0x02, 0x01}.
     */
    public static byte[] shortToBytes(short s) {
    	ByteBuffer buff = ByteBuffer.allocate(2);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putShort(s);
        return buff.array();
    }

    public static int readInt(byte[] data) throws AuthException {
        return readIntAt(data, 0);
    }

    /**
     * The buffer's position starts at offset, so getInt reads data[offset..offset+3]. A negative
     * offset, or fewer than four bytes from offset, fails inside wrap and surfaces as
     * AuthException. Reading {0x04, 0x03, 0x02, 0x01} at offset 0 yields 0x01020304.
     */
    public static int readIntAt(byte[] data, int offset) throws AuthException {
        try {
            return (ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN)).getInt();
        } catch (Exception e) {
            throw new AuthException(DecodedText.decode(""));
        }
    }

    /**
     * Reads the two bytes at offset as a little-endian short, exactly as readShortAt and
     * readShortFrom do. The result is signed, so {0xFF, 0xFF} yields -1.
     */
    public static short readShortAtIndex(byte[] data, int offset) throws AuthException {
        try {
            return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
        } catch (Exception e) {
            throw new AuthException(DecodedText.decode(""));
        }
    }

    public static short readShort(byte[] data) throws AuthException {
        return readShortAt(data, 0);
    }

    public static short readShortAt(byte[] data, int offset) throws AuthException {
        try {
            return (ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN)).getShort();
        } catch (Exception e) {
            throw new AuthException(DecodedText.decode(""));
        }
    }

    public static short readShortFrom(byte[] data, int offset) throws AuthException {
        try {
            return (ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN)).getShort();
        } catch (Exception e) {
            throw new AuthException(DecodedText.decode(""));
        }
    }

    // A zero length yields null rather than an empty array.
    public static byte[] copyRange(byte[] src, int start, int length) throws AuthException {
        if (length < 0) {
            throw new AuthException(DecodedText.decode(""));
        } else if (length == 0) {
            return null;
        }

        // Once length is positive, a null src or a start that leaves fewer than length bytes makes
        // arraycopy throw, and that is rethrown as AuthException.
        try {
            byte[] out = new byte[length];
            System.arraycopy(src, start, out, 0, out.length);
            return out;
        } catch (Exception e) {
            throw new AuthException(MetadataStatement.decodeString(""));
        }
    }

    /**
     * Writes four bytes at out[offset..offset+3]. Because arraycopy checks bounds before copying,
     * out is left unchanged when this fails.
     */
    public static void writeIntAt(int value, byte[] out, int offset) throws AuthException {
        byte[] in = intToBytes(value);

        try {
            System.arraycopy(in, 0, out, offset, in.length);
        } catch (Exception e) {
            throw new AuthException(MetadataStatement.decodeString(""));
        }
    }

    public static void writeShortAt(short value, byte[] out, int offset) throws AuthException {
        writeShort(value, out, offset);
    }

    /**
     * This is the two-byte counterpart of writeIntAt and is shared by writeShortAt and
     * writeShortTo.
     */
    public static void writeShort(short value, byte[] out, int offset) throws AuthException {
        byte[] in = shortToBytes(value);

        try {
            System.arraycopy(in, 0, out, offset, in.length);
        } catch (Exception e) {
            throw new AuthException(MetadataStatement.decodeString(""));
        }
    }

    public static void writeShortTo(short value, byte[] out, int offset) throws AuthException {
        writeShort(value, out, offset);
    }

    /**
     * Copies all of in, starting at out[offset], so out must have room for in.length bytes from
     * offset.
     */
    public static void copyInto(byte[] in, byte[] out, int offset) throws AuthException {
        try {
            System.arraycopy(in, 0, out, offset, in.length);
        } catch (Exception e) {
            throw new AuthException(MetadataStatement.decodeString(""));
        }
    }

}
