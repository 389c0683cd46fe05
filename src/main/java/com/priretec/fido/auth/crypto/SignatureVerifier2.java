/*
 * Checks a signature carried in a message: builds the public key, then picks a SignatureDispatcher
 * method by a one-byte signature type code. verifyWithKeyParams takes key bytes and type codes as
 * arguments and checks the message data against its signature, while verifyAuthRequest takes the
 * key from the first certificate record or from the message data and checks the extra bytes
 * against the attestation. Unknown type codes raise AuthException2.
 */
package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.tlv.AuthRequestMessage;
import com.priretec.fido.auth.tlv.AuthResponseMessage;
import com.priretec.fido.auth.tlv.TlvParser;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.oms.auth.utility.crypto.SecureSession;

import java.security.PublicKey;
import java.security.cert.Certificate;

public class SignatureVerifier2 {
	
	/**
	 * Type codes as they appear in messages; each _DECODED code selects the dispatcher variant
	 * that converts the signature format before verifying.
	 */
	private static final int SIGNATURE_RSA 					= 0x03;
	private static final int SIGNATURE_RAW_RSA_DECODED 		= 0x04;
	private static final int SIGNATURE_ECDSA 				= 0x06;
	private static final int SIGNATURE_RAW_ECDSA_DECODED 	= 0x05;
	private static final int SIGNATURE_DSA 					= 0x02;
	private static final int SIGNATURE_RAW_DSA_DECODED 		= 0x01;
	
	public static boolean verifyWithKeyParams(AuthRequestMessage message, byte [] key, short keyType, short sigType) throws AuthException2 {
		final byte [] attestationObject = message.getData();
		final byte [] signature = message.getSignature();

		// The same sigType that picks the verify path below is also handed to key construction.
		PublicKey pubKey = CryptoHelper.getPublicKeyfromBytes(key, keyType, sigType);
		
		switch (sigType) {
		case SIGNATURE_RSA:
			return SignatureDispatcher.verifyRsa(attestationObject, signature, pubKey);
		case SIGNATURE_RAW_RSA_DECODED:
			return SignatureDispatcher.verifyRsaDecoded(attestationObject, signature, pubKey);
		case SIGNATURE_ECDSA:
			return SignatureDispatcher.verifyEcdsa(attestationObject, signature, pubKey);
		case SIGNATURE_RAW_ECDSA_DECODED:
			return SignatureDispatcher.verifyEcdsaDecoded(attestationObject, signature, pubKey);
		case SIGNATURE_DSA:
			return SignatureDispatcher.verifyDsa(attestationObject, signature, pubKey);
		case SIGNATURE_RAW_DSA_DECODED:
			return SignatureDispatcher.verifyDsaDecoded(attestationObject, signature, pubKey);
		default:
			throw new AuthException2(TlvParser.decodeString(""));
		}
	}
	
	// Undoes the alternating XOR masking (0x66 / 0x2d) applied from the end of the string.
	public static String decodeString(String x) {
		char []a = new char[x.length()];
		// Works down from the last character: the last index and every second one before it use
		// 102, the others 45; for a 3-character string, indexes 2 and 0 use 102 and index 1 uses
		// 45.
		for(int i=a.length-1; i>=0; --i) {
			a[i] = (char)(x.charAt(i) ^ 102);
			// The pre-decrement both moves to the next index and ends odd-length strings after
			// their first character.
			if(--i<0) break;
			a[i] = (char)(x.charAt(i) ^ 45);
		}
		return new String(a);
	}

	public static boolean verifyAuthRequest(AuthResponseMessage message) throws AuthException2 {

		PublicKey pubkey;
		
		// Only the first certificate record supplies the key; a null record array is rejected with
		// an exception that has no message.
		if(message.isExtended()) {
			if(message.getRecords() == null) {
				throw new AuthException2();
			}
			Certificate cert = CryptoHelper.getX509Certificate(message.getRecords()[0]);
			pubkey = cert.getPublicKey();
			
		} else {
			byte [] key = message.getData();
			// Otherwise the message data is the raw key, decoded with the flags as key type and
			// the mode as signature type, matching the argument order of verifyWithKeyParams.
			pubkey = CryptoHelper.getPublicKeyfromBytes(key, message.getFlags(), message.getMode());
		}
		
		byte[] data = message.getExtra();
		byte[] sig = message.getAttestation();
		
		// Mode drives both the key decoding above and the verify path chosen here.
		switch(message.getMode()) {
		case SIGNATURE_RSA:
			return SignatureDispatcher.verifyRsa(data, sig, pubkey);
		case SIGNATURE_RAW_RSA_DECODED:
			return SignatureDispatcher.verifyRsaDecoded(data, sig, pubkey);
		case SIGNATURE_ECDSA:
			return SignatureDispatcher.verifyEcdsa(data, sig, pubkey); 
		case SIGNATURE_RAW_ECDSA_DECODED:
			return SignatureDispatcher.verifyEcdsaDecoded(data, sig, pubkey);
		case SIGNATURE_DSA:
			return SignatureDispatcher.verifyDsa(data, sig, pubkey);	
		case SIGNATURE_RAW_DSA_DECODED:
			return SignatureDispatcher.verifyDsaDecoded(data, sig, pubkey);	
		default:
				throw new AuthException2(SecureSession.decodeString(""));
		}
	}

	/**
	 * Delegates to decodeString with no other change.
	 */
	public static String decode(String s) {
		return decodeString(s);
	}
}
