package com.dalleria.oms.asm.api.dialog.ui.pin;

/**
 * What is kept of a key's PIN: the pass code (for the certificate PIN, its encrypted hash) and, for the
 * certificate PIN, the encrypted secret random it was hashed with.
 */
public class PinDBData {
	private final byte[] encHash;
	private final byte[] encSR;

	public PinDBData(byte[] encHash, byte[] encSR) {
		this.encHash = encHash;
		this.encSR = encSR;
	}

	public byte[] getEncHash() {
		return encHash;
	}

	public byte[] getEncSR() {
		return encSR;
	}
}
