/*
 * Parses a DER SEQUENCE of INTEGERs into the modulus and exponent word arrays, converting them
 * through RsaCipher.toWordArrayOffset. parseBigInteger leaves wordCount and headerLength in fields
 * that parseKey reads right after each call, so the calls must stay in this order.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;
import com.dalleria.oms.auth.command.GetInfoCommand;

public class RsaPublicKey {
    public static final int MAX_WORDS = 64;
    public int[] modulus;
    public int[] exponent;
    public int modulusWords;
    public int exponentWords;
    int headerLength;
    int wordCount;

    public RsaPublicKey() {
        modulus = new int[65];
        exponent = new int[33];
    }

    public RsaPublicKey(byte[] der) throws CryptoException {
        parseKey(der);
    }

    public void parseKey(byte[] der) throws CryptoException {
        Asn1Codec aASN1 = new Asn1Codec();
        if (der == null) {
            throw new CryptoException(SPassError.decodeString(""));
        } else {
        	TlvHeader header = aASN1.decodeSequence(der, 0);
        	int offset = header.headerLength;
        	// Rejects der unless the outer header plus its stated length covers it exactly, so
        	// trailing bytes fail.
        	if (offset + header.valueLength != der.length) {
            	throw new CryptoException(GetInfoCommand.decodeString(""));
            } else {
	            modulus = parseBigInteger(der, offset);
	            modulusWords = wordCount;
	            // The exponent's offset uses the headerLength stored by the modulus parse just
	            // before.
	            exponent = parseBigInteger(der, offset + headerLength);
	            exponentWords = wordCount;
            }
        }
    }

    public int[] parseBigInteger(byte[] der, int offset) throws CryptoException {
        TlvHeader h1 = new Asn1Codec().decodeInteger(der, offset);
        int valueStart = offset + h1.headerLength;
        int valueOffset = 0;
        // Skip leading zero bytes of the integer value
        for (; ; valueOffset++) {
            if (h1.data[valueOffset] != 0) {
                break;
            }
        }
        // Counts words from the value bytes after the leading zeros. A 257-byte value with one
        // leading zero leaves 256 bytes, which is 64 words, the largest count accepted.
        wordCount = (h1.valueLength - valueOffset +3) / 4;
        if (wordCount > MAX_WORDS) {
            throw new CryptoException(GetInfoCommand.decodeString("") + wordCount);
        }
        headerLength = valueStart - offset;
        return RsaCipher.toWordArrayOffset(h1.data, valueOffset);
    }
}
