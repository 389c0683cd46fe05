/*
 * Runs one side of a key-exchange protocol and then protects messages with the keys it derives.
 * initialize loads process-wide material once: raw key bytes from one file, key material decrypted
 * from a second file with pensionKey, and a SHA-1 digest of the first file. handleMessage checks
 * an incoming handshake against that digest and decrypts the peer's secret into cipherKey. It then
 * answers with a reply carrying fresh randoms and an HMAC over the exchange, or with the stored
 * key bytes when the digest differs. buildHandshake must run before encrypt or decrypt, because it
 * fills the per-instance keys, IVs and sequence counters those methods use.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.auth.utility.RawKeyHandle;

import java.io.IOException;

public class CryptoSession {

    static final String EMPTY_SUFFIX = "";
    static final String EMPTY_PREFIX = "";
    /**
     * Read once from system properties when the class loads and appended to basePath by the
     * two-path constructor.
     */
    final static String systemProperty;
    /**
     * Shared by every instance: once true, initialize returns at once, so files and keys given to
     * later constructors are ignored.
     */
    public static boolean initialized = false;
    /**
     * Length of clientRandom for handshakes built after it is set; it is written into the reply as
     * a single byte.
     */
    public static int blockSize = 20;

    /**
     * Raw bytes of the first file; sent whole in the error reply and parsed as an RSA public key
     * by unwrapKey.
     */
    private static byte[] sessionKey = null;
    /**
     * SHA-1 of sessionKey; a handshake must carry these 20 bytes to be accepted.
     */
    private static byte[] keyDigest = null;
    /**
     * Key material passed to RsaCipher.privateDecrypt to recover cipherKey from a handshake.
     */
    private static KeyParts publicKey = null;

    byte[] sessionId;
    byte[] headerTail;
    byte[] clientRandom;
    /**
     * Secret recovered by parseHandshake; it keys the master HMAC in buildHandshake and is
     * overwritten with ones by unwrapKey.
     */
    byte[] cipherKey = null;
    byte[] buffer = null;
    /**
     * authKey through cipherIv are slices of the derived key block; decrypt uses authKey, encKey
     * and decryptIv, while encrypt uses integrityKey, encryptIv and cipherIv, so each direction
     * has its own keys.
     */
    byte[] authKey = null;
    byte[] integrityKey = null;
    byte[] encKey = null;
    byte[] encryptIv = null;
    byte[] decryptIv = null;
    byte[] cipherIv = null;
    /**
     * Highest sequence number accepted by decrypt; buildHandshake resets both counters to zero.
     */
    int lastReceivedSeq = 0;
    int sendSeq = 0;
    public Asn1Codec comparator;

    static {
        systemProperty = System.getProperty(HmacSha1.decodeText(""));
    }

    public CryptoSession(String basePath, String pensionKey) throws IOException, CryptoException {
        this.comparator = new Asn1Codec();
        // Both file paths passed here are the same string, basePath followed by the property
        // value.
        this.initialize(basePath + CryptoSession.systemProperty + "", basePath + CryptoSession.systemProperty + "", pensionKey);
    }

    public CryptoSession(final String sessionId, final String sessionKey, final String pensionKey) throws IOException, CryptoException {
        this.comparator = new Asn1Codec();
        this.initialize(sessionId, sessionKey, pensionKey);
    }

    public void initialize(final String sessionId, final String sessionKey, final String pensionKey) throws IOException, CryptoException {
        if (CryptoSession.initialized) {
            return;
        }
        CryptoSession.sessionKey = Base64Util.readFile(sessionId);
        final byte[] sessionEncoded = Base64Util.readFile(sessionKey);
        final SessionStore sessionStore = new SessionStore();
        // The second file is decrypted with pensionKey; here a null result, not an exception,
        // signals failure.
        final byte[] publicKeyBytes = sessionStore.decryptToBytes(sessionEncoded, pensionKey);
        if (publicKeyBytes == null) {
            throw new CryptoException(RawKeyHandle.decodeString(""));
        }
        this.loadPublicKey(publicKeyBytes);
        CryptoSession.keyDigest = this.digest(CryptoSession.sessionKey);
        // Set last, so a failure above leaves the flag false and a later call reads the files
        // again.
        CryptoSession.initialized = true;
    }

    public void loadPublicKey(final byte[] array) throws CryptoException {
        // Replaces the shared key for every instance, not only this one.
        CryptoSession.publicKey = new KeyParts(array);
    }

    /**
     * Encrypts cipherKey under the key parsed from sessionKey and then fills cipherKey with ones.
     * It needs parseHandshake to have set cipherKey, and it must come after buildHandshake, whose
     * derivation reads cipherKey.
     */
    public byte[] unwrapKey() throws CryptoException {
        final CryptoPayload sessionKeyPayload = new CryptoPayload(CryptoSession.sessionKey);
        final RsaPublicKey publicKey = sessionKeyPayload.toKeyObject();
        final RsaCipher rsaCipher = new RsaCipher();
        final byte[] wrapped = rsaCipher.publicEncrypt(publicKey, this.cipherKey);
        int i = 0;
        while (i < this.cipherKey.length) {
            this.cipherKey[i] = 1;
            ++i;
        }
        return wrapped;
    }

    public byte[] digest(final byte[] array) {
        final Sha1Digest sha1Digest = new Sha1Digest();
        // SHA-1 output is 20 bytes, which expandHmac's block arithmetic and the 20-byte fields
        // elsewhere rely on.
        final byte[] array2 = new byte[20];
        sha1Digest.update(array, 0, array.length);
        sha1Digest.outputDigest(array2, 0);
        return array2;
    }

    public byte[] hmac(final byte[] array, final byte[] input) {
        // The first argument keys the HMAC and the second is the data; a new HmacSha1 is built per
        // call, so no state carries between calls.
        final HmacSha1 hmacSha1 = new HmacSha1(array);
        hmacSha1.update(input);
        return hmacSha1.finish();
    }

    // Derives key material in 20-byte HMAC blocks, rounded up to a multiple of 20 bytes.
    public byte[] expandHmac(final int n, final byte[] array, final byte[] array2) {
        // A starts as HMAC(key, seed); each output block is HMAC(key, A followed by seed), and A
        // then becomes HMAC(key, A).
        byte[] hmac = this.hmac(array, array2);
        // For n = 104, n2 = 20 - 4 = 16 and n3 = 120, so six blocks are written; for n = 40, n2 is
        // 20 and n3 stays 40.
        final int n2 = 20 - n % 20;
        final int n3 = n + ((n2 == 20) ? 0 : n2);
        final byte[] destination = new byte[n3];
        int sourcePos = 0;
        final byte[] destination2 = new byte[20 + array2.length];
        int destPos;
        while (true) {
            System.arraycopy(hmac, 0, destination2, 0, 20);
            System.arraycopy(array2, 0, destination2, 20, array2.length);
            final byte[] block = this.hmac(array, destination2);
            destPos = sourcePos + 20;
            System.arraycopy(block, 0, destination, sourcePos, 20);
            // n3 is a multiple of 20, so for a positive n the last copy ends exactly at the
            // array's end.
            if (n3 <= destPos) {
                break;
            }
            hmac = this.hmac(array, hmac);
            sourcePos = destPos;
        }
        return destination;
    }

    public byte[] handleMessage(final byte[] array) throws IOException, CryptoException {
        // -100 means the digest in the message did not match keyDigest; in that case no cipherKey
        // is decrypted.
        if (this.parseHandshake(array) == -100) {
            return this.buildErrorReply();
        }
        return this.buildHandshake(array);
    }

    /**
     * Runs a Base64 handshake through handleMessage and returns the reply in Base64; new String
     * uses the platform default charset.
     */
    public String decryptText(final String s) throws IOException, CryptoException {
        final byte[] decode = Base64Codec.decode(s);
        final byte[] encode = Base64Codec.encode(this.handleMessage(decode));
        return new String(encode);
    }

    /**
     * Expects byte 0 to be 1, byte 1 to be 2, bytes 3-4 a big-endian length from 1 to 1024, byte 5
     * to be 2 and byte 7 the session id length followed by the id; bytes 2 and 6 are not checked.
     */
    public int parseHandshake(final byte[] array) throws IOException, CryptoException {
        if (array == null) {
            throw new CryptoException(RawKeyHandle.decodeString(""));
        }
        // An array too short for these offsets raises ArrayIndexOutOfBoundsException here or
        // below, not CryptoException.
        if (array[0] != 1) {
            throw new CryptoException(HmacSha1.decodeText("") + array[0]);
        }
        if (array[1] != 2) {
            throw new CryptoException(RawKeyHandle.decodeString("") + array[1]);
        }
        final int n = (array[3] & 0xFF) << 8 | (array[4] & 0xFF);
        if (n <= 0 || n > 1024) {
            throw new CryptoException(HmacSha1.decodeText("") + n);
        }
        if (array[5] != 2) {
            throw new CryptoException(RawKeyHandle.decodeString("") + array[5]);
        }
        final int sessionIdLength = array[7] & 0xFF;
        this.sessionId = new byte[sessionIdLength];
        if (sessionIdLength > 32) {
            throw new CryptoException(HmacSha1.decodeText("") + sessionIdLength);
        }
        System.arraycopy(array, 8, this.sessionId, 0, sessionIdLength);
        // With a 4-byte id, the id fills bytes 8-11, byte 12 must be 1, bytes 13-15 must be 1, 33
        // and 0, the key digest fills bytes 16-35, byte 36 gives the encrypted key length and the
        // key starts at byte 37.
        final int unsignedByte = array[8 + sessionIdLength] & 0xFF;
        final int n2 = 9 + sessionIdLength;
        if (unsignedByte != 1) {
            throw new CryptoException(RawKeyHandle.decodeString("") + unsignedByte);
        }
        final byte b = array[n2];
        if (b != 1 || array[sessionIdLength + 10] != 33 || array[sessionIdLength + 11] != 0) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        // These three bytes are echoed unchanged in the handshake reply.
        this.headerTail = new byte[3];
        this.headerTail[0] = b;
        this.headerTail[1] = array[sessionIdLength + 10];
        this.headerTail[2] = array[sessionIdLength + 11];
        // A key digest mismatch is answered with the stored key instead of a handshake
        if (this.comparator.compareRegion(CryptoSession.keyDigest, 0, array, sessionIdLength + 12, 20) != 0) {
            return -100;
        }
        // The encrypted key length is one byte, so at most 255 bytes reach privateDecrypt.
        final int n3 = array[sessionIdLength + 32] & 0xFF;
        final byte[] array2 = new byte[n3];
        System.arraycopy(array, sessionIdLength + 33, array2, 0, n3);
        final RsaCipher rsaCipher = new RsaCipher();
        this.cipherKey = rsaCipher.privateDecrypt(CryptoSession.publicKey, array2);
        return 1;
    }

    public byte[] buildHandshake(final byte[] array) throws IOException, CryptoException {
        // Scratch area for the reply body; with a 32-byte id and blockSize 20, the body uses 99
        // bytes including the trailing HMAC.
        final byte[] buffer = new byte[200];
        buffer[0] = 2;
        buffer[1] = 0;
        buffer[2] = (byte) this.sessionId.length;
        System.arraycopy(this.sessionId, 0, buffer, 3, this.sessionId.length);
        int length = 2 + 1 + this.sessionId.length;
        final RandomGenerator randomGenerator = new RandomGenerator();
        this.clientRandom = randomGenerator.nextBytes(CryptoSession.blockSize);
        buffer[length++] = (byte) CryptoSession.blockSize;
        System.arraycopy(this.clientRandom, 0, buffer, length, CryptoSession.blockSize);
        length += CryptoSession.blockSize;
        System.arraycopy(this.headerTail, 0, buffer, length, this.headerTail.length);
        length += this.headerTail.length;
        // A second random value that is sent in the reply and mixed into key derivation but not
        // kept in a field.
        final byte[] nextBytes = randomGenerator.nextBytes(20);
        System.arraycopy(nextBytes, 0, buffer, length, nextBytes.length);
        length += nextBytes.length;
        int n = 0;
        // The derivation seed repeats the reply's id length, id, random length, clientRandom and
        // extra random bytes, without the headerTail bytes.
        final byte[] input = new byte[this.sessionId.length + 2 + this.clientRandom.length + nextBytes.length];
        input[n++] = (byte) this.sessionId.length;
        System.arraycopy(this.sessionId, 0, input, n, this.sessionId.length);
        n += this.sessionId.length;
        input[n++] = (byte) this.clientRandom.length;
        System.arraycopy(this.clientRandom, 0, input, n, this.clientRandom.length);
        n += this.clientRandom.length;
        System.arraycopy(nextBytes, 0, input, n, nextBytes.length);
        // cipherKey keys the master HMAC, so parseHandshake must have succeeded on this instance
        // first.
        final byte[] hmac = this.hmac(this.cipherKey, input);
        // 104 bytes cover two 20-byte keys and four 16-byte values; of the 120 bytes produced,
        // bytes 104-119 go unused.
        final byte[] expandHmac = this.expandHmac(104, hmac, input);
        System.arraycopy(expandHmac, 0, this.authKey = new byte[20], 0, this.authKey.length);
        System.arraycopy(expandHmac, 20, this.integrityKey = new byte[20], 0, this.integrityKey.length);
        System.arraycopy(expandHmac, 40, this.encKey = new byte[16], 0, this.encKey.length);
        System.arraycopy(expandHmac, 56, this.encryptIv = new byte[16], 0, this.encryptIv.length);
        System.arraycopy(expandHmac, 72, this.decryptIv = new byte[16], 0, this.decryptIv.length);
        System.arraycopy(expandHmac, 88, this.cipherIv = new byte[16], 0, this.cipherIv.length);
        // Counters restart with each handshake, so the first message encrypt sends afterwards
        // carries sequence 1.
        this.lastReceivedSeq = 0;
        this.sendSeq = 0;
        int n2 = 0;
        // The transcript is the incoming message without its 5-byte record header, followed by
        // this reply's body before its HMAC.
        final byte[] destination = new byte[array.length - 5 + length];
        System.arraycopy(array, 5, destination, n2, array.length - 5);
        n2 = array.length - 5;
        System.arraycopy(buffer, 0, destination, n2, length);
        final byte[] digest = this.digest(destination);
        // The reply MAC is an HMAC under integrityKey over the SHA-1 of that transcript, placed
        // right after the body.
        final byte[] hmac2 = this.hmac(this.integrityKey, digest);
        final int n3 = length + 20;
        System.arraycopy(hmac2, 0, buffer, length, hmac2.length);
        // Size works out to 5 + n3: for a 4-byte id and blockSize 20, length is 51, n3 is 71 and
        // the record is 76 bytes, with 71 in bytes 3-4.
        final byte[] destination2 = new byte[5 + this.headerTail.length + n3 - 3];
        destination2[0] = 2;
        destination2[1] = 2;
        destination2[2] = 0;
        destination2[3] = (byte) (n3 >> 8 & 0xFF);
        destination2[4] = (byte)(n3 & 0xFF);
        System.arraycopy(buffer, 0, destination2, 5, n3);
        return destination2;
    }

    /**
     * Record type 10 carrying the stored key. From byte 5 it holds the id length, the id, a 1, a
     * two-byte key length and the key, and bytes 3-4 count everything after the 5-byte header. For
     * a 4-byte id and a 300-byte key, n ends at 313 and the length field is 308.
     */
    private byte[] buildErrorReply() {
        final byte[] buffer = new byte[this.sessionId.length + 9 + CryptoSession.sessionKey.length];
        buffer[5] = (byte) this.sessionId.length;
        System.arraycopy(this.sessionId, 0, buffer, 6, this.sessionId.length);
        int n = 6 + this.sessionId.length;
        buffer[n++] = 1;
        buffer[n++] = (byte) (CryptoSession.sessionKey.length >> 8 & 0xFF);
        buffer[n++] = (byte)(CryptoSession.sessionKey.length & 0xFF);
        System.arraycopy(CryptoSession.sessionKey, 0, buffer, n, CryptoSession.sessionKey.length);
        n += CryptoSession.sessionKey.length;
        buffer[0] = 10;
        buffer[1] = 2;
        buffer[2] = 0;
        final int n2 = n - 5;
        buffer[3] = (byte) (n2 >>> 8 & 0xFF);
        buffer[4] = (byte)(n2 & 0xFF);
        return buffer;
    }

    public byte[] encrypt(final byte[] input) throws IOException, CryptoException {
        if (input == null || input.length == 0) {
            throw new CryptoException(RawKeyHandle.decodeString(""));
        }
        // The limit keeps the plaintext length within 15 bits of the two-byte length field.
        if (input.length >= 32768) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        // Padding is 1 to 16 bytes, each holding the pad count: a 20-byte input gives 26 % 16 = 10
        // and n = 6, while a 10-byte input gets a full 16-byte pad; both total 32.
        final int n = 16 - (input.length + 6) % 16;
        final byte[] buffer = new byte[input.length + 6 + n];
        // Incremented before use, so sequence numbers start at 1 after a handshake.
        ++this.sendSeq;
        buffer[0] = (byte) (this.sendSeq >> 24 & 0xFF);
        buffer[1] = (byte) (this.sendSeq >> 16 & 0xFF);
        buffer[2] = (byte) (this.sendSeq >> 8 & 0xFF);
        buffer[3] = (byte) (this.sendSeq & 0xFF);
        buffer[4] = (byte) (input.length >> 8 & 0xFF);
        buffer[5] = (byte)(input.length & 0xFF);
        System.arraycopy(input, 0, buffer, 6, input.length);
        int i = 0;
        while (i < n) {
            buffer[6 + input.length + i] = (byte) n;
            ++i;
        }
        final byte[] encrypt = new BlockCipher().encrypt(buffer, this.cipherIv, this.encryptIv);
        // Frame: a 5-byte header, the clientRandom length and bytes, a two-byte ciphertext length,
        // the ciphertext, then a 20-byte HMAC.
        final byte[] destination = new byte[8 + this.clientRandom.length + encrypt.length + 20];
        destination[5] = (byte) this.clientRandom.length;
        System.arraycopy(this.clientRandom, 0, destination, 6, this.clientRandom.length);
        int n2 = 6 + this.clientRandom.length;
        destination[n2++] = (byte) (encrypt.length >> 8 & 0xFF);
        destination[n2++] = (byte)(encrypt.length & 0xFF);
        System.arraycopy(encrypt, 0, destination, n2, encrypt.length);
        n2 += encrypt.length;
        // The MAC covers everything from byte 5 through the end of the ciphertext and is keyed
        // with integrityKey.
        final byte[] destination2 = new byte[this.clientRandom.length + 3 + encrypt.length];
        System.arraycopy(destination, 5, destination2, 0, destination2.length);
        final byte[] hmac = this.hmac(this.integrityKey, destination2);
        System.arraycopy(hmac, 0, destination, n2, hmac.length);
        destination[0] = 3;
        destination[1] = 2;
        destination[2] = 0;
        // n2 stops at the MAC start, so n2 + 15 equals the total length minus 5, the body length
        // after the header.
        final int n3 = n2 + 15;
        destination[3] = (byte) (n3 >> 8 & 0xFF);
        destination[4] = (byte)(n3 & 0xFF);
        return destination;
    }

    public String encryptToString(final byte[] input) throws IOException, CryptoException {
        return new String(Base64Codec.encode(this.encrypt(input)));
    }

    /**
     * Reads the frame layout that encrypt writes, but checks it with the inbound slices authKey,
     * encKey and decryptIv.
     */
    public byte[] decrypt(final byte[] array) throws IOException, CryptoException {
        if (array == null || array.length == 0) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        if (array[0] != 3) {
            throw new CryptoException(RawKeyHandle.decodeString(""));
        }
        if (array[1] != 2) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        final int n = (array[3] & 0xFF) << 8 | (array[4] & 0xFF);
        // The length field must equal exactly the bytes after the 5-byte header.
        if (n + 5 != array.length) {
            throw new CryptoException(RawKeyHandle.decodeString(""));
        }
        int n2 = 5;
        final int n3 = array[n2++];
        // The peer must echo the clientRandom this instance sent in its handshake reply.
        if (this.clientRandom.length != n3) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        for (int n4 = 0; n4 < n3; n4++) {
            if (array[n2 + n4] != this.clientRandom[n4]) {
                throw new CryptoException(RawKeyHandle.decodeString(""));
            }
        }
        n2 += n3;
        // The MAC input runs from byte 5 to just before the last 20 bytes; n - 15 + 20 equals
        // array.length, so the expected MAC is the final 20 bytes.
        final byte[] destination = new byte[n - 20];
        System.arraycopy(array, 5, destination, 0, destination.length);
        // The MAC is checked before the ciphertext is decrypted.
        final byte[] hmac = this.hmac(this.authKey, destination);
        for (int n4 = 0; n4 < 20; n4++) {
            if (hmac[n4] != array[n - 15 + n4]) {
                throw new CryptoException(HmacSha1.decodeText(""));
            }
        }
        final int n5 = (array[n2++] & 0xFF) << 8 | (array[n2++] & 0xFF);
        final byte[] destination2 = new byte[n5];
        System.arraycopy(array, n2, destination2, 0, n5);
        final byte[] decrypt = new BlockCipher().decrypt(destination2, this.decryptIv, this.encKey);
        // The last byte is the pad count; values above 16 are rejected.
        if (decrypt[decrypt.length - 1] > 16) {
            throw new CryptoException(RawKeyHandle.decodeString("") + decrypt[decrypt.length - 1]);
        }
        n2 = 0;
        int n6 = 0;
        while (n2 < 4) {
            n6 = (n6 << 8 | (decrypt[n2] & 0xFF));
            ++n2;
        }
        // Rejects replayed or reordered messages
        if (n6 <= this.lastReceivedSeq) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }
        // Updated only after every check passes; gaps are allowed as long as the numbers rise.
        this.lastReceivedSeq = n6;
        // The length in bytes 4-5 decides what is returned, so the padding after the payload is
        // dropped.
        final int n7 = (decrypt[4] & 0xFF) << 8 | (decrypt[5] & 0xFF);
        final byte[] destination3 = new byte[n7];
        System.arraycopy(decrypt, 6, destination3, 0, n7);
        return destination3;
    }

    public byte[] decryptFromString(final String s) throws IOException, CryptoException {
        return this.decrypt(Base64Codec.decode(s));
    }

    public int getBlockSize() {
        return CryptoSession.blockSize;
    }

    /**
     * Static, so the new size applies to handshakes that any instance builds afterwards.
     */
    public void setBlockSize(final int blockSize) {
        CryptoSession.blockSize = blockSize;
    }
}
