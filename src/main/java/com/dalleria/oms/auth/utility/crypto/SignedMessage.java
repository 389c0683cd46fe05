/*
 * Builds and reads a nested ASN.1-style structure through Asn1Codec. sign assembles an INTEGER 0,
 * fixed algorithm bytes, an OCTET STRING of the data and, when extra bytes are given, a fixed
 * prefix plus those bytes, then returns them wrapped in a SEQUENCE. parse walks an outer SEQUENCE,
 * an INTEGER, an inner SEQUENCE and an OCTET STRING by their header and value lengths. It stores
 * the version, the inner sequence bytes and the octet contents, and it takes the signature from
 * the end of the array.
 */
package com.dalleria.oms.auth.utility.crypto;

public class SignedMessage {

    private int version;
    private byte[] headerBytes;
    private byte[] publicData;
    private byte[] signature;
    public Asn1Codec parser;

    public SignedMessage() {
        this.parser = new Asn1Codec();
    }

    public SignedMessage(final byte[] array) throws CryptoException {
        this.parser = new Asn1Codec();
        this.parse(array);
    }

    public SignedMessage(final byte[] array, final byte[] array2) throws CryptoException {
        this.parser = new Asn1Codec();
        this.sign(array, array2);
    }

    /**
     * The extra bytes are appended raw after the prefix, with no length header of their own; when
     * array2 is null, n stays 0 and nothing follows the OCTET STRING.
     */
    public byte[] sign(final byte[] array, final byte[] array2) {
        final byte[] encodeInteger = this.parser.encodeInteger(0);
        final byte[] algorithmId = AlgorithmIds.algorithmId;
        final byte[] encodeOctetString = this.parser.encodeOctetString(array);
        byte[] paramsPrefix = null;
        int n = 0;
        if (array2 != null) {
            paramsPrefix = AlgorithmIds.paramsPrefix;
            n = paramsPrefix.length + array2.length;
        }
        final byte[] destination = new byte[encodeInteger.length + algorithmId.length + encodeOctetString.length + n];
        int destPos = 0;
        System.arraycopy(encodeInteger, 0, destination, destPos, encodeInteger.length);
        destPos += encodeInteger.length;
        System.arraycopy(algorithmId, 0, destination, destPos, algorithmId.length);
        destPos += algorithmId.length;
        System.arraycopy(encodeOctetString, 0, destination, destPos, encodeOctetString.length);
        destPos += encodeOctetString.length;
        if (n != 0) {
            System.arraycopy(paramsPrefix, 0, destination, destPos, paramsPrefix.length);
            destPos += paramsPrefix.length;
            System.arraycopy(array2, 0, destination, destPos, array2.length);
            destPos += array2.length;
        }
        final byte[] encodeSequence = this.parser.encodeSequence(destination);
        return encodeSequence;
    }

    public void parse(final byte[] array) throws CryptoException {
        TlvHeader tlvHeader = this.parser.decodeSequence(array, 0);
        // The offset moves past only the outer sequence's header, so parsing steps into it rather
        // than over it.
        int headerLength = 0 + tlvHeader.headerLength;
        tlvHeader = this.parser.decodeInteger(array, headerLength);
        // version comes from the decoded header's flags field.
        this.version = tlvHeader.flags;
        headerLength += tlvHeader.headerLength;
        tlvHeader = this.parser.decodeSequence(array, headerLength);
        // The inner sequence is copied whole, header included, and the OCTET STRING is read right
        // after it.
        final int sequenceLength = tlvHeader.headerLength + tlvHeader.valueLength;
        System.arraycopy(array, headerLength, this.headerBytes = new byte[sequenceLength], 0, sequenceLength);
        this.publicData = this.parser.decodeOctetString(array, headerLength + sequenceLength).data;
        // The trailing 20 bytes hold the signature
        this.signature = new byte[20];
        System.arraycopy(array, array.length - 20, this.signature, 0, 20);
    }

    public int getVersion() {
        return this.version;
    }

    public byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    public byte[] getPublicData() {
        return this.publicData;
    }

    public byte[] getSignature() {
        return this.signature;
    }
}
