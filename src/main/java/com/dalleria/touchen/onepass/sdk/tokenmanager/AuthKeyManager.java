/*
 * Derives and holds per-user key material, then uses it to encrypt and decrypt payloads through
 * the keystore wrapper and to persist it through the token store. importKey encrypts a caller key
 * under a fresh 16-byte IV. It splits the packet and the IV into a 16-byte session key kept in
 * memory and a keystore-encrypted stored key. commitRegistration writes the stored key only after
 * setConfirmed(true) has been called. signRequest and decryptVerifiedData share one layout: a
 * 32-byte SHA-256 digest, a length byte, then the key bytes. The key buffers, the confirmation
 * flag, the user id and the auth mode are static, so every instance in the process shares and
 * overwrites them.
 */
package com.dalleria.touchen.onepass.sdk.tokenmanager;

import android.content.Context;

import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.SecureUniqueIdSource;
import com.dalleria.touchen.onepass.sdk.common.ByteArrayUtils;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

public class AuthKeyManager {
    private static final String KEY_ALIAS = "onepassalias";
    private static final String LOG_TAG = "OPAuthKeyManager";
    /**
     * Built by deriveSessionKey or combineKeyMaterial. signRequest reads it without a null check,
     * so calling signRequest before either has run ends in its exception path and a null result.
     */
    private static byte[] sessionKey = null;
    /**
     * Keystore-encrypted key material from unwrapStoredKey, waiting for commitRegistration to
     * persist it. A new unwrap wipes the previous buffer before replacing it.
     */
    private static byte[] storedKey = null;
    /**
     * STATUS_INIT is a compile-time constant, so it is inlined here and this field starts at 1
     * even though its declaration comes later in the class.
     */
    private static int authMode = AuthKeyManager.STATUS_INIT;
    /**
     * Gate for commitRegistration. unwrapStoredKey and a successful commit both reset it to false,
     * so setConfirmed(true) must be called again after each importKey.
     */
    private static boolean confirmed = false;
    public static String CHARSET = "UTF-8";
    /**
     * IV length handed to AesCipher, and the amount subtracted when the decrypt methods size their
     * split buffers.
     */
    public static final int BLOCK_SIZE = 16;
    public static final int STATUS_INIT = 1;
    /**
     * Length of a SHA-256 digest, the prefix that signRequest writes and decryptVerifiedData
     * compares.
     */
    public static final int HASH_LENGTH = 32;
    private Context context;
    public static final byte[] EMPTY_BYTES = {};
    public static final int STATUS_READY = 2;
    /**
     * Read through getUserId when the decrypt methods look up the stored token or hash the
     * challenge. It stays null until setUserInfo or importKey runs.
     */
    private static String userId = null;

    public AuthKeyManager(Context context) {
        this.context = context;
    }

