/*
 * Signing front end built on EnvelopeCodec. The password constructors load an encrypted private
 * key file once per process, decrypt it with SessionStore and install it with setCipherKey. The
 * sign methods take the certificate and key as bytes, explicit paths, or a directory plus the
 * fixed file names, and pass them to encryptText. The ToString variants Base64-encode the result,
 * while the ToBase64 variants produce hex text through bytesToHex. The verify methods wrap data
 * with wrapMessage, and buildSignedBlock frames text together with a MessageEnvelope.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.auth.model.AuthException2;

import java.io.IOException;

public class Signer extends EnvelopeCodec {
    static final String keyFileName = "signPri.key";

    static final String certFileName = "signCert.der";

    /**
     * Read from a system property; the two-argument constructor places it between the directory
     * and the key file name.
     */
    static final String homeDir = System.getProperty(HmacSha1.decodeText(""));

    /**
     * Static, so it is shared by every instance. Once set, both password constructors return
     * before reading any file, and a later password is not checked.
     */
    static boolean keysLoaded = false;

    public Signer() {

    }

    public Signer(final String path, final String keyBase, final String password) throws IOException, CryptoException {
        if (Signer.keysLoaded) {
            return;
        }

        // The key file path is exactly keyBase.
        final byte[] encryptedKey = Base64Util.readFile(keyBase);
        final SessionStore bc = new SessionStore();
        final byte[] key = bc.decryptToBytes(encryptedKey, password);
        // A null decryption result throws, and the flag stays false, so a later construction reads
        // the file again.
        if (key != null) {
            setCipherKey(key);
            Signer.keysLoaded = true;
        } else {
            throw new CryptoException(AuthException2.xorDecode(""));
        }
    }

    public Signer(final String dir, final String password) throws IOException, CryptoException {
        if (Signer.keysLoaded) {
            return;
        }

        final byte[] encryptedKey = Base64Util.readFile(dir + Signer.homeDir + Signer.keyFileName);
        final SessionStore bc = new SessionStore();
        final byte[] key = bc.decryptToBytes(encryptedKey, password);
        if (key != null) {
            setCipherKey(key);
            Signer.keysLoaded = true;
        } else {
            throw new CryptoException(AuthException2.xorDecode(""));
        }
    }

    public byte[] signData(final byte[] text, final byte[] cer, final byte[] key, final String password)
            throws CryptoException {
        return this.encryptText(text, cer, key, password);
    }

    public byte[] signFile(final byte[] text, final String certPath, final String keyPath, final String password)
            throws IOException, CryptoException {
        final byte[] cer = Base64Util.readFile(certPath);
        final byte[] key = Base64Util.readFile(keyPath);

        return this.encryptText(text, cer, key, password);
    }

    /**
     * The certificate and key paths are built with separators from two different decode helpers.
     */
    public byte[] signWithDir(final byte[] text, final String dirPath, final String password)
            throws IOException, CryptoException {
        final byte[] cer = Base64Util.readFile(dirPath + AuthException2.xorDecode("")
                + Signer.certFileName);
        final byte[] key = Base64Util.readFile(dirPath + HmacSha1.decodeText("") + Signer.keyFileName);

        return this.encryptText(text, cer, key, password);
    }

    public String signToString(final byte[] text, final byte[] cer, final byte[] key, final String password)
            throws CryptoException {
        return new String(Base64Codec.encode(signData(text, cer, key, password)));
    }

    public String signFileToString(final byte[] text, final String certPath, final String keyPath,
            final String password) throws IOException, CryptoException {
        return new String(Base64Codec.encode(signFile(text, certPath, keyPath, password)));
    }

    public String signDirToString(final byte[] text, final String dirPath, final String password)
            throws IOException, CryptoException {
        return new String(Base64Codec.encode(signWithDir(text, dirPath, password)));
    }

    /**
     * Returns hex text, not Base64.
     */
    public String signToBase64(final byte[] text, final byte[] cer, final byte[] key, final String password)
            throws CryptoException {
        return ByteUtil.bytesToHex(this.signData(text, cer, key, password));
    }

    public String signFileToBase64(final byte[] text, final String certPath, final String keyPath,
            final String password) throws IOException, CryptoException {
        return ByteUtil.bytesToHex(this.signFile(text, certPath, keyPath, password));
    }

    public String signDirToBase64(final byte[] text, final String dirPath, final String password)
            throws IOException, CryptoException {
        return ByteUtil.bytesToHex(this.signWithDir(text, dirPath, password));
    }

    public byte[] verifyData(final byte[] data, final byte[] sign) throws CryptoException {
        return this.wrapMessage(data, sign);
    }

    public String verifyToString(final byte[] data, final byte[] sign) throws CryptoException {
        return new String(Base64Codec.encode(wrapMessage(data, sign)));
    }

    public String verifyToBase64(final byte[] data, final byte[] sign) throws CryptoException {
        final byte[] res = wrapMessage(data, sign);

        return ByteUtil.bytesToHex(res);
    }

    /**
     * Rejects null before calling unwrap.
     */
    public byte[] unwrapKey(final byte[] in) throws CryptoException {
        if (in == null) {
            throw new CryptoException(HmacSha1.decodeText(""));
        }

        return unwrap(in);
    }

    /**
     * Bytes are normalised by ByteUtil before unwrapping.
     */
    public byte[] decodeKey(final byte[] in) throws CryptoException {

       return unwrapKey(ByteUtil.normalizeBytes(in));

    }

    /**
     * The input is parsed from hex into bytes before unwrapping.
     */
    public byte[] decodeText(final String hexStr) throws CryptoException {

        return unwrapKey(ByteUtil.hexToBytes(hexStr));

    }

    public byte[] signWithKeysDir(final byte[] text, final String dirPath, final String password)
            throws IOException, CryptoException {
        return signWithKeysDirAndText(text, dirPath, password, null);
    }

    public byte[] signWithKeysDirAndText(final byte[] text, final String dirPath, final String password,
            final String selectedCertName) throws IOException, CryptoException {
        final byte[] cer = Base64Util.readFile(dirPath + AuthException2.xorDecode("")
                + Signer.certFileName);
        final byte[] key = Base64Util.readFile(dirPath + HmacSha1.decodeText("") + Signer.keyFileName);

        return buildSignedBlock(text, cer, key, password, selectedCertName);
    }

    /**
     * Signs with the inherited info signer, and the key and password arguments are not read.
     * Layout: 0x01, 2-byte big-endian text length, text, 2-byte envelope length, envelope.
     * Example: 300 text bytes and a 151-byte envelope give 456 bytes, with bytes 1-2 = 0x01 0x2C
     * and bytes 303-304 = 0x00 0x97.
     */
    public byte[] buildSignedBlock(final byte[] text, final byte[] cer, final byte[] key, final String password,
            final String selectedCertName) throws IOException, CryptoException {
        final MessageEnvelope wrapper = new MessageEnvelope();
        final byte[] msg = wrapper.encodeWithSecretAndText(cer, info, selectedCertName);
        byte[] envelopedData = new byte[text.length + 5 + msg.length];

        envelopedData[0] = 0x01;

        envelopedData[1] = (byte) ((text.length >>> 8) & 0xFF);
        envelopedData[2] = (byte) (text.length & 0xFF);

        System.arraycopy(text, 0, envelopedData, 3, text.length);

        envelopedData[text.length + 3] = (byte) ((msg.length >>> 8) & 0xFF);
        envelopedData[text.length + 4] = (byte) (msg.length & 0xFF);

        System.arraycopy(msg, 0, envelopedData, 5 + text.length, msg.length);

        return envelopedData;
    }

}
