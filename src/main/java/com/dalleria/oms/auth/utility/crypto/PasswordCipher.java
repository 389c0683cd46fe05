package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.asm.command.Version;
import com.dalleria.oms.auth.utility.MessageNames;

/**
 * Password-based block encryption with PKCS#7 padding.
 * Keys are derived either by iterated SHA-1 hashing of password || salt
 * or by PBKDF2-HMAC-SHA1.
 */
public class PasswordCipher {

    public static final int VERSION_3  = 3;
    public static final int VERSION_4  = 4;
    public static final int VERSION_12 = 12;
    public static final int VERSION_13 = 13;
    public static final int VERSION_15 = 15;

    /** Initialisation vector (16 bytes). Set by the constructor or by deriveKeyAndIv(). */
    public byte[] iv;

    /** Cipher mode - one of the VERSION_* constants. */
    public int mode;

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    /** Default constructor - mode defaults to VERSION_15. */
    public PasswordCipher() {
        mode = VERSION_15;
    }

    /**
     * Construct from a 16-byte IV blob (mode = VERSION_4).
     */
    public PasswordCipher(byte[] iv16) {
        mode = VERSION_4;
        iv = new byte[16];
        System.arraycopy(iv16, 0, iv, 0, iv.length);
    }

    // -------------------------------------------------------------------------
    // Public encrypt / decrypt
    // -------------------------------------------------------------------------

    /**
     * Encrypt {@code plaintext} with a key derived from password and salt.
     * Default iteration count = 1024.
     *
     * @param plaintext  data to encrypt
     * @param password   key material
     * @param salt       salt
     * @return           ciphertext
     */
    public byte[] encrypt(byte[] plaintext, byte[] password, byte[] salt) throws CryptoException {
        return encryptIter(plaintext, password, salt, 1024);
    }

    /**
     * Encrypt with caller-supplied iteration count.
     * Pads with PKCS#7, encrypts, then zeroes the key, the IV and the salt.
     */
    public byte[] encryptIter(byte[] plaintext, byte[] password, byte[] salt, int iterations)
            throws CryptoException {
        byte[] derivedKey = deriveKeyAndIv(password, salt, iterations, 16);
        byte[] ivCopy = iv;

        // PKCS#7 pad
        int blockSize = 16;
        int padLen = blockSize - (plaintext.length % blockSize);
        byte[] padded = new byte[plaintext.length + padLen];
        System.arraycopy(plaintext, 0, padded, 0, plaintext.length);
        for (int i = 0; i < padLen; i++) {
            padded[plaintext.length + i] = (byte) padLen;
        }

        BlockCipher cipher = new BlockCipher();
        byte[] ciphertext = cipher.encrypt(padded, ivCopy, derivedKey);

        DebugLog.logMessage(Version.decodeString(""));
        DebugLog.logBytes(MessageNames.decodeString(""), ivCopy);
        DebugLog.logBytes(Version.decodeString(""), salt);
        DebugLog.logMessage(MessageNames.decodeString("") + iterations);

        // zero ephemeral material before returning
        for (int i = 0; i < derivedKey.length; i++) derivedKey[i] = 0;
        for (int i = 0; i < ivCopy.length;  i++) ivCopy[i]   = 0;
        for (int i = 0; i < salt.length;    i++) salt[i]      = 0;

        DebugLog.logBytes(Version.decodeString(""), derivedKey);
        DebugLog.logBytes(MessageNames.decodeString(""), ivCopy);
        DebugLog.logBytes(Version.decodeString(""), salt);
        DebugLog.logMessage(MessageNames.decodeString("") + 0);
        return ciphertext;
    }

    /**
     * Pads and encrypts {@code ciphertext} with a PBKDF2-HMAC-SHA1 key.
     * Default iteration count = 1024.
     */
    public byte[] decrypt(byte[] ciphertext, byte[] password, byte[] salt) throws CryptoException {
        return decryptIter(ciphertext, password, salt, 1024);
    }

    /** Pads and encrypts with a PBKDF2-HMAC-SHA1 key and caller-supplied iteration count. */
    public byte[] decryptIter(byte[] ciphertext, byte[] password, byte[] salt, int iterations)
            throws CryptoException {
        byte[] key = pbkdf2HmacSha1(password, salt, iterations, 16);
        byte[] ivBytes = iv;

        // PKCS#7 pad to block boundary
        int blockSize = 16;
        int padLen = blockSize - (ciphertext.length % blockSize);
        byte[] padded = new byte[ciphertext.length + padLen];
        System.arraycopy(ciphertext, 0, padded, 0, ciphertext.length);
        for (int i = 0; i < padLen; i++) {
            padded[ciphertext.length + i] = (byte) padLen;
        }

        BlockCipher cipher = new BlockCipher();
        return cipher.encrypt(padded, ivBytes, key);
    }

