/*
 * Builds and opens a password-encrypted envelope: an outer sequence holding an algorithm header
 * and an octet string of encrypted content. seal writes a header with a fresh 8-byte IV and the
 * iteration count, signs the public data through SignedMessage and encrypts the result with
 * priData under that IV and count. open walks the header with the parse methods, which leave mode,
 * iv, count and, for mode 13, sessionKey and innerMode in the fields; decrypt then reads them.
 * Since that state lives on the instance, a parse must finish before its decrypt, and one instance
 * should not handle two envelopes at once.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.asm.database.VersionHolder;
import com.dalleria.oms.asm.text.ErrorText;

import java.security.SecureRandom;

/**
 * EnvelopeCipher - password-encrypted envelope made of an algorithm header and encrypted content.
 */
public class EnvelopeCipher {

    public Asn1Codec codec = new Asn1Codec();
    /**
     * mode 15 and count 1024 are what seal uses unless an earlier parse or setMode changed them.
     */
    public int mode = 15;
    public int count = 1024;
    public byte[] sessionKey;
    public byte[] iv;
    public int innerMode;
    public int nonceLength;

    public byte[] seal(byte[] pubData, byte[] priData, byte[] random) throws CryptoException {
        // buildHeader must run before cipherBody, because generateKeyMaterial sets the iv that
        // cipherBody encrypts with.
        byte[] header = buildHeader();
        byte[] signed = new SignedMessage().sign(pubData, random);
        byte[] encrypted = cipherBody(signed, priData);
        byte[] combined = new byte[header.length + encrypted.length];
        System.arraycopy(header, 0, combined, 0, header.length);
        System.arraycopy(encrypted, 0, combined, header.length, encrypted.length);
        return codec.encodeSequence(combined);
    }

    public SignedMessage open(byte[] encoded, byte[] priData) throws CryptoException {
        int pos = 0;
        TlvHeader tlv = codec.decodeSequence(encoded, pos);
        pos += tlv.headerLength;
        pos += parseAlgorithm(encoded, pos);
        // contentView marks where the encrypted octet string starts, right after the algorithm
        // header.
        int contentView = pos;
        byte[] decrypted = decrypt(encoded, contentView, priData);
        // A null result from decrypt is logged and passed back as null rather than thrown, while
        // failures during parsing still throw.
        if (decrypted == null) {
            DebugLog.logError(VersionHolder.mixChars(""), ErrorText.decodeText(""));
            return null;
        }
        return new SignedMessage(decrypted);
    }

    public byte[] buildHeader() throws CryptoException {
        byte[] headerBytes = AlgorithmIds.HEADER_TAG;
        byte[] key = generateKeyMaterial();
        byte[] combined = new byte[headerBytes.length + key.length];
        System.arraycopy(headerBytes, 0, combined, 0, headerBytes.length);
        System.arraycopy(key, 0, combined, headerBytes.length, key.length);
        return codec.encodeSequence(combined);
    }

    // Sequence of an 8-byte IV and the iteration count
    public byte[] generateKeyMaterial() throws CryptoException {
        byte[] nonce = new byte[8];
        // Each call draws a new IV and stores it in iv, replacing any IV an earlier parse left.
        new SecureRandom().nextBytes(nonce);
        iv = nonce;
        byte[] ivOctet = codec.encodeOctetString(nonce);
        byte[] itInt = codec.encodeInteger(count);
        byte[] content = new byte[ivOctet.length + itInt.length];
        System.arraycopy(ivOctet, 0, content, 0, ivOctet.length);
        System.arraycopy(itInt, 0, content, ivOctet.length, itInt.length);
        return codec.encodeSequence(content);
    }

    // Reads the algorithm identifier and its parameters; returns the number of bytes consumed
    public int parseAlgorithm(byte[] data, int offset) throws CryptoException {
        int pos = offset;
        // Each step adds the codec's reported headerLength to pos, so the return value is
        // everything consumed from offset to the end of the parameters.
        pos += codec.decodeSequence(data, pos).headerLength;
        TlvHeader oidNode = codec.decodeOid(data, pos);
        byte[] oidBytes = oidNode.data;
        pos += oidNode.headerLength;

        int bytesRead;

        // The OID content is compared with each known tag starting at index 2 of the tag array.
        // The first match sets mode and picks which parameter layout follows; no match throws.
        if (codec.compareRegion(oidBytes, 0, AlgorithmIds.ALG_TAG_VA, 2, oidBytes.length) == 0) {
            mode = 13;
            bytesRead = parseKeyInfo(data, pos);
            pos += bytesRead;
        }
        else if (codec.compareRegion(oidBytes, 0, AlgorithmIds.ALG_TAG_L, 2, oidBytes.length) == 0) {
            mode = 4;
            bytesRead = parseIv(data, pos);
            pos += bytesRead;
        }
        else if (codec.compareRegion(oidBytes, 0, AlgorithmIds.HEADER_TAG, 2, oidBytes.length) == 0) {
            mode = 15;
            bytesRead = parseIv(data, pos);
            pos += bytesRead;
        }
        else {
            throw new CryptoException(ErrorText.decodeText(""));
        }

        return pos - offset;
    }

