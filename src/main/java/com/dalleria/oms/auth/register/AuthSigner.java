/*
 * Builds signed authentication responses for stored authenticator keys, either with a private key
 * rebuilt from the key handle or through a TEE object. processSignRequest and
 * processTeeSignRequest parse a SignCommand, look up the authenticator record and its config, and
 * match the command's key handles. Exactly one match is signed by signWithPrivateKey or
 * signWithTee, while two or more matches return the list of identities so the caller can choose.
 * The signing methods assemble an AuthRequestMessage, sign its encoded header and advance the
 * key's stored counter. Depending on the job type in additionalInfo, they also produce multi-sign
 * data or a double signature, which are kept in fields and read back through the getters.
 */
package com.dalleria.oms.auth.register;

import android.content.Context;
import android.util.Base64;

import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.tlv.AuthRequestMessage;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.model.AuthFlags;
import com.priretec.fido.util.log.HexDumpUtil;
import com.priretec.fido.util.DigestUtil;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;
import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.oms.asm.ASMConst;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.TokenRecord;
import com.dalleria.oms.auth.database.RawKeyData;
import com.dalleria.oms.auth.database.AuthRecord;
import com.dalleria.oms.auth.command.SignCommand;
import com.dalleria.oms.auth.command.UserNameKeyHandle;
import com.dalleria.oms.auth.command.SignCmdResp;
import com.dalleria.oms.auth.utility.crypto.ByteUtil;
import com.dalleria.oms.auth.utility.crypto.TlvHeader;
import com.dalleria.oms.auth.utility.RawKeyHandle;
import com.dalleria.touchen.onepass.biocertmanager.OPPrivateCertManager;
import com.dalleria.touchen.onepass.biocertmanager.util.OPCertManagerUtil;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each request overwrites the result fields on the instance, so one request's signatures, response
 * contexts and public key should be read before the next request runs on the same object.
 */
public class AuthSigner {

    private static final String LOG_TAG = "Auth_Sign";

    /**
     * Supplies the job type, the per-AAID certificate info and the multi-sign items. Both signing
     * methods call getJobType on it without a null check, so setAdditionalInfo must run before a
     * request reaches signing.
     */
    private AdditionalInfoContext additionalInfo;
    /**
     * Stored only by processSignRequest and used by generateMultiSignData to build the
     * OPPrivateCertManager. processTeeSignRequest does not assign it, so the TEE path uses
     * whatever an earlier processSignRequest call left here.
     */
    private Context context;
    /**
     * Written only by doubleSign: the signature of the first key over the data argument.
     */
    private byte[] firstSignature;
    /**
     * Written only by doubleSign: the second key's signature over the prefix bytes followed by
     * firstSignature.
     */
    private byte[] secondSignature;
    /**
     * Filled by generateMultiSignData with one entry per multi-sign item, in the same order as
     * additionalInfo's list.
     */
    private ResponseMultiSignDataContext[] responseContexts;
    /**
     * Set by getPublicKeyForAaid from the Base64URL public key in the matching certificate info;
     * otherwise it keeps the value from an earlier request.
     */
    private byte[] publicKey = null;

