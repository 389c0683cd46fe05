/*
 * Encodes and decodes DER-style tag-length-value structures in byte arrays, using a TlvHeader to
 * carry each result. Encoders build a complete TLV in a new array: a tag byte, a short or
 * long-form length, then the value. Each decoder checks the tag at the given offset, reads the
 * length through decodeLength, and fills a TlvHeader. In that header, headerLength is the number
 * of bytes consumed, so a caller adds it to the offset to reach the next element. The sequence,
 * set and context-tag decoders consume only the tag and length, which lets the caller step into
 * the nested contents.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.util.StringDecoder;

/**
 * TagLengthValue Encoding & Decoding
 */
public class Asn1Codec {
    //general class
    public static final byte TAG_BOOLEAN = 0x01;
    public static final byte TAG_INTEGER = 0x02;
    public static final byte TAG_BIT_STRING = 0x03;
    public static final byte TAG_OCTET_STRING = 0x04;
    public static final byte TAG_NULL = 0x05;
    public static final byte TAG_OID = 0x06;
    public static final byte TAG_UTF8_STRING = 0x0C;
    public static final byte TAG_SEQUENCE = 0x30;
    public static final byte TAG_SET = 0x31;
    public static final byte TAG_UTC_TIME = 0x17;
    public static final byte TAG_GENERALIZED_TIME =0x18;
    public static final byte TAG_IA5_STRING = 0x16;
    public static final byte TAG_PRINTABLE_STRING = 0x13;

    // context specific class
    public static final byte TAG_CONTEXT_SPECIFIC_0 = (byte)(0x80 | 0x20);


    /**
     * Returns the 1-based position of the first differing byte within the two regions, or 0 when
     * all length bytes match.
     */
    public int compareRegion(byte[] b1, int offset1, byte[] b2, int offset2, int length) {
        for (int i = 0; i < length; i++) {
            if (b1[offset1+i] != (b2[offset2+i])) {
                return i+1;
            }
        }
        return 0;
    }

    /**
     * Arrays of different sizes return the length difference, which can be 0 only when the sizes
     * match. Otherwise this returns the 1-based index of the first mismatch, or 0 when the arrays
     * are equal.
     */
    public int compareBytes(byte[] b1, byte[] b2) {
        if (b1.length != b2.length) {
            return b1.length - b2.length;
        }
        
        for (int i = 0; i < b1.length; i++) {
            if (b1[i] != (b2[i])) {
                return i+1;
            }
        }
        return 0;
    }

    /**
     * Builds only the length octets, and valueLength here holds their count (1, 2 or 3), not n.
     * For example, 200 becomes 81 C8 and 300 becomes 82 01 2C.
     */
    public TlvHeader encodeLength(int n) {
        TlvHeader header = new TlvHeader();
        if ((n >= 0x80) && (n < 0x100)) {
            //128 <= length < 256
            header.valueLength = 2;
            header.data = new byte[header.valueLength];
            header.data[0] = (byte)0x81;
            header.data[1] = (byte)(n % 256);
            return header;
        } else if (n >= 0x100) {
            // length >= 256
            header.valueLength = 3;
            header.data = new byte[header.valueLength];
            header.data[0] = (byte)0x82;
            header.data[1] = (byte)(n / 256);
            header.data[2] = (byte)(n % 256);
            return header;
        } else {
            // length < 128
            header.valueLength = 1;
            header.data = new byte[header.valueLength];
            header.data[0] = (byte)(n % 256);
            return header;
        }
    }
    /**
     * headerLength counts only the length octets, not any tag before them. For example, 82 01 2C
     * yields valueLength 300 and headerLength 3.
     */
    public TlvHeader decodeLength(byte[] in, int inOffset) {
        TlvHeader header = new TlvHeader();
        int key = inOffset;
        if (toUnsigned(in[key]) < 0x80) {
            //short form: length < 128
            header.valueLength = toUnsigned(in[key]);
            key = key + 1;
        } else {
            //long form: 0x81 one length byte, otherwise two length bytes
            int len = toUnsigned(in[key]);
            key = key + 1;
            // Any first byte of 0x80 or more other than 0x81 is read as a two-byte big-endian
            // length.
            if (len == 0x81) {
                header.valueLength = toUnsigned(in[key]);
                key = key + 1;
            } else {
                header.valueLength = toUnsigned(in[key])*256;
                header.valueLength += toUnsigned(in[key+1]);
                key = key + 2;
            }
        }
        header.headerLength = key - inOffset;
        return header;
    }

