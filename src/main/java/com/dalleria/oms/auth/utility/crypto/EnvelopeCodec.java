/*
 * Builds and parses nested sequence, set and tagged structures that carry encrypted content.
 * wrapMessage draws a random 16-byte session key and IV, encrypts the session key with RSA under
 * the client key, and encrypts the payload with BlockCipher after padding it to a multiple of 16
 * bytes. unwrap walks the same layout back: it recovers the session key with the shared static
 * cipherKey, then decrypts and strips the padding into the decrypted field. encryptText and
 * wrapPayload produce a second layout, led by outerHeader, whose optional outer-key element
 * depends on mode. The sessionKey, iv, decrypted and info fields carry state between calls, so two
 * operations interleaved on one instance overwrite each other's values.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.utility.MessageNames;

public class EnvelopeCodec {

    /**
     * Set by encryptText to the wall-clock milliseconds spent in SessionStore.decryptAndKeep; only
     * the latest call's value is kept.
     */
    public long                            elapsedMillis = 0;

    public Asn1Codec             codec         = new Asn1Codec();
    /**
     * Random 16-byte key, set by generateSession when wrapping or by parseSessionKey when
     * unwrapping, and read by pkcs7Encrypt and decryptBlock.
     */
    private byte []              sessionKey    = null;
    /**
     * 16-byte IV, set by makeIvBlock when wrapping or by parseIv when unwrapping, and read by the
     * block cipher calls.
     */
    private byte []              iv            = null;    
    /**
     * Plaintext written by decryptBlock during unwrap and returned by unwrap.
     */
    public byte []              decrypted;
    /**
     * Entry captured from the SessionStore by encryptText; getInfo throws until it is set.
     */
    SignedMessage             info;
    // Shared by all instances; needed to decrypt the session key when unwrapping
    private static KeyParts         cipherKey;
    /**
     * A nonzero value makes buildPayload include the tagged outer key; it starts at 1 and is
     * toggled by enableMode and disableMode.
     */
    int mode = 1;
    
	/**
	 * The field is static, so this call replaces the key that parseSessionKey uses in every
	 * instance, not just this one.
	 */
	public void setCipherKey(byte[]dec) throws CryptoException
    {
        cipherKey = new KeyParts(dec);
    }
	public byte[] encryptText(byte[] pubKey, byte[] outerKey, byte[] clientKey, String text) throws CryptoException {
		// String.getBytes() without a charset uses the platform default, so non-ASCII text can
		// encode to different bytes on different JVMs.
		byte[] textBtye = text.getBytes();
		if (pubKey == null)
			throw new CryptoException(CryptoMessages.decode(""));
		if (outerKey == null)
			throw new CryptoException(MessageNames.decode(""));
		if (clientKey == null)
			throw new CryptoException(CryptoMessages.decode(""));

		SessionStore session = new SessionStore();

		long start = System.currentTimeMillis();
		byte[] encrypted = session.decryptAndKeep(clientKey, textBtye);
		elapsedMillis = (System.currentTimeMillis() - start);

		info = session.getCurrentEntry();

		return wrapPayload(pubKey, outerKey, encrypted);
	}

	/**
	 * Output is one sequence holding outerHeader, followed by the buildPayload result wrapped in
	 * context tag 0.
	 */
	public byte[] wrapPayload(byte[] pubKey, byte[] outerKey, byte[] encrypted) throws CryptoException {
		byte[] header = ContentInfoTemplate.outerHeader;
		byte[] body = buildPayload(pubKey, outerKey, encrypted);
		byte[] wrapped = codec.encodeContextTag(body, (byte) 0x00);

		byte[] full = new byte[header.length + wrapped.length];
		System.arraycopy(header, 0, full, 0, header.length);
		System.arraycopy(wrapped, 0, full, header.length, wrapped.length);
		return codec.encodeSequence(full);
	}

	
	/**
	 * Output is one sequence holding innerHeader, followed by the encryptKeyBlock result wrapped
	 * in context tag 0, which is the layout unwrap reads back.
	 */
	public byte[] wrapMessage(byte[] pubKey, byte[] clientKey) throws CryptoException {
		if (pubKey == null)
			throw new CryptoException(CryptoMessages.decode(""));
		if (clientKey == null)
			throw new CryptoException(MessageNames.decode(""));

		byte[] header = ContentInfoTemplate.innerHeader;
		byte[] body = encryptKeyBlock(pubKey, clientKey);
		byte[] wrapped = codec.encodeContextTag(body, (byte) 0x00);

		byte[] full = new byte[header.length + wrapped.length];
		System.arraycopy(header, 0, full, 0, header.length);
		System.arraycopy(wrapped, 0, full, header.length, wrapped.length);

		return codec.encodeSequence(full);
	}

	/**
	 * Each helper returns the number of bytes it consumed, so pos moves forward element by
	 * element. Any element that does not match throws a CryptoException at that point.
	 */
	public byte[] unwrap(byte[] signedMessage) throws CryptoException {
		TlvHeader outer = codec.decodeSequence(signedMessage, 0);
		int pos = outer.headerLength;

		pos += checkHeader(signedMessage, pos);

		TlvHeader info = codec.decodeContextTag(signedMessage, pos);
		if (info.depth != 0)
			throw new CryptoException(MessageNames.decode(""));
		pos += info.headerLength;

		pos += skipEnvelope(signedMessage, pos);

		return decrypted;
	}

	/**
	 * Requires an exact byte match of innerHeader at offset and returns its length so the caller
	 * can step past it.
	 */
	public int checkHeader(byte[] data, int offset) throws CryptoException {
		int pos = offset;
		if (codec.compareRegion(data, pos, ContentInfoTemplate.innerHeader, 0, ContentInfoTemplate.innerHeader.length) != 0)
			throw new CryptoException(MessageNames.decode(""));
		pos += ContentInfoTemplate.innerHeader.length;
		return pos - offset;
	}

	/**
	 * Mirrors encryptKeyBlock: a sequence header, a version integer checked against 0, the
	 * key-block set, and then the header block that yields the plaintext.
	 */
	public int skipEnvelope(byte[] data, int offset) throws CryptoException {
		int pos = offset;
		TlvHeader info = codec.decodeSequence(data, pos);
		pos += info.headerLength;
		pos += expectTag(data, pos, 0x00);
		pos += parseSection(data, pos);
		pos += parseHeader(data, pos);
		return pos - offset;
	}

	/**
	 * Element order is version 1, the protocol header, the identity built from pubKey, the
	 * optional tagged outerKey and the set from encryptAndEncode. When mode is 0, keyLen stays 0,
	 * so the array is sized without that element.
	 */
	public byte[] buildPayload(byte[] pubKey, byte[] outerKey, byte[] encrypted) throws CryptoException {
		byte[] version = makeVersionHeader();
		byte[] protocolId = makeProtocolHeader();
		byte[] algoId = encodeIdentity(pubKey);

		// The tagged outer key is only included while mode is enabled
		byte[] keyData = null;
		int keyLen = 0;
		if (mode != 0) {
			keyData = codec.encodeContextTag(outerKey, (byte) 0x00);
			keyLen = keyData.length;
		}

		byte[] contentBlock = encryptAndEncode(pubKey, outerKey, encrypted);

		byte[] full = new byte[version.length + protocolId.length + algoId.length + keyLen + contentBlock.length];
		int pos = 0;
		System.arraycopy(version, 0, full, pos, version.length);
		pos += version.length;
		System.arraycopy(protocolId, 0, full, pos, protocolId.length);
		pos += protocolId.length;
		System.arraycopy(algoId, 0, full, pos, algoId.length);
		pos += algoId.length;
		if (keyLen != 0) {
			System.arraycopy(keyData, 0, full, pos, keyData.length);
			pos += keyLen;
		}
		System.arraycopy(contentBlock, 0, full, pos, contentBlock.length);
		pos += contentBlock.length;

		return codec.encodeSequence(full);
	}

	public byte[] encryptAndEncode(byte[] pubKey, byte[] outerKey, byte[] dec) throws CryptoException {
		byte[] builded = buildEnvelope(pubKey, outerKey, dec);
		return codec.encodeSet(builded);
	}

	/**
	 * Layout is version 1, the secret from outerKey, protocolId, keyTag and the octet string from
	 * decryptWithKey, all inside one sequence.
	 */
	public byte[] buildEnvelope(byte[] pubKey, byte[] outerKey, byte[] dec)
			throws CryptoException {
		byte[] version = makeVersionHeader();
		byte[] encodedKey = encodeSecret(outerKey);
		byte[] algoId = ContentInfoTemplate.protocolId;
		byte[] keyOctets = ContentInfoTemplate.keyTag;
		byte[] encryptedNum = decryptWithKey(pubKey, dec);

		byte[] envelope = new byte[version.length + encodedKey.length + algoId.length + keyOctets.length
				+ encryptedNum.length];

		int pos = 0;
		System.arraycopy(version, 0, envelope, pos, version.length);
		pos += version.length;

		System.arraycopy(encodedKey, 0, envelope, pos, encodedKey.length);
		pos += encodedKey.length;

		System.arraycopy(algoId, 0, envelope, pos, algoId.length);
		pos += algoId.length;

		System.arraycopy(keyOctets, 0, envelope, pos, keyOctets.length);
		pos += keyOctets.length;

		System.arraycopy(encryptedNum, 0, envelope, pos, encryptedNum.length);
		pos += encryptedNum.length;

		return codec.encodeSequence(envelope);
	}

	/**
	 * Concatenates the two pieces CryptoPayload extracts from the key bytes, getBlockOne first and
	 * getRawData second, inside one sequence.
	 */
	public byte[] encodeSecret(byte[] pubKey) throws CryptoException {
		CryptoPayload keyValues = new CryptoPayload(pubKey);
		byte[] rawJ = keyValues.getBlockOne();
		byte[] rawY = keyValues.getRawData();

		byte[] combined = new byte[rawJ.length + rawY.length];
		int pos = 0;

		System.arraycopy(rawJ, 0, combined, pos, rawJ.length);
		pos += rawJ.length;

		System.arraycopy(rawY, 0, combined, pos, rawY.length);
		pos += rawY.length;

		return codec.encodeSequence(combined);
	}

	/**
	 * Builds KeyParts from the second argument, passes the first argument to
	 * RsaCipher.privateEncrypt, and wraps the result as an octet string.
	 */
	public byte[] decryptWithKey(byte[] pubKey, byte[] clientKey)
			throws CryptoException {
		KeyParts privateKey = new KeyParts(clientKey);
		RsaCipher rsa = new RsaCipher();
		byte[] encrypted = rsa.privateEncrypt(privateKey, pubKey);
		return codec.encodeOctetString(encrypted);
	}
	

	
	/**
	 * The order of the steps matters: wrapKey reaches generateSession, which sets sessionKey
	 * before buildHeaderBlock encrypts with it. Swapping the two calls would encrypt with a null
	 * key or the previous one.
	 */
	public byte[] encryptKeyBlock(byte[] pubKey, byte[] clientKey) throws CryptoException {
		byte[] version = makeVersion(0);
		byte[] executed = wrapKey(clientKey);
		byte[] encrypted = buildHeaderBlock(pubKey);

		byte[] parts = new byte[version.length + executed.length + encrypted.length];
		System.arraycopy(version, 0, parts, 0, version.length);
		System.arraycopy(executed, 0, parts, version.length, executed.length);
		System.arraycopy(encrypted, 0, parts, version.length + executed.length, encrypted.length);

		return codec.encodeSequence(parts);
	}

	public byte[] wrapKey(byte[] clientKey) throws CryptoException {
		byte[] set = buildKeyBlock(clientKey);
		return codec.encodeSet(set);
	}

	/**
	 * parseBody reads this layout back: version 0, the secret sequence (skipped as a whole when
	 * read), keyTag, and the RSA-encrypted session key.
	 */
	public byte[] buildKeyBlock(byte[] clientKey) throws CryptoException {
		byte [] version = makeVersion(0);
		byte [] secret = encodeSecret(clientKey);
		byte [] algoInfo = ContentInfoTemplate.keyTag;
		byte [] sessionData = generateSession(clientKey);

		byte[] block = new byte[version.length + secret.length + algoInfo.length + sessionData.length];
		System.arraycopy(version, 0, block, 0, version.length);
		System.arraycopy(secret, 0, block, version.length, secret.length);
		System.arraycopy(algoInfo, 0, block, version.length + secret.length, algoInfo.length);
		System.arraycopy(sessionData, 0, block, version.length + secret.length + algoInfo.length, sessionData.length);

		return codec.encodeSequence(block);
	}

	
	/**
	 * Draws a fresh 16 bytes on every call and overwrites sessionKey; only the RSA ciphertext,
	 * made with the key object from clientKey, leaves the method.
	 */
	public byte[] generateSession(byte[] clientKey) throws CryptoException {
		sessionKey = new RandomGenerator().nextBytes(16);
		CryptoPayload keyComp = new CryptoPayload(clientKey);
		RsaPublicKey payload = keyComp.toKeyObject();
		RsaCipher rsa = new RsaCipher();
		byte[] encrypted = rsa.publicEncrypt(payload, sessionKey);
		return codec.encodeOctetString(encrypted);
	}

	/**
	 * Returns only the octet-string header length, while header.data supplies the ciphertext for
	 * privateDecrypt. Throws when no instance has called setCipherKey.
	 */
	public int parseSessionKey(byte[] dec, int offset) throws CryptoException {
        int pos = offset;
		TlvHeader header = codec.decodeOctetString(dec, pos);
		pos += header.headerLength;
		if (cipherKey == null) {
			throw new CryptoException(CryptoMessages.decode(""));
		}
		RsaCipher cipher = new RsaCipher();
		sessionKey = cipher.privateDecrypt(cipherKey, header.data);
		return pos - offset ;
	}

	/**
	 * makeIvBlock must run before pkcs7Encrypt, because it sets the iv field that the encryption
	 * reads.
	 */
	public byte[] buildHeaderBlock(byte[] dec) throws CryptoException {
		byte [] algoOid = ContentInfoTemplate.sessionHeader; 
		byte [] ivBlock = makeIvBlock();
		byte [] encryptedPayload = pkcs7Encrypt(dec);
		
		byte[] combined = new byte[algoOid.length + ivBlock.length + encryptedPayload.length];		
		System.arraycopy(algoOid, 0, combined, 0,  algoOid.length);
		System.arraycopy(ivBlock, 0, combined,  algoOid.length, ivBlock.length);
		System.arraycopy(encryptedPayload, 0, combined,  algoOid.length + ivBlock.length, encryptedPayload.length);
		
		return codec.encodeSequence(combined);
	}

	/**
	 * Checks the version, skips the secret, matches keyTag and then recovers the session key into
	 * sessionKey.
	 */
	public int parseBody(byte[] dec, int offset) throws CryptoException {
        int pos = offset;
        TlvHeader header = codec.decodeSequence(dec, pos);
        pos += header.headerLength;
		pos += expectTag(dec, pos, 0x00);
		pos += readLength(dec, pos);
		if (codec.compareRegion(
				dec,
				pos,
			    ContentInfoTemplate.keyTag, 0, ContentInfoTemplate.keyTag.length) != 0) {
			throw new CryptoException(MessageNames.decode(""));
		}
		pos += ContentInfoTemplate.keyTag.length;
		pos = pos + parseSessionKey(dec, pos);
		return pos - offset;
	}

	/**
	 * Returns the full length of the sequence at offset (header plus value), so the caller skips
	 * it without parsing it; the two offset terms cancel.
	 */
	public int readLength(byte[] dec, int offset) throws CryptoException{
		TlvHeader header = codec.decodeSequence(dec, offset);
		return offset + header.headerLength + header.valueLength - offset;
	}

	public int parseSection(byte[] dec, int offset) throws CryptoException{
		TlvHeader header = codec.decodeSet(dec, offset);
		int pos = offset + header.headerLength;
		pos = pos + parseBody(dec, pos);
		return pos - offset;
	}

	/**
	 * Produces a sequence of ivHeader followed by an octet string holding the fresh IV.
	 */
	public byte[] makeIvBlock() {
		byte [] algoOid = ContentInfoTemplate.ivHeader;
		iv = new RandomGenerator().nextBytes(16);
		byte [] ivBytes = codec.encodeOctetString(iv);
		byte[] combined = new byte[algoOid.length + ivBytes.length];
		System.arraycopy(algoOid, 0, combined, 0,  algoOid.length);
		System.arraycopy(ivBytes, 0, combined,  algoOid.length, ivBytes.length);
		return codec.encodeSequence(combined);
	}

	public int parseIv(byte[] dec, int offset) throws CryptoException {
        int pos = offset;
        
		TlvHeader header = codec.decodeSequence(dec, pos);
		pos += header.headerLength;

		if (codec.compareRegion(dec, pos, ContentInfoTemplate.ivHeader, 0, ContentInfoTemplate.ivHeader.length) != 0)
			throw new CryptoException(MessageNames.decode(""));
		pos += ContentInfoTemplate.ivHeader.length;

		TlvHeader ivHeader = codec.decodeOctetString(dec, pos);
		pos += ivHeader.headerLength;

		// Copies valueLength bytes of the decoded value into a new array, so iv takes the encoded
		// IV's length.
		iv = new byte[ivHeader.valueLength];
		System.arraycopy(ivHeader.data, 0, iv, 0, ivHeader.valueLength);

		return pos - offset;

	}

	public byte[] pkcs7Encrypt(byte[] dec) throws CryptoException {
		// The padding is always 1 to 16 bytes. For 20 bytes of input, pad is 12, giving 32 bytes
		// with the last 12 set to 12. For exactly 32 bytes, pad is 16, adding a whole block of
		// 16s.
		int pad = 16 - (dec.length % 16);
		byte[] padded = new byte[dec.length + pad];

		System.arraycopy(dec, 0, padded, 0, dec.length);
		for (int i = dec.length; i < padded.length; ++i)
			padded[i] = (byte) pad;

		BlockCipher aes = new BlockCipher();
		byte[] encrypted = aes.encrypt(padded, iv, sessionKey);

		// Emits the ciphertext as context primitive tag 0, which decryptBlock reads with
		// decodeContextTag.
		return codec.encodeContextPrimitive(encrypted, (byte) 0x00);
	}

	/**
	 * Copies the ciphertext that follows the tag header, decrypts it with the current iv and
	 * sessionKey, and strips the padding into decrypted.
	 */
	public int decryptBlock(byte[] dec, int offset) throws CryptoException {
        int pos = offset;
        TlvHeader header = codec.decodeContextTag(dec, pos);
        pos += header.headerLength;

		BlockCipher aes = new BlockCipher();
		byte[] ciphertext = new byte[header.valueLength];
		System.arraycopy(dec, pos, ciphertext, 0, header.valueLength);

		byte[] padded = aes.decrypt(ciphertext, iv, sessionKey);
		if (padded == null || padded.length == 0)
			throw new CryptoException(CryptoMessages.decode(""));
		int pad = padded[padded.length - 1] & 0x000000FF;
		// A valid pad value lies between 1 and 16 and is no longer than the decrypted data.
		if (pad == 0 || pad > 16 || pad > padded.length)
			throw new CryptoException(CryptoMessages.decode(""));
		// ORs together the mismatch of every pad byte, so all of them are examined before one
		// decision. A tail of 05 05 05 05 05 passes with pad 5, while 04 05 05 05 05 leaves diff
		// nonzero.
		int diff = 0;
		for (int i = padded.length - pad; i < padded.length; ++i)
			diff |= (padded[i] & 0x000000FF) ^ pad;
		if (diff != 0)
			throw new CryptoException(CryptoMessages.decode(""));

		decrypted = new byte[padded.length - pad];
		System.arraycopy(padded, 0, decrypted, 0, padded.length - pad);
		return pos - offset;
	}

	/**
	 * parseIv must come before decryptBlock because it sets iv. sessionKey must already have been
	 * set by parseSessionKey, which skipEnvelope reaches first.
	 */
	public int parseHeader(byte[] dec, int offset) throws CryptoException {
        int pos = offset;
        TlvHeader header = codec.decodeSequence(dec, pos);
        pos += header.headerLength;

		if (codec.compareRegion(dec, pos, ContentInfoTemplate.sessionHeader, 0, ContentInfoTemplate.sessionHeader.length) != 0)
			throw new CryptoException(CryptoMessages.decode(""));
		pos += ContentInfoTemplate.sessionHeader.length;
		
		pos = pos + parseIv(dec, pos);

		pos = pos + decryptBlock(dec, pos);

		return pos - offset;
	}

	/**
	 * Throws until encryptText has stored an entry.
	 */
	public SignedMessage getInfo() throws CryptoException {
		SignedMessage result = info;
		if (result == null)
			throw new CryptoException(MessageNames.decode(""));

		return result;
	}

	public byte[] makeVersionHeader() {
		return makeVersion(1);
	}
	
	/**
	 * Affects only later buildPayload calls and removes the tagged outer key from their output.
	 */
	public void disableMode() {
		this.mode  = 0;
	}

	/**
	 * Produces a one-byte DER INTEGER: tag 0x02, length 0x01, then the value, so makeVersion(1)
	 * gives 02 01 01. The cast keeps only the low byte of i.
	 */
	public byte[] makeVersion(int i) {
		byte version[] = new byte[3];
		version[0] = (byte) 0x02;
		version[1] = (byte) 0x01;
		version[2] = (byte) i;
		return version;
	}


	/**
	 * 0x31 is the DER SET tag, and the length byte is the constant 0x0B, placed ahead of
	 * protocolId.
	 */
	public byte[] makeProtocolHeader() {
		byte [] protocolIdBytes = ContentInfoTemplate.protocolId;
		byte[] header = new byte[2 + protocolIdBytes.length];
		header[0] = 0x31;
		header[1] = 0x0B;

		System.arraycopy(protocolIdBytes, 0, header, 2, protocolIdBytes.length);

		return header;
	}

	/**
	 * Produces a sequence of sessionHeader followed by context tag 0 around an octet string of
	 * pubKey.
	 */
	public byte[] encodeIdentity(byte[] pubKey) {	
		byte [] algoId = ContentInfoTemplate.sessionHeader;
		byte [] payload = codec.encodeOctetString(pubKey);
		byte [] wrapped = codec.encodeContextTag(payload, (byte) 0x00);
		
		byte[] full = new byte[algoId.length + wrapped.length];
		System.arraycopy(algoId, 0, full,  0, algoId.length);
		System.arraycopy(wrapped, 0, full, algoId.length, wrapped.length);
				
		return codec.encodeSequence(full);
	}

	public void enableMode() {
		this.mode = 1;
		
	}

	/**
	 * Compares the flags field of the decoded integer header with expected and returns the header
	 * length consumed.
	 */
	public int expectTag(byte[] dec, int offset, int expected) throws CryptoException{
        TlvHeader header = codec.decodeInteger(dec, offset);
        if (header.flags != expected)
        	throw new CryptoException(CryptoMessages.decode(""));	
		return offset + header.headerLength - offset;
	}
	
	
	/**
	 * Advances by the same amount as expectTag but checks nothing.
	 */
	public int skipTagged(byte[] dec, int offset) throws CryptoException {
        int pos = offset;
        TlvHeader header = codec.decodeInteger(dec, pos);
        pos += header.headerLength;
		return pos - offset;
	}
		
	/**
	 * Returns the flags field of the integer header at offset without reporting any length
	 * consumed.
	 */
	public int readTag(byte[] dec, int offset) throws CryptoException {
		TlvHeader header = codec.decodeInteger(dec, offset);
		return header.flags;
	}
}
