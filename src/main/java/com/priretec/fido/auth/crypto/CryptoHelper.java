package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The authenticator's key and signature work. Algorithms are the UAF numbers that SignatureVerifier2
 * dispatches on: 1/2 P-256 ECDSA (raw/DER), 3/4 RSA, 5/6 secp256k1 ECDSA (raw/DER). Public key encodings:
 * 0x100 raw EC point, 0x101 DER EC, 0x102 raw RSA (modulus then exponent), 0x103 DER RSA.
 */
public class CryptoHelper {

    private static final SecureRandom random = new SecureRandom();

    public static void generateRandom(byte[] bytes) throws AuthException2 {
        random.nextBytes(bytes);
    }

    public static byte[] hashWithSHA256(byte[] data) throws AuthException2 {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    public static X509Certificate getX509Certificate(byte[] der) throws AuthException2 {
        try {
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    private static boolean isRsa(short alg) {
        return alg == 3 || alg == 4;
    }

    private static String curve(short alg) {
        return alg == 5 || alg == 6 ? "secp256k1" : "secp256r1";
    }

    public static KeyPair generateKeyPair(short alg) throws AuthException2 {
        try {
            if (isRsa(alg)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, random);
                return generator.generateKeyPair();
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec(curve(alg)), random);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    public static byte[] getPublicKeyBytesfromPublicKey(PublicKey publicKey, short encoding, short alg) throws AuthException2 {
        if (encoding == 0x100) {
            ECPoint w = ((ECPublicKey) publicKey).getW();
            byte[] point = new byte[65];
            point[0] = 0x04;
            copyUnsigned(w.getAffineX(), point, 1, 32);
            copyUnsigned(w.getAffineY(), point, 33, 32);
            return point;
        }
        if (encoding == 0x102) {
            RSAPublicKey rsa = (RSAPublicKey) publicKey;
            byte[] modulus = new byte[256];
            copyUnsigned(rsa.getModulus(), modulus, 0, 256);
            byte[] exponent = rsa.getPublicExponent().toByteArray();
            byte[] raw = Arrays.copyOf(modulus, 256 + exponent.length);
            System.arraycopy(exponent, 0, raw, 256, exponent.length);
            return raw;
        }
        return publicKey.getEncoded();
    }

    public static PublicKey getPublicKeyfromBytes(byte[] key, short encoding, short alg) throws AuthException2 {
        try {
            if (encoding == 0x100) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec(curve(alg)));
                ECParameterSpec params = ((ECPublicKey) generator.generateKeyPair().getPublic()).getParams();
                ECPoint point = new ECPoint(new BigInteger(1, Arrays.copyOfRange(key, 1, 33)),
                        new BigInteger(1, Arrays.copyOfRange(key, 33, 65)));
                return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, params));
            }
            if (encoding == 0x102) {
                BigInteger modulus = new BigInteger(1, Arrays.copyOfRange(key, 0, 256));
                BigInteger exponent = new BigInteger(1, Arrays.copyOfRange(key, 256, key.length));
                return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
            }
            return KeyFactory.getInstance(isRsa(alg) ? "RSA" : "EC").generatePublic(new X509EncodedKeySpec(key));
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    public static PrivateKey getPrivateKeyfromBytes(byte[] pkcs8, short alg) throws AuthException2 {
        try {
            return KeyFactory.getInstance(isRsa(alg) ? "RSA" : "EC").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    public static byte[] sign(PrivateKey privateKey, byte[] data, short alg) throws AuthException2 {
        switch (alg) {
            case 1:
                return SignatureDispatcher.signDsaEncoded(data, privateKey);
            case 2:
                return SignatureDispatcher.signDsa(data, privateKey);
            case 3:
                return SignatureDispatcher.signRsaRaw(data, privateKey);
            case 4:
                return SignatureDispatcher.signRsa(data, privateKey);
            case 5:
                return SignatureDispatcher.signEcdsaEncoded(data, privateKey);
            case 6:
                return SignatureDispatcher.signEcdsa(data, privateKey);
            default:
                throw new AuthException2(alg);
        }
    }

    // AES-CBC under the wrap key; the random IV goes in front of the cipher text.
    public static byte[] encryptwithWrapKey(byte[] wrapKey, byte[] data) throws AuthException2 {
        try {
            byte[] iv = new byte[16];
            generateRandom(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(wrapKey, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    public static byte[] decryptwithWrapKey(byte[] wrapKey, byte[] wrapped) throws AuthException2 {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(wrapKey, "AES"), new IvParameterSpec(wrapped, 0, 16));
            return cipher.doFinal(wrapped, 16, wrapped.length - 16);
        } catch (Exception e) {
            throw new AuthException2(e.getMessage());
        }
    }

    private static void copyUnsigned(BigInteger value, byte[] target, int offset, int length) {
        byte[] bytes = value.toByteArray();
        int skip = bytes.length > length ? bytes.length - length : 0;
        System.arraycopy(bytes, skip, target, offset + length - (bytes.length - skip), bytes.length - skip);
    }
}
