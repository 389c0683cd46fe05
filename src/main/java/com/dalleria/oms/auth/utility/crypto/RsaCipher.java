/*
 * Performs RSA on numbers held as little-endian arrays of 32-bit words, passing each padded block
 * through toWordArray, an exponentiation and toByteArray. publicEncrypt pairs with privateDecrypt
 * through a random type-2 block, and privateEncrypt pairs with publicVerify through a type-1 block
 * carrying a SHA-1 digest. verifyNative is a separate path that passes a DER key and a signature
 * to KSNative.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.util.StringDecoder;

public class RsaCipher {
    public static final int MAX_WORDS = 64;

    public byte[] publicEncrypt(RsaPublicKey rsaPublicKey, byte[] data) throws CryptoException {
        // Padding to blockLen - 1 bytes leaves the top byte of the block implicitly zero. The
        // ciphertext is still written at the full blockLen bytes.
        final int blockLen = ModArithmetic.blockByteLength(rsaPublicKey.modulus,
        rsaPublicKey.modulusWords);
        int[] padded = toWordArray(padEncryptionBlock(data, blockLen - 1));
        int[] result = publicExponentiate(rsaPublicKey, padded);
        return toByteArray(result, blockLen);
    }

    public byte[] privateDecrypt(KeyParts keyParts, byte[] data) throws CryptoException {
        final int blockLen = ModArithmetic.blockByteLength(keyParts.eparts0,
        keyParts.count0);
        // Ciphertext must be exactly one block. Only the low blockLen - 1 bytes of the result are
        // kept, which drops the implicit zero byte before unpadding.
        if (blockLen != data.length) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        int[] input = toWordArray(data);
        int[] result = privateExponentiate(keyParts, input);
        return unpadEncryptionBlock(toByteArray(result, blockLen - 1));
    }

    public byte[] privateEncrypt(KeyParts keyParts, byte[] data) throws CryptoException {
        final int blockLen = ModArithmetic.blockByteLength(keyParts.eparts0,
        keyParts.count0);
        // Signs a type-1 block holding the SHA-1 digest of data, not data itself.
        int[] padded = toWordArray(padSignatureBlock(data, blockLen - 1));
        int[] result = privateTransform(keyParts, padded);
        return toByteArray(result, blockLen);
    }

    public int publicVerify(RsaPublicKey rsaPublicKey, byte[] data, byte[] signature) throws CryptoException {

        int blockLen = ModArithmetic.blockByteLength(rsaPublicKey.modulus, rsaPublicKey.modulusWords);

        // A signature of the wrong length throws. Otherwise the recovered block is compared
        // against a freshly built expected block rather than parsed, so SHA-1 is the only hash
        // accepted and a mismatch anywhere in the padding counts.
        if (signature.length != blockLen) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }

        int[] signatureWords = toWordArray(signature);
        int[] transformedBlock = publicTransform(rsaPublicKey, signatureWords);
        byte[] recoveredBlock = toByteArray(transformedBlock, blockLen - 1);
        byte[] paddedBlock = padSignatureBlock(data, blockLen - 1);
        return new Asn1Codec().compareBytes(recoveredBlock, paddedBlock);
    }

    // Block layout: 0x02 || nonzero random bytes || 0x00 || data
    public byte[] padEncryptionBlock(byte[] binData, int blockLen) throws CryptoException {
        final int dataLen = binData.length;
        // Keeps room for the type byte, the zero separator and at least 8 random bytes. With
        // blockLen 127 and 20 data bytes, psLen is 107: random bytes fill indices 1..105, index
        // 106 is 0, and the data occupies 107..126.
        if (dataLen > blockLen - 10) {
            throw new CryptoException(StringDecoder.decodeString("") + dataLen + Base64Util.decodeString("") + blockLen);
        }
        final int psLen = blockLen - dataLen;
        final int randomLen = psLen - 2;
        RandomGenerator gen = new RandomGenerator((short) 1);
        byte[] ps = gen.nextBytes(randomLen);
        // Zero bytes are redrawn until they are nonzero, because the unpadder treats the first
        // zero it finds as the separator.
        for (int e = 0; e < randomLen; e++) {
            if (ps[e] == 0) {
                do {
                    ps[e] = gen.nextBytes(1)[0];
                } while (ps[e] == 0);
            }
        }
        byte[] binPadded = new byte[blockLen];
        binPadded[0] = 2;
        System.arraycopy(ps, 0, binPadded, 1, randomLen);
        binPadded[psLen - 1] = 0;
        System.arraycopy(binData, 0, binPadded, psLen, dataLen);
        return binPadded;
    }

    public byte[] unpadEncryptionBlock(byte[] block) throws CryptoException {
		// Scanning starts after a leading 2. If the first byte is anything else, scanning starts
		// at index 2, but only when the second byte is 0; any other start throws.
		if (block.length < 10) {
			throw new CryptoException(StringDecoder.decodeString(""));
		}
		int pos = 1;
		if (block[0] != 2) {
			if (block[1] != 0) {
				throw new CryptoException(Base64Util.decodeString("") + block[0]);
			}
			pos = 2;
		}
		// pos ends one past the first zero byte. In the earlier example the zero is at index 106,
		// so pos is 107 and the last 20 bytes are returned. A pos of length - 2 or a pos below 8
		// is rejected.
		for (int count = 0; count < block.length - 2; count++) {
			if (block[pos++] == 0) {
				break;
			}
		}
		if (pos == block.length - 2) {
			throw new CryptoException(StringDecoder.decodeString(""));
		} else if (pos < 8) {
			throw new CryptoException(Base64Util.decodeString(""));
		} else {
			byte[] result = new byte[block.length - pos];
			System.arraycopy(block, pos, result, 0, block.length - pos);
			return result;
		}
    }

    // Block layout: 0x01 || 0xFF padding || 0x00 || prefix || SHA-1 hash
    public byte[] padSignatureBlock(byte[] data, int blockLen) throws CryptoException {

        byte[] der = {};

        Sha1Digest sha1 = new Sha1Digest();
        byte[] sha1Hash = new byte[20];
        sha1.update(data, 0, data.length);
        sha1.outputDigest(sha1Hash, 0);

        byte[] derHash = new byte[35];

        System.arraycopy(der, 0, derHash, 0, 15);
        System.arraycopy(sha1Hash, 0, derHash, 15, 20);

        // 45 is the smallest block that fits the type byte, the separator, the 35-byte digest
        // field and 8 bytes of 0xFF. With blockLen 127, padLen is 90: 0xFF fills 1..90, the zero
        // is at 91, and the digest field is at 92..126.
        if (blockLen < 45) {
            throw new CryptoException(StringDecoder.decodeString("") + blockLen);
        }
        int padLen = blockLen - 2 - derHash.length;
        byte[] padBytes = new byte[padLen];
        for (int e = 0; e < padLen; e++) {
            padBytes[e] = (byte) 0xFF;
        }

        byte[] binPadded = new byte[blockLen];
        binPadded[0] = 1;
        System.arraycopy(padBytes, 0, binPadded, 1, padLen);
        binPadded[blockLen - derHash.length - 1] = 0;
        System.arraycopy(derHash, 0, binPadded, blockLen - derHash.length, derHash.length);
        return binPadded;
    }

    public int[] publicExponentiate(RsaPublicKey rsaPublicKey, int[] data) throws CryptoException {

        ModArithmetic arithHelper = new ModArithmetic();

        if (data.length > rsaPublicKey.modulusWords) {
            throw new CryptoException(Base64Util.decodeString("") + data.length + StringDecoder.decodeString("") + rsaPublicKey.modulusWords);
        }
        int[] result = arithHelper.modPow(data, data.length, rsaPublicKey.exponent,
                rsaPublicKey.exponent.length, rsaPublicKey.modulus, rsaPublicKey.modulus.length);
        return result;
    }

    public int[] privateExponentiate(KeyParts keyParts, int[] words) throws CryptoException {

        ModArithmetic arithHelper = new ModArithmetic();

        if (words.length > keyParts.count0) {
            throw new CryptoException(Base64Util.decodeString("") + words.length);
        }

        // If any of count5, count6 or count7 is zero, crtCombine handles the whole input.
        // Otherwise the input, recopied from words before each reduction, is reduced by eparts3
        // and eparts4 and raised to eparts5 and eparts6 under those moduli, and the two partial
        // results are joined below.
        if(keyParts.count5 == 0 || keyParts.count6 == 0 || keyParts.count7 == 0) {
        	return arithHelper.crtCombine(words, keyParts.eparts2, keyParts.eparts0);
        } else {
            int length = words.length;
            int[] dataBlock = new int[length];
            System.arraycopy(words, 0, dataBlock, 0, words.length);
            int[] reduced1 = arithHelper.reduce(dataBlock, length, keyParts.eparts3, keyParts.count3);
            int[] result1 = arithHelper.modPow(reduced1, reduced1.length, keyParts.eparts5, keyParts.count5, keyParts.eparts3, keyParts.count3);

            System.arraycopy(words, 0, dataBlock, 0, words.length);
            int[] reduced2 = arithHelper.reduce(dataBlock, length, keyParts.eparts4, keyParts.count4);
            int[] result2 = arithHelper.modPow(reduced2, reduced2.length, keyParts.eparts6, keyParts.count6, keyParts.eparts4, keyParts.count4);
            // The join reads intermediate values from arithHelper's resultBuffer and workBuffer,
            // so these calls must keep this order on one instance. The difference is brought under
            // eparts3 when it compares greater, then truncated by eparts7, reduced by eparts3,
            // truncated by eparts4 and given to productLength with result2.
            length = result1.length;
            length = arithHelper.productLength(result1, length, keyParts.eparts3, keyParts.count3);
            length = arithHelper.subtractMod(arithHelper.resultBuffer, length, result2, result2.length);
            if (arithHelper.compareMod(arithHelper.workBuffer, length, keyParts.eparts3, keyParts.count3) > 0) {
                length = arithHelper.subtractMod(arithHelper.workBuffer, length, keyParts.eparts3, keyParts.count3);
            }

            int[] adjusted = arithHelper.truncateWords(arithHelper.workBuffer, length, keyParts.eparts7, keyParts.count7);
            adjusted = arithHelper.reduce(adjusted, adjusted.length, keyParts.eparts3, keyParts.count3);
            adjusted = arithHelper.truncateWords(adjusted, adjusted.length, keyParts.eparts4, keyParts.count4);
            length = arithHelper.productLength(result2, result2.length, adjusted, adjusted.length);
            result1 = new int[length];
            System.arraycopy(arithHelper.resultBuffer, 0, result1, 0, length);
            return result1;
        }
    }

    public int[] publicTransform(RsaPublicKey key, int[] in) throws CryptoException {
        if (in.length > key.modulusWords) {
            throw new CryptoException(Base64Util.decodeString(""));
        }
        return publicExponentiate(key, in);
    }

    public int[] privateTransform(KeyParts keyParts, int[] data) throws CryptoException {
        if (data.length > keyParts.count0) {
            throw new CryptoException(Base64Util.decodeString("") + data.length);
        }
        return privateExponentiate(keyParts, data);
    }

    public static int[] toWordArray(byte[] block) {
        // Reads the bytes as a big-endian number and stores the least significant word first. For
        // example, bytes 01 02 03 04 05 give data[0] = 0x02030405 and data[1] = 0x01. The XOR acts
        // as OR because each bit position starts at zero and is written once.
        int[] data = new int[(block.length + 3) / 4];
        for (int i = 0; i < block.length; i++) {
            int bt = block[block.length - i - 1] & 0xFF;
            int shift = (i & 3) * 8;
            data[i >>> 2] ^= (bt << shift);
        }
        return data;
    }

    public static int[] toWordArrayOffset(byte[] block, int offset) {
        // Performs the same conversion but skips the first offset bytes, which are the most
        // significant.
        int[] data = new int[(block.length - offset + 3) / 4];
        for (int i = 0; i < block.length - offset; i++) {
            int bt = block[block.length - i - 1] & 0xFF;
            int shift = (i & 3) * 8;
            data[i >>> 2] ^= (bt << shift);
        }
        return data;
    }

    public static byte[] toByteArray(int[] data, int byteLen) {
        // Is the inverse of toWordArray, writing only the low byteLen bytes in big-endian order.
        // For example, data[0] = 0x02030405 with byteLen 3 gives 03 04 05. data needs at least
        // (byteLen + 3) / 4 words.
        byte[] result = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            int bt = data[i >>> 2];
            int shift = (i & 3) << 3;
            result[byteLen - i - 1] = (byte) ((bt >>> shift) & 0xFF);
        }
        return result;
    }
    public static int verifyNative(byte[] data, byte[] signature, byte[] der) throws Exception {
    	CryptoPayload payload = new CryptoPayload(der);
    	byte[] modulus = payload.getPublicKeyBytes();
    	
    	// hashType stays 0 unless algorithmName matches one of the two compared names, which
    	// select 2 or 20.
    	int hashType = 0;
    	if (payload.algorithmName.equals("")) {
    		hashType = 2;
    	} else if (payload.algorithmName.equals("")) {
    		hashType = 20;
    	}
    	
        int ret = KSNative.nativePkcs1Verify(data, data.length, modulus, modulus.length, signature, signature.length, hashType);
        // A negative native result becomes an Exception carrying the code; other codes are
        // returned unchanged.
        if (ret < 0) {
            throw new Exception(StringDecoder.decodeString("") + ret);
        }
        return ret;
    }
}