    public byte[] encodeTlv(byte tag, byte[] value) {
        return encodeTlvWithLength(tag, value, value.length);
    }
    /**
     * Only the first length bytes of value are copied, so value may be longer than length but not
     * shorter.
     */
    public byte[] encodeTlvWithLength(byte tag, byte[] value, int length) {
        byte[] out = null;
        int key = 0;
        if ((length >= 0x80) && (length < 0x100)) {
            //128 <= length < 256
            out = new byte[1 + 2 + length];
            out[0] = tag;
            out[1] = (byte)0x81;
            out[2] = (byte)(length % 256);
            key = 3;
        } else if (length >= 0x100) {
            // length >= 256
            out = new byte[1 + 3 + length];
            out[0] = tag;
            out[1] = (byte)0x82;
            out[2] = (byte)(length / 256);
            out[3] = (byte)(length % 256);
            key = 4;
        } else {
            // length < 128
            out = new byte[1 + 1 + length];
            out[0] = tag;
            out[1] = (byte)(length % 256);
            key = 2;
        }
        // key is the size of the tag-plus-length prefix chosen above, so the value always lands
        // directly after it.
        System.arraycopy(value, 0, out, key, length);
        return out;
    }

    public byte[] encodeOctetString(byte[] value) {
        return encodeTlv(TAG_OCTET_STRING, value);
    }
    /**
     * Zero is handled first because the loop would strip all four bytes and leave an empty value.
     */
    public byte[] encodeInteger(int n) {
        byte[] encoded = null;
        byte[] temp = Base64Util.toBytes(n);
        if (n == 0) {
            return new byte[] {TAG_INTEGER, 1, 0};
        }
        // count leading zero bytes
        int newlength = 0;
        // Counts leading zero bytes in the first four bytes of temp. For example, temp 00 00 01 2C
        // gives newlength 2 and the output 02 02 01 2C.
        for (int i = 0; i < 4; i++) {
            if (temp[i] == 0) {
                newlength = i + 1;
            } else {
                break;
            }
        }

        encoded = new byte[(4-newlength) + 2];
        encoded[0] = (byte)TAG_INTEGER;
        encoded[1] = (byte)(4-newlength);
        System.arraycopy(temp, newlength, encoded, 2, 4-newlength);
        return encoded;
    }

    public byte[] encodeSequence(byte[] value) {
        return encodeTlv(TAG_SEQUENCE, value);
    }

    public byte[] encodeSet(byte[] value) {
        return encodeTlv(TAG_SET, value);
    }

    /**
     * Adding 0xA0 sets the context-specific class and the constructed bit, so tag 0 gives 0xA0,
     * the same as TAG_CONTEXT_SPECIFIC_0.
     */
    public byte[] encodeContextTag(byte[] value, byte tag) {
        return encodeTlv((byte)(tag + 0xA0), value);
    }

    /**
     * Adding 0x80 sets the context-specific class without the constructed bit, so tag 2 gives
     * 0x82.
     */
    public byte[] encodeContextPrimitive(byte[] value, byte tag) {
        return encodeTlv((byte)(tag + 0x80), value);
    }

    public TlvHeader decodeBoolean(byte[] in, int inOffset) throws CryptoException {
        TlvHeader output = new TlvHeader();
        int key = inOffset;
        if (in[key] != TAG_BOOLEAN) {
            throw new CryptoException(StringDecoder.decode(""));
        }
        key = key + 1;
        // The content length must be exactly one byte.
        if(in[key] != 1) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        key = key + 1;
        // Any nonzero content byte decodes as true.
        if(in[key] == 0) {
            output.valid = false;
        } else {
            output.valid = true;
        }
        // Covers the tag, the length and the value byte, which is 3 bytes in total.
        output.headerLength = key + 1 - inOffset;
        return output;
    }  
    public TlvHeader decodeInteger(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;
        if (in[key] != TAG_INTEGER) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        key = key + 1;
        //Decode Length
        TlvHeader temp = decodeLength(in, key);
        //Length field
        key += temp.headerLength;

        //Decode Value
        TlvHeader output = temp;
        output.data = new byte[output.valueLength];
        System.arraycopy(in, key, output.data, 0, output.valueLength);

        // Each byte is shifted into place from most to least significant. Only the first byte is
        // sign-extended, so the result keeps the sign of a two's-complement value. For example, 01
        // 00 adds 256, and FF 01 adds -256 + 1 = -255.
        for (int i = 1; i <= output.valueLength; i++) {
            //from MSB to LSB; the first byte carries the sign, the later bytes are unsigned
            output.flags += (i == 1 ? in[key] : toUnsigned(in[key]))<<(8*(output.valueLength - i));
            key += 1;
        }

        // headerLength here spans the whole element, including its value, unlike decodeLength's
        // count.
        output.headerLength = key - inOffset;
        return output;
    }


