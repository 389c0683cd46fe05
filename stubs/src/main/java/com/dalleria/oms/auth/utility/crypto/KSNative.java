// Stand-in for KSNative, the vendor's native crypto engine (a JNI library no registry serves): the same calls, done in
// Java with JCA/spongycastle. Keys come as DER RSAPrivateKey / RSAPublicKey; results are lengths (>= 0) or < 0 on error.
package com.dalleria.oms.auth.utility.crypto;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Arrays;
import javax.crypto.Cipher;

import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.x509.DigestInfo;

public class KSNative {

    // PKCS#1 v1.5 signature; "WithHash" hashes the data (SHA-256), otherwise the data is the encoded digest to sign
    public static int nativePkcs1SignWithHash(byte[] out, byte[] data, int dataLen, byte[] key, int keyLen, int keySize) {
        return sign("SHA256withRSA", out, data, dataLen, key, keyLen);
    }

    public static int nativePkcs1Sign(byte[] out, byte[] data, int dataLen, byte[] key, int keyLen, int keySize) {
        return sign("NONEwithRSA", out, data, dataLen, key, keyLen);
    }

    // the "other" variants hash with SHA-1
    public static int nativePkcs1SignOtherWithHash(byte[] out, byte[] data, int dataLen, byte[] key, int keyLen, int keySize) {
        return sign("SHA1withRSA", out, data, dataLen, key, keyLen);
    }

    public static int nativePkcs1SignOther(byte[] out, byte[] data, int dataLen, byte[] key, int keyLen, int keySize) {
        return sign("NONEwithRSA", out, data, dataLen, key, keyLen);
    }

    // 0 when the signature's DigestInfo holds the digest of data (the digest named in it), else < 0
    public static int nativePkcs1Verify(byte[] data, int dataLen, byte[] pubKey, int pubLen, byte[] sig, int sigLen, int hashType) {
        try {
            org.spongycastle.asn1.pkcs.RSAPublicKey pub = org.spongycastle.asn1.pkcs.RSAPublicKey.getInstance(Arrays.copyOf(pubKey, pubLen));
            byte[] em = new BigInteger(1, Arrays.copyOf(sig, sigLen)).modPow(pub.getPublicExponent(), pub.getModulus()).toByteArray();
            int i = 0;
            while (i < em.length && em[i] == 0) i++;
            if (i >= em.length || em[i] != 1) return -2;
            while (i < em.length && em[i] != 0) i++;
            DigestInfo info = DigestInfo.getInstance(ASN1Primitive.fromByteArray(Arrays.copyOfRange(em, i + 1, em.length)));
            String alg = info.getAlgorithmId().getAlgorithm().getId();
            MessageDigest md = MessageDigest.getInstance(alg, new org.spongycastle.jce.provider.BouncyCastleProvider());
            md.update(data, 0, dataLen);
            return MessageDigest.isEqual(md.digest(), info.getDigest()) ? 0 : -1;
        } catch (Exception e) {
            return -3;
        }
    }

    // EME-PKCS1-v1_5 encryption of data under the public key; 0 on success
    public static int nativeEmeEncrypt(byte[] out, byte[] pubKey, int pubLen, byte[] data, int dataLen) {
        try {
            org.spongycastle.asn1.pkcs.RSAPublicKey pub = org.spongycastle.asn1.pkcs.RSAPublicKey.getInstance(Arrays.copyOf(pubKey, pubLen));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.RSAPublicKeySpec(pub.getModulus(), pub.getPublicExponent())));
            byte[] enc = cipher.doFinal(data, 0, dataLen);
            System.arraycopy(enc, 0, out, out.length - enc.length, enc.length);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    private static int sign(String alg, byte[] out, byte[] data, int dataLen, byte[] key, int keyLen) {
        try {
            org.spongycastle.asn1.pkcs.RSAPrivateKey k = org.spongycastle.asn1.pkcs.RSAPrivateKey.getInstance(Arrays.copyOf(key, keyLen));
            PrivateKey priv = KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateCrtKeySpec(k.getModulus(),
                    k.getPublicExponent(), k.getPrivateExponent(), k.getPrime1(), k.getPrime2(), k.getExponent1(),
                    k.getExponent2(), k.getCoefficient()));
            Signature s = Signature.getInstance(alg);
            s.initSign(priv);
            s.update(data, 0, dataLen);
            byte[] sig = s.sign();
            if (sig.length > out.length) return -2;
            System.arraycopy(sig, 0, out, 0, sig.length);
            return sig.length;
        } catch (Exception e) {
            return -1;
        }
    }
}
