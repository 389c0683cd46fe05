/*
 * Carries a UAF response string, a context string and optional extra context objects (bio
 * certificate, SPass, custom challenge, signing report) between the client and the caller as JSON
 * through GJson.gson. getResponseValue digs one string value out of the first element of the
 * uafResponse JSON array. The class also has xorDecodeStr, an alternating XOR decoder with its own
 * two keys, exposed under four alias names.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.touchen.onepass.sdk.tokenmanager.OpStringDecoder;

public class SendUAFResponse {
	private String uafResponse;
	private String context;	
	/**
	 * These package-private fields are still serialized, because Gson reads non-transient fields
	 * regardless of access level.
	 */
	AdditionalBioCertResponseContext bioCert;
	AdditionalSPassResponseContext spass;
	CustomChallengeContext customChallenge;
	private ReportP7SignContext privSignInfo;

	/**
	 * uafResponse must hold a JSON array with at least one object; a non-array or empty array
	 * throws from Gson. A missing nested object or member gives null and then a
	 * NullPointerException.
	 */
	public String getResponseValue(){
    	JsonArray jsonArrayUafResponse = new JsonParser().parse(uafResponse).getAsJsonArray();
    	JsonObject assertion = jsonArrayUafResponse.get(0).getAsJsonObject().getAsJsonObject(DiscoveryData.xorDecode(""));
    	
    	return assertion.get(OpStringDecoder.decode("")).getAsString();
	}
	
	public String toJSON() {
		return GJson.gson.toJson(this);
	}
	
	/**
	 * Syntax errors are rethrown as a plain Exception without the original cause; Gson returns
	 * null for null or empty input, so the result can be null.
	 */
	public static SendUAFResponse fromJSON(String strJSON) throws Exception {
		SendUAFResponse sample = null;
		try {
			sample = GJson.gson.fromJson(strJSON, SendUAFResponse.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(OpStringDecoder.decode(""));
		}
		return sample;
	}
	
	@Override
	public String toString(){
		// Only uafResponse and context appear in the text; the extra context objects are left out.
		return 	new StringBuilder(DiscoveryData.xorDecode("")).append(uafResponse).append(OpStringDecoder.decode("")).append(context).append(DiscoveryData.xorDecode("")).toString();
	}
	
	/**
	 * Same backward pairing as DiscoveryData.xorDecode, but the last character uses 0x12 and the
	 * one before it 0x7D. For length 4, indexes 3 and 1 use 0x12 and indexes 2 and 0 use 0x7D.
	 */
	public static String xorDecodeStr(String input) {
		int length = input.length();
		char[] buffer = new char[length];

		for (int i = length - 1; i >= 0; i--) {
			buffer[i] = (char) (0x12 ^ input.charAt(i));
			i--;
			if (i >= 0) {
				buffer[i] = (char) (0x7D ^ input.charAt(i));
			} else {
				break;
			}
		}
		return new String(buffer);
	}
	
	public String getContext() {
		return context;
	}
	public void setUafResponse(String uafResponse) {
		this.uafResponse = uafResponse;
	}
	/**
	 * @return the bioCert
	 */
	public AdditionalBioCertResponseContext getBioCert() {
		return bioCert;
	}
	/**
	 * @return the spass
	 */
	public AdditionalSPassResponseContext getSpass() {
		return spass;
	}
	/**
	 * @return the customChallenge
	 */
	public CustomChallengeContext getCustomChallenge() {
		return customChallenge;
	}
	/**
	 * @return the privSignInfo
	 */
	public ReportP7SignContext getPrivSignInfo() {
		return privSignInfo;
	}
	/**
	 * @param bioCert the bioCert to set
	 */
	public void setBioCert(AdditionalBioCertResponseContext bioCert) {
		this.bioCert = bioCert;
	}
	/**
	 * @param spass the spass to set
	 */
	public void setSpass(AdditionalSPassResponseContext spass) {
		this.spass = spass;
	}
	/**
	 * @param customChallenge the customChallenge to set
	 */
	public void setCustomChallenge(CustomChallengeContext customChallenge) {
		this.customChallenge = customChallenge;
	}
	/**
	 * @param privSignInfo the privSignInfo to set
	 */
	public void setPrivSignInfo(ReportP7SignContext privSignInfo) {
		this.privSignInfo = privSignInfo;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public String getUafResponse() {
		return uafResponse;
	}
	

    /**
     * decode, decodeText, unmask and unmaskString all delegate to xorDecodeStr.
     */
    public static String decode(String s) {
        return xorDecodeStr(s);
    }

    public static String decodeText(String s) {
        return xorDecodeStr(s);
    }

    public static String unmask(String s) {
        return xorDecodeStr(s);
    }

    public static String unmaskString(String s) {
        return xorDecodeStr(s);
    }
}
