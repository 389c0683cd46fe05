// Stand-in for the vendor certificate library's certificate reader (KSW, not served by any registry): reads an
// X.509 certificate (DER) with the JDK's certificate factory.
package com.dalleria.ksw;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x500.style.IETFUtils;

public class RSKSWCertificate {
    private final X509Certificate certificate;

    public RSKSWCertificate(byte[] der, String password) throws RSKSWException {
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException e) {
            throw new RSKSWException(e.getMessage(), 1001);
        }
    }

    public String getSubjectDn() {
        return certificate.getSubjectX500Principal().getName();
    }

    /** The OIDs of the certificate policies extension (2.5.29.32), or "" when it has none. */
    public String getPolicy() {
        byte[] extension = certificate.getExtensionValue("2.5.29.32");
        if (extension == null) {
            return "";
        }
        try {
            org.spongycastle.asn1.x509.CertificatePolicies policies = org.spongycastle.asn1.x509.CertificatePolicies.getInstance(
                    org.spongycastle.asn1.ASN1OctetString.getInstance(extension).getOctets());
            StringBuilder oids = new StringBuilder();
            for (org.spongycastle.asn1.x509.PolicyInformation info : policies.getPolicyInformation()) {
                if (oids.length() > 0) oids.append(',');
                oids.append(info.getPolicyIdentifier().getId());
            }
            return oids.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The issuer's organisation (O=). */
    public String getIssuerOrg() {
        RDN[] rdns = X500Name.getInstance(certificate.getIssuerX500Principal().getEncoded()).getRDNs(BCStyle.O);
        return rdns.length == 0 ? "" : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }

    public String getNotAfterDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(certificate.getNotAfter());
    }

    public String getSerialNumber() {
        return certificate.getSerialNumber().toString(16);
    }
}
