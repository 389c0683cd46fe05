/*
 * Runs the client side of a framed handshake and signing exchange on top of a SecureSession. Most
 * builders start with a 21-byte header (an operator code plus a space-padded phone number), append
 * a body and pass the frame through session.encrypt. Most parsers call session.decrypt and read
 * big-endian, length-prefixed fields into instance fields, which carry state from one call to the
 * next. A status or header parse fills publicKeyData, which key exchange uses to send 48 random
 * bytes from which cipherKey, cipherIv and macKey are derived. messageType, read by the
 * key-response parsers, then selects how storeKeyData splits key material and how encryptAndSign
 * signs, so calls must follow that order.
 */
package com.dalleria.oms.auth.utility.crypto;

import android.content.Context;

import com.dalleria.oms.asm.database.VersionHolder;

import java.io.IOException;

public class SecureChannelClient {

    /**
     * Twenty bytes: the width of the padded phone field, of the MAC key, and of each static key
     * slot read by storeKeyData.
     */
    private static final int HASH_LENGTH = 20;
    private static final String EMPTY = "";
    /**
     * Width of each ephemeral key slot copied out by storeKeyData.
     */
    private static final int KEY_LENGTH = 32;

    /**
     * Number of key entries in a multi-entry key response; only storeKeyData sets it, for types 17
     * to 20, and encryptAndSign loops over it.
     */
    protected int blockCount;
    /**
     * Set by every response parser that reads a type byte; storeKeyData and encryptAndSign both
     * switch on it, so it must be set before either runs.
     */
    protected byte messageType;
    private byte statusCode;
    /**
     * Picks the signing call in encryptAndSign: 1 selects NativeSigner.signPkcs1, and any other
     * value selects signPkcs1Other.
     */
    protected byte signMode;
    /**
     * Holds -102 after encryptAndSign fails; no code shown here resets it.
     */
    protected int lastError;
    /**
     * Count of entries in fields, or 0 when the status or header response carries no chain data.
     */
    protected int fieldCount;

    private String phoneNumber;
    private int bodyLength;
    protected byte[] tailData;
    /**
     * Key bytes taken from a status or header response; buildKeyExchange and buildKeyExchangeAlt
     * read it, so one of those parses must come first.
     */
    private byte[] publicKeyData;
    private byte[] chainData;
    /**
     * Per-entry key blocks filled by storeKeyData for types -1, 1, 2, 3, 17, 18 and 19. Index i is
     * paired with signature i in encryptAndSign.
     */
    protected byte[][] peerKeyBlocks;
    /**
     * Filled by storeKeyData for types 4 and 20 in parallel with staticKeys. encryptAndSign uses
     * staticKeys when the payload is 128 bytes and these when it is 256.
     */
    protected byte[][] ephemeralKeys;
    protected byte[][] staticKeys;
    protected byte[][] fields;

    protected byte[] sessionData;
    byte[] sigBlock;
    byte[] keyBlock;

    /**
     * These three buffers are allocated once and overwritten in place by deriveKeys. encryptBlock,
     * decryptBlock and verifyResponse read them, so they hold usable keys only after a
     * key-exchange builder has run.
     */
    private byte[] cipherKey;
    private byte[] cipherIv;
    private byte[] macKey;
    private SecureSession session;

    /**
     * Allocates the key buffers at the sizes deriveKeys copies into: 16, 16 and 20 bytes.
     */
    public SecureChannelClient() {
        lastError = 0;
        cipherKey = new byte[16];
        cipherIv = new byte[16];
        macKey = new byte[20];
        session = new SecureSession();
    }

    /**
     * Loads device information from the context so that buildHeader and getPaddedPhone have an
     * operator code and a phone number to read.
     */
    public SecureChannelClient(Context context) {
        cipherKey = new byte[16];
        cipherIv = new byte[16];
        macKey = new byte[20];
        session = new SecureSession();
        DeviceInfo.loadDeviceInfo(context);
    }

    /**
     * Stores the given number and operator through DeviceInfo; getPaddedPhone later reads the
     * number back from there, not from this argument.
     */
    public SecureChannelClient(String phoneNumber, Context context) {
        cipherKey = new byte[16];
        cipherIv = new byte[16];
        macKey = new byte[20];
        session = new SecureSession();
        DeviceInfo.storeNumberAndOperator(phoneNumber, context);
    }

    protected byte[] encryptMessage(byte[] data) throws IOException, CryptoException {
        return session.encrypt(data);
    }

    protected byte[] decryptMessage(byte[] data) throws IOException, CryptoException {
        return session.decrypt(data);
    }

    protected byte[] buildClientHello() throws IOException, CryptoException {
        return session.buildClientHello();
    }

    protected int processServerMessage(byte[] data) throws IOException, CryptoException {
        return session.processMessage(data);
    }

    /**
     * Returns the 21-byte header followed by 5 zero bytes, 26 bytes in all, without passing it
     * through the session cipher.
     */
    protected byte[] buildRequestFrame() throws IOException, CryptoException {
        byte[] header = buildHeader();
        byte[] result = new byte[header.length + 5];
        System.arraycopy(header, 0, result, 0, header.length);
        return result;
    }

