/*
 * Runs a small key-exchange handshake and then protects records with a block cipher and HMAC-SHA1.
 * A type-10 server message handled by processMessage can supply the public key bytes held in
 * password. buildClientHello wraps a fresh 48-byte secret under that key and keeps its body as the
 * transcript. A type-2 reply to processMessage then derives the MAC keys, cipher keys and IVs and
 * checks the server's finished value. encrypt and decrypt read keyId, the derived keys and
 * per-direction sequence counters, so the handshake must complete before either is called.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.auth.tlv.AuthRequestMessage;

import java.io.IOException;

public class SecureSession {
    /**
     * Key identifier from the server's reply; encrypt writes it into every record and decrypt
     * requires an exact match.
     */
    byte[] keyId;
    /**
     * Bytes handed to CryptoPayload to build the RSA public key that wraps randomKey; set by the
     * data constructor or by a type-10 message.
     */
    byte[] password;
    byte[] passwordHash;
    /**
     * 48-byte secret made by buildClientHello; as the HMAC key over seed it forms the expansion
     * secret.
     */
    byte[] randomKey;
    /**
     * Body of the client hello, without its 5-byte header, hashed together with the server reply
     * to check the finished value.
     */
    byte[] transcript;
    byte[] sendMacKey;
    byte[] recvMacKey;
    byte[] sendKey;
    byte[] recvKey;
    byte[] sendIv;
    byte[] recvIv;
    /**
     * Count of records sent; encrypt increments it before writing, so the first record carries 1.
     */
    int sendSeq;
    /**
     * Highest sequence number accepted by decrypt; each new record must exceed it.
     */
    int recvSeq;

    public SecureSession() {
        passwordHash = null;
        sendMacKey = null;
        recvMacKey = null;
        sendKey = null;
        recvKey = null;
        sendIv = null;
        recvIv = null;
        sendSeq = 0;
        recvSeq = 0;
        password = null;
        randomKey = null;
        transcript = null;
    }

    public SecureSession(byte[] data) {
        passwordHash = null;
        sendMacKey = null;
        recvMacKey = null;
        sendKey = null;
        recvKey = null;
        sendIv = null;
        recvIv = null;
        sendSeq = 0;
        recvSeq = 0;
        password = null;
        randomKey = null;
        transcript = null;
        // The key bytes are copied, so later changes to the caller's array do not reach the
        // session.
        password = new byte[data.length];
        System.arraycopy(data, 0, password, 0, data.length);
    }

    private byte[] wrapRandomKey() throws CryptoException {
        return new RsaCipher().publicEncrypt(new CryptoPayload(password).toKeyObject(), randomKey);
    }

    private byte[] digest(byte[] data) {
        byte[] hash = new byte[20];
        Sha1Digest sha1Digest = new Sha1Digest();
        sha1Digest.update(data, 0, data.length);
        sha1Digest.outputDigest(hash, 0);
        return hash;
    }

    public byte[] hmac(byte[] key, byte[] data) {
        HmacSha1 hmacSha1 = new HmacSha1(key);
        hmacSha1.update(data);
        return hmacSha1.finish();
    }

    /**
     * Expands secret and seed: A starts as HMAC(secret, seed), each 20-byte output block is
     * HMAC(secret, A followed by seed), and A is then replaced by HMAC(secret, A). For length 104
     * the padding is 16, so six blocks fill 120 bytes and callers read only the first 104.
     */
    private byte[] pHash(int length, byte[] secret, byte[] seed) {
        byte[] hmac = hmac(secret, seed);
        int padding = 20 - (length % 20);
        // A length already divisible by 20 gives 20 here; resetting it to 0 avoids an extra block.
        if (padding == 20) {
            padding = 0;
        }
        byte[] output = new byte[length + padding];
        byte[] block = new byte[seed.length + 20];
        int offset = 0;
        while (true) {
            System.arraycopy(hmac, 0, block, 0, 20);
            System.arraycopy(seed, 0, block, 20, seed.length);
            byte[] hmac2 = hmac(secret, block);
            System.arraycopy(hmac2, 0, output, offset, 20);
            int next = offset + 20;
            if (output.length <= next) {
                return output;
            }
            hmac = hmac(secret, hmac);
            offset = next;
        }
    }

    public byte[] buildClientHello() throws IOException, CryptoException {
        RandomGenerator randomGenerator = new RandomGenerator();
        byte[] wrappedKey;
        // With key bytes present, a fresh secret is generated and wrapped under them; without
        // them, the hash slot is zeroed and no wrapped key is sent.
        if (password != null) {
            this.passwordHash = digest(password);
            randomKey = randomGenerator.nextBytes(48);
            wrappedKey = wrapRandomKey();
        } else {
            // An existing passwordHash array is reused, but it is overwritten with zeros.
            if (this.passwordHash == null) {
                this.passwordHash = new byte[20];
            }
            for (int i = 0; i < 20; i++) {
                this.passwordHash[i] = 0;
            }
            wrappedKey = null;
        }
        int length = wrappedKey != null ? wrappedKey.length : 0;
        int bodyLength = length + 48;
        // Layout: 5-byte header, then bytes 2,0, a random prefixed by its length 20, the bytes
        // 1,1,33,0, the 20-byte hash, one length byte and the wrapped key. Without a wrapped key
        // the message is 53 bytes and the body 48.
        byte[] message = new byte[length + 5 + 48];
        message[5] = 2;
        message[6] = 0;
        message[7] = 20;
        System.arraycopy(randomGenerator.nextBytes(20), 0, message, 8, 20);
        message[28] = 1;
        message[29] = 1;
        message[30] = 33;
        message[31] = 0;
        System.arraycopy(passwordHash, 0, message, 32, 20);
        if (wrappedKey != null) {
            message[52] = (byte) wrappedKey.length;
            System.arraycopy(wrappedKey, 0, message, 53, wrappedKey.length);
        } else {
            message[52] = 0;
        }
        // keep the hello body for the handshake hash
        this.transcript = new byte[bodyLength];
        // The body is copied before the header is written, so header bytes 0 to 4 are not part of
        // the transcript.
        System.arraycopy(message, 5, this.transcript, 0, bodyLength);
        message[0] = 1;
        message[1] = 2;
        message[2] = 0;
        // The body length goes big-endian into bytes 3 and 4; a body of 48 yields 0x00 0x30.
        message[3] = (byte) ((bodyLength >>> 8) & 255);
        message[4] = (byte) (bodyLength & 255);
        return message;
    }

    public int processMessage(byte[] message) throws IOException, CryptoException {
        byte type = message[0];
        if (message[1] != 2) {
            throw new CryptoException(AuthRequestMessage.unscrambleString(""));
        }
        // The length in bytes 3 and 4 may not claim more body than the array holds; a longer array
        // still passes this check.
        if ((((message[3] & 255) << 8) | (message[4] & 255)) + 5 > message.length) {
            throw new CryptoException(decodeString(""));
        }
        if (type != 2) {
            if (type != 10) {
                throw new CryptoException(decodeString("") + type + AuthRequestMessage.unscrambleString(""));
            }
            // server sends its public key
            int skipLength = message[5];
            // message[5] counts bytes to skip; the byte after them must be 1, followed by a
            // big-endian two-byte key length and the key itself.
            byte tag = message[6 + skipLength];
            if (tag != 1) {
                throw new CryptoException(AuthRequestMessage.unscrambleString(""));
            }
            int high = message[skipLength + 7] & 255;
            int low = message[skipLength + 8] & 255;
            int keyLength = (high << 8) | low;
            password = new byte[keyLength];
            System.arraycopy(message, skipLength + 9, password, 0, keyLength);
            passwordHash = digest(password);
            // The parse result is not kept here.
            new CertificateParser().parse(password);
            // -100 sets this key-delivery case apart from the completed handshake, which returns
            // 1.
            return -100;
        }
        if (message[5] != 2) {
            throw new CryptoException(AuthRequestMessage.unscrambleString("") + message[5]);
        }
        // Reply layout from byte 7: random length, random, key-id length, key id, the bytes
        // 1,33,0, a 20-byte hash, then the 20-byte finished MAC.
        byte randomLengthByte = message[7];
        int randomLength = randomLengthByte & 255;
        int idLengthOffset = randomLength + 8;
        byte idLength = message[idLengthOffset];
        this.keyId = new byte[idLength & 255];
        System.arraycopy(message, randomLength + 9, this.keyId, 0, idLength & 255);
        // seedLength spans byte 7 through the key id. With a 20-byte random and a 16-byte id:
        // idLengthOffset 28, keyId at 29..44, seedLength 38, pos 45, hash at 48..67, finished at
        // 68..87, so the reply is 88 bytes.
        int seedLength = (randomLengthByte & 255) + 1 + (keyId.length + 1);
        int pos = idLengthOffset + (keyId.length + 1);
        if (message[pos] != 1 || message[pos + 1] != 33 || message[pos + 2] != 0) {
            throw new CryptoException(decodeString(""));
        }
        int hashOffset = pos + 3;
        // seed is the span from byte 7 through the key id, followed by the server's 20-byte hash.
        byte[] seed = new byte[seedLength + 20];
        System.arraycopy(message, 7, seed, 0, seedLength);
        pos += 23;
        System.arraycopy(message, hashOffset, seed, seedLength, 20);
        // The handshake hash covers the client hello body plus the reply from byte 5 up to the
        // finished value; copying message.length - 25 bytes fills it exactly only when the
        // finished MAC ends the message.
        byte[] handshake = new byte[transcript.length + pos - 5];
        System.arraycopy(transcript, 0, handshake, 0, transcript.length);
        System.arraycopy(message, 5, handshake, this.transcript.length, message.length - 25);
        byte[] handshakeHash = digest(handshake);
        byte[] finished = new byte[20];
        System.arraycopy(message, pos, finished, 0, 20);
        // derive MAC keys, cipher keys and IVs
        byte[] keyBlock = pHash(104, hmac(randomKey, seed), seed);
        // The expansion secret is HMAC(randomKey, seed). The 104-byte block is split in order:
        // send MAC 0-19, receive MAC 20-39, send key 40-55, receive key 56-71, send IV 72-87,
        // receive IV 88-103.
        sendMacKey = new byte[20];
        recvMacKey = new byte[20];
        sendKey = new byte[16];
        recvKey = new byte[16];
        sendIv = new byte[16];
        recvIv = new byte[16];
        System.arraycopy(keyBlock, 0, sendMacKey, 0, 20);
        System.arraycopy(keyBlock, 20, recvMacKey, 0, 20);
        System.arraycopy(keyBlock, 40, sendKey, 0, 16);
        System.arraycopy(keyBlock, 56, recvKey, 0, 16);
        System.arraycopy(keyBlock, 72, sendIv, 0, 16);
        System.arraycopy(keyBlock, 88, recvIv, 0, 16);
        // Both counters restart at zero for the new keys.
        sendSeq = 0;
        recvSeq = 0;
        // The server's finished value must equal HMAC(recvMacKey, handshakeHash); the first
        // differing byte aborts.
        byte[] expected = hmac(recvMacKey, handshakeHash);
        for (int i = 0; i < 20; i++) {
            if (finished[i] != expected[i]) {
                throw new CryptoException(AuthRequestMessage.unscrambleString(""));
            }
        }
        return 1;
    }

    public int processEncodedMessage(String str) throws IOException, CryptoException {
        return processMessage(Base64Codec.decode(str));
    }

    public byte[] encrypt(byte[] data) throws IOException, CryptoException {
        if (data == null || data.length == 0) {
            throw new CryptoException(AuthRequestMessage.unscrambleString(""));
        }
        if (data.length >= 32768) {
            throw new CryptoException(decodeString(""));
        }
        // Padding brings the 6 header bytes plus the data up to a multiple of 16 and always adds 1
        // to 16 bytes: 10 data bytes get 16 (32 total), 9 get 1 (16 total).
        int length = (15 - (((data.length + 4) + 2) % 16)) + 1;
        byte[] plain = new byte[(data.length + 6) + length];
        // The counter is advanced before use, so the first record is numbered 1, which decrypt's
        // strictly-greater test accepts.
        int seq = this.sendSeq + 1;
        this.sendSeq = seq;
        plain[0] = (byte) ((seq >> 24) & 255);
        plain[1] = (byte) ((seq >> 16) & 255);
        plain[2] = (byte) ((seq >> 8) & 255);
        plain[3] = (byte) (seq & 255);
        plain[4] = (byte) ((data.length >> 8) & 255);
        plain[5] = (byte) (data.length & 255);
        System.arraycopy(data, 0, plain, 6, data.length);
        // Each padding byte holds the padding count, the value decrypt later caps at 16.
        for (int i = 0; i < length; i++) {
            plain[data.length + 6 + i] = (byte) length;
        }
        byte[] encrypt = new BlockCipher().encrypt(plain, this.sendIv, this.sendKey);
        // Record: 5-byte header with type 3, key-id length and key id, two-byte ciphertext length,
        // ciphertext, then a 20-byte HMAC; the total is ciphertext plus key id plus 28 bytes.
        byte[] message = new byte[encrypt.length + 6 + 2 + this.keyId.length + 20];
        message[5] = (byte) this.keyId.length;
        System.arraycopy(this.keyId, 0, message, 6, this.keyId.length);
        message[this.keyId.length + 5 + 1] = (byte) ((encrypt.length >> 8) & 255);
        message[this.keyId.length + 5 + 1 + 1] = (byte) (encrypt.length & 255);
        System.arraycopy(encrypt, 0, message, this.keyId.length + 5 + 1 + 1 + 1, encrypt.length);
        byte[] macInput = new byte[this.keyId.length + 2 + 1 + encrypt.length];
        // The MAC covers everything after the 5-byte header up to the end of the ciphertext, keyed
        // with sendMacKey.
        System.arraycopy(message, 5, macInput, 0, this.keyId.length + 2 + 1 + encrypt.length);
        System.arraycopy(hmac(this.sendMacKey, macInput), 0, message, this.keyId.length + 5 + 1 + 1 + 1 + encrypt.length, 20);
        message[0] = 3;
        message[1] = 2;
        message[2] = 0;
        // The header length leaves out the 5 header bytes but counts the MAC.
        message[3] = (byte) (((message.length - 5) >> 8) & 255);
        message[4] = (byte) ((message.length - 5) & 255);
        return message;
    }

    public String encryptToString(byte[] data) throws IOException, CryptoException {
        return new String(Base64Codec.encode(encrypt(data)));
    }

    public byte[] decrypt(byte[] message) throws IOException, CryptoException {
        if (message == null || message.length == 0) {
            throw new CryptoException(decodeString(""));
        }
        if (message[0] != 3) {
            throw new CryptoException(AuthRequestMessage.unscrambleString(""));
        }
        if (message[1] != 2) {
            throw new CryptoException(decodeString(""));
        }
        int length = ((message[3] & 255) << 8) | (message[4] & 255);
        // Unlike processMessage, the declared length must match the array exactly.
        if (length + 5 != message.length) {
            throw new CryptoException(AuthRequestMessage.unscrambleString(""));
        }
        int idLength = message[5];
        if (keyId.length != idLength) {
            throw new CryptoException(decodeString(""));
        }
        for (int i = 0; i < idLength; i++) {
            if (message[5 + 1 + i] != keyId[i]) {
                throw new CryptoException(AuthRequestMessage.unscrambleString(""));
            }
        }
        int lengthOffset = 6 + idLength;
        // The MAC is checked before any decryption, over everything after the header except the
        // last 20 bytes; length - 15 equals message.length - 20, the start of the stored MAC.
        byte[] macInput = new byte[length - 20];
        System.arraycopy(message, 5, macInput, 0, length - 20);
        byte[] hmac = hmac(this.recvMacKey, macInput);
        for (int i = 0; i < 20; i++) {
            if (hmac[i] != message[(length - 15) + i]) {
                throw new CryptoException(decodeString(""));
            }
        }
        // The inner two-byte length gives the size of the ciphertext that follows the key id.
        byte[] encrypted = new byte[((message[lengthOffset] & 255) << 8) | (message[lengthOffset + 1] & 255)];
        System.arraycopy(message, lengthOffset + 1 + 1, encrypted, 0, encrypted.length);
        byte[] decrypt = new BlockCipher().decrypt(encrypted, this.recvIv, this.recvKey);
        // The last plaintext byte is the padding count written by encrypt.
        if (decrypt[decrypt.length - 1] > 16) {
            throw new CryptoException(AuthRequestMessage.unscrambleString("") + ((int) decrypt[decrypt.length - 1]));
        }
        int seq = 0;
        for (int i = 0; i < 4; i++) {
            seq = (seq << 8) | (decrypt[0 + i] & 255);
        }
        // Sequence numbers must strictly increase; a repeated or older record is rejected, while
        // gaps are allowed.
        if (seq <= this.recvSeq) {
            throw new CryptoException(decodeString(""));
        }
        this.recvSeq = seq;
        // The data length in bytes 4 and 5 picks the data out of the padded plaintext.
        byte[] plain = new byte[(decrypt[5] & 255) | ((decrypt[4] & 255) << 8)];
        System.arraycopy(decrypt, 0 + 6, plain, 0, plain.length);
        return plain;
    }

    public byte[] decryptString(String str) throws IOException, CryptoException {
        return decrypt(Base64Codec.decode(str));
    }

    /**
     * RSA-encrypts data under the public key built from keyBytes and returns prefix followed by
     * the ciphertext; session state is untouched.
     */
    public byte[] appendWrapped(byte[] prefix, byte[] data, byte[] keyBytes) throws IOException, CryptoException {
        byte[] publicEncrypt = new RsaCipher().publicEncrypt(new CryptoPayload(keyBytes).toKeyObject(), data);
        byte[] result = new byte[prefix.length + publicEncrypt.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(publicEncrypt, 0, result, prefix.length, publicEncrypt.length);
        return result;
    }

    /**
     * Walks the string from its last character toward the first in pairs: the character at i is
     * XORed with 0x74 and the one before it with 0x34, so the final character and every second one
     * back from it use 0x74. For 3 characters, indices 2 and 0 use 0x74 and index 1 uses 0x34.
     */
    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char charAt = str.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (charAt ^ 0x74);
            if (previous < 0) {
                break;
            }
            i -= 2;
            chars[previous] = (char) (str.charAt(previous) ^ 0x34);
        }
        return new String(chars);
    }

    public static String decode(String s) {
        return decodeString(s);
    }
}
