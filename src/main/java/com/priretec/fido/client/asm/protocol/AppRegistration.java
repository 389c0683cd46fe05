/*
 * Pairs one app ID with its key IDs and converts the pair to and from JSON, building a new default
 * Gson on each call.
 */
package com.priretec.fido.client.asm.protocol;

import com.priretec.fido.client.com.UAFAPI;
import com.google.gson.GsonBuilder;

public class AppRegistration implements UAFAPI {

	private String appID;
	private String[] keyIDs;

	@Override
	public String toJson() {
		return new GsonBuilder().create().toJson(this);
	}

	@Override
	public void fromJson(String json) throws Exception {
		AppRegistration tmp;
		// Both fields are replaced from the parsed copy, even when the JSON omits them.
		tmp = new GsonBuilder().create().fromJson(json, this.getClass());

		appID = tmp.getAppID();
		keyIDs = tmp.getKeyIDs();
	}

	public void setKeyIDs(String[] keyIDs) {
		this.keyIDs = keyIDs;
	}

	public String[] getKeyIDs() {
		return keyIDs;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

}
