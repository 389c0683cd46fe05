package com.priretec.fido.uaf.auth.assertion;

/**
 * What RegAssertionDecoder reads out of a UAFV1TLV registration assertion. The decoder stores each tag's
 * value through the setter named for its slot: AAID in keyId, KeyID in signature, public key in extension,
 * final challenge hash in signedData, signature in attestation, certificates in cryptoBlobs, the whole
 * KRD in rawCompoundGroup.
 */
public class RegAssertion {
    private byte[] blob;
    private short authenticatorVersion;
    private byte authenticationMode;
    private short signatureAlgorithm;
    private short publicKeyAlgorithm;
    private byte[] keyId;
    private int signCounter;
    private int regCounter;
    private byte[] signedData;
    private byte[] signature;
    private boolean fullAttestation;
    private byte[] rawCompoundGroup;
    private byte[][] cryptoBlobs;
    private byte[] extension;
    private byte[] attestation;

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    public void setAuthenticatorVersion(short authenticatorVersion) {
        this.authenticatorVersion = authenticatorVersion;
    }

    public void setAuthenticationMode(byte authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public void setSignatureAlgorithm(short signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setPublicKeyAlgorithm(short publicKeyAlgorithm) {
        this.publicKeyAlgorithm = publicKeyAlgorithm;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    public void setSignCounter(int signCounter) {
        this.signCounter = signCounter;
    }

    public void setRegCounter(int regCounter) {
        this.regCounter = regCounter;
    }

    public void setSignedData(byte[] signedData) {
        this.signedData = signedData;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setFullAttestation(boolean fullAttestation) {
        this.fullAttestation = fullAttestation;
    }

    public void setRawCompoundGroup(byte[] rawCompoundGroup) {
        this.rawCompoundGroup = rawCompoundGroup;
    }

    public void setCryptoBlobs(byte[][] cryptoBlobs) {
        this.cryptoBlobs = cryptoBlobs;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    public void setAttestation(byte[] attestation) {
        this.attestation = attestation;
    }

    public byte[] getAssertionBytes() {
        return keyId;
    }

    public byte[] getEncodedKey() {
        return signature;
    }

    public byte[] getEncodedPublicKey() {
        return extension;
    }

    public int getCounterValue() {
        return signCounter;
    }

    public int getCounter() {
        return regCounter;
    }

    public byte[] getRawPayload() {
        return rawCompoundGroup;
    }

    public short getFormatCode() {
        return authenticatorVersion;
    }

    public int getStatusCode() {
        return authenticationMode;
    }

    public short getKeyAlgorithm() {
        return signatureAlgorithm;
    }

    public short getKeyFormat() {
        return publicKeyAlgorithm;
    }

    public byte[][] getCertChain() {
        return cryptoBlobs;
    }
}
