/*
 * Parses server data for a secure channel, made of a nonce and the server puk in Base64 URL text,
 * and exposes the puk as raw bytes.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class InfoSecureChannelContext implements JsonPayload {

	private String nonce;
	private String serverPuk;

	/**
	 * Decodes serverPuk and turns any exception from decoding into null, so callers must check for
	 * null before using the key bytes.
	 */
	public byte[] getServerPukToByte() {
		try {
			return Base64URLHelper.decodeUrl(serverPuk);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A JsonSyntaxException is rethrown as a plain Exception with the same message but without the
	 * original exception as its cause.
	 */
	public static InfoSecureChannelContext fromJSON(String json) throws Exception {
		InfoSecureChannelContext context;
		try {
			context = JsonCodec.gson.fromJson(json, InfoSecureChannelContext.class);
		} catch (JsonSyntaxException ex) {
			throw new Exception(ex.getMessage());
		}

		return context;
	}

	public String getNonce() {
		return nonce;
	}

	public String getServerPuk() {
		return serverPuk;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setServerPuk(String serverPuk) {
		this.serverPuk = serverPuk;
	}
}
