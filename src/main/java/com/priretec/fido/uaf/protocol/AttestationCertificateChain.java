/*
 * Holds an attestation certificate chain as base64url strings. The constructor encodes the raw
 * certificate bytes and getCertBytes decodes them back in the same order. toJson and fromJson move
 * the string array through the shared Gson instance, and the class carries its own unmask helper
 * with a different key pair from AuthPubKey's.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;

public class AttestationCertificateChain {
	private String[] attCerts;

	public AttestationCertificateChain(byte[][] certs) {
		attCerts = new String[certs.length];

		for (int i = 0; i < certs.length; i++) {
			attCerts[i] = Base64URLHelper.encodeUrlToString(certs[i]);
		}
	}

	/**
	 * Parses into a new instance and leaves this one untouched, so callers must use the returned
	 * object.
	 */
	public AttestationCertificateChain fromJson(String json) throws UAFException {
		AttestationCertificateChain temp = Util.gson.fromJson(json, AttestationCertificateChain.class);
		return temp;
	}


	public byte[][] getCertBytes() {
		// Each call decodes into new arrays; the stored strings stay the only kept form.
		byte[][] cb = new byte[attCerts.length][];

		for (int i = 0; i < attCerts.length; i++) {
			cb[i] = Base64URLHelper.decodeUrl(attCerts[i]);
		}

		return cb;
	}

	public String toJson() {
			return Util.gson.toJson(this);
	}
	
	public String[] getAttCerts() {
		return this.attCerts;
	}
	
	// Reverses the XOR masking of a string, alternating two keys from the end.
	public static String unmask(String obs) {
		int len = obs.length();
		char[] cobs = new char[len];
		int i, s;
		for(i = len - 1, s = i-1; s >= 0; i -= 2, s -= 2) {
			// Same backward walk as AuthPubKey.unmask, but the last char and every second char
			// before it use 0x31, and the others use 0x12.
			cobs[i] = (char) (obs.charAt(i) ^ 0x31);
			cobs[s] = (char) (obs.charAt(s) ^ 0x12);			
		}		
		if(i >= 0) { 			
			cobs[i] = (char) (obs.charAt(i) ^ 0x31);						
		}
		
		return new String(cobs);

	}

	public static String decode(String s) {
		return unmask(s);
	}

	public static String decodeString(String s) {
		return unmask(s);
	}
}
