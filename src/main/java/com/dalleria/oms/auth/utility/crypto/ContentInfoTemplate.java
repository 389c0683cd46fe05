package com.dalleria.oms.auth.utility.crypto;

// The first commit does not hold this template; the values are the standard PKCS#7 (RFC 2315) DER pieces that
// EnvelopeCodec fills in: content type OIDs and AlgorithmIdentifiers.
public class ContentInfoTemplate {
    // signedData, envelopedData, data content types
    public static final byte[] outerHeader = {0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x07, 0x02};
    public static final byte[] innerHeader = {0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x07, 0x03};
    public static final byte[] sessionHeader = {0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x07, 0x01};
    // digest algorithm sha1 (11 bytes, the SET header 31 0B is written by the caller)
    public static final byte[] protocolId = {0x30, 0x09, 0x06, 0x05, 0x2B, 0x0E, 0x03, 0x02, 0x1A, 0x05, 0x00};
    // rsaEncryption
    public static final byte[] keyTag = AlgorithmIds.publicKeyPrefix;
    // content encryption: seedCBC (RFC 4269), the cipher BlockCipher runs
    public static final byte[] ivHeader = AlgorithmIds.ALG_TAG_L;
}
