/*
 * Builds the byte encoding of an authenticator assertion from values set one by one through
 * setters, as nested tag-length-value records. Callers set the fields, including the signature,
 * and then call encode, which wraps the record from encodeSignedData and a signature record in an
 * outer record. The length methods run the same field checks as encoding, so getEncodedLength,
 * encode and encodeSignedData fail in the same way when a required field is null. matches compares
 * two instances field by field, and toString joins each field onto label text from helper calls.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.FIDODebug;
import com.priretec.fido.uaf.util.TLVHelper;
import com.dalleria.touchen.onepass.sdk.Pkcs7SignTask;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

import java.util.Arrays;

/**
 * Mutable holder whose fields all start as null; nothing is checked until a length or encode
 * method runs.
 */
public class AuthAssertion {

    /**
     * Adds 4 bytes for the outer tag and length to the value length; with a 118-byte signed-data
     * value and a 64-byte signature this gives 122 + 68 + 4 = 194, the size of encode's output.
     */
    public short getEncodedLength() throws AuthException {
        return (short) (getValueLength() + 4);
    }

    /**
     * Value length of the outer record: the signed-data record (its value plus 4 header bytes)
     * plus the signature record (signature bytes plus 4). A null signature throws here, so encode
     * and getEncodedLength both need setSignature called first.
     */
    private short getValueLength() throws AuthException {
        int len = getSignedDataLength() + 4;
        if (signature != null) {
            len += signature.length + 4;
        } else {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        }
        return (short) len;
    }

    /**
     * Runs validate first, so every array read below is non-null. The result excludes the 4 header
     * bytes of the signed-data record itself.
     */
    private short getSignedDataLength() throws AuthException {
        validate();

        int trCLen = 0;
        // The mode rule: mode 0x01 must have no content hash, mode 0x02 must have one, and any
        // other mode value accepts either. The comparisons unbox the Byte, which is non-null after
        // validate.
        if (authenticationMode == 0x01 && trContentHash != null) {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        } else if (authenticationMode == 0x02 && trContentHash == null) {
            throw new AuthException(DecodedText.decodeString(""));
        } else {
            if (trContentHash != null) trCLen = trContentHash.length;
        }

        //AAID, Authenticator Version, Authentication mode, Signature Algorithm and Encoding
        int len = 2 + 2 + AAID.length + 2 + 2 + 2 + 1 + 2;
        //Authenticator nonce, UAF protocol FinalChallenge
        len += 4 + authnrNonce.length + 4 + finalChallenge.length;
        //Transaction content hash
        len += 4 + trCLen;
        //KeyId
        len += 4 + keyId.length;
        //SignCounter
        len += 2 + 2 + 4;
        // Example: a 9-byte AAID gives 4 + 9 + 9 = 22, an 8-byte nonce adds 12, a 32-byte
        // challenge adds 36, no hash adds 4, a 32-byte keyId adds 36 and the counter adds 8, for
        // 118.
        return (short) len;
    }

    /**
     * Checks only presence, plus the AAID length; the signature and content hash are checked by
     * the callers above.
     */
    private void validate() throws AuthException {
        // The fixed 9 matters because the AAID length feeds straight into the record length sum.
        if (AAID == null || AAID.length != 9) {
            throw new AuthException(DecodedText.decodeString(""));
        }

        if (authenticatorVersion == null) {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        }

        if (authenticationMode == null) {
            throw new AuthException(DecodedText.decodeString(""));
        }

        if (signatureAlgAndEncoding == null) {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        }

        if (authnrNonce == null) {
            throw new AuthException(DecodedText.decodeString(""));
        }

        if (finalChallenge == null) {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        }

        if (keyId == null) {
            throw new AuthException(DecodedText.decodeString(""));
        }

        if (signCounter == null) {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        }
    }