    protected byte[] encryptHeader() throws IOException, CryptoException {
        byte[] header = buildHeader();
        return session.encrypt(header);
    }

    /**
     * Frame layout: 21-byte header, a 2-byte big-endian token length, then the token bytes. For a
     * 5-byte token, totalLength is 5 + 23 = 28. A null token gives a 23-byte frame whose length
     * field is zero.
     */
    protected byte[] buildLoginRequest(String token) throws IOException, CryptoException {
        byte[] header = buildHeader();
        if (token != null) {
            byte[] tokenBytes = token.getBytes();
            DebugLog.logMessage(VersionHolder.mixChars("") + token);
            DebugLog.logMessage(VersionHolder.mixChars("") + header.length);
            int totalLength = tokenBytes.length + 23;
            byte[] combined = new byte[totalLength];
            System.arraycopy(header, 0, combined, 0, header.length);
            int offset = header.length;
            // High byte then low byte of the token length, so tokens longer than 65535 bytes would
            // wrap in this field.
            combined[offset] = (byte) ((tokenBytes.length >> 8) & 255);
            combined[offset + 1] = (byte) (tokenBytes.length & 255);
            System.arraycopy(tokenBytes, 0, combined, offset + 2, tokenBytes.length);
            int tokenLength = tokenBytes.length;
            DebugLog.logMessage(VersionHolder.mixChars("") + tokenBytes.length);
            DebugLog.logMessage(VersionHolder.mixChars("") + totalLength);
            return session.encrypt(combined);
        }
        DebugLog.logMessage(VersionHolder.mixChars("") + token);
        DebugLog.logMessage(VersionHolder.mixChars("") + header.length);
        // 21 header bytes plus a zero length field; new arrays start zeroed, so the two explicit
        // zero writes only make the empty length visible.
        byte[] combined = new byte[23];
        System.arraycopy(header, 0, combined, 0, header.length);
        int offset = header.length;
        combined[offset] = 0;
        combined[offset + 1] = 0;
        return session.encrypt(combined);
    }

    /**
     * The status byte is the last byte of the decrypted message. Values 2 to 7 map straight to
     * error codes (-501, -502, then -504 to -507) without reading the body. Any other value parses
     * the same layout as parseDecryptedHeader and returns 0.
     */
    protected int processStatusResponse(byte[] encrypted) throws IOException, CryptoException, Exception {
        byte[] decrypted = session.decrypt(encrypted);
        DebugLog.logBytes(VersionHolder.mixChars(""), decrypted);
        DebugLog.logMessage(VersionHolder.mixChars("") + (decrypted.length - 1));
        DebugLog.logMessage(VersionHolder.mixChars("") + decrypted.length);
        statusCode = decrypted[decrypted.length - 1];
        DebugLog.logMessage(VersionHolder.mixChars("") + statusCode);
        byte status = statusCode;
        switch (status) {
            case 2:
                DebugLog.logMessage(VersionHolder.mixChars(""));
                return -501;
            case 3:
                DebugLog.logMessage(VersionHolder.mixChars(""));
                return -502;
            case 4:
                DebugLog.logMessage(VersionHolder.mixChars(""));
                return -504;
            case 5:
                DebugLog.logMessage(VersionHolder.mixChars(""));
                return -505;
            case 6:
                DebugLog.logMessage(VersionHolder.mixChars(""));
                return -506;
            case 7:
                DebugLog.logMessage(VersionHolder.mixChars(""));
                return -507;
            default:
                messageType = decrypted[0];
                DebugLog.logMessage(VersionHolder.mixChars("") + messageType);
                // Bytes 1 and 2 are a big-endian length for publicKeyData, which starts at byte 3.
                // With a length of 140, the chain length sits at bytes 143 and 144 and the chain
                // data starts at 145.
                bodyLength = ((decrypted[1] & 255) << 8) + (decrypted[2] & 255);
                DebugLog.logMessage(VersionHolder.mixChars("") + bodyLength);
                publicKeyData = new byte[bodyLength];
                System.arraycopy(decrypted, 3, publicKeyData, 0, bodyLength);
                // Despite the name, this is only the high byte of the chain length shifted left by
                // 8. Adding the low byte from the next line gives the full 16-bit length.
                int fieldOffset = (decrypted[bodyLength + 3] & 255) << 8;
                int remaining = decrypted[bodyLength + 4] & 255;
                int dataOffset = bodyLength + 5;
                int dataLength = fieldOffset + remaining;
                DebugLog.logMessage(VersionHolder.mixChars("") + dataLength);
                if (dataLength != 0) {
                    chainData = new byte[dataLength];
                    System.arraycopy(decrypted, dataOffset, chainData, 0, dataLength);
                } else {
                    DebugLog.logMessage(VersionHolder.mixChars(""));
                }
                if (dataLength != 0) {
                    // Chain data begins with a 2-byte field count; byte 2 is skipped, and the
                    // fields start at offset 3.
                    fieldCount = ((chainData[0] & 255) << 8) + (chainData[1] & 255);
                    fields = new byte[fieldCount][];
                    byte[] fieldData = new byte[dataLength - 3];
                    System.arraycopy(chainData, 3, fieldData, 0, dataLength - 3);
                    int scanOffset = 0;
                    int fieldIndex = 0;
                    // Each field runs up to its second semicolon; the first semicolon stays inside
                    // the field and the second is dropped. Example: data "ab;cd;ef;gh;" with count
                    // 2 gives "ab;cd" and "ef;gh". If fewer than two semicolons remain, the scan
                    // indexes past fieldData and throws.
                    while (fieldIndex < fieldCount) {
                        byte semicolon = 0x3B;
                        int foundSemicolons = 0;
                        int i = scanOffset;
                        while (foundSemicolons < 2) {
                            if (fieldData[i] == semicolon) {
                                foundSemicolons++;
                            }
                            i++;
                        }
                        fields[fieldIndex] = new byte[i - scanOffset - 1];
                        System.arraycopy(fieldData, scanOffset, fields[fieldIndex], 0, i - scanOffset - 1);
                        scanOffset = i;
                        fieldIndex++;
                    }
                } else {
                    fieldCount = 0;
                }
                return 0;
        }
    }

