/*
 * Registration assertion as carried in a UAF message: the scheme name and base64url assertion
 * text, plus optional PNG display descriptors and extensions. decodeAssertion turns the text into
 * a transient RegAssertion. Each accessor from getEncodedPart onward reads that decoded object, so
 * decodeAssertion must have returned true first or those calls throw NullPointerException.
 * validate checks only the scheme and the encoded text.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.assertion.RegAssertionDecoder;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class AuthenticatorRegistrationAssertion implements UAFObject {
	private String assertionScheme;
	private String assertion;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	private Extension[] exts;

	/**
	 * These transient fields are set only by decodeAssertion and setFchHash, never by fromJson.
	 */
	private transient RegAssertion regAssertion;
	private transient byte[] fchHash;

	/**
	 * validate applies this limit to the encoded assertion string, before any decoding.
	 */
	private final int assertionMaxSize = 4096;
	private final int highRegCounter = 1000;

	public boolean decodeAssertion() {
		try {
			// Any failure in base64url decoding or in RegAssertionDecoder is caught and returned
			// as false, and regAssertion then keeps whatever it held before.
			byte[] data = Base64URLHelper.decodeUrl(this.assertion);
			this.regAssertion = (new RegAssertionDecoder()).decode(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Compares lengths first, then byte by byte; a null argument throws NullPointerException.
	 */
	private boolean bytesEqual(byte[] b1, byte[] b2) {
		if (b1.length != b2.length) {
			return false;
		}

		for (int i = 0; i < b1.length; i++) {
			if (b1[i] != b2[i]) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck check = new ObjectCheck(this.getClass().getName());

		check.setObj(this.assertionScheme);
		check.checkNotNull();
		check.checkNotEmpty();
		// Only the exact scheme "UAFV1TLV" passes.
		check.checkEquals("UAFV1TLV");

		check.setObj(this.assertion);
		check.checkNotNull();
		check.checkNotEmpty();
		check.checkMaxLength(this.assertionMaxSize);
	}

	@Override
	public String toJson() {
		return Util.gson.toJson(this);
	}

	@Override
	public void fromJson(String json) throws InvalidException {
		// Parses into a fresh instance and copies the four serialized fields; the decoded state
		// and fchHash are left as they were.
		AuthenticatorRegistrationAssertion obj = Util.gson.fromJson(json, this.getClass());
		assertionScheme = obj.getAssertionScheme();
		assertion = obj.getAssertion();
		tcDisplayPNGCharacteristics = obj.getTcDisplayPNGCharacteristics();
		exts = obj.getExts();
	}

	public String getAssertion() {
		return this.assertion;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

	public void setFchHash(byte[] fchHash) {
		this.fchHash = fchHash;
	}

	public String describeDisplayPng() {
		// Null means there are no display characteristics. Otherwise the array is wrapped in a
		// DisplayPNGCharacteristicsDescriptors and returned as its JSON.
		if (tcDisplayPNGCharacteristics == null) {
			return null;
		} else {
			DisplayPNGCharacteristicsDescriptors descriptors = new DisplayPNGCharacteristicsDescriptors();
			descriptors.setDescriptors(tcDisplayPNGCharacteristics);
			return descriptors.toJson();
		}
	}

	public void setTcDisplayPNGCharacteristics(
			DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public Extension[] getExts() {
		return exts;
	}

	public String getAssertionScheme() {
		return this.assertionScheme;
	}

	public String getEncodedPart() {
		return Base64URLHelper.encodeUrlToString(this.regAssertion.getEncodedKey());
	}

	public String getAssertionData() {
		// Builds the string from the assertion bytes with the platform default charset.
		return new String(this.regAssertion.getAssertionBytes());
	}

	public int getCounterValue() {
		return this.regAssertion.getCounterValue();
	}

	public String getCounterString() {
		return String.valueOf(this.regAssertion.getCounter());
	}

	public byte[] getRawPayload() {
		return this.regAssertion.getRawPayload();
	}

	public short getFormatCode() {
		return this.regAssertion.getFormatCode();
	}

	public int getStatusCode() {
		return this.regAssertion.getStatusCode();
	}

	public short getKeyAlgorithm() {
		return this.regAssertion.getKeyAlgorithm();
	}

	public short getKeyFormat() {
		return this.regAssertion.getKeyFormat();
	}

	public String getEncodedPublicKey() {
		return Base64URLHelper.encodeUrlToString(this.regAssertion.getEncodedPublicKey());
	}

	/**
	 * AttestationCertificateChain base64url-encodes each certificate, so the JSON holds one string
	 * per certificate in chain order.
	 */
	public String getAttestationChainJson() {
		byte[][] cc = this.regAssertion.getCertChain();
		AttestationCertificateChain ac = new AttestationCertificateChain(cc);
		return ac.toJson();
	}

	public byte[][] getCertChain() {
		return this.regAssertion.getCertChain();
	}
}
