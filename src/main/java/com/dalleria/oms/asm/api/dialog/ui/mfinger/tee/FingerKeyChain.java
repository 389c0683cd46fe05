package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.priretec.fido.client.exception.ASMException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.util.AsmStringDecoder;
import com.dalleria.oms.auth.utility.crypto.AliasEncoder;
import com.dalleria.oms.auth.util.AuthStringDecoder;

import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.ECGenParameterSpec;

/**
 * The TEE fingerprint authenticator's keys: P-256 key pairs in the device key store, named by a hash, that sign
 * only after the user has verified with a fingerprint (FingerKeyChainRSA keeps RSA keys the same way). The names
 * of the key store and of the signature algorithm are hidden strings, read as FingerKeyChainRSA reads them.
 */
public class FingerKeyChain implements TEE {
	private final static String CLASS_NAME = "FingerKeyChain";

	static FingerKeyChain mKeyChain = null;

	private KeyStore mKeyStore;
	private Signature mSignature;
	private byte[] mLastKey;

	public static FingerKeyChain getInstance() {
		if (null == mKeyChain) {
			mKeyChain = new FingerKeyChain();
		}
		return mKeyChain;
	}

	public FingerKeyChain() {
		try {
			mKeyStore = KeyStore.getInstance(AuthStringDecoder.decode(""));
			mKeyStore.load(null);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, "FingerKeyChain", AsmStringDecoder.decode("") + e.toString());
		}
	}

	@Override
	public void createKey(byte[] hash) throws ASMException {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, AuthStringDecoder.decode(""));
			generator.initialize(new KeyGenParameterSpec.Builder(AliasEncoder.encode(hash), KeyProperties.PURPOSE_SIGN)
					.setDigests(KeyProperties.DIGEST_SHA256)
					.setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
					.setUserAuthenticationRequired(true)
					.setInvalidatedByBiometricEnrollment(true)
					.build());
			generator.generateKeyPair();
			mLastKey = hash;
		} catch (Exception e) {
			throw new ASMException(244, e.toString());
		}
	}

	@Override
	public PrivateKey getPrivateKey(byte[] hash) throws ASMException {
		try {
			mKeyStore.load(null);
			return (PrivateKey) mKeyStore.getKey(AliasEncoder.encode(hash), null);
		} catch (Exception e) {
			throw new ASMException(250, e.toString());
		}
	}

	@Override
	public PublicKey getPublicKey(byte[] hash) {
		try {
			mKeyStore.load(null);
			return mKeyStore.getCertificate(AliasEncoder.encode(hash)).getPublicKey();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void readyToSign(byte[] hash) throws ASMException {
		PrivateKey key = getPrivateKey(hash);
		if (null == key) {
			throw new ASMException(248, AsmStringDecoder.decode(""));
		}
		try {
			mSignature = Signature.getInstance(AsmStringDecoder.decode(""));
			mSignature.initSign(key);
			mLastKey = hash;
		} catch (KeyPermanentlyInvalidatedException e) {
			throw new ASMException(247, e.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new ASMException(245, e.toString());
		} catch (InvalidKeyException e) {
			throw new ASMException(246, e.toString());
		}
	}

	@Override
	public byte[] Sign(byte[] data) throws ASMException {
		try {
			mSignature.update(data);
			return mSignature.sign();
		} catch (SignatureException e) {
			throw new ASMException(238, e.toString());
		}
	}

	@Override
	public void removeKey(byte[] hash) {
		try {
			mKeyStore.load(null);
			mKeyStore.deleteEntry(AliasEncoder.encode(hash));
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), e.toString());
		}
	}

	public KeyStore getKeyStore() {
		return mKeyStore;
	}

	@Override
	public byte[] getLastKey() {
		return mLastKey;
	}

	public Signature getSignature() {
		return mSignature;
	}
}