    /**
     * Parses the same layout as the default branch of processStatusResponse: a type byte, a
     * length-prefixed public key, then optional length-prefixed chain data split into
     * semicolon-delimited fields. It does not check any status byte first.
     */
    protected void parseDecryptedHeader(byte[] encrypted) throws IOException, CryptoException, Exception {
        byte[] decrypted = session.decrypt(encrypted);
        DebugLog.logBytes(VersionHolder.mixChars(""), decrypted);
        messageType = decrypted[0];
        DebugLog.logMessage(VersionHolder.mixChars("") + decrypted);
        DebugLog.logMessage(VersionHolder.mixChars("") + messageType);
        bodyLength = ((decrypted[1] & 255) << 8) + (decrypted[2] & 255);
        DebugLog.logMessage(VersionHolder.mixChars("") + bodyLength);
        publicKeyData = new byte[bodyLength];
        System.arraycopy(decrypted, 3, publicKeyData, 0, bodyLength);
        int fieldOffset = (decrypted[bodyLength + 3] & 255) << 8;
        int remaining = decrypted[bodyLength + 4] & 255;
        int dataOffset = bodyLength + 5;
        int dataLength = fieldOffset + remaining;
        DebugLog.logMessage(VersionHolder.mixChars("") + dataLength);
        if (dataLength != 0) {
            chainData = new byte[dataLength];
            System.arraycopy(decrypted, dataOffset, chainData, 0, dataLength);
        } else {
            DebugLog.logMessage(VersionHolder.mixChars(""));
        }
        if (dataLength != 0) {
            fieldCount = ((chainData[0] & 255) << 8) + (chainData[1] & 255);
            fields = new byte[fieldCount][];
            byte[] fieldData = new byte[dataLength - 3];
            System.arraycopy(chainData, 3, fieldData, 0, dataLength - 3);
            int scanOffset = 0;
            int fieldIndex = 0;
            while (fieldIndex < fieldCount) {
                byte semicolon = 0x3B;
                int foundSemicolons = 0;
                int i = scanOffset;
                while (foundSemicolons < 2) {
                    if (fieldData[i] == semicolon) {
                        foundSemicolons++;
                    }
                    i++;
                }
                fields[fieldIndex] = new byte[i - scanOffset - 1];
                System.arraycopy(fieldData, scanOffset, fields[fieldIndex], 0, i - scanOffset - 1);
                scanOffset = i;
                fieldIndex++;
            }
        } else {
            fieldCount = 0;
        }
    }

    /**
     * Makes 48 random bytes and derives the symmetric keys from them before anything else. The
     * random bytes are then encrypted to publicKeyData natively, and the phone is sent encrypted
     * under the new key. A nonzero native result is only logged, and the frame is still sent.
     */
    protected byte[] buildKeyExchange() throws IOException, CryptoException {
        byte[] header = buildHeader();
        byte[] keyData = new RandomGenerator().nextBytes(48);
        deriveKeys(keyData);
        RsaPublicKey publicKey = new RsaPublicKey(publicKeyData);
        // Picks the size of the encrypted-key field from the key's modulusWords: 33 or fewer gives
        // 128 bytes, anything larger gives 256.
        int keyPayloadLength = publicKey.modulusWords <= 33 ? 128 : 256;
        byte[] encryptedKey = new byte[keyPayloadLength];
        int result = KSNative.nativeEmeEncrypt(encryptedKey, publicKeyData, publicKeyData.length, keyData, keyData.length);
        if (result != 0) {
            DebugLog.logInfo(VersionHolder.mixChars(""));
        }
        byte[] paddedPhone = getPaddedPhone();
        byte[] encryptedPhone = encryptBlock(paddedPhone);
        // The 25 extra bytes are the 21-byte header, a type byte, a 2-byte key length and a 1-byte
        // phone length. With a 128-byte key and a 32-byte encrypted phone, that is 185 bytes.
        byte[] combined = new byte[keyPayloadLength + 25 + encryptedPhone.length];
        System.arraycopy(header, 0, combined, 0, header.length);
        int offset = header.length;
        combined[offset] = 89;
        combined[offset + 1] = (byte) ((keyPayloadLength >> 8) & 255);
        combined[offset + 2] = (byte) (keyPayloadLength & 255);
        System.arraycopy(encryptedKey, 0, combined, offset + 3, keyPayloadLength);
        int phoneOffset = offset + 3 + keyPayloadLength;
        // A single byte holds the phone length. The padded phone is 20 bytes, which encryptBlock
        // pads to 32, so the value fits.
        combined[phoneOffset] = (byte) encryptedPhone.length;
        System.arraycopy(encryptedPhone, 0, combined, phoneOffset + 1, encryptedPhone.length);
        return session.encrypt(combined);
    }

