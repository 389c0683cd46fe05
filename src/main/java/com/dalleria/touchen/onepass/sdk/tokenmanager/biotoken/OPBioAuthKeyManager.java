/*
 * Holds key material for one biometric registration and moves it between memory, the Android
 * keystore wrapper and a SQLite record. importKey encrypts the incoming body under a fresh 16-byte
 * IV, then splits the IV and the envelope: the first 8 bytes of each become derivedKey, and the
 * rest is keystore-encrypted into unwrappedKey. updateRecord saves unwrappedKey into the record
 * for keyId, signData encrypts data under a key built from derivedKey, and decryptStoredKey
 * rebuilds the IV and envelope from the stored record and an id taken from encryptedSeed. All of
 * these read fields of the instance that getInstance shares, so importKey must run before
 * updateRecord and signData, and setEncryptedSeed and setAccountId must run before
 * decryptStoredKey.
 */
package com.dalleria.touchen.onepass.sdk.tokenmanager.biotoken;

import android.content.Context;
import android.util.Base64;

import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.crypto.KSHex;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLibrary;
import com.dalleria.ksw.RSKSWUtils;
import com.dalleria.touchen.onepass.biocertmanager.OPBioSQLiteOpenHandler;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.SdkResources;
import com.dalleria.touchen.onepass.sdk.common.SecureUniqueIdSource;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.touchen.onepass.sdk.tokenmanager.KeyStoreHandler;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

public class OPBioAuthKeyManager {

    private static final String TAG = "OPBioAuthKeyManager";
    /**
     * Created lazily by getInstance and set back to null by Release, so the next getInstance
     * builds a new manager around the context it is given.
     */
    private static OPBioAuthKeyManager instance;
    private String keyId;
    /**
     * Keystore-encrypted copy of the body given to storePrivateKey; takePrivateKey decrypts it and
     * then clears it, so each stored value can be taken only once.
     */
    private byte[] privateKey;
    /**
     * Sixteen bytes: the first 8 bytes of the import IV followed by the first 8 bytes of the
     * envelope. It stays null until importKey succeeds, and signData returns null in that case.
     */
    private byte[] derivedKey;
    /**
     * Keystore-encrypted bytes 8..16 of the IV followed by the envelope from byte 8 on;
     * updateRecord writes it to the database and then drops it.
     */
    private byte[] unwrappedKey;
    private Context context;
    private String cachedId;
    /**
     * Encrypted blob and its salt text, read only by decryptStoredKey through extractKeyFromBlob;
     * both are null until their setters are called.
     */
    private byte[] encryptedSeed;
    private String accountId;
    private AdditionalCertInfoContext certInfo;

    private static final String KEY_ALIAS = "onepassaliasBio";
    /**
     * Each key part is split into two halves of KEY_LENGTH / 2 = 8 bytes.
     */
    public static final int KEY_LENGTH = 16;      // bytes
    /**
     * Size of a SHA-256 digest, which is the prefix that extractKeyFromBlob checks.
     */
    public static final int HASH_LENGTH = 32;     // bytes
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int FLAG_ON = 1;
    public static final int FLAG_NO_WRAP = 2;
    /**
     * The literal text "null" is written into createKeyRecord's placeholder columns, which
     * updateRecord fills in later.
     */
    public static final String NULL_TEXT = "null";
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Every KeyStoreHandler and OPBioSQLiteOpenHandler this class creates uses this context; all
     * key fields start as null.
     */
    public OPBioAuthKeyManager(Context ctx) {
        this.context = ctx;
        derivedKey = null;
        unwrappedKey = null;
        keyId = null;
        privateKey = null;
    }