    public TlvHeader decodeBitString(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;

        if (in[key] != TAG_BIT_STRING) {
            throw new CryptoException(StringDecoder.decode(""));
        }
        key = key + 1;
        //Length field
        TlvHeader temp = decodeLength(in, key);
        key += temp.headerLength;
        //Bit Header field(number of unused bits)
        temp.index = in[key];
        key += 1;

        //Value field
        temp.valueLength -= 1;
        TlvHeader output = temp;
        output.data = new byte[output.valueLength];
        System.arraycopy(in, key, output.data, 0, output.valueLength);
        key = key + output.valueLength;
        // Spans the tag, the length, the unused-bits byte and the data.
        output.headerLength = key - inOffset;
        return output;
    }

    public TlvHeader decodeOctetString(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;

        if (in[key] != TAG_OCTET_STRING) {
            throw new CryptoException(StringDecoder.decode(""));
        }
        key = key + 1;
        //Length field
        TlvHeader temp = decodeLength(in, key);
        key += temp.headerLength;

        //Value field
        TlvHeader output = temp;
        output.data = new byte[output.valueLength];
        System.arraycopy(in, key, output.data, 0, output.valueLength);
        key = key + output.valueLength;
        // The value is copied out, and headerLength spans the whole element.
        output.headerLength = key - inOffset;
        return output;
    }
    //same with decodeOctetString
    public TlvHeader decodeOid(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;
        if (in[key] != TAG_OID) {
            throw new CryptoException(StringDecoder.decode(""));
        }
        key = key + 1;
        //Length field
        TlvHeader temp = decodeLength(in, key);
        key += temp.headerLength;

        //Value field
        TlvHeader output = temp;
        output.data = new byte[output.valueLength];
        System.arraycopy(in, key, output.data, 0, output.valueLength);
        key = key + output.valueLength;
        // The OID content is returned as raw bytes, with no arc decoding.
        output.headerLength = key - inOffset;
        return output;
  
    }
    //same with decodeOctetString
    public TlvHeader decodeIa5String(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;
        if (in[key] != TAG_IA5_STRING) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        key = key + 1;
        //Length field
        TlvHeader temp = decodeLength(in, key);
        key += temp.headerLength;

        //Value field
        TlvHeader output = temp;
        output.data = new byte[output.valueLength];
        System.arraycopy(in, key, output.data, 0, output.valueLength);
        key = key + output.valueLength;
        // The content bytes are returned without any character conversion.
        output.headerLength = key - inOffset;
        return output;
    }

    public TlvHeader decodeSequence(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;
        if (in[key] != TAG_SEQUENCE) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        key = key + 1;
        //Length field
        TlvHeader output = decodeLength(in, key);
        key += output.headerLength;
        // Only the tag and length are consumed. Offset plus headerLength points at the first
        // child, and valueLength bounds the children.
        output.headerLength = key - inOffset;
        return output;
    }
    //Same with decodeSequence
    public TlvHeader decodeSet(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;
        if (in[key] != TAG_SET) {
            throw new CryptoException(TextDecoder.decode(""));
        }
        key = key + 1;
        //Length field
        TlvHeader output = decodeLength(in, key);
        key += output.headerLength;
        // Works like decodeSequence: the contents are left for the caller to walk.
        output.headerLength = key - inOffset;
        return output;
    }
    public TlvHeader decodeContextTag(byte[] in, int inOffset) throws CryptoException {
        int key = inOffset;
        int tagNumber = in[key] & 0xFF;
        // The top two bits give the class, and 0x02 (binary 10) means context-specific.
        int tagClass = tagNumber >>> 6;

        key = key + 1;
        if (tagClass != 0x02) {
            throw new CryptoException(StringDecoder.decode(""));
        }
        // When the top three bits are 100, the tag is primitive and 0x80 is removed. Otherwise it
        // is constructed and 0xA0 is removed. For example, 0xA1 gives 1 and 0x83 gives 3.
        if ((tagNumber >>> 5) == 0x04) {
            tagNumber = tagNumber - (0x80);
        } else {
            tagNumber = tagNumber - (0xA0);
        }
        TlvHeader tag = decodeLength(in, key);
        key = key + tag.headerLength;
        tag.headerLength = key - inOffset;
        // The tag number is returned in depth, and headerLength covers the tag and length bytes
        // only.
        tag.depth = tagNumber;

        return tag;

    }
    /**
     * Masks off sign extension so that length and value bytes read as 0 to 255.
     */
    public int toUnsigned(byte b) {
        return b & 0xFF;
    }
}
