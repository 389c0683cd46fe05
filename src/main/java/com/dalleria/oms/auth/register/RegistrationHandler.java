/*
 * Builds and stores authenticator registrations. register parses a serialized register command and
 * checks the authenticator record, its config and the requested kind against the database. It then
 * generates a key pair in software, builds a signed response message, wraps the new key into an
 * encrypted key handle, serializes the reply and records the registration. registerWithTee follows
 * the same path, except that a TEE creates the key under a random 32-byte identifier and the
 * public key is read back from it. Validation failures come back as serialized error replies
 * rather than exceptions, and the database write happens only after the reply has been serialized.
 */
package com.dalleria.oms.auth.register;

import android.content.Context;

import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.crypto.RsaSignatureUtil;
import com.priretec.fido.auth.tlv.AuthResponseMessage;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.model.AuthFlags;
import com.priretec.fido.util.debug.DebugDump;
import com.priretec.fido.util.HexConverter;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.dalleria.oms.asm.command.Version;
import com.dalleria.oms.asm.context.SPassAdditionalDataContext;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.TokenRecord;
import com.dalleria.oms.auth.database.RawKeyData;
import com.dalleria.oms.auth.database.AuthRecord;
import com.dalleria.oms.auth.command.RegisterCmdResp;
import com.dalleria.oms.auth.command.RegisterCmd;
import com.dalleria.oms.auth.utility.crypto.BlockCipher;
import com.dalleria.oms.auth.utility.crypto.ByteUtil;
import com.dalleria.oms.auth.utility.crypto.CryptoException;
import com.dalleria.oms.auth.utility.RawKeyHandle;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

/**
 * Instances carry state from a registration call to the attestation getters, so read those getters
 * from the same instance right after the call that filled them.
 */
public class RegistrationHandler {

    private final static String TAG = "Auth_Register";

    public static boolean enabled = true;

    private final String prefix = "";
    /**
     * Public key data taken from the new key's encoded form when the authenticator is a
     * private-cert one. Both registration paths set it to null otherwise, but only once they get
     * past the database write.
     */
    public byte[] attestationKey = null;
    /**
     * Signature over attestationKey made with the new software private key. Only register sets it,
     * so registerWithTee and the non-private-cert branch leave any earlier value in place.
     */
    public byte[] attestationSignature = null;

