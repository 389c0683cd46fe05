package com.bradevan.mobile.android.util;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Encrypts the WAS payload with a fresh AES-GCM session and returns Base64 of IV followed by the
 * ciphertext.
 */
public final class PayloadEncryptor {

	public String encryptPayload(String payload) {
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		CipherSession session = new CipherSession();
		try {
			session.init("", iv);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		byte[] enc = session.encryptGcm(payload.getBytes(StandardCharsets.UTF_8));
		byte[] out = new byte[iv.length + enc.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(enc, 0, out, iv.length, enc.length);
		return Base64Codec.encodeBase64(out, out.length);
	}
}
