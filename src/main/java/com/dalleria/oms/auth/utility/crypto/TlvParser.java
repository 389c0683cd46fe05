/*
 * Reads a SEQUENCE of items, each itself a SEQUENCE that starts with an identifier, and keeps the
 * OCTET STRING content of items whose identifier matches one of the AlgorithmIds constants. The
 * constructor calls parseSequence, which drives parseItem; each call returns the bytes it consumed
 * so the loop can advance. Matched content lands in the public byte-array fields, except for the
 * CERTIFICATE_OID item, whose content AsnParser parses into certificate. For the SERIAL_NUMBER_OID
 * and CERTIFICATE_OID items, an optional BOOLEAN before the OCTET STRING sets isCritical or
 * hasFlag. Unmatched items are skipped whole, and a repeated identifier overwrites the earlier
 * value.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.command.GetInfoResponse;

public class TlvParser {
    /**
     * Value of the optional BOOLEAN in the CERTIFICATE_OID item; false when absent.
     */
    boolean hasFlag;
    /**
     * Value of the optional BOOLEAN in the SERIAL_NUMBER_OID item; false when absent.
     */
    boolean isCritical;
    public Asn1Codec reader = new Asn1Codec();
    AsnParser certificate = null;
    public byte[] issuer = null;
    public byte[] subject = null;
    public byte[] serialNumber = null;
    public byte[] publicKey = null;
    public byte[] validity = null;
    public byte[] signature = null;
    public byte[] extensions = null;
    /**
     * Bytes consumed from the constructor's offset, outer header included.
     */
    int totalLength = 0;

    public TlvParser(byte[] data, int offset) throws CryptoException {
        this.isCritical = false;
        this.hasFlag = false;
        this.totalLength = parseSequence(data, offset);
    }

    public int parseSequence(byte[] data, int offset) throws CryptoException {
        int consumed;
        TlvHeader header = this.reader.decodeSequence(data, offset);
        int valueLength = header.valueLength;
        int pos = header.headerLength + offset;
        // The loop is a do-while, so one item is read even from a SEQUENCE with valueLength 0.
        do {
            pos += parseItem(data, pos);
            // pos below zero means an item returned a negative size, and parsing stops with an
            // exception.
            if (pos < 0) {
                throw new CryptoException(GetInfoResponse.decodeString(""));
            }
            consumed = pos - offset;
        } while (consumed < header.headerLength + valueLength);
        return consumed;
    }

    public int parseItem(byte[] data, int offset) throws CryptoException {
        int end;
        TlvHeader header = this.reader.decodeSequence(data, offset);
        int valueOffset = header.headerLength + offset;
        // A compareRegion result of 0 counts as a match of the constant's bytes at valueOffset.
        // The constant's length is then skipped, so each constant is treated as the whole encoded
        // identifier.
        if (this.reader.compareRegion(AlgorithmIds.ISSUER_OID, 0, data, valueOffset, AlgorithmIds.ISSUER_OID.length) == 0) {
            int pos = valueOffset + AlgorithmIds.ISSUER_OID.length;
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            // The OCTET STRING's headerLength is used as its full span. The next item is read from
            // just after it, so a matched item is expected to end there.
            int next = pos + value.headerLength;
            this.issuer = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.issuer, 0, value.data.length);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.SUBJECT_OID, 0, data, valueOffset, AlgorithmIds.SUBJECT_OID.length) == 0) {
            int pos = valueOffset + AlgorithmIds.SUBJECT_OID.length;
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            this.subject = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.subject, 0, value.data.length);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.SERIAL_NUMBER_OID, 0, data, valueOffset, AlgorithmIds.SERIAL_NUMBER_OID.length) == 0) {
            int pos = valueOffset + AlgorithmIds.SERIAL_NUMBER_OID.length;
            // optional critical flag
            if (data[pos] == 1) {
                // Tag 1 is BOOLEAN; its value is stored and its span skipped before the OCTET
                // STRING is read.
                TlvHeader flag = this.reader.decodeBoolean(data, pos);
                this.isCritical = flag.valid;
                pos += flag.headerLength;
            }
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            this.serialNumber = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.serialNumber, 0, value.data.length);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.CERTIFICATE_OID, 0, data, valueOffset, AlgorithmIds.CERTIFICATE_OID.length) == 0) {
            int pos = valueOffset + AlgorithmIds.CERTIFICATE_OID.length;
            // The same optional BOOLEAN as above, stored in hasFlag.
            if (data[pos] == 1) {
                TlvHeader flag = this.reader.decodeBoolean(data, pos);
                this.hasFlag = flag.valid;
                pos += flag.headerLength;
            }
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            // The content is parsed right away, so a malformed value makes this constructor throw
            // CryptoException.
            this.certificate = new AsnParser(value.data);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.PUBLIC_KEY_OID, 0, data, valueOffset, AlgorithmIds.PUBLIC_KEY_OID.length) == 0) {
            // In this branch and the three after it, the BOOLEAN tag is tested at valueOffset,
            // where the identifier starts. When present, its span is added before the identifier
            // length, and no flag value is kept.
            int start = data[valueOffset] == 1 ? this.reader.decodeBoolean(data, valueOffset).headerLength + valueOffset : valueOffset;
            int pos = start + AlgorithmIds.PUBLIC_KEY_OID.length;
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            this.publicKey = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.publicKey, 0, value.data.length);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.VALIDITY_OID, 0, data, valueOffset, AlgorithmIds.VALIDITY_OID.length) == 0) {
            int start = data[valueOffset] == 1 ? this.reader.decodeBoolean(data, valueOffset).headerLength + valueOffset : valueOffset;
            int pos = start + AlgorithmIds.VALIDITY_OID.length;
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            this.validity = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.validity, 0, value.data.length);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.SIGNATURE_OID, 0, data, valueOffset, AlgorithmIds.SIGNATURE_OID.length) == 0) {
            int start = data[valueOffset] == 1 ? this.reader.decodeBoolean(data, valueOffset).headerLength + valueOffset : valueOffset;
            int pos = start + AlgorithmIds.SIGNATURE_OID.length;
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            this.signature = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.signature, 0, value.data.length);
            end = next;
        } else if (this.reader.compareRegion(AlgorithmIds.EXTENSIONS_OID, 0, data, valueOffset, AlgorithmIds.EXTENSIONS_OID.length) == 0) {
            int start = data[valueOffset] == 1 ? this.reader.decodeBoolean(data, valueOffset).headerLength + valueOffset : valueOffset;
            int pos = start + AlgorithmIds.EXTENSIONS_OID.length;
            TlvHeader value = this.reader.decodeOctetString(data, pos);
            int next = pos + value.headerLength;
            this.extensions = new byte[value.data.length];
            System.arraycopy(value.data, 0, this.extensions, 0, value.data.length);
            end = next;
        } else {
            // An unknown item is skipped by its header plus content length.
            end = valueOffset + header.valueLength;
        }
        // The return is the item's size measured from offset, which parseSequence adds to pos.
        return end - offset;
    }
}
