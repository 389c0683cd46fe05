package com.dalleria.oms.auth.utility.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.junit.Test;
import java.security.cert.X509Certificate;
import javax.security.auth.x500.X500Principal;

import org.spongycastle.x509.X509V3CertificateGenerator;

/** The password-sealed private key (seal, open) and the names of a real X.509 certificate. */
public class KeyStoreAndNameTest {

    private static final byte[] KEY = "private key bytes of the user".getBytes();

    // SessionStore (the key file store over EnvelopeCipher) stops at class load: its key is
    // System.getProperty of a hidden name. The sealing itself is EnvelopeCipher's.
    @Test
    public void privateKeyIsSealedUnderThePassword() throws Exception {
        byte[] random = new byte[20];
        random[19] = 7;
        byte[] sealed = new EnvelopeCipher().seal(KEY, "oldPass#1".getBytes(), random);

        SignedMessage opened = new EnvelopeCipher().open(sealed, "oldPass#1".getBytes());
        assertArrayEquals(KEY, opened.getPublicData());
        assertArrayEquals(random, opened.getSignature());
        assertArrayEquals(AlgorithmIds.algorithmId, opened.getHeaderBytes());
    }

    @Test
    public void wrongPasswordOpensNothing() throws Exception {
        byte[] sealed = new EnvelopeCipher().seal(KEY, "oldPass#1".getBytes(), null);
        assertNull(new EnvelopeCipher().open(sealed, "oldPass#2".getBytes()));
    }

    @Test(expected = CryptoException.class)
    public void unknownEncryptionSchemeIsRefused() throws Exception {
        byte[] sealed = new EnvelopeCipher().seal(KEY, "oldPass#1".getBytes(), null);
        sealed[8]++; // last octet of the scheme's OID
        new EnvelopeCipher().open(sealed, "oldPass#1".getBytes());
    }

    @Test
    public void issuerNameOfARealCertificateIsRead() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator generator509 = new X509V3CertificateGenerator();
        generator509.setIssuerDN(new X500Principal("CN=Root One,OU=Unit B,OU=Unit A,O=Test CA,C=KR"));
        generator509.setSubjectDN(new X500Principal("CN=User"));
        generator509.setSerialNumber(BigInteger.TEN);
        generator509.setNotBefore(new Date());
        generator509.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
        generator509.setPublicKey(pair.getPublic());
        generator509.setSignatureAlgorithm("SHA256withRSA");
        X509Certificate cert = generator509.generate(pair.getPrivate());

        byte[] name = cert.getIssuerX500Principal().getEncoded();
        CertParser parser = new CertParser(name, 0);

        assertEquals(name.length, parser.getTotalLength());
        assertEquals("Root One", new String(parser.getCertBytes()));
        assertEquals("Test CA", new String(parser.getSignature()));
        assertEquals("KR", new String(parser.getDigest()));
        assertEquals("Unit A", new String(parser.getExtraCerts()[0]));
        assertEquals("Unit B", new String(parser.getExtraCerts()[1]));
        assertEquals("Root One,Unit A,Unit B,Test CA,KR", new String(parser.getEncoded()));
    }

    @Test
    public void nameFieldOf128BytesOrMoreIsRead() throws Exception {
        StringBuilder common = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            common.append((char) ('a' + i % 26));
        }
        byte[] name = new X500Principal("CN=" + common + ",O=Test CA,C=KR").getEncoded();
        CertParser parser = new CertParser(name, 0);

        assertEquals(name.length, parser.getTotalLength());
        assertEquals(common.toString(), new String(parser.getCertBytes()));
        assertEquals("Test CA", new String(parser.getSignature()));
    }

    @Test
    public void integerWithHighBitInALaterByteIsRead() throws Exception {
        assertEquals(384, new Asn1Codec().decodeInteger(new byte[] {0x02, 0x02, 0x01, (byte) 0x80}, 0).flags);
        assertEquals(-1, new Asn1Codec().decodeInteger(new byte[] {0x02, 0x01, (byte) 0xFF}, 0).flags);
    }

    @Test
    public void contextTagGivesItsNumberWhetherPrimitiveOrConstructed() throws Exception {
        assertEquals(1, new Asn1Codec().decodeContextTag(new byte[] {(byte) 0x81, 0x01, 0x00}, 0).depth);
        assertEquals(3, new Asn1Codec().decodeContextTag(new byte[] {(byte) 0xA3, 0x00}, 0).depth);
    }

    @Test
    public void hmacWithAKeyLongerThanABlockIsStandardHmacSha1() throws Exception {
        byte[] key = new byte[100];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) i;
        }
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA1"));
        HmacSha1 hmac = new HmacSha1(key);
        hmac.update("message".getBytes());
        assertArrayEquals(mac.doFinal("message".getBytes()), hmac.finish());
    }
}