    /**
     * Returns 0 only for an empty array and -1 for any other length; the content is never read.
     */
    public int validateEmptyResponse(byte[] data) throws IOException, CryptoException {
        return data.length == 0 ? 0 : -1;
    }

    /**
     * Builds the same frame as buildKeyExchange, and also derives the keys again from fresh random
     * bytes. The only difference is the type byte written right after the header.
     */
    protected byte[] buildKeyExchangeAlt() throws IOException, CryptoException {
        byte[] nonceHeader = buildHeader();
        byte[] keyData = new RandomGenerator().nextBytes(48);
        deriveKeys(keyData);
        RsaPublicKey publicKey = new RsaPublicKey(publicKeyData);
        int keyPayloadLength = publicKey.modulusWords <= 33 ? 128 : 256;
        byte[] encryptedKey = new byte[keyPayloadLength];
        int result = KSNative.nativeEmeEncrypt(encryptedKey, publicKeyData, publicKeyData.length, keyData, keyData.length);
        if (result != 0) {
            DebugLog.logInfo(VersionHolder.mixChars(""));
        }
        byte[] paddedPhone = getPaddedPhone();
        byte[] encryptedPhone = encryptBlock(paddedPhone);
        byte[] combined = new byte[keyPayloadLength + 25 + encryptedPhone.length];
        System.arraycopy(nonceHeader, 0, combined, 0, nonceHeader.length);
        int offset = nonceHeader.length;
        combined[offset] = 78; // 0x4E
        combined[offset + 1] = (byte) ((keyPayloadLength >> 8) & 255);
        combined[offset + 2] = (byte) (keyPayloadLength & 255);
        System.arraycopy(encryptedKey, 0, combined, offset + 3, keyPayloadLength);
        int phoneOffset = offset + 3 + keyPayloadLength;
        combined[phoneOffset] = (byte) encryptedPhone.length;
        System.arraycopy(encryptedPhone, 0, combined, phoneOffset + 1, encryptedPhone.length);
        int total = encryptedPhone.length;
        return session.encrypt(combined);
    }

    /**
     * After the outer decrypt, 2 leading bytes are skipped and the rest is decrypted with
     * cipherKey and cipherIv. Inside are a 2-byte key length and keyBlock, a 2-byte signature
     * length and sigBlock, then a 1-byte hash length and the hash. Returns -105 when the hash does
     * not match and 0 when it does.
     */
    protected int verifyResponse(byte[] encrypted) throws IOException, CryptoException, Exception {
        byte[] decrypted = session.decrypt(encrypted);
        byte[] body = new byte[decrypted.length - 2];
        System.arraycopy(decrypted, 2, body, 0, decrypted.length - 2);
        byte[] content = decryptBlock(body);
        int keyLength = ((content[0] & 255) << 8) + (content[1] & 255);
        keyBlock = new byte[keyLength];
        System.arraycopy(content, 2, keyBlock, 0, keyLength);
        int sigOffset = (content[keyLength + 2] & 255) << 8;
        int sigLength = (content[keyLength + 3] & 255) + sigOffset;
        sigBlock = new byte[sigLength];
        System.arraycopy(content, keyLength + 4, sigBlock, 0, sigLength);
        int hashOffset = keyLength + 4 + sigLength;
        int hashLength = content[hashOffset] & 255;
        byte[] hash = new byte[hashLength];
        System.arraycopy(content, hashOffset + 1, hash, 0, hashLength);
        // The MAC covers every byte before the hash length byte. For keyLength 3 and sigLength 4,
        // hashOffset is 11, and the MAC runs over bytes 0 to 10.
        int hmacLength = keyLength + 4 + sigLength;
        byte[] hmacData = new byte[hmacLength];
        System.arraycopy(content, 0, hmacData, 0, hmacLength);
        byte[] computed = session.hmac(macKey, hmacData);
        if (!bytesEqual(hash, computed)) {
            return -105;
        }
        return 0;
    }

    protected byte[] encryptHeaderOnly() throws IOException, CryptoException {
        byte[] header = buildHeader();
        return session.encrypt(header);
    }

    /**
     * Strips 3 leading bytes from the outer plaintext and decrypts the rest with the derived keys.
     * It takes messageType from byte 0 before calling storeKeyData, because storeKeyData switches
     * on that field.
     */
    protected void parseSessionResponse(byte[] encrypted) throws IOException, CryptoException {
        byte[] decrypted = session.decrypt(encrypted);
        byte[] body = new byte[decrypted.length - 3];
        DebugLog.logError("", VersionHolder.mixChars("") + decrypted);
        System.arraycopy(decrypted, 3, body, 0, decrypted.length - 3);
        byte[] payload = decryptBlock(body);
        messageType = (byte) (decrypted[0] & 255);
        DebugLog.logError("", VersionHolder.mixChars("") + messageType);
        storeKeyData(payload);
        DebugLog.logError("", VersionHolder.mixChars("") + payload);
    }

