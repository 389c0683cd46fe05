/*
 * Works out the app's own facet identifier and checks a caller-supplied facet identifier against
 * it. resolveFacetId uses packageFacetId when one is given and otherwise asks getFacetId. It then
 * compares the caller's facetId with that value and either returns the accepted value or null, or
 * throws UAFException. getFacetId finds the first package sharing the app's UID and parses that
 * package's first signing certificate as X.509. It then appends the Base64 text of a digest of the
 * certificate's DER encoding to a prefix. The result is cached in the static mFacetID, so later
 * calls skip the PackageManager lookups.
 */
package com.priretec.fido.client.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.logger.OnePassLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class UAFFacetID {

	public static final String HttpsStr = "";
	private static final String CLASS_NAME = "";
	/**
	 * Cache shared by every getFacetId call; each failure path resets it to null, so the next call
	 * computes it again.
	 */
	private static String mFacetID = null;

	/**
	 * An empty or null facetId gives null, a facetId equal to the own identifier ignoring case
	 * gives the own identifier's spelling, and a rejected one throws UAFException with code 7.
	 */
	public static String resolveFacetId(Context context, String facetId, String packageFacetId) throws PackageManager.NameNotFoundException, UAFException {
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText("") + facetId);
		OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText("") + packageFacetId);

		// This local shadows the static cache; a non-null packageFacetId takes priority and is
		// never written into the cache.
		final String mFacetID = packageFacetId != null ? packageFacetId : getFacetId(context);

		// getFacetId returns null when the UID has no packages or when certificate handling fails;
		// either case becomes error code -14 here.
		if (null == mFacetID) {
			OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
			OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
			throw new UAFException(-14);
		}

		// Empty input is folded into null so that callers only need a null check.
		if (facetId == null || facetId.isEmpty()) {
			facetId = null;
		} else {
			// On a case-insensitive match the own identifier's exact spelling is returned, so
			// later exact comparisons against it succeed.
			if (!facetId.contains("") && mFacetID.equalsIgnoreCase(facetId)) {
				facetId = mFacetID;
			} else {
				// A facetId that reaches this branch and also fails this contains test is
				// rejected; one that passes it is returned unchanged.
				if (!facetId.contains("")) {
					OnePassLogger.e(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
					OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
					throw new UAFException(7);
				}
			}
		}
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));

		return facetId;
	}

	/**
	 * Return FacetID String, built from a digest of the app signing certificate.
	 * The result is cached after the first successful computation.
	 * @param context Activity Context
	 * @return FacetID String, or null if it could not be computed
	 * @throws PackageManager.NameNotFoundException
	 */
	public static String getFacetId(Context context) throws PackageManager.NameNotFoundException {
		OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
		// An empty cached value counts as not cached and is recomputed.
		if (null != mFacetID && !mFacetID.isEmpty()) {
			OnePassLogger.i(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
			return mFacetID;
		}

		// NameNotFoundException from this lookup is thrown before the try block, so it reaches the
		// caller instead of being logged and turned into null.
		ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		int mUID = applicationInfo.uid;
		// Apps sharing a UID can yield several packages here; only the first one, at index 0, is
		// used below.
		String[] packaages = context.getPackageManager().getPackagesForUid(mUID);

		if (null == packaages) {
			OnePassLogger.w(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
			OnePassLogger.d(CLASS_NAME, AuthPubKey.decode(""), SignatureVerifier.xorDecodeText(""));
			return null;
		}

		try {
			// Only the first signer's certificate is considered; the certificate is re-parsed so
			// that the digest runs over its DER encoding.
			PackageInfo appPackageInfo = context.getPackageManager().getPackageInfo(packaages[0], PackageManager.GET_SIGNATURES);
			byte[] appSignCert = appPackageInfo.signatures[0].toByteArray();
			InputStream input = new ByteArrayInputStream(appSignCert);
			CertificateFactory certFactory = CertificateFactory.getInstance(AuthPubKey.decode(""));
			X509Certificate appSignX509Cert = (X509Certificate) certFactory.generateCertificate(input);

			MessageDigest mDigest = MessageDigest.getInstance(SignatureVerifier.xorDecodeText(""));
			byte[] derAsn1 = appSignX509Cert.getEncoded();
			// The Base64 flags leave out line breaks and trailing '=' padding, so the identifier
			// is one unbroken token.
			mFacetID = AuthPubKey.decode("") + Base64.encodeToString(mDigest.digest(derAsn1), Base64.NO_WRAP | Base64.NO_PADDING);
			OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorDecodeText(""), AuthPubKey.decode(""));
			return mFacetID;
		} catch (PackageManager.NameNotFoundException e) {
			OnePassLogger.e(CLASS_NAME, SignatureVerifier.xorDecodeText(""), AuthPubKey.decode("") + e.getMessage());
			mFacetID = null;
		} catch (CertificateException e) {
			OnePassLogger.e(CLASS_NAME, SignatureVerifier.xorDecodeText(""), AuthPubKey.decode("") + e.getMessage());
			mFacetID = null;
		} catch (NoSuchAlgorithmException e) {
			OnePassLogger.e(CLASS_NAME, SignatureVerifier.xorDecodeText(""), AuthPubKey.decode("") + e.getMessage());
			mFacetID = null;
		}

		OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorDecodeText(""), AuthPubKey.decode(""));
		return null;
	}
}
