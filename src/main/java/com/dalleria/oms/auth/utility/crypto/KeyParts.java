/*
 * Parses an ASN.1 SEQUENCE of integers into eight word arrays, eparts0..7, with their counts
 * count0..7. parse checks that the sequence spans the whole input, steps past the first INTEGER,
 * then calls parseArray eight times. Each call leaves the word count in partCount and the bytes
 * consumed in byteLength, which parse copies and uses to advance before the next call. The default
 * constructor instead allocates empty arrays: MAX_PARTS+1 words for parts 0 and 2, and half that
 * plus one for the rest.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.utility.RawKeyHandle;

public class KeyParts {

    /**
     * Scratch results shared between calls, so parse must read them right after each parseArray
     * call, before the next one overwrites them.
     */
    int partCount;
    int byteLength;

    public int count0;
    public int count1;
    public int count2;
    public int count3;
    public int count4;
    public int count5;
    public int count6;
    public int count7;

    public int eparts0[];
    public int eparts1[];
    public int eparts2[];
    public int eparts3[];
    public int eparts4[];
    public int eparts5[];
    public int eparts6[];
    public int eparts7[];
    
    public static final int MAX_PARTS = 64;

    public KeyParts() {
        eparts0 = new int[MAX_PARTS + 1];
        eparts1 = new int[(MAX_PARTS / 2) +1];
        eparts2 = new int[MAX_PARTS + 1];
        eparts3 = new int[(MAX_PARTS / 2) +1];
        eparts4 = new int[(MAX_PARTS / 2) +1];
        eparts5 = new int[(MAX_PARTS / 2) +1];
        eparts6 = new int[(MAX_PARTS / 2) +1];
        eparts7 = new int[(MAX_PARTS / 2) +1];
    }

    public KeyParts(byte data[]) throws CryptoException {
        parse(data);
    }

    public void parse(byte data[]) throws CryptoException {
        Asn1Codec codec = new Asn1Codec();
        int offset = 0;
        int readSize = 0;
        TlvHeader hdr = null;

        if (data == null) {
            throw new CryptoException(Base64Util.decodeText(""));
        }
        hdr = codec.decodeSequence(data, 0);
        offset = hdr.headerLength;
        readSize = offset + hdr.valueLength;
        // Trailing bytes after the sequence, or a sequence claiming more bytes than are present,
        // are rejected.
        if (readSize != data.length) {
            throw new CryptoException(RawKeyHandle.decode(""));
        }
        hdr = codec.decodeInteger(data, offset);
        // Only the first INTEGER's headerLength is added, the same measure parseArray returns as
        // byteLength to move from one integer to the next.
        offset = offset + hdr.headerLength;
        eparts0 = parseArray(data, offset);
        count0 = partCount;
        offset = offset + byteLength;
        eparts1 = parseArray(data, offset);
        count1 = partCount;
        offset = offset + byteLength;
        eparts2 = parseArray(data, offset);
        count2 = partCount;
        offset = offset + byteLength;
        eparts3 = parseArray(data, offset);
        count3 = partCount;
        offset = offset + byteLength;
        eparts4 = parseArray(data, offset);
        count4 = partCount;
        offset = offset + byteLength;
        eparts5 = parseArray(data, offset);
        count5 = partCount;
        offset = offset + byteLength;
        eparts6 = parseArray(data, offset);
        count6 = partCount;
        offset = offset + byteLength;
        eparts7 = parseArray(data, offset);
        count7 = partCount;
    }

    public int[] parseArray(byte data[], int offset) throws CryptoException {
        Asn1Codec codec = new Asn1Codec();
        byte input[] = null;
        byte temp[] = null;
        TlvHeader hdr = codec.decodeInteger(data, offset);
        int startOffset = offset;
        offset = offset + hdr.headerLength;
        int i = 0;
        temp = hdr.data;
        // skip leading zero bytes
        for (i = 0; temp[i] == 0; i++)
            ;
        // Rounds the remaining bytes up to 32-bit words: 129 bytes with one leading zero give
        // (128+3)/4 = 32.
        partCount = (hdr.valueLength - i + 3) / 4;

        // A limit of 64 words caps each integer at 256 significant bytes.
        if (partCount > MAX_PARTS) {
            throw new CryptoException(Base64Util.decodeText("")
                    + partCount);
        }
        byteLength = offset - startOffset;
        input = hdr.data;
        // Conversion starts past the skipped zero bytes, at index i.
        return RsaCipher.toWordArrayOffset(input, i);
    }

    // Decodes a string by XOR-ing its characters, from the end, alternately with 0x0e and 0x30.
    public static String xorTransform(String s) {
        // Example: for "ab", 'b' (0x62) XOR 0x0e gives 'l' and 'a' (0x61) XOR 0x30 gives 'Q', so
        // the result is "Ql". Applying it again restores the input, because each position always
        // gets the same mask.
        char ac[] = new char[s.length()];
        int i = s.length() - 1;
        while (i >= 0) {
            int j = i--;
            ac[j] = (char) (s.charAt(j) ^ '\016');
            if (i < 0)
                break;
            int k = i--;
            ac[k] = (char) (s.charAt(k) ^ '0');
        }
        return new String(ac);
    }
}
