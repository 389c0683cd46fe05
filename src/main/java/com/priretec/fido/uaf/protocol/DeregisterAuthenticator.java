/*
 * Carries one authenticator entry, an aaid and keyID pair, to and from JSON through Gson. fromJson
 * parses into a temporary instance and copies both fields in, and validate runs each field through
 * a single ObjectCheck context.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.Util;

/**
 * UAF: DeregisterAuthenticator
 *
 */
public class DeregisterAuthenticator implements UAFObject {
	public String aaid;
	public String keyID;
	
	/**
	 * These are the bounds for validate's length checks: at most 9 for aaid, and from 32 to 2048
	 * for keyID.
	 */
	private final int aaidMaxSize = 9;
	private final int keyIDMaxSize = 2048;
	private final int keyIDMinSize = 32;

	@Override
	public String toJson() {
		return Util.gson.toJson(this);
	}

	@Override
	public void fromJson(String jsonString) throws InvalidException {
		DeregisterAuthenticator deregAuth = (DeregisterAuthenticator) Util.gson.fromJson(jsonString, getClass());
		this.aaid = deregAuth.getAaid();
		this.keyID = deregAuth.getKeyID();
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck context = new ObjectCheck(this.getClass().getName());
		
		// setObj retargets the shared context, so the checks that follow each setObj apply to the
		// field just set.
		context.setObj((Object) aaid);
		context.checkNotNull();
		context.checkNotEmpty();
		context.checkMaxLength(aaidMaxSize);
		context.checkFormat(aaid);
		context.setObj((Object) keyID);
		context.checkNotNull();
		context.checkNotEmpty();
		context.checkMaxLength(keyIDMaxSize);
		context.checkMinLength(keyIDMinSize);
	}

	public String getAaid() {
		return aaid;
	}

	public void setKeyID(String keyID) {
		this.keyID = keyID;
	}

	public String getKeyID() {
		return keyID;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
}