    /**
     * Signs data by the current messageType using the stored key blocks. It passes the key and
     * data through a SessionStore and then zeroes the caller's data array in place. The signature,
     * encoded key and the store's last signature go into an encrypted payload behind the header.
     * Returns null if signing or the store step throws, in which case lastError becomes -102, or
     * if messageType matches no case.
     */
    protected byte[] encryptAndSign(String key, byte[] data) throws IOException, CryptoException, Exception {
        byte[] header = buildHeader();
        byte[] keyBytes = Base64Util.readFile(key + VersionHolder.mixChars(""));
        DebugLog.logBytes(VersionHolder.mixChars(""), keyBytes);
        byte[] encodedKey = Base64Util.readFile(key + VersionHolder.mixChars(""));
        // The same 128 or 256 threshold as key exchange, but here it is computed from the key read
        // from the file, not from publicKeyData.
        int keyPayloadLength = new CryptoPayload(encodedKey).toKeyObject().modulusWords <= 33 ? 128 : 256;
        byte[] signature;
        try {
            DebugLog.logError(VersionHolder.mixChars(""), VersionHolder.mixChars("") + messageType);
            DebugLog.logError(VersionHolder.mixChars(""), VersionHolder.mixChars("") + signMode);
            switch (messageType) {
                // For type -1, nothing is signed: the bytes read from the key file are sent as the
                // signature.
                case -1:
                    signature = new byte[keyBytes.length];
                    System.arraycopy(keyBytes, 0, signature, 0, keyBytes.length);
                    break;
                case 1:
                case 2:
                case 3:
                    if (signMode == 1) {
                        signature = NativeSigner.signPkcs1(peerKeyBlocks[0], key, data, keyPayloadLength, false);
                    } else {
                        signature = NativeSigner.signPkcs1Other(peerKeyBlocks[0], key, data, keyPayloadLength, false);
                    }
                    break;
                // The last argument to the signer is true only for types 4 and 20, the
                // static/ephemeral key types. The key slot is chosen by payload size.
                case 4:
                    if (signMode == 1) {
                        signature = NativeSigner.signPkcs1(
                            keyPayloadLength == 128 ? staticKeys[0] : ephemeralKeys[0],
                            key, data, keyPayloadLength, true);
                    } else {
                        signature = NativeSigner.signPkcs1Other(
                            keyPayloadLength == 128 ? staticKeys[0] : ephemeralKeys[0],
                            key, data, keyPayloadLength, true);
                    }
                    break;
                case 17:
                case 18:
                // One signature per peer key block, packed as a count byte and then a 2-byte
                // length and the bytes for each signature. For 2 signatures of 128 bytes,
                // totalSigLength is 260 and the buffer is 261 bytes. blockCount must come from a
                // prior storeKeyData call.
                case 19: {
                    byte[][] signatures = new byte[blockCount][];
                    int totalSigLength = 0;
                    for (int i = 0; i < blockCount; i++) {
                        if (signMode == 1) {
                            signatures[i] = NativeSigner.signPkcs1(peerKeyBlocks[i], key, data, keyPayloadLength, false);
                        } else {
                            signatures[i] = NativeSigner.signPkcs1Other(peerKeyBlocks[i], key, data, keyPayloadLength, false);
                        }
                        totalSigLength += signatures[i].length + 2;
                    }
                    signature = new byte[totalSigLength + 1];
                    signature[0] = (byte) blockCount;
                    int writeOffset = 1;
                    for (int i = 0; i < blockCount; i++) {
                        signature[writeOffset++] = (byte) ((signatures[i].length >>> 8) & 255);
                        signature[writeOffset++] = (byte) (signatures[i].length & 255);
                        System.arraycopy(signatures[i], 0, signature, writeOffset, signatures[i].length);
                        writeOffset += signatures[i].length;
                    }
                    break;
                }
                // Same packing as types 17 to 19, but each entry is signed with staticKeys[i] or
                // ephemeralKeys[i], chosen by payload size.
                case 20: {
                    byte[][] signatures = new byte[blockCount][];
                    int totalSigLength = 0;
                    for (int i = 0; i < blockCount; i++) {
                        if (signMode == 1) {
                            signatures[i] = NativeSigner.signPkcs1(
                                keyPayloadLength == 128 ? staticKeys[i] : ephemeralKeys[i],
                                key, data, keyPayloadLength, true);
                        } else {
                            signatures[i] = NativeSigner.signPkcs1Other(
                                keyPayloadLength == 128 ? staticKeys[i] : ephemeralKeys[i],
                                key, data, keyPayloadLength, true);
                        }
                        totalSigLength += signatures[i].length + 2;
                    }
                    signature = new byte[totalSigLength + 1];
                    signature[0] = (byte) blockCount;
                    int writeOffset = 1;
                    for (int i = 0; i < blockCount; i++) {
                        signature[writeOffset++] = (byte) ((signatures[i].length >>> 8) & 255);
                        signature[writeOffset++] = (byte) (signatures[i].length & 255);
                        System.arraycopy(signatures[i], 0, signature, writeOffset, signatures[i].length);
                        writeOffset += signatures[i].length;
                    }
                    break;
                }
                default:
                    signature = null;
                    break;
            }
        } catch (Exception e) {
            DebugLog.logError(VersionHolder.mixChars(""), VersionHolder.mixChars(""));
            lastError = -102;
            return null;
        }
        SessionStore store = new SessionStore();
        try {
            store.decryptAndKeep(keyBytes, data);
            // The caller's data array is overwritten with zeros here, so callers cannot reuse it
            // after this call.
            if (data != null && data.length > 0) {
                for (int i = 0; i < data.length; data[i] = 0, i++);
            }
        } catch (Exception e) {
            DebugLog.logError(VersionHolder.mixChars(""), VersionHolder.mixChars(""));
            lastError = -102;
            return null;
        }
        byte[] secretData = store.lastEntry.getSignature();
        if (signature == null) return null;
        // Layout: 2-byte signature length, signature, 2-byte key length, key, 1-byte secret
        // length, secret. The 4 + 1 in the size covers the three length fields. The secret length
        // keeps only its low byte, so a secret over 255 bytes would be mislabelled.
        int totalLength = encodedKey.length + signature.length + 4 + secretData.length + 1;
        byte[] payload = new byte[totalLength];
        payload[0] = (byte) ((signature.length >>> 8) & 255);
        payload[1] = (byte) (signature.length & 255);
        System.arraycopy(signature, 0, payload, 2, signature.length);
        int writeOffset = 2 + signature.length;
        payload[writeOffset] = (byte) ((encodedKey.length >>> 8) & 255);
        payload[writeOffset + 1] = (byte) (encodedKey.length & 255);
        System.arraycopy(encodedKey, 0, payload, writeOffset + 2, encodedKey.length);
        writeOffset += 2 + encodedKey.length;
        payload[writeOffset] = (byte) (secretData.length & 255);
        System.arraycopy(secretData, 0, payload, writeOffset + 1, secretData.length);
        int secretDataEnd = writeOffset + 1 + secretData.length;
        byte[] encryptedPayload = encryptBlock(payload);
        // 23 bytes are the 21-byte header plus a 2-byte length for the encrypted payload.
        byte[] result = new byte[encryptedPayload.length + 23];
        System.arraycopy(header, 0, result, 0, header.length);
        int offset = header.length;
        result[offset] = (byte) ((encryptedPayload.length >>> 8) & 255);
        result[offset + 1] = (byte) (encryptedPayload.length & 255);
        System.arraycopy(encryptedPayload, 0, result, offset + 2, encryptedPayload.length);
        return session.encrypt(result);
    }

