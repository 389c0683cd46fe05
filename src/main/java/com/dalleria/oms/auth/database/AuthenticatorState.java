/*
 * Holds one authenticator state record as plain mutable fields, each with a getter and a setter. A
 * toString method joins labels from two string decoders with every field value. No method checks
 * the fields against each other, so offset and length are never validated against the payload
 * size.
 */
package com.dalleria.oms.auth.database;

import com.priretec.fido.auth.crypto.SignatureVerifier2;
import com.dalleria.oms.auth.utility.crypto.SecureSession;

import java.util.Arrays;

public class AuthenticatorState {

	private byte version;
	private int length;
	private byte[] payload;
	private int offset;
	private int counter;
	private byte type;
	private byte state;
	private byte mode;
	private byte kind;
	

	/**
	 * Labels alternate between the SignatureVerifier2 and SecureSession decoders. The payload goes
	 * through Arrays.toString, which prints "null" for a null array rather than throwing.
	 */
	@Override
	public String toString() {
		return SignatureVerifier2.decodeString("")
				+ Arrays.toString(payload)
				+ SecureSession.decodeString("") + length
				+ SignatureVerifier2.decodeString("")
				+ offset
				+ SecureSession.decodeString("") + counter
				+ SignatureVerifier2.decodeString("") + type
				+ SecureSession.decodeString("") + version
				+ SignatureVerifier2.decodeString("") + state
				+ SecureSession.decodeString("") + mode
				+ SignatureVerifier2.decodeString("") + kind
				+ SecureSession.decodeString("");
	}

	public byte getState() {
		return state;
	}

	public int getCounter() {
		return counter;
	}

	public void setVersion(byte version) {
		this.version = version;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	/**
	 * The array reference is kept as given, so later changes the caller makes to that array show
	 * up in this object.
	 */
	public void setPayload(byte[] payload) {
		this.payload = payload;
	}

	public byte[] getPayload() {
		return payload;
	}

	public byte getMode() {
		return mode;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getKind() {
		return kind;
	}

	public void setState(byte state) {
		this.state = state;
	}

	public byte getVersion() {
		return version;
	}

	public int getOffset() {
		return offset;
	}

	public void setMode(byte mode) {
		this.mode = mode;

	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public byte getType() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public void setKind(byte kind) {
		this.kind = kind;

	}

	public void setLength(int length) {
		this.length = length;
	}

}
