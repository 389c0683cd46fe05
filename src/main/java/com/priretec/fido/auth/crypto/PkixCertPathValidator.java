/*
 * Validates an attestation certificate chain against supplied root certificates with the JDK PKIX
 * CertPathBuilder, and separately offers CRL-based revocation checking and a self-signature test.
 * validate turns each root string into a TrustAnchor, puts every attestation certificate into a
 * collection CertStore, pins the first one as the build target and reports whether a path to an
 * anchor was found. checkRevocation gets the URIs from a certificate's CRL distribution points
 * through getCrlDistributionUrls, downloads each CRL with loadCrl and looks the certificate up in
 * it. validate does not call checkRevocation and disables revocation in the builder, so revocation
 * is checked only when a caller invokes it directly.
 */
package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.tlv.AuthRequestMessage;
import com.priretec.fido.util.EncodingUtil;
import com.dalleria.common.logger.OnePassLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERIA5String;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.x509.CRLDistPoint;
import org.spongycastle.asn1.x509.DistributionPoint;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;

/**
 * Attestation Certificate을 검증하기 위한 클래스입니다.
 */
public class PkixCertPathValidator implements AttestationCertValidator {
    /**
     * Tag passed to OnePassLogger for every error this class logs.
     */
    private static final String LOG_TAG = "ETRICertPathValidator";
    
    /**
     * Returns false as soon as one downloaded CRL lists the certificate. It returns true when none
     * does, including when the certificate has no distribution point extension or only URLs that
     * loadCrl skips. Any failure, such as a network error or an unparsable CRL, is rethrown as
     * AuthException2 with the certificate's subject appended, so an unreachable CRL never yields
     * true.
     */
    public static boolean checkRevocation(X509Certificate p_Cert) throws AuthException2 {
        
        try {

            List<String> crlDistPoints = getCrlDistributionUrls(p_Cert);

            for (String crlUrl : crlDistPoints) {
                X509CRL crl = loadCrl(crlUrl);
                // loadCrl returns null for URLs it does not fetch, so the null check lets those be
                // skipped.
                if (crl != null && crl.isRevoked(p_Cert)) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            throw new AuthException2(AuthRequestMessage.unscrambleString(
                    "")
                    + p_Cert.getSubjectX500Principal());
        }
    }

    /**
     * Opens only URLs that begin with one of three accepted prefixes; any other URL returns null
     * without network access. The inner finally closes the stream even when parsing fails, and
     * errors from opening or parsing surface as AuthException2 carrying the original message.
     */
    private static X509CRL loadCrl(String p_CrlUrl) throws AuthException2 {
        if (p_CrlUrl.startsWith(AuthRequestMessage.unscrambleString("")) || p_CrlUrl.startsWith(SignatureVerifier2.decodeString(""))
                || p_CrlUrl.startsWith(AuthRequestMessage.unscrambleString(""))){
            X509CRL crl = null;
            InputStream crlStream = null;
            
            try{
                crlStream = new URL(p_CrlUrl).openStream();
                try {
                    CertificateFactory certFact = CertificateFactory.getInstance("");
                    crl = (X509CRL) certFact.generateCRL(crlStream);
                } finally {
                    crlStream.close();
                }
            } catch (Exception e) {
                throw new AuthException2(e.getMessage());
            }

            return crl;
        }
        return null;
    }

    /**
     * Extracts every URI from the full-name form of the certificate's CRL distribution points, in
     * extension order. Relative-name points and non-URI general names are skipped, and a missing
     * extension yields an empty list.
     */
    public static List<String> getCrlDistributionUrls(X509Certificate p_Cert) throws AuthException2 {
        List<String> urls = new ArrayList<String>();
        // get CRL distribution point
        byte[] crlDistExtVal = p_Cert.getExtensionValue(SignatureVerifier2.decodeString(""));
        // getExtensionValue returns the DER OCTET STRING that wraps the extension value, or null
        // when the extension is absent.
        if (crlDistExtVal == null) {
            return urls;
        }

        // The first pass strips that outer OCTET STRING; its contents are the encoded distribution
        // points sequence, which the second pass below parses.
        ASN1InputStream oktIn = new ASN1InputStream(new ByteArrayInputStream(crlDistExtVal));
        byte[] val = null;
        try {
            DEROctetString derOctetString = (DEROctetString) oktIn.readObject();
            val = derOctetString.getOctets();
        } catch (IOException e) {
            OnePassLogger.e(LOG_TAG, AuthRequestMessage.unscrambleString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        } finally {
            try {
                // A close failure is ignored because the octets have already been read.
                oktIn.close();
            } catch (IOException e) {

            }
        }
        ASN1InputStream octIn = new ASN1InputStream(new ByteArrayInputStream(val));
        ASN1Primitive crlDistPoint = null;

        try {
            crlDistPoint = octIn.readObject();
        } catch (IOException e) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier2.decodeString(""), e.getMessage());
        }

        CRLDistPoint distPoint = CRLDistPoint.getInstance(crlDistPoint);

        // A distribution point may omit its name, so a null name is skipped. Only the FULL_NAME
        // form carries GeneralNames; the relative-name form is ignored.
        DistributionPoint[] dists = distPoint.getDistributionPoints();
        for (DistributionPoint dist : dists) {

            DistributionPointName distPointName = dist.getDistributionPoint();


            if (distPointName != null) {

                if (distPointName.getType() == DistributionPointName.FULL_NAME) {

                    GeneralName[] genNames = GeneralNames.getInstance(distPointName.getName()).getNames();
                    
                    // Look for an URI
                    for (int j = 0; j < genNames.length; j++) {
                        
                        // Only uniformResourceIdentifier entries are kept, read as IA5 strings.
                        // For example, a point that lists a directoryName and one URI contributes
                        // only that URI.
                        if (genNames[j].getTagNo() == GeneralName.uniformResourceIdentifier) {
                            String url = DERIA5String.getInstance(genNames[j].getName()).getString();
                            urls.add(url);
                        }
                    }
                }
            }
        }
        return urls;
    }

