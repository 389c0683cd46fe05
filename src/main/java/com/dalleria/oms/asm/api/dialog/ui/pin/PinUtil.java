package com.dalleria.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.priretec.fido.auth.crypto.CryptoHelper;
import com.dalleria.oms.auth.util.AuthStringDecoder;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * Keeps the certificate PIN: a secret random (SR) hashes the PIN and encrypts that hash; the SR itself is kept
 * encrypted under an RSA key of the device key store (alias PinKeystoreRSA). The key store's name is a hidden
 * string, read as FingerKeyChainRSA reads it.
 */
public class PinUtil {
	private static final String ALIAS = "PinKeystoreRSA";
	private static final String RSA = "RSA/ECB/PKCS1Padding";

	private static PinUtil instance;

	public static PinUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PinUtil();
		}
		return instance;
	}

	private KeyStore keyStore() throws Exception {
		KeyStore keyStore = KeyStore.getInstance(AuthStringDecoder.decode(""));
		keyStore.load(null);
		return keyStore;
	}

	public boolean isKeyExist() {
		try {
			return keyStore().containsAlias(ALIAS);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean createNewKeys(Context context) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, AuthStringDecoder.decode(""));
		generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
				.setKeySize(2048)
				.build());
		return generator.generateKeyPair() != null;
	}

	public byte[] makeSR() {
		byte[] sr = new byte[32];
		new SecureRandom().nextBytes(sr);
		return sr;
	}

	public byte[] encryptSR(String alias, byte[] sr) {
		try {
			Cipher cipher = Cipher.getInstance(RSA);
			cipher.init(Cipher.ENCRYPT_MODE, keyStore().getCertificate(alias).getPublicKey());
			return cipher.doFinal(sr);
		} catch (Exception e) {
			return null;
		}
	}

	public byte[] decryptSR(String alias, byte[] encSR) {
		try {
			Cipher cipher = Cipher.getInstance(RSA);
			cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) keyStore().getKey(alias, null));
			return cipher.doFinal(encSR);
		} catch (Exception e) {
			return null;
		}
	}

	/** The hash of the PIN with the SR. */
	public byte[] getKey(byte[] pin, byte[] sr) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(pin);
			return digest.digest(sr);
		} catch (Exception e) {
			return null;
		}
	}

	public byte[] encryptAndHash(byte[] pin, byte[] sr) {
		try {
			return CryptoHelper.encryptwithWrapKey(sr, getKey(pin, sr));
		} catch (Exception e) {
			return null;
		}
	}

	public byte[] decryptHash(byte[] sr, byte[] encHash) {
		try {
			return CryptoHelper.decryptwithWrapKey(sr, encHash);
		} catch (Exception e) {
			return null;
		}
	}
}
