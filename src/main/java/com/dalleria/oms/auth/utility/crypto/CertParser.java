/*
 * Walks a DER-style structure: an outer SEQUENCE of SET entries, each holding an inner SEQUENCE
 * that begins with an identifier. The identifier is compared against four known values, and the
 * following string value is copied into the digest, signature, extra-certificate or certificate
 * field. The constructor drives parseAll, which repeatedly calls parseField, which uses
 * readOctets. It then records how many bytes the whole structure took and calls buildEncoding to
 * join the fields as comma-separated text.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.util.StringCodec;
import com.dalleria.oms.asm.context.CustomChallengeContext;

public class CertParser {
    /**
     * A tenth extra certificate is stored at index 9 and then the parse throws, so a successful
     * parse holds at most nine.
     */
    public static final int MAX_CHAIN = 10;

    /**
     * Bytes from the constructor's start offset through the last parsed entry, outer header
     * included.
     */
    int totalLength;

    Asn1Codec reader = new Asn1Codec();

    byte[] encoded = null;

    byte[] certBytes = null;

    byte[][] extraCerts = new byte[MAX_CHAIN][];

    byte[] signature = null;

    byte[] digest = null;

    int extraCount = 0;

    /**
     * Example: with an outer header of 4 bytes and entries consuming 200 bytes, totalLength is
     * 204.
     */
    public CertParser(final byte[] data, final int start) throws CryptoException {

        final TlvHeader hdr = reader.decodeSequence(data, start);

        final int outerHdrLen = hdr.headerLength;

        final int outerLen = hdr.valueLength;

        final int totalStart = start + outerHdrLen;

        final int bodyLen = parseAll(data, totalStart, outerLen);

        this.setTotalLength((totalStart + bodyLen) - start);

        buildEncoding();

    }

    /**
     * Runs parseField at least once, even when length is 0, and stops when the summed sizes reach
     * length or the sum goes negative. The result can exceed length if the last entry overruns it.
     */
    public int parseAll(final byte[] data, final int start, final int length)
            throws CryptoException {
        int offset = 0;
        int subLen = 0;

        while (true) {
            subLen = parseField(data, start + offset);
            offset += subLen;
            if (offset >= length || offset < 0) {
                break;
            }
        }

        subLen = offset;

        return subLen;
    }

    /**
     * Known identifiers return the size up to the end of their string value; unknown ones skip the
     * SET's declared length. Example with 1-byte length headers: SET header 2, SEQUENCE header 2,
     * identifier 5, then tag, length byte and 10 value bytes give 21. A repeated digest, signature
     * or certificate entry overwrites the earlier value.
     */
    public int parseField(final byte[] data, final int start)
            throws CryptoException {
        final TlvHeader hdr = reader.decodeSet(data, start);
        final int outerHdrLen = hdr.headerLength;
        final int bodyLength = hdr.valueLength;
        final int currentPos = start + outerHdrLen;
        final int totalLen = outerHdrLen + bodyLength;

        final TlvHeader seqHdr = reader.decodeSequence(data, currentPos);
        final int oidStart = currentPos + seqHdr.headerLength;
        final int oidEnd = oidStart;

        int endCur = 0;

        // The identifier is matched as raw bytes at the position right after the inner SEQUENCE
        // header.
        if (reader.compareRegion(AlgorithmIds.DIGEST_OID, 0, data, oidEnd,
                AlgorithmIds.DIGEST_OID.length) == 0) {
            endCur = oidEnd + AlgorithmIds.DIGEST_OID.length;
            digest = readOctets(data, endCur);
            endCur += 1 + reader.decodeLength(data, endCur + 1).headerLength + digest.length;
        } else if (reader.compareRegion(AlgorithmIds.SIGNATURE_OID, 0, data,
                oidEnd, AlgorithmIds.SIGNATURE_OID.length) == 0) {
            endCur = oidEnd + AlgorithmIds.SIGNATURE_OID.length;
            signature = readOctets(data, endCur);
            endCur += 1 + reader.decodeLength(data, endCur + 1).headerLength + signature.length;
        } else if (reader.compareRegion(AlgorithmIds.EXTRA_CERT_OID, 0, data,
                oidEnd, AlgorithmIds.EXTRA_CERT_OID.length) == 0) {
            endCur = oidEnd + AlgorithmIds.EXTRA_CERT_OID.length;

            extraCerts[extraCount] = readOctets(data, endCur);
            endCur += 1 + reader.decodeLength(data, endCur + 1).headerLength + extraCerts[extraCount].length;

            extraCount++;

            if (extraCount >= CertParser.MAX_CHAIN) {
                throw new CryptoException(StringCodec.decodeText(""));
            }
        } else if (reader.compareRegion(AlgorithmIds.CERT_OID, 0, data, oidEnd,
                AlgorithmIds.CERT_OID.length) == 0) {
            endCur = oidEnd + AlgorithmIds.CERT_OID.length;
            certBytes = readOctets(data, endCur);
            endCur += 1 + reader.decodeLength(data, endCur + 1).headerLength + certBytes.length;
        } else {
            // Skips an unrecognised entry whole, using the lengths from the SET header.
            endCur = start + totalLen;
        }
        return endCur - start;
    }

    public byte[] readOctets(final byte[] data, final int start)
            throws CryptoException {
        final byte tag = data[start];
        // Only PrintableString (0x13) and UTF8String (0x0C) are accepted
        if (tag != 0x13 && tag != 0x0C) {
            throw new CryptoException(
                    CustomChallengeContext.decodeText(""));
        }
        // The length is decoded after the tag byte, and the value starts after that length header.
        final TlvHeader lenHdr = reader.decodeLength(data, start + 1);
        final int len = lenHdr.valueLength;
        final byte[] res = new byte[len];
        System.arraycopy(data, start + 1 + lenHdr.headerLength, res, 0, len);
        return res;
    }

    /**
     * Appends the certificate, then each extra certificate, signature and digest, each after a
     * label and separated by commas. A field that was never parsed is appended by StringBuffer as
     * the text "null".
     */
    public void buildEncoding() throws CryptoException {

        final StringBuffer sb = new StringBuffer();

        sb.append(StringCodec.decodeText(""));
        sb.append(text(certBytes));
        sb.append(',');

        int i = 0;
        while (i < extraCount) {
            sb.append(CustomChallengeContext.decodeText(""));
            sb.append(text(extraCerts[i]));
            ++i;
            sb.append(',');
        }

        sb.append(StringCodec.decodeText(""));
        sb.append(text(signature));
        sb.append(',');
        sb.append(CustomChallengeContext.decodeText(""));
        sb.append(text(digest));

        // getBytes uses the platform default charset.
        encoded = sb.toString().getBytes();

    }

    private static String text(final byte[] field) {
        return field == null ? null : new String(field);
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(final int totalLength) {
        this.totalLength = totalLength;
    }

    public byte[] getDigest() {
        return digest;
    }

    /**
     * Returns all MAX_CHAIN slots; slots from extraCount upward are null.
     */
    public byte[][] getExtraCerts() {
        return extraCerts;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getEncoded() {
        return encoded;
    }

    public byte[] getCertBytes() {
        return certBytes;
    }
}