    /**
     * X.509 인증서를 자체 서명한 경우 서명 값을 검증하는 메소드이다.
     *
     * @param p_Cert x509Certificate
     * @return 자체 서명 검증 성공 여부
     */
    public static boolean isSelfSigned(X509Certificate p_Cert) throws AuthException2 {
        // Verifies the certificate's signature with its own public key. A mismatch
        // (SignatureException) or an unusable key (InvalidKeyException) returns false, while
        // encoding, algorithm or provider failures become AuthException2. Subject and issuer names
        // are not compared; only the signature is checked.
        try {
            p_Cert.verify(p_Cert.getPublicKey());
            return true;
        } catch (SignatureException | InvalidKeyException e) {
            return false;
        } catch (CertificateException e) {
            throw new AuthException2(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new AuthException2(e.getMessage());
        } catch (NoSuchProviderException e) {
            throw new AuthException2(e.getMessage());
        }
    }

    /**
     * Attestation Certificate의 검증을 수행한다.
     *
     * @param p_TrustedRootCert 검증 루트 인증서
     * @param p_AttestCerts 검증용 인증서 체인
     * @return 검증 성공 여부 {@code 검증을 완료 했으나 루트 인증서가 없을 경우 false 를 반환}
     * @throws AuthException2
     */

    @Override
    public boolean validate(String[] p_TrustedRootCert, byte[][] p_AttestCerts) throws AuthException2 {

        // Both arrays must be non-null; a null argument fails immediately with AuthException2,
        // before any certificate is parsed.
        if (p_TrustedRootCert == null) {
            throw new AuthException2(SignatureVerifier2.decodeString(""));
        }

        if (p_AttestCerts == null) {
            throw new AuthException2(AuthRequestMessage.unscrambleString(""));
        }

        // Each root string is decoded with EncodingUtil.decode, parsed as X.509 and wrapped as a
        // TrustAnchor with no name constraints; a parse failure propagates as AuthException2. An
        // empty root array leaves this set empty, which PKIXBuilderParameters rejects below.
        Set<TrustAnchor> trustAnchors = new HashSet<>();
        for (int i = 0; i < p_TrustedRootCert.length; i++) {
            X509Certificate rootCert = null;
            try {
                rootCert = CryptoHelper.getX509Certificate(EncodingUtil.decode(p_TrustedRootCert[i]));
            } catch (AuthException2 e) {
                throw e;
            }
            TrustAnchor trustAnchor = new TrustAnchor(rootCert, null);
            trustAnchors.add(trustAnchor);
        }

        // The first attestation certificate is the build target, so the array must hold at least
        // one entry, with the leaf first.
        X509Certificate cert = null;
        try {
            cert = CryptoHelper.getX509Certificate(p_AttestCerts[0]);
        } catch (AuthException2 e) {
            throw e;
        }
        // All attestation certificates, the leaf included, go into the pool that the builder
        // searches for intermediates. The HashSet drops duplicate entries, and certificates that
        // are not on the path are simply unused.
        Set<Certificate> certs = new HashSet<>();
        for (int i = 0; i < p_AttestCerts.length; i++) {
            Certificate cer = null;
            try {
                cer = CryptoHelper.getX509Certificate(p_AttestCerts[i]);
            } catch (AuthException2 e) {
                throw e;
            }
            certs.add(cer);
        }


        // The selector matches exactly the leaf, so the builder must produce a path that ends at
        // that certificate and not at any other one in the pool.
        X509CertSelector selector = new X509CertSelector();
        selector.setCertificate(cert);

        PKIXBuilderParameters params = null;
        try {
            // PKIXBuilderParameters throws InvalidAlgorithmParameterException for an empty anchor
            // set, which is turned into AuthException2 here.
            params = new PKIXBuilderParameters(trustAnchors, selector);
        } catch (InvalidAlgorithmParameterException e) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier2.decodeString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        }

        // Revocation is disabled for the build, so validate performs no CRL or OCSP lookup, and a
        // chain containing a revoked certificate can still pass here.
        params.setRevocationEnabled(false);

        CertStore intermediateCertStore = null;
        try {
            // Wraps the collected certificates in a collection-backed CertStore obtained through a
            // named provider; lookup errors become AuthException2.
            intermediateCertStore = CertStore.getInstance(AuthRequestMessage.unscrambleString(""),
                    new CollectionCertStoreParameters(certs), "");
        } catch (InvalidAlgorithmParameterException e) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier2.decodeString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(LOG_TAG, AuthRequestMessage.unscrambleString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        } catch (NoSuchProviderException e) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier2.decodeString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        }

        params.addCertStore(intermediateCertStore);

        PKIXCertPathBuilderResult result = null;
        try {
            // A CertPathBuilderException, meaning no chain from the leaf to any anchor could be
            // built and validated, yields false. Setup errors such as a missing algorithm or
            // provider become AuthException2.
            CertPathBuilder builder = CertPathBuilder.getInstance(AuthRequestMessage.unscrambleString(""), "");
            result = (PKIXCertPathBuilderResult) builder.build(params);
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier2.decodeString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        } catch (NoSuchProviderException e) {
            OnePassLogger.e(LOG_TAG, AuthRequestMessage.unscrambleString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        } catch (CertPathBuilderException e) {
            return false;
        } catch (InvalidAlgorithmParameterException e) {
            OnePassLogger.e(LOG_TAG, SignatureVerifier2.decodeString(""), e.getMessage());
            throw new AuthException2(e.getMessage());
        }
        // A missing result or trust anchor is treated as failure. true means a path from the leaf
        // to one of the supplied roots was built and validated.
        if (result == null || result.getTrustAnchor() == null) {
            return false;
        }

        return true;
    }
}
