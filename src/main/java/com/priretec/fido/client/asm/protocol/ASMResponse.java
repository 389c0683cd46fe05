/*
 * Carries an ASM's reply: a status code, an untyped response payload and extensions. It maps them
 * to and from JSON through the gson instance inherited from ASMObject.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.protocol.Extension;
import com.google.gson.JsonSyntaxException;

public class ASMResponse extends ASMObject {

	private Short statusCode;
	private Object responseData;

	private Extension[] exts;

	public ASMResponse(String json) {
		super(json);
	}

	@Override
	public String toJson() {
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String json) throws JsonSyntaxException {
		// Parses into the fixed ASMResponse class rather than the runtime class, then copies all
		// three fields over, including keys the JSON lacks.
		ASMResponse tmp = gson.fromJson(json, ASMResponse.class);
		statusCode = tmp.getStatusCode();
		responseData = tmp.getResponseData();
		exts = tmp.getExts();
	}

	public Object getResponseData() {
		return responseData;
	}

	public Short getStatusCode() {
		return statusCode;
	}

	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}

	public void setStatusCode(Short statusCode) {
		this.statusCode = statusCode;
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	public Extension[] getExts() {
		return this.exts;
	}
}