    protected int checkResponseCode(byte[] encrypted) throws IOException, CryptoException {
        byte[] decrypted = session.decrypt(encrypted);
        // A first plaintext byte of 1 gives -101; any other value gives 0.
        return decrypted[0] == 1 ? -101 : 0;
    }

    protected byte[] buildHeaderMessage() throws IOException, CryptoException, Exception {
        byte[] header = buildHeader();
        return session.encrypt(header);
    }

    /**
     * Reads a 2-byte big-endian length, then copies that many bytes from offset 2 into
     * sessionData; it always returns 0.
     */
    protected int parseSessionData(byte[] encrypted) throws IOException, CryptoException, Exception {
        byte[] decrypted = session.decrypt(encrypted);
        int length = ((decrypted[0] & 255) << 8) + (decrypted[1] & 255);
        sessionData = new byte[length];
        System.arraycopy(decrypted, 2, sessionData, 0, length);
        return 0;
    }

    /**
     * Reads bytes through Base64Util from a name built on value and encrypts them with the derived
     * keys. The frame is header, 2-byte length, then ciphertext, and the whole frame is passed
     * through the session cipher.
     */
    protected byte[] buildEncryptedString(String value) throws IOException, CryptoException {
        byte[] header = buildHeader();
        byte[] decoded = Base64Util.readFile(value + VersionHolder.mixChars(""));
        byte[] encrypted = encryptBlock(decoded);
        int totalLength = header.length + encrypted.length + 2;
        byte[] data = new byte[totalLength];
        System.arraycopy(header, 0, data, 0, header.length);
        int offset = header.length;
        data[offset] = (byte) ((encrypted.length >> 8) & 255);
        data[offset + 1] = (byte) (encrypted.length & 255);
        System.arraycopy(encrypted, 0, data, offset + 2, encrypted.length);
        return session.encrypt(data);
    }

    /**
     * Same steps as parseSessionResponse: 3 bytes skipped, the inner block decrypted, and
     * messageType set before storeKeyData reads it.
     */
    protected void parseKeyResponse(byte[] encrypted) throws IOException, CryptoException {
        byte[] decrypted = session.decrypt(encrypted);
        byte[] body = new byte[decrypted.length - 3];
        System.arraycopy(decrypted, 3, body, 0, decrypted.length - 3);
        byte[] keyData = decryptBlock(body);
        messageType = (byte) (decrypted[0] & 255);
        storeKeyData(keyData);
        DebugLog.logError("", VersionHolder.mixChars("") + keyData);
    }

