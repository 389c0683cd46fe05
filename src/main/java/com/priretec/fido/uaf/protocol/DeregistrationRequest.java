/*
 * Builds a deregistration message from an operation header fixed to the Dereg op and an array of
 * authenticator entries. Callers either size the array with the int constructor and fill its slots
 * with setAuthenticator, or pass a whole array in. JSON goes out and comes back wrapped as a
 * one-element array. validate checks that the header is present, runs the header's own validate,
 * and checks that the array is present.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

/**
 * UAF: DeregistrationRequest
 *
 */
public class DeregistrationRequest implements UAFObject {
	private OperationHeader header;
	private DeregisterAuthenticator[] authenticators;

	public DeregistrationRequest() {
		this.header = new OperationHeader();
		this.header.setOp(Operation.Dereg);
	}

	/**
	 * Every slot starts null until setAuthenticator fills it, while the no-argument constructor
	 * leaves the array itself null.
	 */
	public DeregistrationRequest(int size) {
		this.header = new OperationHeader();
		this.header.setOp(Operation.Dereg);
		this.authenticators = new DeregisterAuthenticator[size];
	}

	/**
	 * Throws NullPointerException if the array was never created, and
	 * ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
	 */
	public void setAuthenticator(DeregisterAuthenticator authenticator, int index) {
		this.authenticators[index] = authenticator;
	}

	public void validate() throws InvalidException {
		ObjectCheck ctx = new ObjectCheck(this.getClass().getName());
		ctx.setObj(header);
		ctx.checkNotNull();
		this.header.validate();
		ctx.setObj(authenticators);
		ctx.checkNotNull();
	}

	@Override
	public String toJson() {
		// Wrapping this object in a one-element array makes the output a JSON array, and fromJson
		// reads back only element 0.
		DeregistrationRequest[] arr = new DeregistrationRequest[1];
		arr[0] = this;
		return Util.gson.toJson(arr);
	}

	@Override
	public void fromJson(String jsonString) throws InvalidException {
		// An empty JSON array makes arr[0] throw ArrayIndexOutOfBoundsException rather than
		// InvalidException.
		DeregistrationRequest[] arr = Util.gson.fromJson(jsonString, DeregistrationRequest[].class);
		this.header = (OperationHeader) arr[0].getHeader();
		this.authenticators = (DeregisterAuthenticator[]) arr[0].getAuthenticators();
	}

	public void setAppId(String appId) {
		this.header.setAppID(appId);
	}

	public OperationHeader getHeader() {
		return header;
	}

	public void setHeader(OperationHeader header) {
		this.header = header;
	}

	public void setAuthenticators(DeregisterAuthenticator[] authenticators) {
		this.authenticators = authenticators;
	}

	public DeregisterAuthenticator[] getAuthenticators() {
		return authenticators;
	}
}
