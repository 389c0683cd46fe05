/*
 * Checks X.509 certificates. One method tests whether a certificate's signature verifies with its
 * own public key. A private helper fetches and parses a revocation list, but only from a URL whose
 * start matches one of three decoded prefixes. Checked failures are wrapped in AuthException,
 * which receives only the original message.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;

import java.io.InputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

public class ETRICertPathValidator {

	
	/**
	 * Returns true when the certificate verifies under its own key. A signature mismatch or an
	 * unusable key gives false, while encoding, algorithm or provider failures become
	 * AuthException.
	 */
	public static boolean verifySelfSigned(X509Certificate certificate)
			throws AuthException {
		try {
			PublicKey key = certificate.getPublicKey();
			certificate.verify(key);

			return true;
		} catch (SignatureException sigEx) {
			return false;
		} catch (InvalidKeyException keyEx) {
			return false;
		} catch (CertificateException cex) {
			throw new AuthException(cex.getMessage());
		} catch (NoSuchAlgorithmException cex) {
			throw new AuthException(cex.getMessage());
		} catch (NoSuchProviderException cex) {
			throw new AuthException(cex.getMessage());
		}
	}

	private static X509CRL downloadCrl(String crlURL) throws AuthException {
		// Any other URL falls through to the null return without opening a connection.
		if (crlURL.startsWith(DiscoveryData.decodeString(""))
				|| crlURL.startsWith(CodeAccuracyDescriptor.decodeString(""))
				|| crlURL.startsWith(DiscoveryData.decodeString(""))) {
			try {
				URL url = new URL(crlURL);
				InputStream crlStream = url.openStream();
				try {
					CertificateFactory cf = CertificateFactory
							.getInstance("");
					
					X509CRL crl = (X509CRL) cf.generateCRL(crlStream);
					return crl;
				} finally {
					// Closing in finally releases the stream whether parsing succeeds or throws.
					crlStream.close();
				}
			} catch (Exception e) {
				// Failures while opening, reading, parsing or casting all surface as AuthException
				// with only the message passed on.
				throw new AuthException(e.getMessage());
			}
		}

		return null;
	}
}
