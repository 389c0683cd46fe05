package com.dalleria.oms.auth.utility.crypto;

/**
 * Derives a key from a secret (a PIN, a device key) by PBKDF2-HMAC-SHA1, as PasswordCipher does.
 */
public class KeyDerivation {

	public byte[] deriveKey(byte[] secret, byte[] salt, int iterations, int length) throws KeyDerivationException {
		try {
			return new PasswordCipher().pbkdf2HmacSha1(secret, salt, iterations, length);
		} catch (CryptoException e) {
			throw new KeyDerivationException(e.getMessage());
		}
	}
}
