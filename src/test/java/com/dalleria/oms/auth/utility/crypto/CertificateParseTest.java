package com.dalleria.oms.auth.utility.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;
import javax.security.auth.x500.X500Principal;

import org.junit.Test;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.x509.X509V3CertificateGenerator;

/** A real X.509 certificate read through CryptoPayload (CertificateParser and the AlgorithmIds table). */
public class CertificateParseTest {

    @Test
    public void certificateFieldsAreRead() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator builder = new X509V3CertificateGenerator();
        builder.setIssuerDN(new X500Principal("CN=Root One,O=Test CA,C=KR"));
        builder.setSubjectDN(new X500Principal("CN=User Name,OU=People,O=Test CA,C=KR"));
        builder.setSerialNumber(BigInteger.valueOf(0x1234));
        builder.setNotBefore(new Date(1700018000000L));
        builder.setNotAfter(new Date(1923963071000L));
        builder.setPublicKey(pair.getPublic());
        builder.setSignatureAlgorithm("SHA256withRSA");
        X509Certificate cert = builder.generate(pair.getPrivate());

        CryptoPayload payload = new CryptoPayload(cert.getEncoded());

        byte[] rsaKey = SubjectPublicKeyInfo.getInstance(ASN1Primitive.fromByteArray(pair.getPublic().getEncoded()))
                .getPublicKeyData().getBytes();
        assertArrayEquals(rsaKey, payload.getPublicKeyBytes());
        assertEquals("User Name", payload.buildKeyString());
        assertEquals(3, payload.countValue);
        assertEquals("1234", payload.getEncodedKey());
        assertEquals("301220111111Z", new String(payload.notAfterBytes)); // +9 h
        assertEquals("20301220", payload.getDateFieldC(1)); // the date nine hours on, its separators hidden
    }

    @Test
    public void datesNineHoursOnRollIntoTheNextMonthAndYear() {
        CryptoPayload payload = new CryptoPayload();
        assertEquals("202421", payload.formatDateString("240131200000Z", ""));
        assertEquals("2024229", payload.formatDateString("240229010000Z", ""));
        assertEquals("202331", payload.formatDateString("230228200000Z", ""));
        assertEquals("202511", payload.formatDateString("241231200000Z", ""));
    }
}
