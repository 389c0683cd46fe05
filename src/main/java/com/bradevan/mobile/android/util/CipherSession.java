package com.bradevan.mobile.android.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One packet session: a random session id and an AES-GCM key with its IV. The key is the first
 * 16 bytes of SHA-256 over the key text given to init; before init it is random.
 */
public final class CipherSession {
	private static final SecureRandom random = new SecureRandom();

	private int sessionId;
	private byte[] key = new byte[16];
	private byte[] iv = new byte[12];

	public CipherSession() {
		random.nextBytes(key);
		random.nextBytes(iv);
		regenerateSessionId();
	}

	public void regenerateSessionId() {
		sessionId = random.nextInt();
	}

	public void init(String keyText, byte[] iv) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
		key = Arrays.copyOf(digest, 16);
		this.iv = iv.clone();
	}

	public int getSessionIdValue() {
		return sessionId;
	}

	public byte[] encryptGcm(byte[] data) {
		return run(Cipher.ENCRYPT_MODE, data);
	}

	public byte[] decryptGcm(byte[] data) {
		return run(Cipher.DECRYPT_MODE, data);
	}

	private byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
