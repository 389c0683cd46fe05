package com.dalleria.oms.auth.utility.crypto;

/**
 * A key could not be derived.
 */
public class KeyDerivationException extends Exception {
	public KeyDerivationException(String message) {
		super(message);
	}
}
