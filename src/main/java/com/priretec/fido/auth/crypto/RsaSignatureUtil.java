/*
 * Generates 2048-bit RSA keys, signs and verifies with them, and converts between the byte layouts
 * other code exchanges: a DER octet-string wrapper around a 256-byte signature, PKCS#8 private
 * keys, and a flat public-key form made of a 256-byte modulus followed by exponent bytes.
 * convertDerSignature builds that flat form from an encoded SubjectPublicKeyInfo and
 * decodePublicKey rebuilds a key from it, so both must agree on the 256-byte modulus width. Most
 * methods catch JCA or ASN.1 failures, log them and rethrow them as AuthException2. main runs the
 * whole round trip ten times as a self-check.
 */
package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.database.ConfigColumns;
import com.dalleria.oms.auth.utility.crypto.KeyParts;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public class RsaSignatureUtil {
	
	public static final String DEFAULT_PROVIDER = "";
	private static final String DEFAULT_ALGORITHM = "";
	
	static {
		// Registers the repackaged Bouncy Castle provider once, when the class loads, so it is in
		// place before any provider-qualified getInstance call below.
		Security.addProvider(new BouncyCastleProvider());
	}
	
	
	protected static KeyPair generateKeyPair() throws AuthException2  {
		try {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", DEFAULT_PROVIDER);
			// 2048 bits fixes the modulus, and so each signature, at 256 bytes, which is the width
			// encodeOctetString, decodePublicKey and convertDerSignature all assume.
			gen.initialize(2048, SecureRandom.getInstance(""));
			return gen.generateKeyPair();
		}
		catch(Exception e) {
			OnePassLogger.e("", ConfigColumns.flipCharCodes(""), e.getMessage());
			throw new AuthException2(KeyParts.xorTransform(""));
		}
	}

	public static byte[] encodeOctetString(byte[] s) throws AuthException2  {
		// A 2048-bit RSA signature is exactly 256 bytes; null or any other length yields null
		// rather than an exception, so callers must check the result.
		if(s == null || s.length != 256) {
			return null;
		}
		DEROctetString der = new DEROctetString(s);
		try {
			return der.getEncoded();
		} catch(IOException e) {
			OnePassLogger.e("", ConfigColumns.flipCharCodes(""), e.getMessage());
			throw new AuthException2(KeyParts.xorTransform(""));
		}
	}

	/**
	 * Parses PKCS#8 DER bytes as an RSA private key; any parse or provider failure, null input
	 * included, becomes AuthException2.
	 */
	public static PrivateKey decodePrivateKey(byte []encoded) throws AuthException2  {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encoded);
			KeyFactory kf = KeyFactory.getInstance("RSA", DEFAULT_PROVIDER);
			return kf.generatePrivate(keySpec);
		}
		catch(Exception e) {
			OnePassLogger.e("", KeyParts.xorTransform(""), e.getMessage());
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}
	}

	// Input is a 256-byte modulus followed by the public exponent bytes.
	public static PublicKey decodePublicKey(byte [] encoded) throws AuthException2 {
		// At least 257 bytes are needed so the exponent part is not empty; for example, a 259-byte
		// input splits into a 256-byte modulus and a 3-byte exponent such as 01 00 01, which is
		// 65537.
		if(encoded == null || encoded.length < 257) {
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}

		byte []p = new byte[256];
		byte []q = new byte[encoded.length - p.length];
		System.arraycopy(encoded, 0, p, 0, p.length);
		System.arraycopy(encoded, p.length, q, 0, q.length);

		// Signum 1 reads both parts as unsigned big-endian, so a modulus whose top bit is set is
		// not taken as negative.
		BigInteger m = new BigInteger(1, p);
		BigInteger e = new BigInteger(1, q);
		RSAPublicKeySpec spec = new RSAPublicKeySpec(m, e);
		try {
			KeyFactory kf = KeyFactory.getInstance("RSA", DEFAULT_PROVIDER);
			return kf.generatePublic(spec);
		} catch(Exception ex) {
			OnePassLogger.e("", KeyParts.xorTransform(""), ex.getMessage());
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}
	}

	// Reads an encoded SubjectPublicKeyInfo and returns the 256-byte modulus followed by the exponent bytes.
	public static byte[] convertDerSignature(byte []encoded) throws AuthException2 {

		ASN1Sequence seq;
		try {
			seq = (ASN1Sequence)ASN1Primitive.fromByteArray(encoded);
		} catch(Exception e) {
			OnePassLogger.e("", KeyParts.xorTransform(""), e.getMessage());
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}
		
		// Expects the SubjectPublicKeyInfo shape: an algorithm identifier sequence, then a bit
		// string holding the key.
		if(!(seq.getObjectAt(0) instanceof ASN1Sequence) || !(seq.getObjectAt(1) instanceof DERBitString)) {
			throw new AuthException2(KeyParts.xorTransform(""));
		}

		ASN1Sequence alg = (ASN1Sequence)seq.getObjectAt(0);
		if(!(alg.getObjectAt(0) instanceof ASN1ObjectIdentifier)) {
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}
		ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)(alg.getObjectAt(0));
		if(!oid.toString().equals("")) {
			throw new AuthException2(KeyParts.xorTransform(""));
		}

		DERBitString sig = (DERBitString)seq.getObjectAt(1);
		// The bit string contents are DER themselves, a sequence of modulus and exponent integers
		// for an RSA key.
		ASN1InputStream in = new ASN1InputStream(sig.getBytes());
		ASN1Primitive sigSeq = null;

		try {
			sigSeq = in.readObject();
		} catch (IOException e) {
			OnePassLogger.e("", ConfigColumns.flipCharCodes(""), e.getMessage());
			throw new AuthException2(KeyParts.xorTransform(""));
		} finally {
			// The stream is closed whatever the read outcome, and an error from close is ignored.
			try { in.close(); } catch (IOException e) {}
		}

		if(!(sigSeq instanceof ASN1Sequence) || ((ASN1Sequence)sigSeq).size() != 2) {
			throw new AuthException2(KeyParts.xorTransform(""));
		}

		if((((ASN1Sequence)sigSeq).getObjectAt(0) instanceof ASN1Integer) == false || (((ASN1Sequence)sigSeq).getObjectAt(1) instanceof ASN1Integer) == false) {
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}

		// getPositiveValue reads each integer as unsigned; the first is the modulus and the second
		// the exponent.
		BigInteger r = ((ASN1Integer)((ASN1Sequence)sigSeq).getObjectAt(0)).getPositiveValue ();
		BigInteger s = ((ASN1Integer)((ASN1Sequence)sigSeq).getObjectAt(1)).getPositiveValue ();

		// toByteArray is two's complement, so a 2048-bit modulus with its top bit set comes back
		// as 257 bytes with a leading zero.
		byte [] rBytes = r.toByteArray();
		byte [] sBytes = s.toByteArray();

		final int L = 256;
		int m = L + sBytes.length;
		byte []converted = new byte[m];

		// Example: 257 modulus bytes starting 00 C3 lose the zero and fill positions 0 to 255, and
		// exponent 65537 adds 01 00 01 at 256 to 258, giving the 259-byte layout decodePublicKey
		// reads back.
		if(rBytes.length == L+1 && rBytes[0] == 0) {
			System.arraycopy(rBytes, 1, converted, 0, L);
			System.arraycopy(sBytes, 0, converted, L, sBytes.length);
		} else {
			System.arraycopy(rBytes, 0, converted, 0, L);
			System.arraycopy(sBytes, 0, converted, L, sBytes.length);
		}
		return converted;
	}
	
	/**
	 * Returns the raw contents of the subjectPublicKey bit string, without the algorithm
	 * identifier.
	 */
	public static byte[] extractPublicKeyData(byte [] x509) throws AuthException2 {
		SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(x509);
		return info.getPublicKeyData().getBytes();
	}
	
	/**
	 * Unwraps a PKCS#8 PrivateKeyInfo and returns the DER of the inner private key structure
	 * alone; a failure carries the underlying exception's message.
	 */
	public static byte [] normalizePrivateKey(byte[] encoded) throws AuthException2 {
		PrivateKeyInfo pki;
		try {
			pki = PrivateKeyInfo.getInstance(encoded);
			return pki.parsePrivateKey().toASN1Primitive().getEncoded();
		} catch(Exception e) {
			throw new AuthException2(e.getMessage());
		}
	}
	
	/**
	 * Reverses encodeOctetString: parses one DER octet string and returns its content bytes.
	 */
	public static byte[] decodeOctetString(byte [] encoded) throws AuthException2 {
		DEROctetString der;
		try {
			der = (DEROctetString) ASN1Primitive.fromByteArray(encoded);
		} catch (IOException e) {
			OnePassLogger.e("", KeyParts.xorTransform(""), e.getMessage());
			throw new AuthException2(ConfigColumns.flipCharCodes(""));
		}
		return der.getOctets();
	}
	
	/**
	 * Each of the ten passes generates a key, signs a fixed message, wraps and unwraps the
	 * signature as an octet string, rebuilds the public key from the flat modulus-and-exponent
	 * form and verifies; each failed check prints a line, and one more line prints at the end.
	 */
	public static void main(String [] argv) throws Exception {

		final int MAX_COUNT = 10;

		for(int i=0; i<MAX_COUNT; ++i) {
			KeyPair kp = generateKeyPair();
			byte []s = decodeOctetString(encodeOctetString(sign(ConfigColumns.flipCharCodes("").getBytes(KeyParts.xorTransform("")), kp.getPrivate())));
			PublicKey pub = decodePublicKey(convertDerSignature(kp.getPublic().getEncoded()));
			if(verify(ConfigColumns.flipCharCodes("").getBytes(KeyParts.xorTransform("")), s, pub) == false) {
				System.out.println(ConfigColumns.flipCharCodes(""));
			}
		}

		System.out.println(KeyParts.xorTransform(""));
	}

	/**
	 * A new Signature object per call means no state carries over between calls; any failure, a
	 * null key included, becomes AuthException2.
	 */
	public static byte[] sign(byte []message, final PrivateKey key) throws AuthException2 {
		try {
			Signature rsa = Signature.getInstance(DEFAULT_ALGORITHM, DEFAULT_PROVIDER);
			rsa.initSign(key);
			rsa.update(message);
			return rsa.sign();
		} catch(Exception e) {
			OnePassLogger.e("", ConfigColumns.flipCharCodes(""), e.getMessage());
			throw new AuthException2(KeyParts.xorTransform(""));
		}
	}

	/**
	 * Returns false for a well-formed signature that does not match; malformed input or provider
	 * errors raise AuthException2 instead.
	 */
	public static boolean verify(byte []message, byte []sig, final PublicKey key) throws AuthException2 {
		try {
			Signature rsa = Signature.getInstance(DEFAULT_ALGORITHM, DEFAULT_PROVIDER);
			rsa.initVerify(key);
			rsa.update(message);
			return rsa.verify(sig);
		} catch(Exception e) {
			OnePassLogger.e("", ConfigColumns.flipCharCodes(""), e.getMessage());
			throw new AuthException2(KeyParts.xorTransform(""));
		}
	}
}
