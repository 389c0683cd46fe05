/*
 * A mutable result of a registration: identifiers and a display name, attestation, public key and
 * signature as strings, and a long timestamp. Fields are independent, each setter overwrites one
 * value without checks, and toString lists all seven after decoded separators.
 */
package com.dalleria.oms.asm.database;

import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;
import com.dalleria.oms.asm.command.RegisterOut;

public class RegisterResult {
    private String uniqueId;
    private String displayName;
    private String authenticatorName;
    private String attestation;
    private String publicKey;
    private String signature;
    private long timestamp;

    @Override
    public String toString() {
        // The two decoder helpers take turns supplying the separator after each value. The
        // timestamp is appended as plain decimal digits, and any unset string field prints as
        // "null".
        return new StringBuilder().insert(0, RegisterOut.decode(""))
                .append(uniqueId)
                .append(SPassError.decode(""))
                .append(displayName).append(RegisterOut.decode(""))
                .append(authenticatorName)
                .append(SPassError.decode(""))
                .append(attestation).append(RegisterOut.decode(""))
                .append(publicKey)
                .append(SPassError.decode(""))
                .append(signature).append(RegisterOut.decode(""))
                .append(timestamp).append(SPassError.decode(""))
                .toString();
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getAuthenticatorName() {
        return authenticatorName;
    }

    public void setAuthenticatorName(String authenticatorName) {
        this.authenticatorName = authenticatorName;
    }

    public String getAttestation() {
        return attestation;
    }

    public void setAttestation(String attestation) {
        this.attestation = attestation;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * The signature is held as a String here, unlike the byte array kept by AuthenticatorKeyData.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The long is stored unchanged; nothing here fixes its unit or rejects zero or negative
     * values.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