    /**
     * Signs for a single matched key handle in software. Every failure before the final return
     * yields a response with status 1 instead of throwing. The exceptions are errors raised by the
     * multi-sign or double-sign steps, which propagate to the caller with no response.
     */
    private SignCmdResp signWithPrivateKey(SignCommand command, AuthDbHelper db, AuthRecord index, RawKeyHandle keyHandle) throws AuthException2 {
        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

        SignCmdResp result = new SignCmdResp();

        // Stored key data is found by the authenticator tag together with the key handle's
        // signature bytes. Without that record there is no counter to place in the message, so the
        // method stops with status 1.
        RawKeyData keyData = db.getKeyInfo(index.getTag(), keyHandle.getSignature());
        if (keyData == null) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        // Message identity fields come from the authenticator record: its tag becomes the id and
        // its limit becomes the version.
        AuthRequestMessage authRequestMessage = new AuthRequestMessage();
        authRequestMessage.setId(index.getTag());
        authRequestMessage.setVersion(index.getLimit());

        // A command without extra data yields KEY_TYPE_1 and no data. Otherwise the data field
        // holds the SHA-256 digest of the extra bytes, always 32 bytes whatever the input length,
        // under KEY_TYPE_2.
        if (command.getExtra() == null) {
            authRequestMessage.setType(AuthFlags.KEY_TYPE_1);
            authRequestMessage.setData(null);
        } else {
            authRequestMessage.setType(AuthFlags.KEY_TYPE_2);
            byte[] digest = null;
            try {
                digest = CryptoHelper.hashWithSHA256(command.getExtra());
            } catch (AuthException2 e) {
                OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
                OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
                result.setStatus((short) 1);

                OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
                return result;
            }

            authRequestMessage.setData(digest);
        }

        // The record's offset serves both as the message flags and, at the signing step, as the
        // selector passed to key rebuilding and signing. Changing it therefore changes both the
        // encoded header and the algorithm path.
        authRequestMessage.setFlags(index.getOffset());

        // Each signature gets 20 fresh random bytes in the key field, so two signatures over the
        // same challenge still cover different headers.
        byte[] key = new byte[20];
        try {
            CryptoHelper.generateRandom(key);
        } catch (AuthException2 e) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        authRequestMessage.setKey(key);
        // The counter written here is the stored value before the increment further down. For
        // example, a stored 5 is signed into the message and 6 is saved afterwards.
        authRequestMessage.setChallenge(command.getPayload());
        authRequestMessage.setSignature(keyHandle.getSignature());
        authRequestMessage.setCounter(keyData.getFlags());

        short flags;
        byte[] sig;
        byte[] body;
        PrivateKey privateKey;

        try {
            // Only the encoded header is signed. The resulting signature is attached afterwards as
            // the message's extra field, so it is not part of the bytes it covers.
            body = authRequestMessage.encodeHeader();

            flags = index.getOffset();

            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            // The private key is rebuilt from bytes carried in the key handle, interpreted
            // according to the flags. Any failure in rebuilding, encoding or signing ends with
            // status 1.
            privateKey = CryptoHelper.getPrivateKeyfromBytes(keyHandle.getPublicKey(), flags);
            sig = CryptoHelper.sign(privateKey, body, flags);
            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        } catch (AuthException2 e) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        authRequestMessage.setExtra(sig);

        OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(additionalInfo.getJobType()).toString());
        // The job type selects an extra step, applied only when ASMUtility reports the tag as a
        // private-cert authenticator. One job type produces multi-sign data with the same private
        // key, and another fetches the certificate public key and double-signs it.
        if (TlvHeader.decodeText("").equals(additionalInfo.getJobType())) {
            if (ASMUtility.isPrivateCertAuthnr(new String(index.getTag()))) {
                generateMultiSignData(privateKey, flags, index.getTag(), null);
            }
        } else if (MessageStrings.decode("").equals(additionalInfo.getJobType())) {
            if (ASMUtility.isPrivateCertAuthnr(new String(index.getTag()))) {
                publicKey = getPublicKeyForAaid(index.getTag());
                // The same private key is passed for both signing roles, and the fetched public
                // key serves as both the signed data and the prefix of the second signed block.
                doubleSign(privateKey, publicKey, privateKey, publicKey);
            }
        }

        // Success is recorded before the counter update, so a failed update can still turn the
        // status to 1 while the signed message stays attached as tail.
        result.setStatus((short) 0);
        result.setTail(authRequestMessage);