    // -------------------------------------------------------------------------
    // Padding strip / verify
    // -------------------------------------------------------------------------

    /**
     * Decrypt {@code ciphertext} and strip PKCS#7 padding, checking that the result
     * starts with a DER SEQUENCE tag.
     *
     * @param ciphertext  encrypted data
     * @param password    key material
     * @param salt        salt
     * @param iterations  key derivation iteration count
     * @return            de-padded plaintext, or {@code null} if the check or the padding fails
     */
    public byte[] decryptAndUnpad(byte[] ciphertext, byte[] password, byte[] salt, int iterations)
            throws CryptoException {
        byte[] key = deriveKeyAndIv(password, salt, iterations, 16);
        byte[] ivBytes = iv;

        BlockCipher cipher = new BlockCipher();
        byte[] decrypted = cipher.decrypt(ciphertext, ivBytes, key);

        // read last byte as pad length
        int padLen = decrypted[decrypted.length - 1] & 0xFF;

        // validate: decrypted[0] must be 0x30 (DER SEQUENCE tag), last <padLen> bytes all == padLen
        if (decrypted[0] != (byte) 0x30) {
            return null;
        }
        for (int i = 0; i < padLen; i++) {
            if (decrypted[decrypted.length - 1 - i] != (byte) padLen) {
                return null;
            }
        }

        byte[] plaintext = new byte[decrypted.length - padLen];
        System.arraycopy(decrypted, 0, plaintext, 0, plaintext.length);
        return plaintext;
    }

    // -------------------------------------------------------------------------
    // Debug-verbose decrypt
    // -------------------------------------------------------------------------

    /**
     * Decrypts with a PBKDF2-HMAC-SHA1 key and strips PKCS#7 padding, with debug output.
     */
    public byte[] decryptAndUnpadTraced(byte[] ciphertext, byte[] password, byte[] salt,
            int iterations) throws CryptoException {
        DebugLog.logBytes(MessageNames.decodeString(""), ciphertext);
        DebugLog.logMessage(Version.decodeString(""));
        DebugLog.logBytes(MessageNames.decodeString(""), salt);
        DebugLog.logMessage(Version.decodeString("") + iterations);

        byte[] key = pbkdf2HmacSha1(password, salt, iterations, 16);
        byte[] ivBytes = iv;

        BlockCipher cipher = new BlockCipher();
        byte[] decrypted = cipher.decrypt(ciphertext, ivBytes, key);

        int padLen = decrypted[decrypted.length - 1] & 0xFF;
        if (decrypted[0] != (byte) 0x30) {
            DebugLog.logError(MessageNames.decodeString(""),
                    Version.decodeString(""));
            return null;
        }
        for (int i = 0; i < padLen; i++) {
            if (decrypted[decrypted.length - 1 - i] != (byte) padLen) {
                DebugLog.logError(MessageNames.decodeString(""),
                        Version.decodeString(""));
                return null;
            }
        }

        byte[] plaintext = new byte[decrypted.length - padLen];
        System.arraycopy(decrypted, 0, plaintext, 0, plaintext.length);
        DebugLog.logMessage(MessageNames.decodeString(""));
        return plaintext;
    }

    // -------------------------------------------------------------------------
    // Key / IV derivation
    // -------------------------------------------------------------------------