    /**
     * Chains three digests (hash1 of the input, hash2 of hash1, hash3 of hash2) into 60 bytes.
     * Bytes 0 to 15 become cipherKey, 16 to 31 cipherIv and 32 to 51 macKey, and the last 8 bytes
     * go unused. The copies assume each digest is 20 bytes. It always returns 1.
     */
    private int deriveKeys(byte[] keyMaterial) {
        Sha1Digest digest = new Sha1Digest();
        byte[] hash1 = digest.digest(keyMaterial);
        byte[] hash2 = digest.digest(hash1);
        byte[] hash3 = digest.digest(hash2);
        byte[] combined = new byte[60];
        System.arraycopy(hash1, 0, combined, 0, 20);
        System.arraycopy(hash2, 0, combined, 20, 20);
        System.arraycopy(hash3, 0, combined, 40, 20);
        System.arraycopy(combined, 0, cipherKey, 0, 16);
        System.arraycopy(combined, 16, cipherIv, 0, 16);
        System.arraycopy(combined, 32, macKey, 0, HASH_LENGTH);
        return 1;
    }

    /**
     * 21 bytes: the operator code at index 0, then the 20-byte padded phone. Every frame builder
     * above depends on this length when it adds 23 or 25.
     */
    private byte[] buildHeader() {
        byte[] phoneBytes = getPaddedPhone();
        byte[] header = new byte[21];
        header[0] = DeviceInfo.getOperatorCode();
        System.arraycopy(phoneBytes, 0, header, 1, 20);
        return header;
    }

    /**
     * Always returns 20 bytes, prefilled with spaces (32). The stored number is copied in only if
     * it is 10, 11 or 12 bytes long; any other length leaves all spaces. It also refreshes the
     * phoneNumber field as it runs.
     */
    private byte[] getPaddedPhone() {
        phoneNumber = DeviceInfo.getPhoneNumber();
        byte[] rawBytes = phoneNumber.getBytes();
        byte[] padded = new byte[HASH_LENGTH];
        for (int i = HASH_LENGTH - 1; i >= 0; i--) {
            padded[i] = 32;
        }
        if (rawBytes.length == 10) {
            System.arraycopy(rawBytes, 0, padded, 0, 10);
        } else if (rawBytes.length == 11) {
            System.arraycopy(rawBytes, 0, padded, 0, 11);
        } else if (rawBytes.length == 12) {
            System.arraycopy(rawBytes, 0, padded, 0, 12);
        }
        return padded;
    }