        // The increment is persisted even though the response is not yet sent. If the update
        // fails, the signature already exists but the response reports status 1.
        keyData.setFlags(keyData.getFlags() + 1);
        if (!db.updateKeyInfo(keyData)) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(keyData.toString()).toString());
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        return result;
    }

    /**
     * Does the same message assembly as signWithPrivateKey, but the signature comes from the TEE.
     * Header encoding is not wrapped here, so an AuthException2 from encodeHeader propagates to
     * the caller. Only the multi-sign job type is handled; there is no double-sign branch.
     */
    private SignCmdResp signWithTee(SignCommand command, AuthDbHelper db, AuthRecord index, RawKeyHandle key,
                                    TEE tee) throws AuthException2 {
        OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));

        SignCmdResp result = new SignCmdResp();

        RawKeyData keyData = db.getKeyInfo(index.getTag(), key.getSignature());
        if (keyData == null) {
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        AuthRequestMessage authRequestMessage = new AuthRequestMessage();
        authRequestMessage.setId(index.getTag());
        authRequestMessage.setVersion(index.getLimit());

        if (command.getExtra() == null) {
            authRequestMessage.setType(AuthFlags.KEY_TYPE_1);
            authRequestMessage.setData(null);
        } else {
            authRequestMessage.setType(AuthFlags.KEY_TYPE_2);

            byte[] digest = null;
            try {
                digest = CryptoHelper.hashWithSHA256(command.getExtra());
            } catch (AuthException2 e) {
                OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(e.getMessage()).toString());
                OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                result.setStatus((short) 1);

                OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                return result;
            }

            authRequestMessage.setData(digest);
        }

        authRequestMessage.setFlags(index.getOffset());

        // As in the software path, 20 random bytes per signature make each signed header distinct.
        byte[] key2 = new byte[20];
        try {
            CryptoHelper.generateRandom(key2);
        } catch (AuthException2 e) {
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(e.getMessage()).toString());
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        authRequestMessage.setKey(key2);
        authRequestMessage.setChallenge(command.getPayload());
        authRequestMessage.setSignature(key.getSignature());
        authRequestMessage.setCounter(keyData.getFlags());

        // The encoded header is the only input to tee.Sign below. The signature is added as the
        // extra field after signing.
        byte[] body = authRequestMessage.encodeHeader();

        short flags = index.getOffset();

        byte[] sig;
        // Only for an authenticator whose tag equals the bytes of a fixed literal is the TEE told
        // which key handle to prepare. Other tags sign with whatever key the TEE already holds.
        if (Arrays.equals(index.getTag(), "".getBytes())) {
            tee.readyToSign(key.getSignature());
        }
        sig = tee.Sign(body);
        // Both log lines hex-encode TEE output: the encoded public key for this key handle and
        // then the new signature.
        OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(ByteUtil.toHex(tee.getPublicKey(key.getSignature()).getEncoded())).toString());
        OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(ByteUtil.toHex(sig)).toString());
        authRequestMessage.setExtra(sig);

        OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(additionalInfo.getJobType()).toString());
        // Multi-sign data is produced through the TEE, with a null private key, so each item in
        // generateMultiSignData is signed by tee.Sign.
        if (MessageStrings.decode("").equals(additionalInfo.getJobType())) {
            if (ASMUtility.isPrivateCertAuthnr(new String(index.getTag()))) {
                generateMultiSignData(null, flags, index.getTag(), tee);
            }
        }

        result.setStatus((short) 0);
        result.setTail(authRequestMessage);

        // The counter is advanced and stored after signing, just as in the software path, and a
        // failed write turns the status to 1.
        keyData.setFlags(keyData.getFlags() + 1);
        if (!db.updateKeyInfo(keyData)) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(keyData.toString()).toString());
            result.setStatus((short) 1);

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        return result;
    }

    /**
     * Encodes the whole message, including the signature extra field, and hex-dumps both the bytes
     * and their SHA-256 digest, labelled with the info prefix. If encoding fails, the method only
     * logs and returns.
     */
    private static void dumpSignedData(AuthRequestMessage message, String info) {
        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

        byte[] data;
        try {
            data = message.encode();
        } catch (AuthException2 e) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return;
        }

        HexDumpUtil.dump(data, new StringBuilder().insert(0, info).append(TlvHeader.decodeText("")).toString());

        HexDumpUtil.dump(DigestUtil.sha256(data), new StringBuilder().insert(0, info).append(MessageStrings.decode("")).toString(), TlvHeader.decodeText(""));

        OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
    }

    /**
     * Serializes a response that carries only a status. If serialization itself fails, the method
     * returns null, so callers that return its result directly can return null too.
     */
    private static byte[] buildErrorResponse(short error) {
        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

        OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(error).toString());

        SignCmdResp resp = new SignCmdResp();
        resp.setStatus(error);

        byte[] result;
        try {
            result = resp.toBytes();
        } catch (AuthException2 e) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
            result = null;
        }

        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        return result;
    }

    /**
     * Keeps only the handles that parse against the probe and whose inner key handle equals
     * targetKey. Each kept handle is paired with an identity built from its certificate and the
     * original raw bytes. For example, with three handles where one fails to parse, one differs
     * and one matches, the result holds one key and one identity. The method returns null rather
     * than an empty result when nothing matches.
     */
    private KeyMatchResult findMatchingKeys(byte[] probe, byte[][] keys, byte[] targetKey) {
        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

        int count = keys.length;
        int rcount = 0;
        ArrayList<RawKeyHandle> rkeys = new ArrayList<RawKeyHandle>();
        ArrayList<UserNameKeyHandle> identities = new ArrayList<UserNameKeyHandle>();
        for (int i = 0; i < count; ++i) {
            RawKeyHandle rkey;
            try {
                // A handle that throws while parsing is skipped, so one malformed entry does not
                // stop the rest from being checked.
                rkey = RawKeyHandle.parse(probe, keys[i]);
            } catch (AuthException2 e) {
                OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
                continue;
            }

            if (rkey == null) {
                OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            } else if (Arrays.equals(rkey.getKeyHandle(), targetKey)) {
                rkeys.add(rkey);
                identities.add(new UserNameKeyHandle(rkey.getCertificate(), keys[i]));
                ++rcount;
            }
        }

        if (rcount <= 0) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return null;
        }

        // Both arrays are sized to the match count, so keys[i] and identities[i] always describe
        // the same input handle.
        RawKeyHandle[] resultKeys = new RawKeyHandle[rcount];
        rkeys.toArray(resultKeys);

        UserNameKeyHandle[] resultIdentities = new UserNameKeyHandle[rcount];
        identities.toArray(resultIdentities);

        KeyMatchResult result = new KeyMatchResult(this);
        result.setKeys(resultKeys);
        result.setIdentities(resultIdentities);

        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        return result;
    }

    /**
     * Entry point for the software path. It returns serialized response bytes, including for every
     * validation failure, and only throws when signWithPrivateKey throws. The failure statuses are
     * 1 for parse, record, config and serialization errors, 2 for a token mismatch and 8 when no
     * key handle matches.
     */
    public byte[] processSignRequest(Context context, byte[] commandBytes, byte[] aaid) throws AuthException2 {
        OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
        OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(commandBytes)).toString());

        SignCommand command;
        try {
            command = SignCommand.parse(commandBytes);
        } catch (AuthException2 e) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(e.getMessage()).toString());
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());

            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        SignCmdResp resp = new SignCmdResp();

        // Saved so that generateMultiSignData can later build its certificate manager with this
        // context.
        this.context = context;
        AuthDbHelper db = AuthDbHelper.getInstance(context);

        // The command's type value selects the authenticator record, and that record's tag is used
        // for every later lookup.
        AuthRecord index = db.getAuthenticatorByIndex(command.getType());
        if (index == null) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(command.getType()).append(MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        TokenRecord token = db.getConfig(index.getTag());
        if (token == null) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        // The command extension must match the stored config token before any key handle is
        // examined. A mismatch returns status 2.
        if (!MessageStrings.matchesToken(token, command.getExtension())) {
            byte[] result = buildErrorResponse((short) 2);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        byte[][] keyHandles = command.getItems();
        KeyMatchResult keyMatchResult = null;
        // The probe used to parse key handles is the caller's aaid when given, otherwise the
        // authenticator record's payload.
        if (aaid != null) {
            keyMatchResult = findMatchingKeys(aaid, keyHandles, command.getSignedData());
        } else {
            keyMatchResult = findMatchingKeys(index.getPayload(), keyHandles, command.getSignedData());
        }
        if (keyMatchResult == null) {
            byte[] result = buildErrorResponse((short) 8);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        RawKeyHandle[] keys = keyMatchResult.getKeys();
        int count = keys.length;
        if (count == 0) {
            byte[] result = buildErrorResponse((short) 2);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        } else if (count == 1) {
            resp = signWithPrivateKey(command, db, index, keys[0]);
        } else if (count >= 2) {
            UserNameKeyHandle[] identities = keyMatchResult.getIdentities();
            resp.setStatus((short) 0);
            resp.setEntries(identities);
        }

        // Serializing the response can fail even after a successful signature. In that case the
        // signed result is dropped and a status 1 response is returned instead.
        byte[] result;
        try {
            result = resp.toBytes();
        } catch (AuthException2 e) {
            result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        if (resp.getStatus() == 0) {
            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
        } else {
            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
        }

        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        return result;
    }

    /**
     * TEE counterpart of processSignRequest, without the token check. teeKeyHandle is a
     * one-element in/out array that drives a two-call sequence for a single matched key. A missing
     * key-handle match here returns status 1, not 8.
     */
    public byte[] processTeeSignRequest(Context context, byte[] apduBytes, TEE tee, byte[][] teeKeyHandle) throws AuthException2 {
        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
        OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(apduBytes)).toString());

        SignCommand command;
        try {
            command = SignCommand.parse(apduBytes);
        } catch (AuthException2 e) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(e.getMessage()).toString());

            OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            return result;
        }

        SignCmdResp resp = new SignCmdResp();

        AuthDbHelper db = AuthDbHelper.getInstance(context);

        AuthRecord index = db.getAuthenticatorByIndex(command.getType());
        if (index == null) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(command.getType()).append(TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        TokenRecord token = db.getConfig(index.getTag());
        if (token == null) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        byte[][] keyHandles = command.getItems();

        KeyMatchResult keyMatchResult = null;
        // Key handles are parsed against a probe of 16 zero bytes rather than an aaid or the
        // record payload.
        keyMatchResult = findMatchingKeys(new byte[16], keyHandles, command.getSignedData());
        if (keyMatchResult == null) {
            byte[] result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        RawKeyHandle[] keys = keyMatchResult.getKeys();
        int count = keys.length;
        if (count == 0) {
            byte[] result = buildErrorResponse((short) 2);

            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        } else if (count == 1) {
            // First call: with the slot empty, the matched key handle's signature is copied into
            // teeKeyHandle[0] and the method returns null without signing. The caller is then
            // expected to prepare the TEE with that handle and call again. A second call with the
            // slot filled performs the signature.
            if (teeKeyHandle[0] == null) {
                teeKeyHandle[0] = new byte[keys[0].getSignature().length];
                System.arraycopy(keys[0].getSignature(), 0, teeKeyHandle[0], 0, keys[0].getSignature().length);
                OnePassLogger.w(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                return null;
            } else {
                resp = signWithTee(command, db, index, keys[0], tee);
                // For records whose count is 3 or 4, the TEE public key for this handle is
                // requested. Only its absence has an effect, and that effect is a logged error;
                // the response is unchanged either way.
                if (index.getCount() == 4 || index.getCount() == 3) {
                    if (tee.getPublicKey(keys[0].getSignature()) != null) {
                        tee.getPublicKey(keys[0].getSignature()).getEncoded();
                    } else {
                        OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                    }
                }
            }
        } else if (count >= 2) {
            UserNameKeyHandle[] identities = keyMatchResult.getIdentities();
            resp.setStatus((short) 0);
            resp.setEntries(identities);
        }

        byte[] result;
        try {
            result = resp.toBytes();
        } catch (AuthException2 e) {
            result = buildErrorResponse((short) 1);

            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(e.getMessage()).toString());

            OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            return result;
        }

        if (resp.getStatus() == 0) {
            OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
        } else {
            OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), new StringBuilder().insert(0, TlvHeader.decodeText("")).append(TokenCombiner.toHex(result)).toString());
        }

        OnePassLogger.d(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
        return result;
    }

    /**
     * Looks up the certificate info whose AAID string bytes equal aaid, requires its status code
     * to equal one fixed expected value and requires issue info to be present. The Base64URL
     * public key is then decoded, stored in the field and returned.
     */
    private byte[] getPublicKeyForAaid(byte[] aaid) throws AuthException2 {
        AdditionalInfoContext info = this.additionalInfo;
        if (info == null || info.getCertInfoContext() == null) {
            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
            throw new AuthException2(6099, TlvHeader.decodeText(""));
        }

        AdditionalCertInfoContext[] infoContexts = this.additionalInfo.getCertInfoContext();

        AdditionalCertInfoContext certInfo = null;
        for (AdditionalCertInfoContext infoc : infoContexts) {
            if (Arrays.equals(infoc.getAaid().getBytes(), aaid)) {
                certInfo = infoc;
                break;
            }
        }

        if (certInfo == null) {
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            throw new AuthException2(6067, MessageStrings.decode(""));
        }
        String status = certInfo.getStatusCode();

        // A rejected status becomes the exception code when it is an integer, for example "1234"
        // gives 1234 and "E1" gives 6067. A digit string outside int range makes Integer.valueOf
        // throw NumberFormatException instead.
        if (status.isEmpty() || !status.equals("")) {
            OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(status).toString());
            throw new AuthException2(status.matches("-?\\d+") ? Integer.valueOf(status).intValue() : 6067, TlvHeader.decodeText(""));
        }
        if (this.additionalInfo.getIssueInfoContext() == null) {
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
            throw new AuthException2(6090, MessageStrings.decode(""));
        }

        publicKey = OPBase64URLHelper.decode(certInfo.getPublicKey());
        return publicKey;
    }

    /**
     * Performs two chained signatures with one Signature object, since initSign resets it between
     * uses. First, data is signed with the first key. Then the signature argument followed by that
     * first signature is signed with the second key; for example, 65 prefix bytes plus a 70-byte
     * first signature give a 135-byte block. Any exception is rethrown as code 6039, and
     * firstSignature may already be updated when the second step fails.
     */
    private void doubleSign(PrivateKey authnrPrivateKey, byte[] data,
                            PrivateKey dupauthnrPrivateKey, byte[] signature) throws AuthException2 {
        OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
        try {
            Signature sign = Signature.getInstance("", "");

            sign.initSign(authnrPrivateKey);
            sign.update(data);
            firstSignature = sign.sign();
            byte[] signedData = new byte[signature.length + firstSignature.length];

            System.arraycopy(signature, 0, signedData, 0, signature.length);
            System.arraycopy(firstSignature, 0, signedData, signature.length, firstSignature.length);

            sign.initSign(dupauthnrPrivateKey);
            sign.update(signedData);
            secondSignature = sign.sign();
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), e.toString());
            throw new AuthException2(6039, e.getMessage());
        }
    }

    /**
     * Acts only when aaid matches an entry of ASMConst.aaidsPrivAuthnr. Otherwise it logs and
     * returns, leaving responseContexts as it was. Inside, certificate info, an accepted status,
     * the decoded certificate and a non-empty multi-sign list are all required, and each missing
     * piece throws with its own code.
     */
    private void generateMultiSignData(
            PrivateKey authnrPrivateKey, short flag, byte[] aaid, TEE tee) throws AuthException2 {
        OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

        for (String id : ASMConst.aaidsPrivAuthnr) {
            if (Arrays.equals(id.getBytes(), aaid)) {

                AdditionalInfoContext info = this.additionalInfo;
                if (info == null || info.getCertInfoContext() == null) {
                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
                    throw new AuthException2(6099, TlvHeader.decodeText(""));
                }

                if (tee == null) {
                    OnePassLogger.i(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                }

                AdditionalCertInfoContext[] infoContexts = this.additionalInfo.getCertInfoContext();

                AdditionalCertInfoContext certInfo = null;
                for (AdditionalCertInfoContext infoc : infoContexts) {
                    if (Arrays.equals(infoc.getAaid().getBytes(), aaid)) {
                        certInfo = infoc;
                        break;
                    }
                }

                if (certInfo == null) {
                    OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                    throw new AuthException2(6067, MessageStrings.decode(""));
                }
                String status = certInfo.getStatusCode();

                // The status check and the numeric-code conversion work the same way as in
                // getPublicKeyForAaid.
                if (status.isEmpty() || !status.equals("")) {
                    OnePassLogger.e(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(status).toString());
                    throw new AuthException2(status.matches("-?\\d+") ? Integer.valueOf(status).intValue() : 6067, TlvHeader.decodeText(""));
                }

                String p7CertWithCa = certInfo.getCertificate();
                // The certificate is standard Base64 without line wrapping, unlike the Base64URL
                // public key. These decoded bytes feed every item's attribute building below.
                byte[] p7 = Base64.decode(p7CertWithCa, Base64.NO_WRAP);
                if (p7 == null) {
                    OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                    throw new AuthException2(6067, MessageStrings.decode(""));
                }
                OnePassLogger.printHex(LOG_TAG, TlvHeader.decodeText(""), "certificate", p7);

                if (this.additionalInfo.getMultiSignData() == null || this.additionalInfo.getMultiSignData().length <= 0) {
                    OnePassLogger.e(LOG_TAG, MessageStrings.decode(""), TlvHeader.decodeText(""));
                    throw new AuthException2(6098, MessageStrings.decode(""));
                }
                OnePassLogger.d(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

                byte[] signData = null;
                byte[] challengeData = null;

                OPPrivateCertManager privateCertManager = new OPPrivateCertManager(this.context);

                // The array is allocated fresh for each run and sized to the item list, so entry i
                // always answers item i.
                responseContexts = new ResponseMultiSignDataContext[this.additionalInfo.getMultiSignData().length];

                int i = 0;
                for (MultiSignDataContext multiSignData : this.additionalInfo.getMultiSignData()) {

                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(multiSignData.toString()).toString());

                    String signType = multiSignData.getSignType();
                    String tranType = multiSignData.getTranType();
                    byte[] signReqDt = multiSignData.getSignReqDtToByte();
                    byte[] tranData = multiSignData.getTranDataToByte();

                    byte[] certificate = p7;

                    try {

                        // Every branch builds the authenticated attributes and signs them with the
                        // software key when tee is null, or with tee.Sign otherwise. The first
                        // signType branch returns that raw signature as the result.
                        if ("".equals(signType)) {
                            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
                            byte[] attributes = OPCertManagerUtil.getAthenticatedAttributes(
                                    tranData, null, certificate, signReqDt);
                            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(ByteUtil.toHex(attributes)).toString());
                            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(ByteUtil.toHex(OPSha256.digest(attributes))).toString());
                            if (tee == null)
                                signData = CryptoHelper.sign(authnrPrivateKey, attributes, flag);
                            else
                                signData = tee.Sign(attributes);

                        } else if ("".equals(signType)) {
                            OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(tranType).toString());
                            // Under the other signType, one transaction type turns the transaction
                            // data into challenge data and wraps the raw signature with
                            // pdfSignFromP1Sign. Every other transaction type wraps it with
                            // p7SignFromP1Sign over the transaction data. The final wrapper flag
                            // is true only when flag is 3 or 4.
                            if ("".equalsIgnoreCase(tranType)) {
                                OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));

                                challengeData = ByteUtil.transform(tranData);

                                byte[] attributes = OPCertManagerUtil.getAthenticatedAttributes(
                                        null, challengeData, certificate, signReqDt);

                                if (tee == null)
                                    signData = CryptoHelper.sign(authnrPrivateKey, attributes, flag);
                                else
                                    signData = tee.Sign(attributes);

                                signData = privateCertManager.pdfSignFromP1Sign(signData, challengeData, certificate, signReqDt,
                                        flag == 3 || flag == 4);
                                OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(ByteUtil.toHex(signData)).toString());
                            } else {
                                OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
                                byte[] attributes = OPCertManagerUtil.getAthenticatedAttributes(
                                        tranData, null, certificate, signReqDt);

                                if (tee == null)
                                    signData = CryptoHelper.sign(authnrPrivateKey, attributes, flag);
                                else
                                    signData = tee.Sign(attributes);

                                signData = privateCertManager.p7SignFromP1Sign(signData, tranData, certificate,
                                        signReqDt,
                                        flag == 3 || flag == 4);
                            }
                        }
                    } catch (OPException e) {
                        // Certificate-manager errors keep their code and message but change type,
                        // so callers only need to handle AuthException2.
                        throw new AuthException2(e.getCode(), e.getMessage());
                    }

                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(signType).toString());
                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(tranType).toString());
                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(ByteUtil.toHex(tranData)).toString());
                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(ByteUtil.toHex(certificate)).toString());
                    OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), new StringBuilder().insert(0, MessageStrings.decode("")).append(ByteUtil.toHex(signData)).toString());

                    // Each response carries the request id, sign type and transaction type, with
                    // the signature as Base64 without line wrapping.
                    ResponseMultiSignDataContext context = new ResponseMultiSignDataContext();
                    context.setSignReqId(multiSignData.getSignReqId());
                    context.setSignType(signType);
                    context.setTranType(tranType);
                    context.setSignedData(Base64.encodeToString(signData, Base64.NO_WRAP));
                    responseContexts[i] = context;
                    i++;
                }

                return;
            }
        }

        OnePassLogger.i(LOG_TAG, TlvHeader.decodeText(""), MessageStrings.decode(""));
    }

    // Decodes a string whose characters were XOR-ed alternately with 'G' and '\f', starting from the end.
    public static String decryptString(String encryptedStr) {
        // The loop walks backwards two characters at a time. The last index always takes the first
        // key and the keys alternate toward index 0, so the parity of the length decides which key
        // index 0 gets: length 3 uses first, second, first, while length 2 uses first, second. An
        // empty string skips the loop and returns an empty string.
        int strLen = encryptedStr.length();
        char[] charAry = new char[strLen];

        int index1 = strLen - 1;
        while (index1 >= 0) {
            int index2 = index1 - 1;
            charAry[index1] = (char) (encryptedStr.charAt(index1) ^ (char) 'G');

            if (index2 < 0) break;

            charAry[index2] = (char) (encryptedStr.charAt(index2) ^ (char) '\f');
            index1 = index2 - 1;
        }

        return new String(charAry);
    }

    /**
     * Must be called before a request reaches signing, because both signing paths read the job
     * type from this object.
     */
    public void setAdditionalInfo(AdditionalInfoContext context) {
        additionalInfo = context;
    }

    /**
     * Null until a double-sign run has happened on this instance; after that it holds the most
     * recent run's first signature.
     */
    public byte[] getFirstSignature() {
        return firstSignature;
    }
    /**
     * Holds the contexts from the latest multi-sign run, or null if no run has happened on this
     * instance.
     */
    public ResponseMultiSignDataContext[] getResponseContexts() {
        return responseContexts;
    }
    /**
     * Holds the key decoded by the last getPublicKeyForAaid call, including one from an earlier
     * request.
     */
    public byte[] getPublicKey() {
        return publicKey;
    }
    /**
     * Set only after doubleSign completes both steps; it may lag behind firstSignature if the
     * second step failed.
     */
    public byte[] getSecondSignature() {
        return secondSignature;
    }

    /**
     * Delegates to decryptString, so both methods return the same result for the same input.
     */
    public static String mixChars(String s) {
        return decryptString(s);
    }
}