    /**
     * Lays out the outer tag and length, then the whole signed-data record, then the signature
     * record, in that order.
     */
    public byte[] encode() throws AuthException {
        short len = getValueLength();
        int varIndex = 0;
        // The value length excludes the outer tag and length, so 4 bytes are added for them.
        byte[] buffer = new byte[len + 4];

        //Length of AuthenticatorAssertion
        TLVHelper.writeShortTo((short) 0x3E02, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt(len, buffer, varIndex);
        varIndex += 2;

        //Signed Data
        byte[] encodedSignedData = encodeSignedData();
        // encodeSignedData recomputes and rechecks its own length, so the nested record carries
        // its own tag and length.
        TLVHelper.copyInto(encodedSignedData, buffer, varIndex);
        varIndex += encodedSignedData.length;

        //Signature
        TLVHelper.writeShortTo((short) 0x2E06, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt((short) signature.length, buffer, varIndex);
        varIndex += 2;
        TLVHelper.copyInto(signature, buffer, varIndex);
        varIndex += signature.length;

        // Catches a mismatch between the length sums and the bytes actually written, which could
        // happen if one side were changed without the other.
        if (varIndex != buffer.length) {
            throw new AuthException(Pkcs7SignTask.decryptString(""));
        }

        return buffer;
    }

    /**
     * Can be called on its own without a signature. It writes each field as a tag, a 2-byte length
     * and the value, in the same order the length sum counts them.
     */
    public byte[] encodeSignedData() throws AuthException {
        short len = getSignedDataLength();
        int varIndex = 0;
        // Adds 4 bytes to the value length for this record's own tag and length.
        byte[] buffer = new byte[len + 4];

        //Length of Signed Data
        TLVHelper.writeShortTo((short) 0x3E04, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt(len, buffer, varIndex);
        varIndex += 2;

        //Authenticator Attestation ID
        TLVHelper.writeShortTo((short) 0x2E0B, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt((short) AAID.length, buffer, varIndex);
        varIndex += 2;
        TLVHelper.copyInto(AAID, buffer, varIndex);
        varIndex += AAID.length;

        //Assertion info: authenticator version, authentication mode, signature algorithm and encoding
        TLVHelper.writeShortTo((short) 0x2E0E, buffer, varIndex);
        varIndex += 2;
        // The declared length 5 covers the version (2 bytes) and the mode (1 byte); the two
        // algorithm bytes are written directly after them with no tag of their own.
        TLVHelper.writeShortAt((short) 5, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShort(authenticatorVersion, buffer, varIndex);
        varIndex += 2;
        // The mode is written as a single raw byte.
        buffer[varIndex++] = authenticationMode;

        //SignatureAlgAndEncoding
        TLVHelper.writeShort(signatureAlgAndEncoding, buffer, varIndex);
        varIndex += 2;

        //Authenticator nonce
        TLVHelper.writeShortTo((short) 0x2E0F, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt((short) authnrNonce.length, buffer, varIndex);
        varIndex += 2;
        TLVHelper.copyInto(authnrNonce, buffer, varIndex);
        varIndex += authnrNonce.length;

        //UAF protocol FinalChallenge
        TLVHelper.writeShortTo((short) 0x2E0A, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt((short) finalChallenge.length, buffer, varIndex);
        varIndex += 2;
        TLVHelper.copyInto(finalChallenge, buffer, varIndex);
        varIndex += finalChallenge.length;

        //Transaction content hash
        TLVHelper.writeShortTo((short) 0x2E10, buffer, varIndex);
        varIndex += 2;
        // A missing hash still produces a tag with length 0, which matches the 4 bytes the length
        // sum always reserves for this record.
        if (trContentHash == null) {
            TLVHelper.writeShortAt((short) 0, buffer, varIndex);
            varIndex += 2;
        } else {
            TLVHelper.writeShortAt((short) trContentHash.length, buffer, varIndex);
            varIndex += 2;
            TLVHelper.copyInto(trContentHash, buffer, varIndex);
            varIndex += trContentHash.length;
        }

        //KeyId
        TLVHelper.writeShortTo((short) 0x2E09, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt((short) keyId.length, buffer, varIndex);
        varIndex += 2;
        TLVHelper.copyInto(keyId, buffer, varIndex);
        varIndex += keyId.length;

        //SignCounter
        TLVHelper.writeShortTo((short) 0x2E0D, buffer, varIndex);
        varIndex += 2;
        TLVHelper.writeShortAt((short) 4, buffer, varIndex);
        varIndex += 2;
        // The counter is always 4 bytes, matching the fixed length 4 written just before it.
        TLVHelper.writeIntAt(signCounter, buffer, varIndex);
        varIndex += 4;


        // Same consistency check as in encode, here for the signed-data record alone.
        if (varIndex != buffer.length) {
            throw new AuthException(DecodedText.decodeString(""));
        }
        return buffer;
    }

    /**
     * Compares every field that encode writes, plus the signature; bioId and signedData are not
     * compared. It returns false as soon as one comparison fails, and false for a null argument.
     */
    public boolean matches(AuthAssertion ass) {
        if (ass == null) {
            return false;
        }
        if (!FIDODebug.equalsBytes(AAID, ass.getAAID())) {
            return false;
        }
        if (!FIDODebug.equalsByte(authenticationMode, ass.getAuthenticationMode())) {
            return false;
        }
        if (!FIDODebug.equalsShort(authenticatorVersion, ass.getAuthenticatorVersion())) {
            return false;
        }
        if (!FIDODebug.equalsBytes(authnrNonce, ass.getAuthnrNonce())) {
            return false;
        }
        if (!FIDODebug.equalsBytes(finalChallenge, ass.getFinalChallenge())) {
            return false;
        }
        if (!FIDODebug.equalsBytes(keyId, ass.getKeyId())) {
            return false;
        }
        if (!FIDODebug.equalsBytes(signature, ass.getSignature())) {
            return false;
        }
        if (!FIDODebug.equalsShort(signatureAlgAndEncoding, ass.getSignatureAlgAndEncoding())) {
            return false;
        }
        if (!FIDODebug.equalsInteger(signCounter, ass.getSignCounter())) {
            return false;
        }
        if (!FIDODebug.equalsBytes(trContentHash, ass.getTrContentHash())) {
            return false;
        }
        return true;
    }

    public byte getAuthenticationMode() {
        return authenticationMode;
    }

    @Override
    public String toString() {
        return DecodedText.decodeString("") +
                Arrays.toString(AAID) +
                Pkcs7SignTask.decryptString("") +
                authenticatorVersion +
                DecodedText.decodeString("") +
                authenticationMode +
                Pkcs7SignTask.decryptString("") +
                signatureAlgAndEncoding +
                DecodedText.decodeString("") +
                Arrays.toString(authnrNonce) +
                Pkcs7SignTask.decryptString("") +
                Arrays.toString(finalChallenge) +
                DecodedText.decodeString("") +
                Arrays.toString(trContentHash) +
                Pkcs7SignTask.decryptString("") +
                Arrays.toString(keyId) +
                DecodedText.decodeString("") +
                signCounter +
                Pkcs7SignTask.decryptString("") +
                Arrays.toString(signature) +
                DecodedText.decodeString("") +
                Arrays.toString(signedData) +
                Pkcs7SignTask.decryptString("");
    }

    /**
     * bioId is stored and returned but is not used by encoding, matching or toString.
     */
    public void setBioId(byte[] bioId) {
        this.bioId = bioId;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public byte[] getFinalChallenge() {
        return finalChallenge;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getBioId() {
        return bioId;
    }

    public void setAuthnrNonce(byte[] authnrNonce) {
        this.authnrNonce = authnrNonce;
    }

    public byte[] getAAID() {
        return AAID;
    }

    public byte[] getAuthnrNonce() {
        return authnrNonce;
    }

    public Integer getSignCounter() {
        return signCounter;
    }

    public Short getAuthenticatorVersion() {
        return authenticatorVersion;
    }

    public void setAuthenticationMode(Byte authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public void setSignCounter(Integer signCounter) {
        this.signCounter = signCounter;
    }

    public void setSignatureAlgAndEncoding(Short signatureAlgAndEncoding) {
        this.signatureAlgAndEncoding = signatureAlgAndEncoding;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public byte[] getSignature() {
        return signature;
    }


    public void setTrContentHash(byte[] trContentHash) {
        this.trContentHash = trContentHash;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public Short getSignatureAlgAndEncoding() {
        return signatureAlgAndEncoding;
    }

    public void setAuthenticatorVersion(Short authenticatorVersion) {
        this.authenticatorVersion = authenticatorVersion;
    }

    /**
     * Package-private, so only code in this package can set signedData; encoding does not read it.
     */
    void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }

    public byte[] getTrContentHash() {
        return trContentHash;
    }

    public void setAAID(byte[] AAID) {
        this.AAID = AAID;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }

    /**
     * Must be exactly 9 bytes when a length is computed or the object is encoded.
     */
    private byte[] AAID;
    private Short authenticatorVersion;
    /**
     * Boxed so that validate can detect a value that was never set.
     */
    private Byte authenticationMode;
    private byte[] authnrNonce;
    private byte[] bioId;
    private byte[] finalChallenge;
    /**
     * Optional; whether it is allowed or required depends on the authentication mode.
     */
    private byte[] trContentHash;
    private byte[] keyId;
    private Short signatureAlgAndEncoding;
    private Integer signCounter;
    /**
     * Needed by encode and getEncodedLength but not by encodeSignedData.
     */
    private byte[] signature;
    private byte[] signedData;
}
