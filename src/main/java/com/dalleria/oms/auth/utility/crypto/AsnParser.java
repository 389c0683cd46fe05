/*
 * Walks an ASN.1 SEQUENCE whose children each start with an OID and may carry a nested SEQUENCE of
 * entries, each an OID followed by an IA5String or a SEQUENCE. The constructor starts at offset 0.
 * parseSequence loops over the children with parseElement, and parseElement loops over the nested
 * entries with skipElement, which reads the entry's OID and hands the rest to readTail. Every
 * parse method returns the bytes it consumed from its offset, and the caller adds that to its own
 * position. The byte-array fields are replaced on each element, so after construction they hold
 * values from the last element read.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.command.SignCommand;
import com.dalleria.oms.auth.register.MessageStrings;

public class AsnParser {
    byte[] firstBytes;
    int length;
    /**
     * Content of the last IA5String entry; it stays null when every entry value is a SEQUENCE.
     */
    byte[] oidBytes;
    public Asn1Codec reader;
    byte[] secondBytes;

    public AsnParser(byte[] data) throws CryptoException {
        this.reader = new Asn1Codec();
        this.firstBytes = null;
        this.secondBytes = null;
        this.oidBytes = null;
        // length records the bytes spanned by the whole outer SEQUENCE, header included.
        this.length = parseSequence(data, 0);
    }

    public int parseSequence(byte[] data, int offset) throws CryptoException {
        int consumed;
        TlvHeader header = this.reader.decodeSequence(data, offset);
        int valueLength = header.valueLength;
        // The loop is a do-while, so one child is parsed even when the SEQUENCE reports a
        // valueLength of 0.
        int pos = header.headerLength + offset;
        do {
            pos += parseElement(data, pos);
            // A negative step returned by a child would push pos below zero; that case is rejected
            // here instead of reading at a negative index.
            if (pos < 0) {
                throw new CryptoException(SignCommand.decodeString(""));
            }
            consumed = pos - offset;
        } while (consumed < header.headerLength + valueLength);
        return consumed;
    }

    public int parseElement(byte[] data, int offset) throws CryptoException {
        TlvHeader header = this.reader.decodeSequence(data, offset);
        int valueLength = header.valueLength;
        int valueOffset = header.headerLength + offset;
        // readFirstBytes returns the span of the OID, so pos lands just past the identifier.
        int pos = readFirstBytes(data, valueOffset) + valueOffset;
        // An element holding only its OID ends here, with no nested sequence to read.
        if (pos - offset >= header.headerLength + valueLength) {
            return pos - offset;
        }
        // Otherwise the rest is a nested SEQUENCE; only its header is stepped over, so the loop
        // below reads its entries one by one.
        TlvHeader inner = this.reader.decodeSequence(data, pos);
        pos += inner.headerLength;
        int consumed;
        do {
            pos += skipElement(data, pos);
            if (pos < 0) {
                throw new CryptoException(MessageStrings.decodeString(""));
            }
            consumed = pos - offset;
        } while (consumed < inner.headerLength + valueLength);
        return consumed;
    }

    public int readFirstBytes(byte[] data, int offset) throws CryptoException {
        TlvHeader oid = this.reader.decodeOid(data, offset);
        int valueLength = oid.valueLength;
        this.firstBytes = new byte[valueLength];
        System.arraycopy(oid.data, 0, this.firstBytes, 0, valueLength);
        return oid.headerLength;
    }

    public int skipElement(byte[] data, int offset) throws CryptoException {
        // The entry's SEQUENCE header is stepped over, its OID is stored in secondBytes, and
        // readTail sizes the value that follows; the result is measured from offset.
        int valueOffset = this.reader.decodeSequence(data, offset).headerLength + offset;
        int tailOffset = valueOffset + readSecondBytes(data, valueOffset);
        return (readTail(data, tailOffset) + tailOffset) - offset;
    }

    public int readSecondBytes(byte[] data, int offset) throws CryptoException {
        TlvHeader oid = this.reader.decodeOid(data, offset);
        int valueLength = oid.valueLength;
        this.secondBytes = new byte[valueLength];
        System.arraycopy(oid.data, 0, this.secondBytes, 0, valueLength);
        return oid.headerLength;
    }

    public int readTail(byte[] data, int offset) throws CryptoException {
        int end;
        int unsigned = this.reader.toUnsigned(data[offset]);
        // 22: IA5String, 48: SEQUENCE
        if (unsigned == 22) {
            TlvHeader ia5String = this.reader.decodeIa5String(data, offset);
            int valueLength = ia5String.valueLength;
            this.oidBytes = new byte[valueLength];
            System.arraycopy(ia5String.data, 0, this.oidBytes, 0, valueLength);
            // For an IA5String the decoder's headerLength is used as the full span, while the
            // SEQUENCE branch adds valueLength to its header.
            end = offset + ia5String.headerLength;
        } else {
            if (unsigned != 48) {
                // Any tag other than these two aborts the parse.
                throw new CryptoException(SignCommand.decodeString(""));
            }
            TlvHeader sequence = this.reader.decodeSequence(data, offset);
            end = offset + sequence.headerLength + sequence.valueLength;
        }
        return end - offset;
    }
}
