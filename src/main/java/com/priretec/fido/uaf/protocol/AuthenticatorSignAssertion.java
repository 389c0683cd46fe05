/*
 * Authentication sign assertion as carried in a response. Only the scheme name, base64url
 * assertion text and extensions are serialized; the decoded AuthAssertion, public key, key format,
 * algorithm and hash fields are transient working state set by the caller or by decodeAssertion.
 * Accessors from getEncodedSignature onward read authAssertion, so decodeAssertion must have
 * succeeded before they are called.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class AuthenticatorSignAssertion implements UAFObject {
	private String assertionScheme;
	private String assertion;
	private Extension[] exts;
	/**
	 * validate requires the scheme to match this name exactly and limits the encoded assertion
	 * string to 4096 chars.
	 */
	private final String assertionSchemeName = "UAFV1TLV";
	private final int assertionMaxSize = 4096;

	private transient byte[] fchHash;
	private transient byte[][] cachedTRHashList;
	/**
	 * Transient, so it is not included in toJson output.
	 */
	private transient AuthAssertion authAssertion;
	private transient byte[] publicKey;
	private transient short publicKeyFormat;
	private transient short signAlgorithm;

	@Override
	public String toJson() {
		return Util.gson.toJson(this);
	}

	@Override
	public void fromJson(String json) throws InvalidException {
		// Copies the three serialized fields from the parsed instance; the transient state is left
		// as it was.
		AuthenticatorSignAssertion obj = Util.gson.fromJson(json, this.getClass());
		assertionScheme = obj.getAssertionScheme();
		assertion = obj.getAssertion();
		exts = obj.getExts();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck check = new ObjectCheck(this.getClass().getName());

		check.setObj(this.assertionScheme);
		check.checkNotNull();
		check.checkNotEmpty();
		check.checkEquals(this.assertionSchemeName);

		check.setObj(this.assertion);
		check.checkNotNull();
		check.checkNotEmpty();
		check.checkMaxLength(this.assertionMaxSize);
	}

	/**
	 * Stores the base64url-decoded bytes, not the text.
	 */
	public void setPublicKey(String encodedPubKey) {
		this.publicKey = Base64URLHelper.decodeUrl(encodedPubKey);
	}

	/**
	 * Linear search using bytesEqual; a null array, element or target throws NullPointerException.
	 */
	private boolean containsBytes(byte[][] arr, byte[] target) {
		for (int i = 0; i < arr.length; i++) {
			if (bytesEqual(arr[i], target)) {
				return true;
			}
		}

		return false;
	}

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

	public boolean decodeAssertion() {
		try {
			byte[] data = Base64URLHelper.decodeUrl(this.assertion);
			// Any exception leaves authAssertion unchanged and the method returns false.
			this.authAssertion = (new AuthAssertionDecoder()).decode(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getAssertion() {
		return this.assertion;
	}

	public String getAssertionScheme() {
		return this.assertionScheme;
	}

	public String getEncodedSignature() {
		// Encodes the decoded assertion's key ID bytes as base64url.
		return Base64URLHelper.encodeUrlToString(this.authAssertion.getKeyId());
	}

	public String getAssertionData() {
		// Turns the AAID bytes into a String with the platform default charset.
		return new String(this.authAssertion.getAAID());
	}

	public String getFlagsString() {
		// Returns the authenticator version number from the assertion, as text.
		return String.valueOf(this.authAssertion.getAuthenticatorVersion());
	}

	public int getCounterValue() {
		return this.authAssertion.getSignCounter();
	}

	public byte[] getRawSignature() {
		return this.authAssertion.getSignature();
	}

	public short getKeyFormat() {
		// Returns the signature algorithm and encoding code from the decoded assertion.
		return this.authAssertion.getSignatureAlgAndEncoding();
	}

	public void setPublicKeyFormat(short publicKeyFormat) {
		this.publicKeyFormat = publicKeyFormat;
	}

	public void setSignAlgorithm(short signAlgorithm) {
		this.signAlgorithm = signAlgorithm;
	}

	public void setFchHash(byte[] fchHash) {
		this.fchHash = fchHash;
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}

	public void setCachedTrHashList(byte[][] hashList) {
		this.cachedTRHashList = hashList;
	}

	public Extension[] getExts() {
		return exts;
	}

}