    // Key = iterated SHA-1 over password || salt, truncated to keyLength.
    // IV: mode 4 -> fixed string, mode 15 -> SHA-1 of derived bytes 16..19.
    public byte[] deriveKeyAndIv(byte[] password, byte[] salt, int iterations, int keyLength)
            throws CryptoException {
        DebugLog.logMessage(Version.decodeString(""));
        DebugLog.logMessage(MessageNames.decodeString(""));
        DebugLog.logBytes(Version.decodeString(""), salt);
        DebugLog.logMessage(MessageNames.decodeString("") + iterations);

        if (keyLength > 20 && mode == VERSION_4 || keyLength > 20 && mode == VERSION_15) {
            throw new CryptoException(Version.decodeString(""));
        }

        if (mode == VERSION_4 || mode == VERSION_15) {
            byte[] passwordAndSalt = new byte[password.length + salt.length];
            System.arraycopy(password, 0, passwordAndSalt, 0, password.length);
            System.arraycopy(salt, 0, passwordAndSalt, password.length, salt.length);

            Sha1Digest sha1 = new Sha1Digest();
            byte[] derived = sha1.digest(passwordAndSalt);
            for (int i = 1; i < iterations; i++) {
                derived = sha1.digest(derived);
            }

            byte[] key = new byte[keyLength];
            System.arraycopy(derived, 0, key, 0, keyLength);

            if (mode == VERSION_4) {
                // IV is a fixed literal string - not from the digest
                iv = new byte[16];
                System.arraycopy(Version.decodeString("").getBytes(), 0, iv, 0, 16);
            } else if (mode == VERSION_15) {
                // IV = SHA-1(derived[16..19])
                byte[] ivSource = new byte[4];
                System.arraycopy(derived, 16, ivSource, 0, 4);
                byte[] ivDigest = sha1.digest(ivSource);
                iv = new byte[16];
                System.arraycopy(ivDigest, 0, iv, 0, 16);
            } else {
                throw new CryptoException(MessageNames.decodeString(""));
            }

            DebugLog.logMessage(Version.decodeString(""));
            DebugLog.logMessage(MessageNames.decodeString(""));
            return key;
        }

        throw new CryptoException(MessageNames.decodeString(""));
    }

    // -------------------------------------------------------------------------
    // PBKDF2-HMAC-SHA1
    // -------------------------------------------------------------------------

    /**
     * PBKDF2-HMAC-SHA1.
     *
     * @param password  PRF password
     * @param salt      PBKDF2 salt
     * @param iterations PBKDF2 iteration count
     * @param outputLen  desired derived-key length in bytes
     */
    public byte[] pbkdf2HmacSha1(byte[] password, byte[] salt, int iterations, int outputLen)
            throws CryptoException {
        byte[] output = new byte[outputLen];
        byte[] counter = new byte[4];
        byte[] computed = new byte[20];
        int blockIndex = 1;
        int outputOffset = 0;

        while (outputLen > 0) {
            // encode block index as 4-byte big-endian counter
            counter[0] = (byte) (blockIndex >>> 24);
            counter[1] = (byte) (blockIndex >>> 16);
            counter[2] = (byte) (blockIndex >>> 8);
            counter[3] = (byte) blockIndex;
            blockIndex++;

            // first iteration: U1 = HMAC-SHA1(key, salt || counter)
            HmacSha1 hmac = new HmacSha1(password);
            hmac.update(salt);
            hmac.update(counter);
            byte[] u = hmac.finish();
            System.arraycopy(u, 0, computed, 0, 20);

            // remaining iterations: Ui = HMAC-SHA1(key, U_{i-1}); T ^= Ui
            for (int i = 2; i <= iterations; i++) {
                HmacSha1 h = new HmacSha1(password);
                h.update(u);
                System.arraycopy(h.finish(), 0, u, 0, 20);
                for (int j = 0; j < 20; j++) {
                    computed[j] ^= u[j];
                }
            }

            // copy up to outputLen bytes of this block into output
            if (outputLen < 20) {
                System.arraycopy(computed, 0, output, outputOffset, outputLen);
                outputOffset += outputLen;
                outputLen = 0;
            } else {
                System.arraycopy(computed, 0, output, outputOffset, 20);
                outputLen -= 20;
                outputOffset += 20;
            }
        }
        return output;
    }

    // -------------------------------------------------------------------------
    // Deobfuscation helper
    // -------------------------------------------------------------------------

    /**
     * String deobfuscation.
     *
     * Walks the input from the end toward the front in pairs: the last character of
     * each pair is XORed with 0x74, the one before it with 0x48.
     */
    public static String deobfuscateString(String input) {
        int len = input.length();
        char[] out = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char ch = input.charAt(i);
            out[i] = (char) (ch ^ 0x74);
            i--;
            if (i < 0) break;
            char ch2 = input.charAt(i);
            out[i] = (char) (ch2 ^ 0x48);
            i--;
        }
        return new String(out);
    }

    // -------------------------------------------------------------------------
    // Getters / setters
    // -------------------------------------------------------------------------

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public static String decode(String s) {
        return deobfuscateString(s);
    }
} // end PasswordCipher
