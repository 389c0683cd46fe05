package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import com.priretec.fido.client.exception.ASMException;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * An authenticator key kept in the device's secure key store, named by a hash (the key handle): made, used
 * to sign once the user is verified, and removed.
 */
public interface TEE {

    void createKey(byte[] hash) throws ASMException;

    PrivateKey getPrivateKey(byte[] hash) throws ASMException;

    PublicKey getPublicKey(byte[] hash);

    void readyToSign(byte[] hash) throws ASMException;

    byte[] Sign(byte[] data) throws ASMException;

    void removeKey(byte[] hash);

    byte[] getLastKey();
}
