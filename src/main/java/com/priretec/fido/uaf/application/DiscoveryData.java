/*
 * Holds the client's discovery data (available authenticators, client vendor, client version and
 * supported UAF versions) for JSON exchange through the shared GJson.gson instance. The class also
 * carries xorDecode, a character decoder that other classes call to turn stored strings into log
 * text and JSON keys.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.protocol.Version;
import com.google.gson.JsonSyntaxException;

public class DiscoveryData {
	private Authenticator[] availableAuthenticators;
	private String clientVendor;
	private Version clientVersion;
	private Version[] supportedUAFVersions;
	
	public String toJSON() {
		return GJson.gson.toJson(this);
	}
	
	/**
	 * The JSON is parsed into a separate instance and its four fields are copied into this one, so
	 * existing references keep their identity; any field missing from the JSON becomes null here.
	 */
	public void fromJSON(String strJSON) throws JsonSyntaxException {
		DiscoveryData sample = GJson.gson.fromJson(strJSON, this.getClass());
		supportedUAFVersions = sample.getSupportedUAFVersions();
		clientVendor = sample.getClientVendor();
		clientVersion = sample.getClientVersion();
		availableAuthenticators = sample.getAvailableAuthenticators();
	}

	/**
	 * Works from the last character backwards in pairs. The last character is XORed with 5 and the
	 * one before it with 0x6D, then the pattern repeats. For length 3, indexes 2 and 0 use 5 and
	 * index 1 uses 0x6D. XOR undoes itself, so the same call also encodes.
	 */
	public static String xorDecode(String input) {
		int length = input.length();
		char[] buffer = new char[length];

		for (int i = length - 1; i >= 0; i--) {
			buffer[i] = (char) (5 ^ input.charAt(i));
			i--;
			if (i >= 0) {
				buffer[i] = (char) (0x6D ^ input.charAt(i));
			} else {
				break;
			}
		}
		return new String(buffer);
	}
	
	public Authenticator[] getAvailableAuthenticators() {
		return availableAuthenticators;
	}
	public String getClientVendor() {
		return clientVendor;
	}
	public Version getClientVersion() {
		return clientVersion;
	}
	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}
	public void setAvailableAuthenticators(Authenticator[] availableAuthenticators) {
		this.availableAuthenticators = availableAuthenticators;
	}
	public void setClientVendor(String clientVendor) {
		this.clientVendor = clientVendor;
	}
	public void setClientVersion(Version clientVerion) {
		this.clientVersion = clientVerion;
	}
	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	/**
	 * decode and decodeString are plain aliases of xorDecode.
	 */
	public static String decode(String s) {
		return xorDecode(s);
	}

	public static String decodeString(String s) {
		return xorDecode(s);
	}
}
