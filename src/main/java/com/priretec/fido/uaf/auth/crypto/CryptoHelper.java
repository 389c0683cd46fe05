/*
 * Static helpers over the Java crypto APIs: AES encryption and decryption with an IV from getIv,
 * random bytes and 32-byte keys from SecureRandom, X.509 parsing, message digests, and an HMAC
 * returned as Base64URL. Checked failures are caught and rethrown as AuthException. The methods
 * after computeHmac are aliases that delegate to the ones above.
 */
package com.priretec.fido.uaf.auth.crypto;

import android.util.Base64;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.priretec.fido.uaf.util.Base64URLHelper;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
	
	/**
	 * Decrypt AES
	 * 
	 * @param key key to decrypt
	 * @param data data to decrypt
	 * @return decrypted bytes
	 * @throws AuthException
	 */
	public static byte[] decryptAes(byte[] key, byte[] data) throws AuthException {
		// The key length selects the AES variant; a length other than 16, 24 or 32 bytes makes
		// init fail, which is caught and becomes AuthException.
		SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
		// The IV is derived, not random: getIv builds the same bytes on every call, so encryptAes
		// and decryptAes agree without the IV being stored next to the data.
		byte[] iv = getIv();
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		try {
			Cipher cipher = Cipher.getInstance(StatusCode.decode(""));
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			// Padding or block-size errors from doFinal also end in AuthException.
			byte[] ret = cipher.doFinal(data);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(TrustedFacets.decode(""));
		}
	}

	/**
	 * Encrypt AES
	 * 
	 * @param key key to encrypt
	 * @param data data to encrypt
	 * @return encrypted bytes
	 * @throws AuthException
	 */
	public static byte[] encryptAes(byte[] key, byte[] data) throws AuthException {
		SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
		// Same derived IV as in decryptAes, so data encrypted here decrypts there with the same
		// key.
		byte[] iv = getIv();
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		try {
			Cipher cipher = Cipher.getInstance(TrustedFacets.decode(""));
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			byte[] ret = cipher.doFinal(data);
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(StatusCode.decode(""));
		}
	}
	
	/**
	 * Hex text of a digest is XORed over the bytes Base64-decoded from a second string; the IV
	 * length equals that decoded length, and init rejects a length the cipher does not accept.
	 */
	private static byte[] getIv() {
		String mnu001 = hashToHex(StatusCode.decode(""));
		byte[] mnu002 = Base64.decode(TrustedFacets.decode("").getBytes(), Base64.DEFAULT);
		
		return xorBytes(new String(mnu002), mnu001);
	}
	
	/**
	 * The result has s1's byte length, and s2's bytes repeat cyclically. For a 5-byte s1 and a
	 * 3-byte s2, b1[3] uses b2[0] and b1[4] uses b2[1]. An empty s2 throws ArithmeticException
	 * from the modulo.
	 */
	private static byte[] xorBytes(String s1, String s2) {
		byte[] b1 = s1.getBytes();
		byte[] b2 = s2.getBytes();
		
		for (int i = 0; i < b1.length; i++) {
			b1[i] = (byte) (b1[i] ^ b2[i % b2.length]);
		}
		
		return b1;
	}
	
	/**
	 * BigInteger with signum 1 treats the digest as a positive number, and toString(16) drops
	 * leading zero digits, which the loop below pads back.
	 */
	private static String hashToHex(String input) {
		try {
			MessageDigest md = MessageDigest.getInstance(TrustedFacets.decode(""));
			byte[] msgDigest = md.digest(input.getBytes());
			BigInteger number = new BigInteger(1, msgDigest);
			String hexString = number.toString(16);
			
			// left-pad the hex string to 32 characters
			while (hexString.length() < 32) {
				hexString = "" + hexString;
			}
			
			return hexString;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Fill b with random values
	 * 
	 * @param b byte array for random values to be written
	 * @throws AuthException
	 */
	public static void fillRandom(byte[] b) throws AuthException {
		// An unknown algorithm becomes AuthException; nextBytes runs outside the try, after the
		// instance is obtained.
		SecureRandom sec = null;
		try {
			sec = SecureRandom.getInstance("");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(TrustedFacets.decode(""));
		}
		sec.nextBytes(b);
	}

	/**
	 * Generates a random 32-byte key
	 * 
	 * @return a random 32-byte key
	 * @throws AuthException
	 */
	public static byte[] generateRandomKey() throws AuthException {
		// Same result as fillRandom on a new 32-byte array, with its own SecureRandom lookup.
		try {
			SecureRandom sec = SecureRandom.getInstance("");
			byte[] keyGenerated = new byte[32];
			sec.nextBytes(keyGenerated);
			return keyGenerated;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(StatusCode.decode(""));
		}
	}

	/**
	 * Generate a 32-byte random AES key
	 * 
	 * @return secret key
	 * @throws AuthException
	 */
	public static byte[] generateAesKey() throws AuthException {
		// Wrapping in SecretKeySpec adds no transformation; the returned bytes are the same 32
		// random bytes.
		byte[] key = new byte[32];
		fillRandom(key);
		SecretKey skey = new SecretKeySpec(key, "AES");
		return skey.getEncoded();
	}

	/**
	 * Parse X509Certificate
	 * 
	 * @param der certificate to be parsed(der type)
	 * @return X509Certificate
	 * @throws AuthException
	 */
	public static X509Certificate parseCertificate(byte[] der)
			throws AuthException {
		// Malformed DER becomes AuthException; the cast relies on the factory type producing
		// X509Certificate.
		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("");
			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(der));
			return cert;
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new AuthException(TrustedFacets.decode(""));
		}
	}

	/**
	 * Calculates digest for given data
	 * 
	 * @param bytes data to be digested
	 * @return computed digest
	 * @throws AuthException
	 */
	public static byte[] computeDigest(byte[] bytes) throws AuthException {
		// A new MessageDigest per call means no state is shared between callers.
		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(bytes);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(StatusCode.decode(""));
		}
	}
	
	/**
	 * The key is encoded with the named charset but data uses the platform default; any failure,
	 * including an unsupported charset or an invalid key, becomes AuthException.
	 */
	public static String computeHmac(String data, String key) throws AuthException {
		try {
			SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(""), "");
			Mac hmac = Mac.getInstance("");
			hmac.init(secret_key);
			byte[] res = hmac.doFinal(data.getBytes());
			return Base64URLHelper.encode(res);
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthException(StatusCode.decode(""));
		}
	}

	/**
	 * hash, encrypt, generateRandom and computeHash forward unchanged to computeDigest,
	 * computeHmac, fillRandom and computeDigest.
	 */
	public static byte[] hash(byte[] bytes) throws AuthException {
		return computeDigest(bytes);
	}

	public static String encrypt(String data, String key) throws AuthException {
		return computeHmac(data, key);
	}

	public static void generateRandom(byte[] b) throws AuthException {
		fillRandom(b);
	}

	public static byte[] computeHash(byte[] bytes) throws AuthException {
		return computeDigest(bytes);
	}
}
