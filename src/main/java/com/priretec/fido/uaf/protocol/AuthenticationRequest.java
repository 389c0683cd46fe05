/*
 * Authentication request message. The constructor sets the header operation to "Auth",
 * setChallenge fills the challenge, and toJson and fromJson carry the object inside a one-element
 * JSON array. validate checks the header (including its own validate), the challenge and the
 * policy, but not transaction.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

public class AuthenticationRequest implements UAFObject {
	private OperationHeader header;
	private String challenge;
	private Transaction[] transaction;
	private Policy policy;

	public AuthenticationRequest() {
		header = new OperationHeader();
		header.setOp("Auth");
	}

	@Override
	public String toJson () {
		// Wrapping this in a one-element array makes the output "[{...}]", the form fromJson reads
		// back.
		AuthenticationRequest[] authenticationRequests = { this };

		return Util.gson.toJson(authenticationRequests);
	}

	@Override
	public void fromJson (String json) throws InvalidException {
		// Only the first array element is used and any further ones are ignored; an empty array
		// throws ArrayIndexOutOfBoundsException.
		AuthenticationRequest returnedRequest = Util.gson.fromJson(json, AuthenticationRequest[].class)[0];

		this.header = returnedRequest.getHeader();
		this.challenge = returnedRequest.getChallenge();
		this.transaction = returnedRequest.getTransaction();
		this.policy = returnedRequest.getPolicy();

	}

	@Override
	public void validate () throws InvalidException {
		ObjectCheck check = new ObjectCheck(this.getClass().getName());

		check.setObj(this.header);
		check.checkNotNull();
		this.header.validate();

		check.setObj(this.challenge);
		check.checkNotNull();
		check.checkNotEmpty();;

		check.setObj(this.policy);
		check.checkNotNull();

	}

	public OperationHeader getHeader() {
		return this.header;
	}

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	public Transaction[] getTransaction() {
		return this.transaction;
	}

	public void setTransaction(Transaction[] transaction) {
		this.transaction = transaction;
	}

	public Policy getPolicy() {
		return this.policy;
	}

	public void setPolicy(Policy policy) {
		this.policy = policy;
	}

	/**
	 * Given null, 32 bytes from CryptoHelper.fillRandom are used instead. Either way the stored
	 * value is the base64url text of the bytes.
	 */
	public void setChallenge(byte[] challenge) {
		if (challenge == null) {
			byte[] random = new byte[32];
			try {
				CryptoHelper.fillRandom(random);
			} catch (AuthException e) {
				// The exception is printed and execution continues, so the array is still encoded.
				e.printStackTrace();
			}
			this.challenge = Base64URLHelper.encodeUrlToString(random);
			// The early return keeps the null argument from reaching the encoder below.
			return;
		}

		this.challenge = Base64URLHelper.encodeUrlToString(challenge);
	}

	public String getChallenge() {
		return this.challenge;
	}

	/**
	 * Replaces the "Auth" operation set by the constructor.
	 */
	public void setOperation(String op) {
		header.setOp(op);
	}

}