    public int parseIv(byte[] data, int offset) throws CryptoException {
        int pos = offset;
        pos += codec.decodeSequence(data, pos).headerLength;
        TlvHeader ivNode = codec.decodeOctetString(data, pos);
        byte[] iv = ivNode.data;
        this.iv = iv;
        pos += ivNode.headerLength;
        TlvHeader itNode = codec.decodeInteger(data, pos);
        // The decoded integer arrives in the node's flags field. It replaces count, so decrypt
        // uses the envelope's iterations rather than the 1024 default.
        int its = itNode.flags;
        this.count = its;
        pos += itNode.headerLength;
        return pos - offset;
    }

    public int parseKeyInfo(byte[] data, int offset) throws CryptoException {
        int pos = offset;
        TlvHeader seq = codec.decodeSequence(data, pos);
        pos += seq.headerLength;
        // The version block comes first, then the key field; the version block's parseIv call
        // overwrites iv and count.
        int bytesRead = parseVersion(data, pos);
        pos += bytesRead;
        bytesRead = parseKeyField(data, pos);
        pos += bytesRead;
        return pos - offset;
    }

    public int parseVersion(byte[] data, int offset) throws CryptoException {
        int pos = offset;
        pos += codec.decodeSequence(data, pos).headerLength;
        TlvHeader oidNode = codec.decodeOid(data, pos);
        byte[] oidBytes = oidNode.data;
        pos += oidNode.headerLength;

        boolean versionMatched = codec.compareRegion(oidBytes, 0, AlgorithmIds.VERSION_TAG, 2, oidBytes.length) == 0;
        if (!versionMatched) {
            throw new CryptoException(VersionHolder.mixChars(""));
        }

        // nonceLength is set only here, and only after the version OID matched.
        this.nonceLength = 12;

        int nonceBytesRead = parseIv(data, pos);
        pos += nonceBytesRead;

        return pos - offset;
    }

    public int parseKeyField(byte[] data, int offset) throws CryptoException {
        int pos = offset;
        pos += codec.decodeSequence(data, pos).headerLength;
        TlvHeader oidNode = codec.decodeOid(data, pos);
        byte[] oidBytes = oidNode.data;
        pos += oidNode.headerLength;

        // innerMode accepts only the tags for modes 4 and 15, so the mode-13 path decrypts with
        // one of those two modes under sessionKey.
        if (codec.compareRegion(oidBytes, 0, AlgorithmIds.ALG_TAG_L, 2, oidBytes.length) == 0) {
            innerMode = 4;
        } else if (codec.compareRegion(oidBytes, 0, AlgorithmIds.HEADER_TAG, 2, oidBytes.length) == 0) {
            innerMode = 15;
        } else {
            throw new CryptoException(ErrorText.decodeText(""));
        }

        // The octet string after the OID becomes sessionKey, which decrypt passes to the
        // PasswordCipher constructor.
        TlvHeader keyNode = codec.decodeOctetString(data, pos);
        byte[] keyMaterial = keyNode.data;
        sessionKey = keyMaterial;
        pos += keyNode.headerLength;

        return pos - offset;
    }

    public byte[] cipherBody(byte[] data, byte[] key) throws CryptoException {
        PasswordCipher cipher = new PasswordCipher();
        // iv and count must already be set, as seal does through buildHeader; on a fresh instance
        // iv is still null.
        byte[] encrypted = cipher.encryptIter(data, key, iv, count);
        return codec.encodeOctetString(encrypted);
    }

    public byte[] decrypt(byte[] data, int offset, byte[] priData) throws CryptoException {
        int pos = offset;
        TlvHeader encNode = codec.decodeOctetString(data, pos);
        byte[] encValue = encNode.data;
        pos += encNode.headerLength;

        byte[] plain = null;

        // The branch follows the mode left by parseAlgorithm. Modes 15 and 4 decrypt with priData
        // directly, while 13 builds the cipher from sessionKey with innerMode; any other mode,
        // such as one set through setMode, throws.
        if (mode == 15 || mode == 4) {
            DebugLog.logError(VersionHolder.mixChars(""), ErrorText.decodeText(""));
            PasswordCipher cipher = new PasswordCipher();
            cipher.setMode(mode);
            plain = cipher.decryptAndUnpad(encValue, priData, iv, count);
        }
        else if (mode == 13) {
            DebugLog.logError(VersionHolder.mixChars(""),
                    ErrorText.decodeText(""));
            PasswordCipher cipher = new PasswordCipher(sessionKey);
            cipher.setMode(innerMode);
            plain = cipher.decryptAndUnpadTraced(encValue, priData, iv, count);
        }
        else {
            throw new CryptoException(VersionHolder.mixChars(""));
        }
        return plain;
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }

}