    /**
     * Pads with 1 to 16 bytes, each holding the pad count, so even a block-aligned input gains a
     * full 16-byte block. A 20-byte input gets 12 bytes of value 12, giving 32. Returns null if
     * the cipher throws.
     */
    private byte[] encryptBlock(byte[] data) {
        int padLength = 16 - (data.length % 16);
        byte[] padded = new byte[data.length + padLength];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = 0; i < padLength; i++) {
            padded[data.length + i] = (byte) padLength;
        }
        try {
            BlockCipher cipher = new BlockCipher();
            return cipher.encrypt(padded, cipherIv, cipherKey);
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * Returns null when the cipher returns null. The trailing pad bytes are never removed: both
     * branches below return the full plaintext, and the check only decides whether a log line is
     * written.
     */
    private byte[] decryptBlock(byte[] data) {
        byte[] plaintext = null;
        try {
            BlockCipher cipher = new BlockCipher();
            plaintext = cipher.decrypt(data, cipherIv, cipherKey);
            if (plaintext == null) {
                return null;
            }
        } catch (Exception e) {
            e.toString();
        }
        if (plaintext[plaintext.length - 1] <= 16) {
            return plaintext;
        }
        DebugLog.logMessage(VersionHolder.mixChars(""));
        return plaintext;
    }

    /**
     * Splits decrypted key material by messageType. For types 17 to 20, byte 2 is the entry count;
     * types 3, 4, 19 and 20 end with a 2-byte tail length and tailData. Any other type stores
     * nothing and leaves earlier arrays in place.
     */
    private void storeKeyData(byte[] data) {
        DebugLog.logError("", VersionHolder.mixChars("") + data);
        byte msgType = messageType;
        switch (msgType) {
            // Bytes 0 and 1 hold the length of the single key block, which starts at offset 2.
            case -1:
                peerKeyBlocks = new byte[1][];
                int len0 = ((data[0] & 255) << 8) + (data[1] & 255);
                peerKeyBlocks[0] = new byte[len0];
                System.arraycopy(data, 2, peerKeyBlocks[0], 0, len0);
                DebugLog.logError("", VersionHolder.mixChars("") + peerKeyBlocks);
                break;
            case 1:
            case 2:
                peerKeyBlocks = new byte[1][];
                int len1 = ((data[0] & 255) << 8) + (data[1] & 255);
                peerKeyBlocks[0] = new byte[len1];
                System.arraycopy(data, 2, peerKeyBlocks[0], 0, len1);
                DebugLog.logError("", VersionHolder.mixChars("") + peerKeyBlocks);
                break;
            case 3:
                peerKeyBlocks = new byte[1][];
                int len2 = ((data[0] & 255) << 8) + (data[1] & 255);
                peerKeyBlocks[0] = new byte[len2];
                System.arraycopy(data, 2, peerKeyBlocks[0], 0, len2);
                DebugLog.logError("", VersionHolder.mixChars("") + peerKeyBlocks);
                int tailLen = ((data[len2 + 2] & 255) << 8) + (data[len2 + 3] & 255);
                tailData = new byte[tailLen];
                System.arraycopy(data, len2 + 4, tailData, 0, tailLen);
                DebugLog.logError("", VersionHolder.mixChars("") + tailData);
                break;
            // A fixed layout: bytes 0 and 1 are not read, a 20-byte static key sits at 2, a
            // 32-byte ephemeral key at 22, and the tail length at 54 and 55 with the tail from 56.
            case 4:
                staticKeys = new byte[1][];
                ephemeralKeys = new byte[1][];
                staticKeys[0] = new byte[HASH_LENGTH];
                ephemeralKeys[0] = new byte[KEY_LENGTH];
                System.arraycopy(data, 2, staticKeys[0], 0, HASH_LENGTH);
                System.arraycopy(data, 22, ephemeralKeys[0], 0, KEY_LENGTH);
                DebugLog.logError("", VersionHolder.mixChars("") + staticKeys);
                DebugLog.logError("", VersionHolder.mixChars("") + ephemeralKeys);
                int tailLen0 = ((data[54] & 255) << 8) + (data[55] & 255);
                tailData = new byte[tailLen0];
                System.arraycopy(data, 56, tailData, 0, tailLen0);
                DebugLog.logError("", VersionHolder.mixChars("") + tailData);
                break;
            case 17:
            case 18:
                // Entries start at offset 3, each a 2-byte length followed by that many bytes.
                // keyOffset advances by keyLen + 2 for each entry.
                blockCount = data[2] & 255;
                peerKeyBlocks = new byte[blockCount][];
                int keyOffset = 3;
                for (int i = 0; i < blockCount; i++) {
                    int keyLen = ((data[keyOffset] & 255) << 8) + (data[keyOffset + 1] & 255);
                    peerKeyBlocks[i] = new byte[keyLen];
                    System.arraycopy(data, keyOffset + 2, peerKeyBlocks[i], 0, keyLen);
                    keyOffset += keyLen + 2;
                }
                DebugLog.logError("", VersionHolder.mixChars("") + peerKeyBlocks);
                break;
            case 19:
                blockCount = data[2] & 255;
                peerKeyBlocks = new byte[blockCount][];
                int keyOffset19 = 3;
                for (int i = 0; i < blockCount; i++) {
                    int keyLen = ((data[keyOffset19] & 255) << 8) + (data[keyOffset19 + 1] & 255);
                    peerKeyBlocks[i] = new byte[keyLen];
                    System.arraycopy(data, keyOffset19 + 2, peerKeyBlocks[i], 0, keyLen);
                    keyOffset19 += keyLen + 2;
                }
                DebugLog.logError("", VersionHolder.mixChars("") + peerKeyBlocks);
                // keyOffset19 now points just past the last entry, where the tail length begins.
                int tailLen19 = ((data[keyOffset19] & 255) << 8) + (data[keyOffset19 + 1] & 255);
                tailData = new byte[tailLen19];
                System.arraycopy(data, keyOffset19 + 2, tailData, 0, tailLen19);
                DebugLog.logError("", VersionHolder.mixChars("") + tailData);
                break;
            // Each entry is 54 bytes: 2 bytes that are not read, a 20-byte static key and a
            // 32-byte ephemeral key. With 2 entries they start at 3 and 57, and the tail length is
            // at 111.
            case 20:
                blockCount = data[2] & 255;
                staticKeys = new byte[blockCount][];
                ephemeralKeys = new byte[blockCount][];
                int keyOffset20 = 3;
                for (int i = 0; i < blockCount; i++) {
                    staticKeys[i] = new byte[HASH_LENGTH];
                    ephemeralKeys[i] = new byte[KEY_LENGTH];
                    System.arraycopy(data, keyOffset20 + 2, staticKeys[i], 0, HASH_LENGTH);
                    System.arraycopy(data, keyOffset20 + 22, ephemeralKeys[i], 0, KEY_LENGTH);
                    keyOffset20 += 54;
                }
                DebugLog.logError("", VersionHolder.mixChars("") + staticKeys);
                DebugLog.logError("", VersionHolder.mixChars("") + ephemeralKeys);
                int tailLen20 = ((data[keyOffset20] & 255) << 8) + (data[keyOffset20 + 1] & 255);
                tailData = new byte[tailLen20];
                System.arraycopy(data, keyOffset20 + 2, tailData, 0, tailLen20);
                DebugLog.logError("", VersionHolder.mixChars("") + tailData);
                break;
        }
    }

    /**
     * Returns false on a length mismatch and stops at the first differing byte.
     */
    private boolean bytesEqual(byte[] a, byte[] b) {
        int length = a.length;
        if (length != b.length) return false;
        for (int i = 0; i < length; i++) {
            if (a[i] != b[i]) return false;
        }
        return true;
    }

    protected int getLastError() {
        return lastError;
    }
}