    /**
     * Static, so the values apply to all instances. importKey calls this with auth mode 0.
     */
    public static void setUserInfo(String UserId, int AuthMode) {
        OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.decode(""), new StringBuilder().insert(0, SendUAFResponse.decode("")).append(UserId).toString());
        OnePassLogger.i(LOG_TAG, StatusCode.decode(""), new StringBuilder().insert(0, SendUAFResponse.decode("")).append(AuthMode).toString());
        userId = UserId;
        authMode = AuthMode;
        OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
    }

    /**
     * The steps run in a fixed order, and each failure throws its own code: IV creation 6095, null
     * cipher output 6051, stored-key unwrap 6053, session key derivation 6054. The stored key is
     * made before the session key, and both are cut from the same packet and IV.
     */
    public void importKey(String userId, byte[] key) throws OPException {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(userId).toString());
        byte[] iv = null;
        try {
            SecureUniqueIdSource numSource = new SecureUniqueIdSource();
            // Takes the first 16 characters of the generated string. The IV is 16 bytes only while
            // those characters encode to one UTF-8 byte each. A string shorter than 16 characters
            // makes substring throw, which is reported as 6095.
            iv = numSource.nextNumeric().substring(0, BLOCK_SIZE).getBytes(CHARSET);
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ex.getMessage()).toString());
            throw new OPException(ex.getMessage(), 6095);
        }
        if (iv != null) {
            AesCipher aesCipher = new AesCipher();
            // aesPacket needs at least 8 bytes for the session key split, and more than 8 bytes
            // before the stored key carries any packet bytes.
            byte[] aesPacket = aesCipher.encrypt(key, iv);
            if (aesPacket != null) {
                // Records the user before the keys are made, so later lookups through getUserId
                // resolve to this user.
                setUserInfo(userId, 0);
                boolean storedKeyRet = unwrapStoredKey(null, aesPacket, iv);
                if (storedKeyRet) {
                    boolean deriveKeyRet = deriveSessionKey(null, aesPacket, iv);
                    if (deriveKeyRet) {
                        return;
                    }
                    OnePassLogger.e(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                    throw new OPException(StatusCode.decode(""), 6054);
                }
                OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                throw new OPException(SendUAFResponse.decode(""), 6053);
            }
            OnePassLogger.e(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            throw new OPException(StatusCode.decode(""), 6051);
        }
        OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        throw new OPException(SendUAFResponse.decode(""), 6052);
    }

    /**
     * The result is prvKey followed by pubKey, the reverse of the parameter order. For example,
     * two 8-byte inputs give 16 bytes with prvKey in bytes 0 to 7. Null arrays throw
     * NullPointerException.
     */
    public byte[] concatBytes(RSAPublicKey rsaPublicKey, byte[] pubKey, byte[] prvKey) {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        byte[] key = new byte[pubKey.length + prvKey.length];
        Arrays.fill(key, (byte) 0);
        System.arraycopy(prvKey, 0, key, 0, prvKey.length);
        System.arraycopy(pubKey, 0, key, prvKey.length, pubKey.length);
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return key;
    }

    /**
     * The session key is the first 8 bytes of clientDerivation followed by the first 8 bytes of
     * serverDerivation, 16 bytes in all, because concatBytes puts its third argument first. Null
     * or empty inputs return false. Inputs shorter than 8 bytes throw
     * ArrayIndexOutOfBoundsException to the caller instead.
     */
    private boolean deriveSessionKey(RSAPublicKey serverPublicKey, byte[] serverDerivation, byte[] clientDerivation) throws OPException {
        OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        if (serverDerivation != null && serverDerivation.length > 0) {
            if (clientDerivation != null && clientDerivation.length > 0) {
                byte[] clientHalfDerivation = new byte[8];
                System.arraycopy(clientDerivation, 0, clientHalfDerivation, 0, 8);
                byte[] serverHalfDerivation = new byte[8];
                System.arraycopy(serverDerivation, 0, serverHalfDerivation, 0, 8);
                sessionKey = null;
                sessionKey = concatBytes(null, serverHalfDerivation, clientHalfDerivation);
                if (sessionKey != null) {
                    OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                    return true;
                }
                OnePassLogger.w(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                return false;
            }
            OnePassLogger.w(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
            return false;
        }
        OnePassLogger.w(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        return false;
    }

    /**
     * Uses the halves deriveSessionKey leaves: bytes 8 to 15 of clientDerivation, then everything
     * after byte 8 of serverDerivation, client part first. With a 16-byte IV and a 32-byte packet
     * the material is 8 + 24 = 32 bytes before keystore encryption. clientDerivation needs at
     * least 16 bytes and serverDerivation at least 8.
     */
    private boolean unwrapStoredKey(RSAPublicKey serverStoredKey, byte[] serverDerivation, byte[] clientDerivation) throws OPException {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        if (serverDerivation != null && serverDerivation.length > 0) {
            if (clientDerivation != null && clientDerivation.length > 0) {
                byte[] clientHalfStoredKeyDerivation = new byte[8];
                System.arraycopy(clientDerivation, 8, clientHalfStoredKeyDerivation, 0, 8);
                byte[] serverHalfStoredKeyDerivation = new byte[(serverDerivation.length - 8)];
                System.arraycopy(serverDerivation, 8, serverHalfStoredKeyDerivation, 0, serverDerivation.length - 8);
                byte[] keyMaterial = concatBytes(null, serverHalfStoredKeyDerivation, clientHalfStoredKeyDerivation);
                KeyStoreHandler keyStoreHandler = new KeyStoreHandler(this.context);
                // Each new stored key must be confirmed again before commitRegistration will
                // persist it.
                confirmed = false;
                ByteArrayUtils.wipe(storedKey);
                storedKey = keyStoreHandler.encrypt(keyMaterial);
                // A null result from the keystore leaves storedKey null, which commitRegistration
                // rejects with 6056.
                if (storedKey != null) {
                    OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                    return true;
                }
                OnePassLogger.w(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                return false;
            }
            OnePassLogger.w(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            return false;
        }
        OnePassLogger.w(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return false;
    }

    /**
     * Returns null rather than throwing on any failure, including a missing keystore public key, a
     * tag that cannot be decoded or an unset session key.
     */
    public String signRequest(byte[] signerPre, String tokenId, String userTag) {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(tokenId).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(userTag).toString());
        byte[] returnValue = null;
        try {
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(this.context);
            PublicKey publicKey = keyStoreHandler.getPublicKey2();
            if (publicKey == null) {
                OnePassLogger.w(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
                return null;
            }
            byte[] pubKey = publicKey.getEncoded();
            byte[] tokenIdBytes = tokenId.getBytes("UTF-8");
            byte[] tag = Base64URLHelper.decodeUrl(userTag);
            OnePassLogger.printHex(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""), publicKey.getEncoded());
            OnePassLogger.printHex(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""), tokenIdBytes);
            OnePassLogger.printHex(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""), tag);
            // The digest input is the encoded public key, then tokenId in UTF-8, then the decoded
            // tag, in that order.
            int verifyLength = (pubKey.length + tokenIdBytes.length) + tag.length;
            byte[] verifyHash = new byte[verifyLength];
            System.arraycopy(pubKey, 0, verifyHash, 0, pubKey.length);
            System.arraycopy(tokenIdBytes, 0, verifyHash, pubKey.length, tokenIdBytes.length);
            System.arraycopy(tag, 0, verifyHash, (pubKey.length + tokenIdBytes.length) + 0, tag.length);
            OnePassLogger.printHex(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""), verifyHash);
            byte[] verifyHash2 = RaonUtil.SHA256(verifyHash);
            // The layout is the digest (32 bytes), one length byte, then the session key. With a
            // 16-byte session key that is 32 + 1 + 16 = 49 bytes, and byte 32 holds 16. Because of
            // the byte cast, decryptVerifiedData reads the length as positive only up to 127.
            byte[] verifyData = new byte[((verifyHash2.length + 1) + sessionKey.length)];
            System.arraycopy(verifyHash2, 0, verifyData, 0, verifyHash2.length);
            verifyData[verifyHash2.length + 0] = (byte) sessionKey.length;
            System.arraycopy(sessionKey, 0, verifyData, (verifyHash2.length + 0) + 1, sessionKey.length);
            // signerPre is handed to KeyStoreHandler as the encoded key for this encryption. The
            // result is Base64URL-encoded on return.
            returnValue = KeyStoreHandler.encryptWithEncodedKey(signerPre, verifyData);
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ex.getMessage()).toString());
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            return null;
        }
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return Base64URLHelper.encodeUrlToString(returnValue);
    }

    /**
     * Replaces any existing entry for the user with one whose key field is the literal text
     * "null", so the user is recorded before a stored key exists.
     */
    public void saveRegistration(String userId, String keyId, String aaid, String regAttr, String extendedValidationData) {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(userId).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(keyId).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(aaid).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(regAttr).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(extendedValidationData).toString());
        TokenReader rToken = new TokenReader(this.context);
        rToken.rev(userId);
        rToken.write(userId, "null", keyId, aaid, regAttr, extendedValidationData);
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
    }

    /**
     * Requires a non-empty stored key, else 6056, and a prior setConfirmed(true), else 6055. On
     * success it replaces the user's entry with the Base64URL stored key, then clears the flag and
     * wipes the buffer. The same key therefore cannot be committed twice without a new
     * confirmation.
     */
    public void commitRegistration(String userId, String keyId, String aaid, String regAttr, String extendedValidationData) throws OPException {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(userId).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(keyId).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(aaid).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(regAttr).toString());
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(extendedValidationData).toString());
        if (storedKey == null || storedKey.length <= 0) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(extendedValidationData).toString());
            throw new OPException(SendUAFResponse.decode(""), 6056);
        } else if (confirmed) {
            TokenReader rToken = new TokenReader(this.context);
            // As in saveRegistration, the user's current entry is removed before the new one is
            // written.
            rToken.rev(userId);
            rToken.write(userId, Base64URLHelper.encodeUrlToString(storedKey), keyId, aaid, regAttr, extendedValidationData);
            confirmed = false;
            ByteArrayUtils.wipe(storedKey);
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        } else {
            OnePassLogger.e(LOG_TAG, StatusCode.decode(""), new StringBuilder().insert(0, SendUAFResponse.decode("")).append(extendedValidationData).toString());
            throw new OPException(StatusCode.decode(""), 6055);
        }
    }

    /**
     * The id is compared with a fixed decoded value. A match removes every entry; otherwise only
     * this user's entry is removed. Either way the pending stored key buffer is wiped.
     */
    public void resetAccount(String userid) {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(userid).toString());
        TokenReader rToken = new TokenReader(context);
        if (SendUAFResponse.decode("").equals(userid)) {
            rToken.removeAll();
        } else {
            rToken.rev(userid);
        }
        ByteArrayUtils.wipe(storedKey);
        OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
    }

    /**
     * Reverses signRequest's layout. It decrypts with the keystore, then compares the first 32
     * bytes with SHA-256 of getUserId() followed by finalChallenge. On a match it returns the
     * Base64URL of the payload whose length is in byte 32. A mismatch throws 6040, and any other
     * failure, such as too-short data, becomes 6039. OPExceptions pass through unchanged.
     */
    public String decryptVerifiedData(byte[] verifiedData, String finalChallenge) throws OPException {
        OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
        OnePassLogger.i(LOG_TAG, StatusCode.decode(""), new StringBuilder().insert(0, SendUAFResponse.decode("")).append(finalChallenge).toString());
        String returnData = null;
        try {
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(this.context);
            byte[] data = keyStoreHandler.decrypt(verifiedData);
            byte[] userIdHash = RaonUtil.SHA256(new StringBuilder().insert(0, getUserId()).append(finalChallenge).toString().getBytes("UTF-8"));
            byte[] FinalChallengeHash = new byte[32];
            System.arraycopy(data, 0, FinalChallengeHash, 0, 32);
            OnePassLogger.printHex(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""), userIdHash);
            OnePassLogger.printHex(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""), FinalChallengeHash);
            if (Arrays.equals(FinalChallengeHash, userIdHash)) {
                // The length is a signed byte, so a value above 127 reads as negative. The array
                // allocation then throws, which ends in 6039.
                byte verifiedDataLength = data[32];
                byte[] returnByte = new byte[verifiedDataLength];
                System.arraycopy(data, 33, returnByte, 0, verifiedDataLength);
                returnData = Base64URLHelper.encodeUrlToString(returnByte);
                OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(verifiedDataLength).toString());
                OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).toString());
            } else {
                OnePassLogger.i(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                OnePassLogger.d(LOG_TAG, StatusCode.decode(""), SendUAFResponse.decode(""));
                throw new OPException(StatusCode.decode(""), 6040);
            }
        } catch (OPException ope) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ope.getMessage()).toString());
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            throw ope;
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ex.getMessage()).toString());
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            throw new OPException(ex.getMessage(), 6039);
        }
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return returnData;
    }

    /**
     * The auth key is read for getUserId from the token store and unwrapped by the keystore. Both
     * it and the ciphertext are split at 8 bytes: iv = ciphertext[0..8] + authKey[0..8], and
     * buffer = ciphertext[8..] + authKey[8..]. For a 32-byte key and a 40-byte ciphertext the
     * buffer is 32 + 24 = 56 bytes. Token store errors happen before the try block and are not
     * wrapped.
     */
    public byte[] decryptBytes(String encryptedData) throws OPException {
        String AuthKeyStr = new TokenReader(this.context).read(getUserId());
        byte[] returnValue = null;
        try {
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(this.context);
            byte[] authKey = keyStoreHandler.decrypt(Base64URLHelper.decodeUrl(AuthKeyStr));
            byte[] cipherText = Base64URLHelper.decodeUrl(encryptedData);
            byte[] iv = new byte[BLOCK_SIZE];
            // The size (ct - 8) + (ak - 8) equals the sum of both lengths minus BLOCK_SIZE. Each
            // input needs at least 8 bytes.
            byte[] aesKey = new byte[((authKey.length + cipherText.length) - BLOCK_SIZE)];
            System.arraycopy(cipherText, 0, iv, 0, 8);
            System.arraycopy(authKey, 0, iv, 8, 8);
            System.arraycopy(cipherText, 8, aesKey, 0, cipherText.length - 8);
            System.arraycopy(authKey, 8, aesKey, cipherText.length - 8, authKey.length - 8);
            AesCipher aesCipher = new AesCipher();
            returnValue = aesCipher.decrypt(aesKey, iv);
        } catch (OPException opx) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode("") + opx.getMessage());
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            throw opx;
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ex.getMessage()).toString());
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            throw new OPException(ex.getMessage(), 6044);
        }
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return returnValue;
    }

    /**
     * Uses the same split as decryptBytes but taken from the ends. The iv is the last 8 bytes of
     * the ciphertext, then the last 8 of the auth key; the buffer is everything before those,
     * ciphertext part first. The result is decoded with the platform default charset, not CHARSET.
     */
    public String decryptString(String encryptedData) throws OPException {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        OnePassLogger.i(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(encryptedData).toString());
        String AuthKeyStr = new TokenReader(this.context).read(getUserId());
        String returnValue = null;
        try {
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(this.context);
            byte[] authKey = keyStoreHandler.decrypt(Base64URLHelper.decodeUrl(AuthKeyStr));
            byte[] cipherText = Base64URLHelper.decodeUrl(encryptedData);
            byte[] iv = new byte[BLOCK_SIZE];
            byte[] aesKey = new byte[((authKey.length + cipherText.length) - BLOCK_SIZE)];
            System.arraycopy(cipherText, cipherText.length - 8, iv, 0, 8);
            System.arraycopy(authKey, authKey.length - 8, iv, 8, 8);
            System.arraycopy(cipherText, 0, aesKey, 0, cipherText.length - 8);
            System.arraycopy(authKey, 0, aesKey, cipherText.length - 8, authKey.length - 8);
            AesCipher aesCipher = new AesCipher();
            returnValue = new String(aesCipher.decrypt(aesKey, iv));
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ex.getMessage()).toString());
            OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
            throw new OPException(ex.getMessage(), 6044);
        }
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return returnValue;
    }

    /**
     * Each input contributes its leading bytes, with startPos set to half its length, one less for
     * an odd length. With two 16-byte inputs the session key is 16 bytes: bytes 0 to 7 of the
     * first input, then bytes 0 to 7 of the second. The second copy starts at startPos1 and
     * overwrites whatever the first copy left beyond that point.
     */
    public boolean combineKeyMaterial(RSAPublicKey publicKey, byte[] keyMaterial1, byte[] keyMaterial2) {
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        boolean returnValue = false;
        try {
            byte[] combinedKeyMaterial = new byte[(keyMaterial1.length + keyMaterial2.length)];
            Arrays.fill(combinedKeyMaterial, (byte) 0);
            int startPos1 = keyMaterial1.length / 2;
            if (keyMaterial1.length % 2 != 0) {
                startPos1--;
            }
            System.arraycopy(keyMaterial1, 0, combinedKeyMaterial, 0, keyMaterial1.length - startPos1);
            int startPos2 = keyMaterial2.length / 2;
            if (keyMaterial2.length % 2 != 0) {
                startPos2--;
            }
            System.arraycopy(keyMaterial2, 0, combinedKeyMaterial, startPos1, keyMaterial2.length - startPos2);
            // With two 5-byte inputs, startPos1 and startPos2 are both 1, so the session key is 2
            // bytes: the first byte of each input.
            sessionKey = new byte[(startPos1 + startPos2)];
            System.arraycopy(combinedKeyMaterial, 0, sessionKey, 0, sessionKey.length);
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(this.context);
            returnValue = true;
        } catch (Exception ex) {
            OnePassLogger.e(LOG_TAG, SendUAFResponse.decode(""), new StringBuilder().insert(0, StatusCode.decode("")).append(ex.getMessage()).toString());
        }
        OnePassLogger.d(LOG_TAG, SendUAFResponse.decode(""), StatusCode.decode(""));
        return returnValue;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Instance method that reads the shared static mode, which importKey sets to 0.
     */
    public int getAuthMode() {
        return authMode;
    }

    /**
     * Static, so confirming applies to whichever stored key is currently pending, for every
     * instance.
     */
    public static void setConfirmed(boolean configrmed) {
        confirmed = configrmed;
    }
}
