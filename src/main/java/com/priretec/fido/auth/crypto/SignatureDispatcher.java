/*
 * Pairs each signature scheme with the byte format a caller uses, routing to RsaSignatureUtil,
 * EcdsaUtil or DsaUtil and converting the signature on one side where the variant calls for it.
 * Verify methods return the underlying boolean and sign methods return the signature bytes.
 */
package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;

import java.security.PrivateKey;
import java.security.PublicKey;

class SignatureDispatcher {
	
	/**
	 * Strips the DER octet-string wrapper that signRsa adds before verifying the bare RSA
	 * signature.
	 */
	static boolean verifyRsaDecoded(byte []data, byte []sig, PublicKey pub) throws AuthException2 {
		return RsaSignatureUtil.verify(data, RsaSignatureUtil.decodeOctetString(sig), pub);
	}
	
	static boolean verifyRsa(byte []data, byte []sig, PublicKey pub) throws AuthException2 {
		return RsaSignatureUtil.verify(data, sig, pub);
	}
	
	static boolean verifyEcdsa(byte []data, byte []sig, PublicKey pub) throws AuthException2 {
		return EcdsaUtil.verify(data, sig, pub);
	}
	
	static boolean verifyEcdsaDecoded(byte []data, byte []sig, PublicKey pub) throws AuthException2 {
		// Passes the signature through EcdsaUtil.rawSignatureToDer first, so callers supply the
		// form that method accepts.
		return EcdsaUtil.verify(data, EcdsaUtil.rawSignatureToDer(sig), pub);
	}
	
	static boolean verifyDsa(byte []data, byte []sig, PublicKey pub) throws AuthException2 {
		return DsaUtil.verify(data, sig, pub);
	}
	
	static boolean verifyDsaDecoded(byte []data, byte []sig, PublicKey pub) throws AuthException2 {
		return DsaUtil.verify(data, DsaUtil.rawSignatureToDer(sig), pub);
	}
	
	static byte[] signRsa(byte [] data, PrivateKey priv) throws AuthException2 {
		// Wraps the signature as a DER octet string; encodeOctetString returns null for any
		// signature not 256 bytes long, so only a 2048-bit key gives a non-null result.
		return RsaSignatureUtil.encodeOctetString(RsaSignatureUtil.sign(data, priv));
	}

	static byte[] signRsaRaw(byte [] data, PrivateKey priv) throws AuthException2 {
		return RsaSignatureUtil.sign(data, priv);
	}

	static byte[] signEcdsa(byte [] data, PrivateKey priv) throws AuthException2 {
		return EcdsaUtil.sign(data, priv);
	}
	
	static byte[] signEcdsaEncoded(byte [] data, PrivateKey priv) throws AuthException2 {
		// Runs the signature through EcdsaUtil.derSignatureToRaw, the opposite direction to
		// verifyEcdsaDecoded.
		return EcdsaUtil.derSignatureToRaw(EcdsaUtil.sign(data, priv));
	}
	
	static byte[] signDsa(byte [] data, PrivateKey priv) throws AuthException2 {
		return DsaUtil.sign(data, priv);
	}
	
	static byte[] signDsaEncoded(byte [] data, PrivateKey priv) throws AuthException2 {
		return DsaUtil.derSignatureToRaw(DsaUtil.sign(data, priv));
	}
}
