/*
 * Carries one request to an ASM: a request type, an untyped args payload, an ASM version, an
 * authenticator index and extensions. It converts itself to and from JSON with the gson instance
 * inherited from ASMObject.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.uaf.protocol.Extension;
import com.priretec.fido.uaf.protocol.Version;
import com.google.gson.JsonSyntaxException;

public class ASMRequest extends ASMObject {

	private Request requestType;
	/**
	 * Typed as Object, so Gson writes whatever object is set by its runtime class, but reading
	 * JSON back yields Gson's generic maps, lists, strings and numbers.
	 */
	private Object args;

	private Version asmVersion;
	private Short authenticatorIndex;

	private Extension[] exts;

	public ASMRequest(String json) {
		super(json);
	}

	@Override
	public String toJson() {
		return gson.toJson(this);
	}

	@Override
	public void fromJson(String json) throws JsonSyntaxException {
		// Parses into a fresh instance of the runtime class and then copies each field across, so
		// every field is overwritten, including ones the JSON omits.
		ASMRequest tmp = gson.fromJson(json, this.getClass());

		requestType = tmp.getRequestType();
		asmVersion = tmp.getAsmVersion();
		authenticatorIndex = tmp.getAuthenticatorIndex();
		args = tmp.getArgs();
		exts = tmp.getExts();
	}

	public Request getRequestType() {
		return requestType;
	}

	public Version getAsmVersion() {
		return asmVersion;
	}

	public Object getArgs() {
		return args;
	}

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}

	public void setRequestType(Request requestType) {
		this.requestType = requestType;
	}

	public void setAsmVersion(Version asmVersion) {
		this.asmVersion = asmVersion;
	}

	public void setArgs(Object args) {
		this.args = args;
	}

	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}
	
	  public void setExts(Extension[] exts)
	  {
	    this.exts = exts;
	  }

	  public Extension[] getExts()
	  {
	    return this.exts;
	  }
}
