/*
 * Authentication response message holding a header (operation "Auth" by default), the fcParams
 * string and a list of sign assertions. validate requires the header, a non-empty fcParams and at
 * least one assertion, and then validates each assertion in turn. computeFcParamsHash hashes
 * fcParams, and toJson and fromJson use a one-element JSON array like the request does.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.crypto.CryptoHelper;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

import java.util.ArrayList;

public class AuthenticationResponse implements UAFObject {
	private OperationHeader header;
	private String fcParams;
	private ArrayList<AuthenticatorSignAssertion> assertions;

	public AuthenticationResponse() {
		header = new OperationHeader();
		header.setOp("Auth");

		assertions = new ArrayList<AuthenticatorSignAssertion>();
	}

	/**
	 * Returns a new array snapshot; later additions to the list do not appear in it.
	 */
	public AuthenticatorSignAssertion[] getAssertionArray() {
		return this.assertions.toArray(new AuthenticatorSignAssertion[this.assertions.size()]);
	}

	public void addAssertions(AuthenticatorSignAssertion[] signAssertions) {
		for (int i = 0; i < signAssertions.length; i++) {
			this.assertions.add(signAssertions[i]);
		}
	}

	public void addAssertion(AuthenticatorSignAssertion signAssertion) {
		this.assertions.add(signAssertion);
	}

	public OperationHeader getHeader() {
		return this.header;
	}

	/**
	 * Returns the live list, unlike getAssertionArray.
	 */
	public ArrayList<AuthenticatorSignAssertion> getAssertionList() {
		return this.assertions;
	}

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	public String getFcParams() {
		return this.fcParams;
	}

	public void setFcParams(String fcParams) {
		this.fcParams = fcParams;
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck check = new ObjectCheck(this.getClass().getName());

		check.setObj(this.header);
		check.checkNotNull();
		this.header.validate();

		check.setObj(this.fcParams);
		check.checkNotNull();
		check.checkNotEmpty();

		// An empty list fails with code -10 before the loop, so a response without assertions
		// never passes.
		if (this.assertions.size() == 0) {
			throw new InvalidException(-10, this.getClass().getName());
		}

		for (int i = 0; i < this.assertions.size(); i++) {
			this.assertions.get(i).validate();
		}
	}

	public String getFcParamsString() {
		return this.fcParams;
	}

	public byte[] computeFcParamsHash() {
		try {
			// getBytes() uses the platform default charset, so the hash covers that encoding of
			// fcParams.
			return CryptoHelper.computeHash(this.fcParams.getBytes());
		} catch (AuthException e) {
			e.printStackTrace();
		}

		// Null means hashing failed with AuthException, so callers must check for it.
		return null;
	}

	@Override
	public String toJson() {
		AuthenticationResponse[] authenticationResponses = { this };

		return Util.gson.toJson(authenticationResponses);
	}

	@Override
	public void fromJson(String json) throws InvalidException {
		// Only the first element is read, and the assertions list is replaced by the parsed one.
		AuthenticationResponse returnedRequest = Util.gson.fromJson(json, AuthenticationResponse[].class)[0];

		this.header = returnedRequest.getHeader();
		this.fcParams = returnedRequest.getFcParamsString();
		this.assertions = returnedRequest.getAssertionList();
	}

	public void setOperation(String op) {
		header.setOp(op);
	}

}
