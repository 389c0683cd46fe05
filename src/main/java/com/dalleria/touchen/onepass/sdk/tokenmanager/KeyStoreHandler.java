/*
 * Keeps an RSA key pair in the Android Keystore under one of two fixed aliases and uses it to
 * encrypt and decrypt byte arrays. Each constructor picks the alias, loads the platform keystore
 * into a field, then calls ensureKeyPair, which creates an encrypt/decrypt key pair only when that
 * alias is absent. encrypt takes the public key from the alias's certificate through
 * getPublicKey2, decrypt takes the private key through getPrivateKey2, and deleteKeyPair removes
 * the entry. regenerateKeyPair builds a separate signing key under an alias made from a key id,
 * and the two WithEncodedKey methods work only on caller-supplied encoded keys.
 */
package com.dalleria.touchen.onepass.sdk.tokenmanager;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.crypto.KSHex;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHandler {
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    // Always generates keys through KeyGenParameterSpec; the KeyPairGeneratorSpec branch is never taken.
    private static final boolean useKeyGenParameterSpec = true;
    private static final String LOG_TAG = "OPKeyStoreHandler";
    private final String defaultAlias = "onepassalias";
    private final String bioAlias = "onepassbioalias";

    /**
     * Loaded once by the constructor. If getInstance fails it stays null, and if load fails it
     * stays unloaded; ensureKeyPair then fails inside its own catch and returns false rather than
     * throwing.
     */
    private KeyStore keyStore;
    private Context context;
    /**
     * Chosen at construction and never changed afterwards; ensureKeyPair, getPublicKey2,
     * getPrivateKey2 and deleteKeyPair all act on this one entry, so two handlers built with
     * different flags hold independent key pairs.
     */
    private String alias;

    /**
     * Keystore failures are only logged, so construction always completes, even when the object
     * has no usable keystore. The boolean from ensureKeyPair is discarded; a caller that needs to
     * know whether a key exists must call ensureKeyPair again.
     */
    public KeyStoreHandler(Context context) {
        OnePassLogger.d(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask(""));
        alias = defaultAlias;
        this.context = context;
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        } catch (KeyStoreException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AesCipher.decode("") + e.getMessage());
        } catch (CertificateException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask("") + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AesCipher.decode("") + e.getMessage());
        } catch (IOException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask("") + e.getMessage());
        }

        ensureKeyPair();
        OnePassLogger.d(LOG_TAG, "OPKeyStoreHandler", AesCipher.decode(""));
    }

    /**
     * The alias must be assigned before ensureKeyPair runs, because that call checks and creates
     * the entry under whichever alias is set; true selects the bio alias, false gives the same
     * state as the one-argument constructor.
     */
    public KeyStoreHandler(Context context, boolean useBioAlias) {
        OnePassLogger.d(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask(""));

        OnePassLogger.i(LOG_TAG, "OPKeyStoreHandler", AesCipher.decode(""));
        this.context = context;
        if (useBioAlias) alias = bioAlias;
        else alias = defaultAlias;

        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);
        } catch (KeyStoreException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask("") + e.getMessage());
        } catch (CertificateException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AesCipher.decode("") + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask("") + e.getMessage());
        } catch (IOException e) {
            OnePassLogger.e(LOG_TAG, "OPKeyStoreHandler", AesCipher.decode("") + e.getMessage());
        }
        ensureKeyPair();

        OnePassLogger.d(LOG_TAG, "OPKeyStoreHandler", AttestationCertificateChain.unmask(""));
    }

    /**
     * Returns true both when it creates a key and when the alias already exists, and false only
     * when an exception is caught, so calling it repeatedly generates at most one key per alias.
     */
    public boolean ensureKeyPair() {
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        boolean result = false;
        try {
            OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            if (!keyStore.containsAlias(alias)) {
                // These validity dates, ending 99 years from now, are read only by the
                // KeyPairGeneratorSpec branch; the KeyGenParameterSpec path leaves certificate
                // validity to the platform.
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 99);
                KeyPairGenerator keyPairGenerator;

                if (useKeyGenParameterSpec) {
                    OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));


                    // The key may only encrypt and decrypt, not sign, and has a 2048-bit modulus;
                    // its digests, padding and certificate subject come from strings built at
                    // runtime by helper calls.
                    keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
                    KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setDigests("SHA-256", AttestationCertificateChain.unmask(""))
                            .setEncryptionPaddings(AesCipher.decode(""))
                            .setKeySize(2048)
                            .setCertificateSubject(new X500Principal(AttestationCertificateChain.unmask("")))
                            .build();
                    keyPairGenerator.initialize(spec);
                } else {
                    OnePassLogger.i(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                            .setAlias(alias)
                            .setKeyType("RSA")
                            .setKeySize(2048)
                            .setSubject(new X500Principal(AesCipher.decode("")))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
                    keyPairGenerator.initialize(spec);
                }

                // Generating through the AndroidKeyStore provider stores the pair under the alias
                // as a side effect, which is why the returned KeyPair is dropped; later reads go
                // back through the keystore.
                keyPairGenerator.generateKeyPair();
                OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
                result = true;
            } else {
                OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
                result = true;
            }

        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getCause());
            result = false;
        }
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return result;
    }

    /**
     * Builds a signing-only key under the alias that KSHex.encodeLower makes from keyId, unrelated
     * to the alias field, so encrypt and decrypt never use it. Any earlier entry under that alias
     * is deleted first, so each call replaces the key. NoSuchAlgorithm, InvalidAlgorithmParameter,
     * Certificate and IO failures become a RuntimeException, while KeyStore and NoSuchProvider
     * failures are logged and give null.
     */
    public KeyPair regenerateKeyPair(byte[] keyId) {
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        KeyPairGenerator keyPairGenerator;
        try {
            String strKeyId = KSHex.encodeLower(keyId);
            if (keyStore.containsAlias(strKeyId)) keyStore.deleteEntry(strKeyId);
            // Replaces the instance keystore field with a freshly loaded instance, which later
            // calls such as getPrivateKey2 then use.
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);

            keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

            // Using the key needs user authentication, only SHA-256 digests are allowed, and the
            // public exponent is F4 (65537) with a 2048-bit modulus.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    strKeyId,
                    KeyProperties.PURPOSE_SIGN)
                    .setUserAuthenticationRequired(true)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));

            // The platform then invalidates the key permanently once a new biometric is enrolled;
            // this setting works together with the user-authentication requirement above.
            builder.setInvalidatedByBiometricEnrollment(true);

            keyPairGenerator.initialize(builder.build());

            OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            return keyPairGenerator.generateKeyPair();

        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            throw new RuntimeException(e);
        } catch (KeyStoreException e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
        } catch (NoSuchProviderException e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
        }

        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return null;
    }

    /**
     * Loads its own local keystore, which shadows the field, so it works even when the
     * constructor's load failed. If the alias is missing, getEntry returns null and getCertificate
     * throws; that and any cast failure become OPException 6078. The null check after the try only
     * logs.
     */
    public RSAPublicKey getPublicKey2() throws OPException {
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        RSAPublicKey result = null;
        try {
            OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + alias);
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            Certificate certificate = entry.getCertificate();
            result = (RSAPublicKey) certificate.getPublicKey();
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            throw new OPException(e.getMessage(), 6078);
        }

        if (result == null)
            OnePassLogger.i(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return result;
    }

    /**
     * Reads through the keystore field. From API 28 on it asks for the key directly, which yields
     * null for a missing alias. Below 28 it goes through the entry and returns null when the entry
     * is missing or is not a private-key entry. Exceptions become OPException 6077.
     */
    public PrivateKey getPrivateKey2() throws OPException {
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        PrivateKey result = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                result = (PrivateKey) keyStore.getKey(alias, null);
            else {
                KeyStore.Entry entry = keyStore.getEntry(alias, null);
                if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                    OnePassLogger.w(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
                    OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
                    return null;
                }
                result = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            }
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            throw new OPException(e.getMessage(), 6077);
        }
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return result;
    }

    /**
     * Uses a fresh keystore instance, so it works even when the field was never loaded. Returns
     * true once deleteEntry returns; load failures and keystore errors both become OPException
     * 6076. After deletion, the next ensureKeyPair call for the same alias creates a new pair.
     */
    public boolean deleteKeyPair() throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
        KeyStore ks;
        try {
            ks = KeyStore.getInstance(ANDROID_KEY_STORE);
            ks.load(null);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
            throw new OPException(e.getMessage(), 6076);
        }
        if (ks == null) {
            OnePassLogger.w(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
            OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
            return false;
        }

        try {
            ks.deleteEntry(alias);
        } catch (KeyStoreException e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
            throw new OPException(e.getMessage(), 6076);
        }
        OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
        return true;
    }

    /**
     * The public key is fetched before the data check, so a missing key fails even for empty
     * input. Its OPException 6078 is caught by the generic handler here and rethrown as 6075 with
     * the same message. Null or zero-length data returns null, not an empty array.
     */
    public byte[] encrypt(byte[] data) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
        byte[] result = null;
        try {
            RSAPublicKey publicKey = getPublicKey2();

            if (data == null || data.length <= 0) {
                OnePassLogger.w(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                return null;
            }
            Cipher input = Cipher.getInstance(AesCipher.decode(""));
            input.init(Cipher.ENCRYPT_MODE, publicKey);

            // The key is RSA, so this processes a single block: input longer than the 2048-bit
            // modulus allows throws and becomes 6075, and the output is always 256 bytes.
            result = input.doFinal(data);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            throw new OPException(e.getMessage(), 6075);
        }
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return result;
    }


    /**
     * Unlike encrypt, this has no null or empty check, so such input fails inside the cipher and
     * becomes 6074. If getPrivateKey2 returns null, init fails with an invalid key and also
     * becomes 6074.
     */
    public byte[] decrypt(byte[] data) throws OPException {
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        byte[] result = null;
        try {
            PrivateKey privateKey = getPrivateKey2();

            Cipher output = Cipher.getInstance(AttestationCertificateChain.unmask(""));
            output.init(Cipher.DECRYPT_MODE, privateKey);
            result = output.doFinal(data);

        } catch (OPException e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
            throw e;
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
            throw new OPException(e.getMessage(), 6074);
        }
        OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
        return result;
    }

    /**
     * Static and independent of any keystore: encodedKey must be an X.509 SubjectPublicKeyInfo
     * encoding. The empty-data check runs before the key is parsed, so a malformed key with empty
     * data returns null instead of throwing.
     */
    public static byte[] encryptWithEncodedKey(byte[] encodedKey, byte[] data) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
        byte[] result = null;
        try {
            if (data == null || data.length <= 0) {
                OnePassLogger.w(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                return null;
            }

            Cipher input = Cipher.getInstance(AesCipher.decode(""));
            // Parse errors from a bad encoding are caught below and reported with the same code
            // 6075 as cipher failures, so callers cannot tell the two apart by code.
            input.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey)));
            result = input.doFinal(data);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            throw new OPException(e.getMessage(), 6075);
        }
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return result;
    }

    /**
     * Reads no instance state despite being non-static: encodedKey must be a PKCS#8 private key
     * encoding. Unlike decrypt, null or empty data returns null here, while parse and cipher
     * failures share code 6074 with decrypt.
     */
    public byte[] decryptWithEncodedKey(byte[] encodedKey, byte[] data) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
        byte[] result = null;
        try {
            if (data == null || data.length <= 0) {
                OnePassLogger.w(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                OnePassLogger.d(LOG_TAG, AesCipher.decode(""), AttestationCertificateChain.unmask(""));
                return null;
            }

            Cipher output = Cipher.getInstance(AesCipher.decode(""));
            output.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encodedKey)));
            result = output.doFinal(data);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getMessage());
            OnePassLogger.e(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode("") + e.getCause());
            OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
            throw new OPException(e.getMessage(), 6074);
        }
        OnePassLogger.d(LOG_TAG, AttestationCertificateChain.unmask(""), AesCipher.decode(""));
        return result;
    }
}
