/*
 * Holds flag values and byte forms of two media type strings; most flags are single powers of two
 * from 1 to 64, which can be ORed together without overlapping.
 */
package com.priretec.fido.auth.model;

public class MediaConstants {

    public static final short FLAG_VALUE_4 = 4;
    public static final short FLAG_VALUE_1 = 1;
    public static final short FLAG_VALUE_8 = 8;
    public static final short FLAG_VALUE_64 = 64;
    public static final short FLAG_VALUE_2 = 2;
    public static final short FLAG_VALUE_32 = 32;
    public static final short FLAG_ZERO = 0;

    public static final short FLAG_VALUE_1B = 1;
    public static final short FLAG_VALUE_16B = 16;

    public static final byte FLAG_BYTE_16 = 16;
    public static final byte FLAG_BYTE_1 = 1;

    /**
     * getBytes uses the platform default charset; in ASCII-compatible charsets these strings take
     * one byte per character, so TEXT_PLAIN_MIME is 10 bytes.
     */
    public static final byte[] TEXT_PLAIN_MIME = "text/plain".getBytes();
    public static final byte[] IMAGE_PNG_MIME = "image/png".getBytes();
    public static final byte[] EMPTY_BYTES = "".getBytes();
}
