// Stand-in for the vendor biometric certificate manager (biocertmanager SDK, not served by any registry): wraps a
// raw (PKCS#1 / ECDSA) signature over the authenticated attributes into a PKCS#7 SignedData; issuing or renewing a
// private certificate (the vendor's registration authority) is answered as not carried out.
package com.dalleria.touchen.onepass.biocertmanager;

import android.content.Context;

import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.biocertmanager.callback.IOPResultCallback;
import com.dalleria.touchen.onepass.biocertmanager.util.OPCertManagerUtil;

import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.cms.ContentInfo;
import org.spongycastle.asn1.cms.IssuerAndSerialNumber;
import org.spongycastle.asn1.cms.SignedData;
import org.spongycastle.asn1.cms.SignerIdentifier;
import org.spongycastle.asn1.cms.SignerInfo;
import org.spongycastle.asn1.nist.NISTObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;

public class OPPrivateCertManager {

    private final Context context;

    public OPPrivateCertManager(Context context) {
        this.context = context;
    }

    // Issuing and renewing a private certificate go to the vendor's registration authority at rlAddress, which this
    // stand-in has no client for: the request is answered as not carried out (6099), never with a certificate.
    public void issue(byte[] publicKey, byte[] pop, String rlCode, String authCode, String rlAddress,
                      IOPResultCallback callback) {
        callback.onResult(6099, "private certificate service not available", new android.os.Bundle());
    }

    public void update(byte[] publicKey, byte[] pop, byte[] protectionBlob, String serialNumber, String rlCode,
                       String rlAddress, IOPResultCallback callback) {
        callback.onResult(6099, "private certificate service not available", new android.os.Bundle());
    }

    // The data goes inside the SignedData.
    public byte[] p7SignFromP1Sign(byte[] signature, byte[] data, byte[] certificate, byte[] signReqDt, boolean rsa)
            throws OPException {
        return signedData(signature, data, null, certificate, signReqDt, rsa);
    }

    // Detached: the PDF's digest is only in the signed attributes.
    public byte[] pdfSignFromP1Sign(byte[] signature, byte[] digest, byte[] certificate, byte[] signReqDt, boolean rsa)
            throws OPException {
        return signedData(signature, null, digest, certificate, signReqDt, rsa);
    }

    private byte[] signedData(byte[] signature, byte[] data, byte[] digest, byte[] certificate, byte[] signReqDt,
                              boolean rsa) throws OPException {
        try {
            Certificate cert = Certificate.getInstance(firstCertificate(certificate));
            AlgorithmIdentifier sha256 = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256);
            AlgorithmIdentifier sigAlg = new AlgorithmIdentifier(
                    rsa ? PKCSObjectIdentifiers.sha256WithRSAEncryption : X9ObjectIdentifiers.ecdsa_with_SHA256);
            SignerInfo signer = new SignerInfo(
                    new SignerIdentifier(new IssuerAndSerialNumber(cert.getIssuer(), cert.getSerialNumber().getValue())),
                    sha256, OPCertManagerUtil.attributeSet(data, digest, signReqDt), sigAlg,
                    new DEROctetString(signature), null);
            ContentInfo content = new ContentInfo(PKCSObjectIdentifiers.data,
                    data == null ? null : new DEROctetString(data));
            SignedData sd = new SignedData(new DERSet(sha256), content, new DERSet(cert), null, new DERSet(signer));
            return new ContentInfo(PKCSObjectIdentifiers.signedData, sd).getEncoded(ASN1Encoding.DER);
        } catch (OPException e) {
            throw e;
        } catch (Exception e) {
            throw new OPException(e.toString(), 6099);
        }
    }

    // The given certificate may be a bare X.509 certificate or a PKCS#7 holding the certificate with its CA.
    private static ASN1Primitive firstCertificate(byte[] der) throws java.io.IOException {
        ASN1Sequence seq = ASN1Sequence.getInstance(new ASN1InputStream(der).readObject());
        if (seq.getObjectAt(0) instanceof ASN1ObjectIdentifier) {
            SignedData sd = SignedData.getInstance(ContentInfo.getInstance(seq).getContent());
            return sd.getCertificates().getObjectAt(0).toASN1Primitive();
        }
        return seq;
    }
}
