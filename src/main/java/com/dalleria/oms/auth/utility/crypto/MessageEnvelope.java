/*
 * Builds a length-prefixed byte envelope holding a certificate hash, a signature and optional text
 * masked by xorBytes. The three encode methods differ only in where the hash and signature come
 * from, and all of them end in buildEnvelope.
 */
package com.dalleria.oms.auth.utility.crypto;

public class MessageEnvelope {

    /**
     * XORs each byte with xorKey, moving the key index through 0 to 15 and then back to 0; an
     * empty input gives an empty output.
     */
    public byte[] xorBytes(final byte[] data) {
        final byte[] xorKey = {};
        final byte[] out = new byte[data.length];
        int xi = 0;

        for (int i = 0; i < data.length; i++, xi++) {
            if (xi >= 16) {
                xi = 0;
            }

            out[i] = (byte) (data[i] ^ xorKey[xi]);
        }

        return out;
    }

    public byte[] encodeWithSecret(final byte[] cert,
            final SignedMessage signer) throws CryptoException {
        return encodeWithSecretAndText(cert, signer, null);
    }

    /**
     * The hash is the trailing hash of the parsed certificate and the signature comes from the
     * signer.
     */
    public byte[] encodeWithSecretAndText(final byte[] cert,
            final SignedMessage signer, final String text)
            throws CryptoException {
        final CryptoPayload reader = new CryptoPayload(cert);
        final byte[] hash = reader.getTrailingHash();
        final byte[] sign = signer.getSignature();

        return buildEnvelope(hash, sign, text);
    }

    public byte[] encodeWithReader(final CryptoPayload reader,
            final byte[] sign, final String text) throws CryptoException {
        final byte[] hash = reader.getTrailingHash();

        return buildEnvelope(hash, sign, text);
    }

    /**
     * Layout: hash length, hash, signature length, signature, then either a text length byte
     * followed by the masked text, or a single 0. Example: a 20-byte hash, a 128-byte signature
     * and no text give 151 bytes, with data[0]=20, data[21]=(byte)128 and data[150]=0. Each length
     * takes one byte, so only values 0 to 255 can be read back.
     */
    public byte[] buildEnvelope(final byte[] hash, final byte[] sign,
            final String text) throws CryptoException {
        final byte[] tmp = sign;

        int envelopeLength = 0;

        if (text == null) {
            envelopeLength = hash.length + 3 + tmp.length;
        } else {
            // xorBytes keeps the length, so the masked text takes exactly text.getBytes().length
            // bytes.
            envelopeLength = hash.length + 3 + tmp.length + text.getBytes().length;
        }

        final byte[] data = new byte[envelopeLength];

        data[0] = (byte) (hash.length & 0xFF);
        System.arraycopy(hash, 0, data, 1, hash.length);

        byte a = (byte) tmp.length;
        data[1 + hash.length] = a;
        System.arraycopy(tmp, 0, data, 2 + hash.length, tmp.length);

        int offset = 2 + hash.length + tmp.length;

        if (text != null) {
            byte[] encryptedPw = xorBytes(text.getBytes());

            a = (byte) (encryptedPw.length & 0xFF);

            data[offset] = a;

            System.arraycopy(encryptedPw, 0, data, 1 + offset, encryptedPw.length);

            offset += encryptedPw.length;
        } else {
            data[offset] = 0;
        }

        return data;
    }
}