    /**
     * ctx is used only when no instance exists yet; later calls return the existing manager even
     * if they pass a different context.
     */
    public static OPBioAuthKeyManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new OPBioAuthKeyManager(ctx);
        }
        return instance;
    }

    public String getKeyId() {

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        // A missing id only logs a warning; null or empty is still returned, and callers must
        // handle it.
        if (keyId == null || keyId.isEmpty()) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        }
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        return keyId;
    }

    public void setKeyId(String id) {

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + id);
        keyId = id;
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
    }

    public void importKey(String id, byte[] topbody) throws OPException {
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + id);

        RSAPublicKey pubKey = null;
        byte[] topenvelope;
        byte[] iv = null;
        try {
            // The IV is the first KEY_LENGTH characters of the id source's text, encoded as UTF-8.
            // A string shorter than 16 characters makes substring throw, which is reported as
            // 6095.
            iv = (new SecureUniqueIdSource()).nextNumeric().substring(0, KEY_LENGTH).getBytes(CHARSET_UTF8);
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            throw new OPException(e.getMessage(), 6095);
        }

        if (iv == null) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            throw new OPException(AuthPubKey.J(""), 6052);
        }

        AesCipher aesCipher = new AesCipher();
        topenvelope = aesCipher.encrypt(topbody, iv);

        // A null envelope stops the import with 6051 before keyId or privateKey is changed.
        if (topenvelope == null) {
            OnePassLogger.e(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            throw new OPException(MetadataTOCJwt.J(""), 6051);
        }

        // set keyid
        setKeyId(id);

        // store private key
        storePrivateKey(topbody);

        // unwrap key
        if (!unwrapKey(pubKey, topenvelope, iv)) {
            // By this point keyId and privateKey are already replaced, so a failed unwrap leaves
            // them set to the new values.
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            throw new OPException(AuthPubKey.J(""), 6053);
        }

        // derive key
        if (!deriveKey(pubKey, topenvelope, iv)) {
            // unwrappedKey is already filled when this fails, while derivedKey may be null or keep
            // an older value.
            OnePassLogger.e(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            throw new OPException(MetadataTOCJwt.J(""), 6054);
        }

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
    }

    /**
     * Returns header followed by dummy in a new array. For example, header {1,2} and dummy {3}
     * give {1,2,3}.
     */
    public byte[] concatBytes(RSAPublicKey pubKey, byte[] dummy, byte[] header) {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));

        byte[] skey = new byte[header.length + dummy.length];

        Arrays.fill(skey, (byte) 0);
        System.arraycopy(header, 0, skey, 0, header.length);
        System.arraycopy(dummy, 0, skey, header.length, dummy.length);

        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        return skey;
    }

    /**
     * Called with the envelope as topbody and the IV as header; the result is IV[0..8) followed by
     * envelope[0..8). Inputs shorter than 8 bytes make arraycopy throw instead of returning false.
     */
    private boolean deriveKey(RSAPublicKey pubKey, byte[] topbody, byte[] header) {
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));

        if (topbody == null || topbody.length <= 0) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return false;
        }

        if (header == null || header.length <= 0) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return false;
        }

        byte[] iv = new byte[KEY_LENGTH / 2];
        byte[] dummy = new byte[KEY_LENGTH / 2];

        System.arraycopy(header, 0, iv, 0, KEY_LENGTH / 2);
        System.arraycopy(topbody, 0, dummy, 0, KEY_LENGTH / 2);

        derivedKey = null;
        derivedKey = concatBytes(null, dummy, iv);

        if (derivedKey == null) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return false;
        }

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        return true;
    }

    /**
     * Takes icv bytes 8..16 followed by envelope bytes from 8 on. A 16-byte IV and a 32-byte
     * envelope give an 8 + 24 = 32-byte value, which goes through KeyStoreHandler.encrypt.
     * Together with deriveKey, this splits the IV and the envelope into two halves that do not
     * overlap.
     */
    private boolean unwrapKey(RSAPublicKey pubKey, byte[] topenvelope, byte[] icv)
            throws OPException {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));

        if (topenvelope == null || topenvelope.length <= 0) {
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return false;
        }

        if (icv == null || icv.length <= 0) {
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return false;
        }

        byte[] iv = new byte[KEY_LENGTH / 2];
        // An envelope shorter than 8 bytes makes this length negative, so array creation throws.
        byte[] dummy = new byte[topenvelope.length - KEY_LENGTH / 2];

        System.arraycopy(icv, KEY_LENGTH / 2, iv, 0, KEY_LENGTH / 2);
        System.arraycopy(topenvelope, KEY_LENGTH / 2, dummy, 0, topenvelope.length - KEY_LENGTH / 2);

        byte[] skey = null;
        skey = concatBytes(null, dummy, iv);

        KeyStoreHandler keyStoreHandler = new KeyStoreHandler(context, true);

        OPByteUtils.initByteArray(unwrappedKey);
        unwrappedKey = keyStoreHandler.encrypt(skey);

        if (unwrappedKey == null) {
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return false;
        }
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        return true;
    }

    /**
     * Hashes the encoded keystore public key, the UTF-8 nonce and the base64url-decoded source
     * with SHA-256. It appends a length byte and derivedKey to the hash, uses the result as the
     * key to encrypt signData, and returns the ciphertext as base64url. Any exception, such as a
     * null nonce or a missing derivedKey, yields null.
     */
    public String signData(byte[] signData, String nonce, String source) {
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        byte[] iv = null;

        byte[] unwrapkey = null;
        byte[] bNonce = null;
        byte[] bKeyId = null;
        try {
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(context, true);
            PublicKey pub = keyStoreHandler.getPublicKey2();
            if (pub == null) {
                OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
                OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
                return null;
            }
            // Despite its name, iv holds the encoded public key bytes, which become the first part
            // of the hashed input.
            iv = pub.getEncoded();

            bNonce = nonce.getBytes(OPBioAuthKeyManager.CHARSET_UTF8);
            bKeyId = Base64URLHelper.decodeUrl(source);

            OnePassLogger.printHex(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""), pub.getEncoded());
            OnePassLogger.printHex(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""), bNonce);
            OnePassLogger.printHex(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""), bKeyId);

            // Layout is public key, then nonce, then key id bytes, with no separators between
            // them.
            byte[] dummy = new byte[iv.length + bNonce.length + bKeyId.length];
            System.arraycopy(iv, 0, dummy, 0, iv.length);
            System.arraycopy(bNonce, 0, dummy, iv.length, bNonce.length);
            System.arraycopy(bKeyId, 0, dummy, iv.length + bNonce.length, bKeyId.length);
            OnePassLogger.printHex(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""), dummy);

            byte[] dummyHash = RaonUtil.SHA256(dummy);

            // hash | derived key length | derived key
            byte[] dummyFidoKey = new byte[dummyHash.length + 1 + derivedKey.length];
            System.arraycopy(dummyHash, 0, dummyFidoKey, 0, dummyHash.length);
            int nDummyLen = dummyHash.length;
            // With a 16-byte derivedKey the key material is 32 + 1 + 16 = 49 bytes, and the length
            // byte is 0x10.
            dummyFidoKey[nDummyLen] = (byte) derivedKey.length;
            System.arraycopy(derivedKey, 0, dummyFidoKey, nDummyLen + 1, derivedKey.length);

            // encrypt data
            unwrapkey = KeyStoreHandler.encryptWithEncodedKey(signData, dummyFidoKey);

        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return null;
        }

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));

        return Base64URLHelper.encodeUrlToString(unwrapkey);
    }

    /**
     * Deletes any record for keyId before inserting a new one, so calling this twice with the same
     * id leaves a single record. Most columns hold NULL_TEXT until updateRecord runs.
     */
    public void createKeyRecord(String keyId) {

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + keyId);

        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);

        // key 삭제
        db.delete(keyId);

        // keyrecord 생성
        db.insert(keyId, NULL_TEXT, NULL_TEXT, NULL_TEXT, NULL_TEXT, NULL_TEXT, NULL_TEXT, NULL_TEXT, DataManager.getDeviceKey(),
                DataManager.getClientName(), DataManager.getUserName(), SdkResources.getAppInfo(context));

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
    }

    /**
     * Writes unwrappedKey, base64url-encoded, together with the given values into the record for
     * the current keyId field, not a parameter. It then clears unwrappedKey, so a second call
     * without a new importKey passes null for the key.
     */
    public void updateRecord(String nonce, String aaid, String appId, String regDate) {

        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + nonce);
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + aaid);
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + appId);
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + regDate);

        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);

        db.update(keyId, Base64URLHelper.encodeUrlToString(unwrappedKey), nonce, aaid, appId, regDate);
        unwrappedKey = null;

        reloadCertificates();

        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
    }

    /**
     * A null or empty aaid does nothing. The special value compared below removes every record,
     * and any other value deletes by aaid and appId. Certificates are re-logged after a deletion.
     */
    public void deleteRecord(String aaid, String appId) {

        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + aaid);
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + appId);

        if (aaid == null || aaid.isEmpty()) {
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return;
        }

        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);

        if (MetadataTOCJwt.J("").equals(aaid)) {
            db.deleteAll();
        } else {
            db.delete(aaid, appId);
        }

        reloadCertificates();
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
    }

    /**
     * All four arguments must be non-empty or nothing is deleted. The keyId parameter hides the
     * field, so the check and the delete use the argument.
     */
    public void deleteRecordFields(String aaid, String keyId, String nonce, String regDate) {

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + aaid);
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + keyId);
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + nonce);
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + regDate);

        if (aaid == null || aaid.isEmpty()) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return;
        }

        if (keyId == null || keyId.isEmpty()) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return;
        }

        if (nonce == null || nonce.isEmpty()) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return;
        }

        if (regDate == null || regDate.isEmpty()) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return;
        }

        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);

        // One special aaid value removes all records instead of matching the four fields.
        if (AuthPubKey.J("").equals(aaid)) {
            db.deleteAll();
        } else {
            db.delete(aaid, keyId, nonce, regDate);
        }
        reloadCertificates();
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
    }

    /**
     * The parameter hides the keyId field. A special id wipes every record, and any other id
     * deletes only its own record.
     */
    public void deleteRecordById(String keyId) {

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + keyId);

        if (keyId == null || keyId.isEmpty()) {
            OnePassLogger.w(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            return;
        }

        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);

        if (AuthPubKey.J("").equals(keyId)) {
            db.deleteAll();
        } else {
            db.delete(keyId);
        }
        reloadCertificates();
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
    }

    /**
     * Decrypts keyBlob through the keystore and expects SHA-256(keyId + limit) in its first 32
     * bytes, then a length byte, then the id bytes. Returns those id bytes as base64url. A digest
     * mismatch throws 6040, and any other failure is wrapped as 6039.
     */
    private String extractKeyFromBlob(byte[] keyBlob, String limit) throws OPException {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + limit);

        String keyId = null;

        try {
            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(context, true);
            byte[] desc = keyStoreHandler.decrypt(keyBlob);

            // blob layout: SHA-256(keyId + limit) | token id length | token id
            byte[] niDesc = RaonUtil.SHA256((getKeyId() + limit).getBytes(OPBioAuthKeyManager.CHARSET_UTF8));

            byte[] part = new byte[OPBioAuthKeyManager.HASH_LENGTH];
            System.arraycopy(desc, 0, part, 0, OPBioAuthKeyManager.HASH_LENGTH);

            OnePassLogger.printHex(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""), niDesc);
            OnePassLogger.printHex(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""), part);

            if (!Arrays.equals(part, niDesc)) {
                OnePassLogger.e(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
                OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
                throw new OPException(MetadataTOCJwt.J(""), 6040);
            }

            int nPos = OPBioAuthKeyManager.HASH_LENGTH; // sha256
            // The length is a signed byte. For example, 0x10 copies bytes 33..48, while a value
            // above 127 becomes negative and the array creation throws, which ends as 6039.
            int nTokenId_Len = desc[nPos];

            part = new byte[nTokenId_Len];
            System.arraycopy(desc, nPos + 1, part, 0, nTokenId_Len);
            keyId = Base64URLHelper.encodeUrlToString(part);

            OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + nTokenId_Len);
            OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + keyId);
        } catch (OPException e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            throw e;
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            throw new OPException(e.getMessage(), 6039);
        }

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        return keyId;
    }

    /**
     * The id extracted from encryptedSeed goes into second, and the stored record decrypts into
     * first. The key is second[0..8) followed by first[0..8), and the data is second[8..16)
     * followed by first[8..]. If second carries the 16 bytes that deriveKey produced, this
     * rebuilds the original IV and envelope and AES-decrypts them.
     */
    public byte[] decryptStoredKey() throws OPException {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        byte[] is = null;
        String keyId = getKeyId();
        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);
        // A null result reaches target.isEmpty inside the try block and ends as 6044, while an
        // empty result gives 6072.
        String target = db.select(keyId);

        try {
            // Extraction runs before the empty-record check, so a blob mismatch (6040) is reported
            // before a missing record (6072).
            String esekey = extractKeyFromBlob(encryptedSeed, accountId);

            KeyStoreHandler keyStoreHandler = new KeyStoreHandler(context, true);

            if (target.isEmpty()) {
                OnePassLogger.e(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
                OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
                throw new OPException(MetadataTOCJwt.J(""), 6072);
            }

            byte[] first = keyStoreHandler.decrypt(Base64URLHelper.decodeUrl(target));
            byte[] second = Base64URLHelper.decodeUrl(esekey);

            // key: first 8 bytes of each part; data: the remaining bytes of each part
            byte[] iv = new byte[KEY_LENGTH];
            // second must be at least 16 bytes and first at least 8, otherwise the sizes or the
            // copies throw, which is wrapped as 6044.
            byte[] trail = new byte[first.length + second.length - KEY_LENGTH];
            System.arraycopy(second, 0, iv, 0, 8);
            System.arraycopy(first, 0, iv, 8, 8);
            System.arraycopy(second, 8, trail, 0, 8);
            System.arraycopy(first, 8, trail, 8, first.length - 8);

            AesCipher aesCipher = new AesCipher();

            is = aesCipher.decrypt(trail, iv);
        } catch (OPException e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            throw e;
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
            throw new OPException(e.getMessage(), 6044);
        }

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));

        return is;
    }

    /**
     * Returns the base64url-decoded certificate stored for keyId. When writable logging is on, it
     * also logs certInfo's certificate, decoded as standard Base64 without wrapping, and then the
     * stored one. A failure in that logging step is caught after cert is set, so the decoded
     * certificate is still returned.
     */
    public byte[] loadCertificate() {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));

        byte[] cert = null;

        OPBioSQLiteOpenHandler dbHelper = new OPBioSQLiteOpenHandler(context);
        try {
            reloadCertificates();
            String keyBlob = dbHelper.getCertficate(keyId);
            cert = Base64URLHelper.decodeUrl(keyBlob);
            if (OPLoggerManager.GetIsWritableLog()) {
                OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
                String userCert = certInfo.getCertificate();
                byte[] cert_byte = Base64.decode(userCert, Base64.NO_WRAP);
                logCertificate(cert_byte, this.context);
                OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
                logCertificate(cert, context);
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + e.getMessage());
        }
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        return cert;
    }

    /**
     * Fetches and base64url-decodes the stored value for keyId; database or decode failures are
     * not caught here.
     */
    public byte[] loadEncPrivateKey() {
        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        byte[] ret = null;

        OPBioSQLiteOpenHandler db = new OPBioSQLiteOpenHandler(context);

        String enc = db.getEncPrivaekey(keyId);
        ret = Base64URLHelper.decodeUrl(enc);

        OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        return ret;
    }


    /**
     * Passing null clears the held key instead of throwing.
     */
    public void storePrivateKey(byte[] privatekey) throws OPException {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));

        if (privatekey == null) {
            this.privateKey = null;
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return;
        }

        KeyStoreHandler keyStoreHandler = new KeyStoreHandler(context, true);
        this.privateKey = keyStoreHandler.encrypt(privatekey);

        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
    }

    /**
     * Decrypts the held key and then drops it, so a second call without a new storePrivateKey
     * passes null to decrypt.
     */
    public byte[] takePrivateKey() throws OPException {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        byte[] res = null;

        KeyStoreHandler keyStoreHandler = new KeyStoreHandler(context, true);
        res = keyStoreHandler.decrypt(this.privateKey);
        this.privateKey = null;

        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
        return res;
    }

    /**
     * Clears the shared instance's fields and drops the reference, so the next getInstance starts
     * fresh.
     */
    public static void Release() {
        if (instance != null) {
            instance.clearState();
            instance = null;
        }
    }

    /**
     * Only logs data: when writable logging is on, each non-null stored certificate is decoded and
     * logged. The first exception stops the loop, and no state is changed.
     */
    private void reloadCertificates() {
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));

        if (!OPLoggerManager.GetIsWritableLog()) {
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return;
        }

        OPBioSQLiteOpenHandler dbHelper = new OPBioSQLiteOpenHandler(context);
        String[] certs = dbHelper.getAllCertificateList();

        if (certs == null) {
            OnePassLogger.w(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
            return;
        }

        try {
            OnePassLogger.i(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + certs.length);

            for (String certBlob : certs) {
                if (certBlob != null) {
                    byte[] cer = Base64URLHelper.decodeUrl(certBlob);
                    logCertificate(cer, this.context);
                }
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, MetadataTOCJwt.J(""), AuthPubKey.J("") + e.getMessage());
        }
        OnePassLogger.d(TAG, MetadataTOCJwt.J(""), AuthPubKey.J(""));
    }

    /**
     * Resets keyId, privateKey and cachedId; derivedKey, unwrappedKey, encryptedSeed, accountId
     * and certInfo keep their values.
     */
    public void clearState() {
        this.keyId = null;

        this.privateKey = null;

        this.instance = null;
        this.cachedId = null;
    }

    /**
     * Does nothing unless writable logging is on. Otherwise it loads the native library for the
     * context, logs the certificate as upper-case hex and then its subject, policy, issuer
     * organisation, expiry and serial number. Every exception is logged and swallowed.
     */
    public static void logCertificate(byte[] cert, Context ctx) {
        try {
            if (!OPLoggerManager.GetIsWritableLog()) {
                return;
            }

            RSKSWLibrary.initJniLib(ctx.getApplicationContext());
            OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + KSHex.encodeUpper(cert));
            RSKSWCertificate certificate = new RSKSWCertificate(cert, null);
            StringBuffer buf = new StringBuffer();
            buf.append(MetadataTOCJwt.J(""))
                    .append(certificate.getSubjectDn()).append(AuthPubKey.J(""))
                    .append(certificate.getPolicy()).append(MetadataTOCJwt.J(""))
                    .append(certificate.getIssuerOrg()).append(AuthPubKey.J(""))
                    .append(certificate.getNotAfterDate()).append(MetadataTOCJwt.J(""))
                    .append(certificate.getSerialNumber());
            OnePassLogger.i(TAG, AuthPubKey.J(""), buf.toString());
        } catch (RSKSWException e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.errorCode);
            OnePassLogger.d(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
        }
    }

    /**
     * Null input returns null. Any encoding exception is logged and also yields null.
     */
    public static String encodeBytes(byte[] bytes) {
        String ret = null;
        try {
            if (bytes == null) {
                OnePassLogger.i(TAG, AuthPubKey.J(""), MetadataTOCJwt.J(""));
                return null;
            }
            ret = RSKSWUtils.encode(bytes, 4);
        } catch (Exception e) {
            OnePassLogger.e(TAG, AuthPubKey.J(""), MetadataTOCJwt.J("") + e.getMessage());
        }
        return ret;
    }

    /**
     * Read only in loadCertificate's logging step, which fails there if this was never set.
     */
    public void setCertInfo(AdditionalCertInfoContext cInfo) {
        this.certInfo = cInfo;
    }

    /**
     * Used as the salt text in extractKeyFromBlob's digest and must be set before
     * decryptStoredKey.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The keystore-encrypted blob that decryptStoredKey parses; it must be set before that call.
     */
    public void setEncryptedSeed(byte[] encryptedSeed) {
        this.encryptedSeed = encryptedSeed;
    }
}
