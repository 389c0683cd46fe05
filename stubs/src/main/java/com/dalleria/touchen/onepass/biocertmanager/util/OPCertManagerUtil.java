// Stand-in for the vendor biometric certificate manager's utility (biocertmanager SDK, not served by any registry):
// builds the PKCS#7 authenticated attributes that the authenticator signs, and a public key's SubjectPublicKeyInfo.
package com.dalleria.touchen.onepass.biocertmanager.util;

import com.dalleria.common.error.OPException;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encoding;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERUTCTime;
import org.spongycastle.asn1.sec.SECObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;
import org.spongycastle.asn1.cms.Attribute;
import org.spongycastle.asn1.cms.CMSAttributes;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;

import java.security.MessageDigest;
import java.util.Date;

public class OPCertManagerUtil {

    // contentType, signingTime (signReqDt as "yyMMddHHmmssZ" when given) and messageDigest (the given digest, or
    // SHA-256 of the data), DER-encoded as the SET that is signed.
    public static DERSet attributeSet(byte[] data, byte[] digest, byte[] signReqDt) throws OPException {
        try {
            if (digest == null) {
                digest = MessageDigest.getInstance("SHA-256").digest(data);
            }
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new Attribute(CMSAttributes.contentType, new DERSet(PKCSObjectIdentifiers.data)));
            v.add(new Attribute(CMSAttributes.signingTime, new DERSet(
                    signReqDt != null ? new DERUTCTime(new String(signReqDt)) : new DERUTCTime(new Date()))));
            v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(new DEROctetString(digest))));
            return new DERSet(v);
        } catch (Exception e) {
            throw new OPException(e.toString(), 6099);
        }
    }

    public static byte[] getAthenticatedAttributes(byte[] data, byte[] digest, byte[] certificate, byte[] signReqDt)
            throws OPException {
        try {
            return attributeSet(data, digest, signReqDt).getEncoded(ASN1Encoding.DER);
        } catch (java.io.IOException e) {
            throw new OPException(e.toString(), 6099);
        }
    }

    // The public key as a DER SubjectPublicKeyInfo SEQUENCE: a key that already is one is returned as it is, a raw
    // uncompressed P-256 point (0x04 || X || Y) is wrapped with the id-ecPublicKey / prime256v1 identifiers.
    public static byte[] getSequencePubkeyInfo(byte[] publicKey) {
        if (publicKey == null) {
            return null;
        }
        try {
            if (publicKey.length == 65 && publicKey[0] == 0x04) {
                return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                        SECObjectIdentifiers.secp256r1), publicKey).getEncoded(ASN1Encoding.DER);
            }
            return SubjectPublicKeyInfo.getInstance(publicKey).getEncoded(ASN1Encoding.DER);
        } catch (Exception e) {
            return null;
        }
    }
}