    /**
     * Assembles the message for a software key pair. Header fields come from the record and the
     * command, and the signature field holds firstSignatureData or 32 fresh random bytes. The data
     * field holds the public key bytes formatted by record count and offset. The body is then
     * encoded and signed: kind 15879 uses a private key recovered from record.getIv() through
     * decryptWithKeyTable and attaches the certificate chain. Any other kind is signed by the new
     * key pair's own private key.
     */
    private static AuthResponseMessage buildRegistrationMessage(RegisterCmd cmd, AuthRecord record, KeyPair kp, byte[][] certificates, byte[] firstSignatureData) throws AuthException2 {
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));

        AuthResponseMessage response = new AuthResponseMessage();

        // The record supplies the header: tag as key id, count as flags and offset as mode. The
        // command's challenge goes into the public key field.
        response.setKeyId(record.getTag());
        response.setVersion((short) 1);
        response.setType(AuthFlags.KEY_TYPE_1);
        response.setFlags(record.getCount());
        response.setMode(record.getOffset());
        response.setPublicKey(cmd.getChallenge());

        // A caller-supplied value is used as is; only null triggers generation, so an empty array
        // passes through unchanged.
        byte[] signatureData = firstSignatureData;

        if (signatureData == null) {
            signatureData = new byte[32];
            try {
                CryptoHelper.generateRandom(signatureData);
            } catch (AuthException2 e) {
                OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
                OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                throw new AuthException2(SPassAdditionalDataContext.A(""));
            }
        }

        response.setSignature(signatureData);
        OnePassLogger.printHex(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""), signatureData);

        // The record's current size goes out as the session id, while storeKeyInfo later writes
        // size + 1. For example, size 4 is sent as 4 and stored as 5.
        response.setSessionId(record.getSize());
        response.setCounter(0);

        byte[] publicKey = null;

        try {
            publicKey = CryptoHelper.getPublicKeyBytesfromPublicKey(kp.getPublic(), record.getCount(), record.getOffset());
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + e.getMessage());
            OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            throw new AuthException2(Version.A_2(""));
        }

        response.setData(publicKey);

        try {
            // encodeBody must run after every body field, including data, has been set, because
            // the signature is computed over exactly these bytes. setExtended, setAttestation and
            // setRecords come afterwards, so they cannot change what was signed.
            byte[] signData = response.encodeBody();
            // record.getOffset() selects the signature algorithm, the same value used when the key
            // pair was generated and when the public key was formatted.
            short sigAlg = record.getOffset();

            if (cmd.getKind() == 15879) {
                response.setExtended(true);
                // If decryptWithKeyTable cannot recover the bytes it returns null, and that null
                // is handed to getPrivateKeyfromBytes as is.
                PrivateKey privateKey = CryptoHelper.getPrivateKeyfromBytes(decryptWithKeyTable(record.getIv()), sigAlg);
                byte[] attestationSignature = CryptoHelper.sign(privateKey, signData, sigAlg);
                OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                OnePassLogger.printHex(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""), attestationSignature);

                response.setAttestation(attestationSignature);
                response.setRecords(certificates);
            } else {
                response.setExtended(false);
                // This branch is reached only after checkPolicySupported accepted the kind, which
                // leaves 15880. The message is then signed by the newly generated key itself and
                // carries no certificates.
                response.setAttestation(CryptoHelper.sign(kp.getPrivate(), signData, sigAlg));
            }


        } catch (AuthException2 e)  {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            throw new AuthException2(SPassAdditionalDataContext.A(""));
        }

        OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));


        return response;
    }

    /**
     * TEE counterpart of buildRegistrationMessage. firstSignatureData is used both as the
     * signature field and as the identifier handed to the TEE for the key created for this
     * registration. Only kind 15879 is accepted: any other kind throws inside the try, and the
     * catch below rethrows it.
     */
    private static AuthResponseMessage buildTeeRegistrationMessage(RegisterCmd cmd, AuthRecord record, byte[][] certificates, TEE tee, byte[] firstSignatureData) throws AuthException2 {
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));

        AuthResponseMessage response = new AuthResponseMessage();

        response.setKeyId(record.getTag());
        response.setVersion((short) 1);
        response.setType(AuthFlags.KEY_TYPE_1);
        response.setFlags(record.getCount());
        response.setMode(record.getOffset());
        response.setPublicKey(cmd.getChallenge());

        response.setSignature(firstSignatureData);
        response.setSessionId(record.getSize());
        response.setCounter(0);

        // registerWithTee calls createKey with the same bytes before this point; a null public key
        // ends the build with an exception.
        PublicKey kp = tee.getPublicKey(firstSignatureData);

        if (kp == null) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            throw new AuthException2(SPassAdditionalDataContext.A(""));
        }

        byte[] publicKey = null;

        try {
            publicKey = CryptoHelper.getPublicKeyBytesfromPublicKey(kp, record.getCount(), record.getOffset());
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + e.getMessage());
            OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            throw new AuthException2(Version.A_2(""));
        }

        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + ByteUtil.toHexString(publicKey));
        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + ByteUtil.toHexString(kp.getEncoded()));
        OnePassLogger.printHex(TAG, publicKey);
        response.setData(publicKey);

        try {
            byte[] signData = response.encodeBody();
            short sigAlg = record.getOffset();

            // On this path the signature always comes from the key recovered from record.getIv(),
            // never from the TEE key.
            if (cmd.getKind() == 15879) {
                response.setExtended(true);
                PrivateKey privateKey = CryptoHelper.getPrivateKeyfromBytes(decryptWithKeyTable(record.getIv()), sigAlg);
                byte[] attestationSignature = CryptoHelper.sign(privateKey, signData, sigAlg);

                response.setAttestation(attestationSignature);
                response.setRecords(certificates);
            } else {
                OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                throw new AuthException2(SPassAdditionalDataContext.A(""));
            }
        } catch (AuthException2 e)  {
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + e.getMessage());
            OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            throw new AuthException2(Version.A_2(""));
        }

        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));

        return response;
    }

    /**
     * Encodes the whole message and writes it through DebugDump twice, once as raw bytes and once
     * as hex, each under a name derived from the given name. If encoding fails it logs and returns
     * without dumping anything.
     */
    private static void dumpMessage(AuthResponseMessage message, String name) {
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + name);
        byte[] encoded = null;
        try {
            encoded = message.encode();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return;
        }

        DebugDump.dump(encoded, name + SPassAdditionalDataContext.A(""));
        DebugDump.dump(HexConverter.toHex(encoded), name + Version.A_2(""), SPassAdditionalDataContext.A(""));

        OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
    }

    /**
     * Serializes a reply that carries only the given status. Callers use 1 for parse, lookup, key,
     * build, encrypt, serialize and store failures, 2 for a failed MessageStrings check and 7 for
     * an unsupported kind. A serialization failure is only logged, so the result can be null, and
     * callers return that null as the reply.
     */
    private static byte[] buildErrorResponse(short error) {
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        byte[] response = null;
        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + error);
        RegisterCmdResp registerCmdResp = new RegisterCmdResp();
        registerCmdResp.setStatus(error);

        try {
            response = registerCmdResp.serialize();
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
        }

        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        return response;
    }

    /**
     * Accepts kind 15879 only when record.isValid() holds and kind 15880 only when
     * record.isEnabled() holds; every other kind is rejected. For example, kind 15880 on a record
     * whose isEnabled() is false yields false, and the caller replies with status 7.
     */
    private static boolean checkPolicySupported(short policy, AuthRecord record) {
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + policy);

        if (policy == 15879) {
            if (record.isValid()) {
                OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                return true;
            } else {
                OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                return false;
            }
        } else if (policy == 15880) {
            if (record.isEnabled()) {
                OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                return true;
            } else {
                OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
                return false;
            }
        } else {
            OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return false;
        }
    }

    /**
     * Persists a completed registration in two steps. First the registration counter for the
     * record's tag is set to size + 1, then a RawKeyData row is inserted with the tag as header,
     * the key handle as footer, the given bytes as body and flags 0. Either step failing returns
     * false; when the insert fails, the counter has already been written.
     */
    private static boolean storeKeyInfo(AuthDbHelper dbHelper, AuthRecord record, byte[] keyHandle, byte[] certificate) {
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));


        if (!dbHelper.updateRegCounter(record.getTag(), record.getSize() + 1)) {
            OnePassLogger.w(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + record.getSize());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return false;
        }


        RawKeyData rawKeyData = new RawKeyData();
        rawKeyData.setHeader(record.getTag());
        rawKeyData.setFooter(keyHandle);
        // Both callers pass the message's signature field here, the same 32 bytes that also go
        // into the key handle.
        rawKeyData.setBody(certificate);
        rawKeyData.setFlags(0);


        if (!dbHelper.insertKeyInfo(rawKeyData)) {
            OnePassLogger.w(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + rawKeyData.toString());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return false;
        }

        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        return true;
    }

    public RegistrationHandler() {
        super();
    }

    /**
     * Handles one software registration end to end and returns the serialized reply. A non-null
     * localAuthData is the key for encrypting the key handle; otherwise the record's payload is
     * used. firstSignatureData is passed through to the message builder and may be null.
     * Processing failures come back as error replies, but a failure while extracting attestation
     * data after the database write throws AuthException2 with code 6096.
     */
    public byte[] register(Context context, byte[] cmd, byte[] localAuthData, byte[] firstSignatureData) throws AuthException2 {
        OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
        OnePassLogger.i(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + TokenCombiner.toHexString(cmd));
        RegisterCmd registerCmd = null;
        RegisterCmdResp registerCmdResp = new RegisterCmdResp();

        try {
            registerCmd = RegisterCmd.parse(cmd);
        } catch (AuthException2 e) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + TokenCombiner.toHexString(response));
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + e.getMessage());
            OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            return response;
        }

        AuthDbHelper dbHelper = AuthDbHelper.getInstance(context);
        // The command's version value is narrowed to a byte to select the authenticator, so values
        // above 127 wrap; for example, 200 becomes -56.
        AuthRecord record = dbHelper.getAuthenticatorByIndex(registerCmd.getVersion().byteValue());

        if (record == null) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + registerCmd.getVersion() + Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        // The config is looked up by the record's tag, and a missing config is answered with
        // status 1 just like a missing authenticator.
        TokenRecord config = dbHelper.getConfig(record.getTag());

        if (config == null) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        // The command trailer is checked against the stored config; registerWithTee has no such
        // check.
        if (!MessageStrings.verify(config, registerCmd.getTrailer())) {
            byte[] response = buildErrorResponse((short) 2);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        if (!checkPolicySupported(registerCmd.getKind(), record)) {
            byte[] response = buildErrorResponse((short) 7);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            return response;
        }

        KeyPair keyPair = null;

        try {
            // The key type follows record.getOffset(), the same value later used to pick the
            // signature algorithm.
            keyPair = CryptoHelper.generateKeyPair(record.getOffset());
        } catch (AuthException2 e) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        // Certificates are fetched for every registration but attached only when the kind is
        // 15879.
        byte[][] recs = dbHelper.getCertificates(record.getTag());
        AuthResponseMessage rrr = null;

        try {
            rrr = buildRegistrationMessage(registerCmd, record, keyPair, recs, firstSignatureData);
        } catch (AuthException2 e) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        // The key handle bundles the command nonce, the encoded new private key, the command's
        // public key field and the message's signature bytes.
        RawKeyHandle keyHandle = new RawKeyHandle();
        keyHandle.setKeyHandle(registerCmd.getNonce());
        keyHandle.setPublicKey(keyPair.getPrivate().getEncoded());
        keyHandle.setCertificate(registerCmd.getPublicKey());
        keyHandle.setSignature(rrr.getSignature());

        byte[] key = null;

        try {
            if (localAuthData != null) {
                key = keyHandle.encrypt(localAuthData);
            } else {
                key = keyHandle.encrypt(record.getPayload());
            }
        } catch (AuthException2 e) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        // Status 0 marks success, and the reply carries the built message plus the encrypted key
        // handle.
        registerCmdResp.setStatus((short) 0);
        registerCmdResp.setKeyInfo(rrr);
        registerCmdResp.setExtra(key);

        byte[] response = null;

        try {
            response = registerCmdResp.serialize();
        } catch (AuthException2 e) {
            byte[] errmsg = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(errmsg));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return errmsg;
        }

        // Storing happens only after serialization succeeded, so a serialize failure leaves the
        // database untouched. A store failure replaces the already built reply with a status 1
        // error.
        if (!storeKeyInfo(dbHelper, record, registerCmd.getNonce(), rrr.getSignature())) {
            byte[] errmsg = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(errmsg));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return errmsg;
        }

        try {
            // The tag bytes are turned into a String with the platform default charset to ask
            // whether this authenticator uses a private certificate.
            if (ASMUtility.isPrivateCertAuthnr(new String(record.getTag()))) {
                attestationKey = RsaSignatureUtil.extractPublicKeyData(keyPair.getPublic().getEncoded());
                // The signature covers the extracted public key data and is produced with the new
                // private key through signData.
                attestationSignature = signData(attestationKey, keyPair.getPrivate());

                OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + OPBase64URLHelper.encodeToString(keyPair.getPublic().getEncoded()));
            } else {
                attestationKey = null;
            }
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.toString());
            // 6096 replaces whatever code the underlying failure had, and by this point the
            // registration has already been stored.
            throw new AuthException2(6096, e.getMessage());
        }

        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        return response;
    }

    /**
     * Signs the bytes with a java.security.Signature obtained for fixed algorithm and provider
     * names and initialised with the given key. Any exception, such as an unknown algorithm or
     * provider or an unsuitable key, is logged and rethrown as an AuthException2.
     */
    private byte[] signData(byte[] dataToSign, PrivateKey privateKey) throws AuthException2 {
        Signature mSignature;
        byte[] signature = null;
        try {
            mSignature = Signature.getInstance("", "");
            mSignature.initSign(privateKey);
            mSignature.update(dataToSign);
            signature = mSignature.sign();
        } catch (Exception e) {
            OnePassLogger.e(TAG, Version.A_2(""), e.getMessage());
            throw new AuthException2(SPassAdditionalDataContext.A(""));
        }
        return signature;
    }

    /**
     * Registers a key created inside the supplied TEE. A random 32-byte identifier names the TEE
     * key, fills the message's signature field and the key handle, and is stored as the
     * registration body. Unlike register, it does not check the command trailer and builds the
     * message with buildTeeRegistrationMessage, which accepts kind 15879 only. It also stores a
     * one-byte placeholder where register stores the private key and leaves attestationSignature
     * untouched.
     */
    public byte[] registerWithTee(Context context, byte[] cmd, TEE tee) throws AuthException2 {
        OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
        OnePassLogger.i(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + TokenCombiner.toHexString(cmd));
        RegisterCmd registerCmd = null;
        RegisterCmdResp registerCmdResp = new RegisterCmdResp();

        try {
            registerCmd = RegisterCmd.parse(cmd);
        } catch (AuthException2 e) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + TokenCombiner.toHexString(response));
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + e.getMessage());
            OnePassLogger.d(TAG, Version.A_2(""), SPassAdditionalDataContext.A(""));
            return response;
        }

        AuthDbHelper dbHelper = AuthDbHelper.getInstance(context);
        AuthRecord record = dbHelper.getAuthenticatorByIndex(registerCmd.getVersion().byteValue());

        if (record == null) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, Version.A_2(""), SPassAdditionalDataContext.A("") + registerCmd.getVersion() + Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        TokenRecord config = dbHelper.getConfig(record.getTag());
        if (config == null) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            return response;
        }

        // The policy check runs before any TEE key is created, so an unsupported kind leaves the
        // TEE untouched.
        if (!checkPolicySupported(registerCmd.getKind(), record)) {
            byte[] response = buildErrorResponse((short) 7);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        // createKey, readyToSign and both getPublicKey calls receive this same array. If random
        // generation fails, the method returns null instead of a serialized error reply.
        byte[] firstSignatureData = new byte[32];
        try {
            CryptoHelper.generateRandom(firstSignatureData);
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return null;
        }

        // Create the key in the TEE
        try {
            // createKey must run before buildTeeRegistrationMessage, which asks the TEE for the
            // public key under the same identifier. readyToSign follows only when the record tag
            // differs from tempData.
            tee.createKey(firstSignatureData);
            byte[] tempData = "".getBytes();
            if (!Arrays.equals(record.getTag(), tempData)) {
                tee.readyToSign(firstSignatureData);
            }
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());

            // TEE failures escape as exceptions rather than error replies, with the error code
            // negated; for example, 5 becomes -5.
            throw new AuthException2(e.getErrorCode() * -1,
                    e.getMessage());
        }

        byte[][] recs = dbHelper.getCertificates(record.getTag());
        AuthResponseMessage rrr = null;

        try {
            rrr = buildTeeRegistrationMessage(registerCmd, record, recs, tee, firstSignatureData);
        } catch (AuthException2 e) {
            byte[] response = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return response;
        }

        RawKeyHandle keyHandle = new RawKeyHandle();
        keyHandle.setKeyHandle(registerCmd.getNonce());
        // No private key is exported on this path, so a single zero byte fills the slot that
        // register fills with the encoded private key.
        keyHandle.setPublicKey(new byte[1]);
        keyHandle.setCertificate(registerCmd.getPublicKey());
        keyHandle.setSignature(rrr.getSignature());

        byte[] key = null;

        byte[] tempKey = new byte[16];
        for (int i = 0; i < 16; i++) {
            tempKey[i] = 0x00;
        }

        try {
            key = keyHandle.encrypt(tempKey);
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
        }
        registerCmdResp.setStatus((short) 0);
        registerCmdResp.setKeyInfo(rrr);
        registerCmdResp.setExtra(key);

        byte[] response = null;

        try {
            response = registerCmdResp.serialize();
        } catch (AuthException2 e) {
            byte[] errmsg = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(errmsg));
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return errmsg;
        }

        // As in register, the database is written only after the reply has serialized, and a
        // failed write returns status 1 instead.
        if (!storeKeyInfo(dbHelper, record, registerCmd.getNonce(), rrr.getSignature())) {
            byte[] errmsg = buildErrorResponse((short) 1);
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(errmsg));
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return errmsg;
        }

        try {
            if (ASMUtility.isPrivateCertAuthnr(new String(record.getTag()))) {
                // The public key is read back from the TEE under the same identifier, and no
                // attestation signature is produced on this path.
                PublicKey publicKey = tee.getPublicKey(firstSignatureData);
                byte[] aa = publicKey.getEncoded();
                attestationKey = RsaSignatureUtil.extractPublicKeyData(aa);
            } else {
                attestationKey = null;
            }
        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.toString());
            throw new AuthException2(6096, e.getMessage());
        }

        OnePassLogger.i(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + TokenCombiner.toHexString(response));
        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
        return response;
    }

    /**
     * Recovers a private key blob from encrypted bytes. Twenty hex strings from the table are
     * parsed into byte arrays; if any entry is null or empty, the method returns null before
     * decrypting. Entry 17 goes to BlockCipher.decrypt together with the source and a 16-byte
     * buffer, and trailing padding is stripped from the result when it checks out. A
     * CryptoException also yields null, which callers hand on to getPrivateKeyfromBytes.
     */
    public static byte[] decryptWithKeyTable(byte[] source) {

        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));

        String keytable[] = {//HEX bin
                SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
                , SPassAdditionalDataContext.A(""), Version.A_2("")
        };

        byte[] konCEK = null;
        // Each row is replaced below by an array sized to its own entry, so the initial 32-byte
        // rows do not survive the loop.
        byte byta[][] = new byte[20][32];

        for (int i = 0; i < 20; i++) {
            if (keytable[i] == null || keytable[i].length() == 0) {
                return null;
            }
            // Two hex characters make one byte, so an entry of length 64 yields 32 bytes. An odd
            // trailing character is dropped by the integer division.
            int length = keytable[i].length() / 2;
            byta[i] = new byte[length];
            for (int j = 0; j < length; j++) {
                byta[i][j] = (byte) Integer.parseInt(keytable[i].substring(2 * j, 2 * j + 2), 16);
            }
        }

        // decrypt with the key taken from the table
        BlockCipher blockCipher = new BlockCipher();


        byte konCEK_buf[] = new byte[16];
        for (int i = 0; i < 16; i++) {
            konCEK_buf[i] = 0x00;
        }

        byte[] tempKonCEK = null;


        try {
            tempKonCEK = blockCipher.decrypt(source, konCEK_buf, byta[17]);
            // The last byte, read as a signed value, is taken as the padding length. A value of 0
            // keeps the whole buffer, and so does a negative value, because the loop below does
            // not run and the length check then fails.
            int paddingSize = tempKonCEK[tempKonCEK.length - 1];

            if (paddingSize != 0) {
                // padding is stripped only when every padding byte matches the last byte
                int loop = tempKonCEK.length - 1;
                // Walks back from the end while bytes still equal the padding length. For example,
                // 32 bytes ending in four 0x04 bytes stop at index 27, which equals 31 - 4, so 28
                // bytes are kept. If any of those four bytes differs, the loop stops early and all
                // 32 bytes are returned.
                while (loop > tempKonCEK.length - 1 - paddingSize && tempKonCEK[loop] == paddingSize) {
                    loop--;
                }

                if (loop == tempKonCEK.length - 1 - paddingSize) {
                    konCEK = new byte[tempKonCEK.length - paddingSize];
                    System.arraycopy(tempKonCEK, 0, konCEK, 0, tempKonCEK.length - paddingSize);
                } else {
                    konCEK = new byte[tempKonCEK.length];
                    System.arraycopy(tempKonCEK, 0, konCEK, 0, tempKonCEK.length);
                }

            } else {
                konCEK = new byte[tempKonCEK.length];
                System.arraycopy(tempKonCEK, 0, konCEK, 0, tempKonCEK.length);
            }
        } catch (CryptoException e) {
            OnePassLogger.e(TAG, SPassAdditionalDataContext.A(""), Version.A_2("") + e.getMessage());
            OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));
            return null;
        }

        OnePassLogger.d(TAG, SPassAdditionalDataContext.A(""), Version.A_2(""));

        return konCEK;
    }

    /**
     * Maps a digit value to its character in the given radix, using lowercase letters above 9, so
     * d = 11 with r = 16 gives 'b'. It returns '\0' when the radix is outside 2 to 36 or the digit
     * is negative or not below the radix.
     */
    private static char digitChar(int d, int r) {
        if (d >= r || d < 0 || r < 2 || r > 36) {
            return '\0';
        }
        if (d < 10) {
            return (char) ('0' + d);
        }
        return (char) ('a' - 10 + d);
    }

    /**
     * True for control characters below 0x20 and for everything from 0x7f up to 0x9f; characters
     * from 0xa0 upward count as printable.
     */
    private static boolean isNonPrintable(char c) {
        return c <= 0x9f && (c < 0x20 || c >= 0x7f);
    }


    /**
     * Returns the field's array directly, without copying, and only register ever fills it.
     */
    public byte[] getAttestationSignature() {
        return this.attestationSignature;
    }

    /**
     * Returns the field's array directly. It is null before any registration and after one for an
     * authenticator that is not private-cert.
     */
    public byte[] getAttestationKey() {
        return this.attestationKey;
    }
}
