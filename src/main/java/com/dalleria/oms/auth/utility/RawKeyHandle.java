/*
 * Holds one registration record as four byte arrays (key handle, public key, certificate and
 * signature) and converts it to and from an encrypted blob. encrypt lays the fields out as
 * length-prefixed chunks and encrypts the concatenation with a wrap key. Each prefix is 1 byte,
 * except the public key's, which is 2. parse decrypts with a wrap key and walks the chunks in the
 * same order. It returns null for a layout it cannot read, but throws if decryption or the
 * public-key length read fails.
 */
package com.dalleria.oms.auth.utility;

import com.priretec.fido.auth.bytes.ByteArrayUtil;
import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.auth.crypto.CryptoHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.command.RegisterOut;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.text.TextDecoder;

import java.util.Arrays;

public class RawKeyHandle {

	private static final String TAG = "RawKeyHandle";
    /**
     * Package-private, so code in this package can set these directly; encrypt needs all four to
     * be non-null, because .length on a null field throws NullPointerException.
     */
    byte[] keyHandle;
    byte[] publicKey;
    byte[] certificate;
	byte[] signature;

	/**
	 * Example: key handle 3, public key 4, certificate 2 and signature 2 bytes make 16 bytes. The
	 * lengths sit at offsets 0, 4 (two bytes), 10 and 13, and the data at 1, 6, 11 and 14.
	 */
	public static com.dalleria.oms.auth.utility.RawKeyHandle parse(
            byte[] wrapKey, byte[] dataParam) throws AuthException2 {
		OnePassLogger.d(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
		byte[] data;
    	try {
    		data = ASMUtility.decryptwithWrapKey(wrapKey, dataParam);
        } catch (AuthException2 e) {
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString("") + e.getMessage());
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
			OnePassLogger.d(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
			throw e;
		}
		int maxLength = data.length;
		int tmpPos = 0;
		int byteSize = 0;
		com.dalleria.oms.auth.utility.RawKeyHandle obj = new com.dalleria.oms.auth.utility.RawKeyHandle();

		// keyhandle
		byteSize = data[tmpPos];
	        // Java bytes are signed, so a length byte of 0x80 or above reads as negative; that, or
	        // 0, makes parse return null, so a key handle must be 1 to 127 bytes.
	        if (byteSize <= 0) {
			return null;
		}
		tmpPos += 1;
		byte[] temp = TokenCombiner.slice(data, tmpPos, byteSize);
		obj.setKeyHandle(temp);
		tmpPos += byteSize;

		// publickey
		int shortVal = 0;
        try {
			// The public key alone has a 2-byte length field, so it can exceed what one length
			// byte allows.
			shortVal = ByteArrayUtil.readShortAtOrThrow(data, tmpPos);
		} catch (AuthException2 e) {
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString("") + e.getMessage());
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
			OnePassLogger.d(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
			throw e;
		}
		byteSize = shortVal;
		tmpPos += 2;
		temp = TokenCombiner.slice(data, tmpPos, byteSize);
		obj.setPublicKey(temp);
		tmpPos += byteSize;

		// certificate
		if (tmpPos >= maxLength) {
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString("") + maxLength);
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString("") + tmpPos);
			return null;
		}

		// Unlike the key handle, no positive check is made here, so a zero or negative length goes
		// to slice as is.
		byteSize = data[tmpPos];
		tmpPos += 1;
		temp = TokenCombiner.slice(data, tmpPos, byteSize);
		obj.setCertificate(temp);
		tmpPos += byteSize;

		// signature
		if (tmpPos >= maxLength) {
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString("") + maxLength);
			OnePassLogger.e(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString("") + tmpPos);
			return null;
		}

		byteSize = data[tmpPos];
		tmpPos += 1;
		temp = TokenCombiner.slice(data, tmpPos, byteSize);
		// No position check follows the signature, so any bytes after it are not examined.
		obj.setSignature(temp);

		OnePassLogger.d(TAG, TextDecoder.decodeString(""), RegisterOut.decodeString(""));
		return obj;
	}

    public byte[] encrypt(byte[] wrapKey) throws AuthException2 {
		OnePassLogger.d(TAG, RegisterOut.decodeString(""), TextDecoder.decodeString(""));
		byte[] data = null;

        // The casts keep only the low 8 bits of the key handle, certificate and signature lengths
        // and the low 16 bits of the public key's, so each must fit its prefix to read back
        // correctly.
        byte keyHandleLen = (byte)keyHandle.length;
        short publicKeyLen = (short)publicKey.length;
        byte certificateLen = (byte)certificate.length;
        byte signatureLen = (byte)signature.length;

    		byte[] keyHandleLenArr = new byte[1];
    		keyHandleLenArr[0] = keyHandleLen;

        byte[] publicKeyLenArr = ByteArrayUtil.shortToBytes(publicKeyLen);

        	byte[] certificateLenArr = new byte[1];
    		certificateLenArr[0] = certificateLen;

    		byte[] signatureLenArr = new byte[1];
    		signatureLenArr[0] = signatureLen;

        // concatenate
    		byte[] complexVal = TokenCombiner.concat(
    				keyHandleLenArr, keyHandle, publicKeyLenArr, publicKey, certificateLenArr, certificate, signatureLenArr, signature);

    		try {
			// A failure is logged and rethrown unchanged; on success the encrypted bytes, not the
			// plain concatenation, are returned.
			data = CryptoHelper.encryptwithWrapKey(wrapKey, complexVal);
		} catch (AuthException2 e) {
			OnePassLogger.e(TAG, RegisterOut.decodeString(""), TextDecoder.decodeString("") + e.getMessage());
			OnePassLogger.e(TAG, RegisterOut.decodeString(""), TextDecoder.decodeString(""));
			OnePassLogger.d(TAG, RegisterOut.decodeString(""), TextDecoder.decodeString(""));
			throw e;
        }
        OnePassLogger.d(TAG, RegisterOut.decodeString(""), TextDecoder.decodeString(""));
        return data;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each field as a bracketed list of signed byte values, or null for
        // an unset field.
        return RegisterOut.decodeString("") + Arrays.toString(keyHandle)
        		+ TextDecoder.decodeString("") + Arrays.toString(publicKey)
        		+ RegisterOut.decodeString("") + Arrays.toString(certificate)
        		+ TextDecoder.decodeString("") + Arrays.toString(signature)
        		+ RegisterOut.decodeString("");
    }

    // XORs each char with one of two alternating keys, working from the end
    public static String decodeString(String paramString)
    {
        // Uses keys 0x42 and 0x6a: with 2 chars, index 1 takes 0x42 and index 0 takes 0x6a.
        int length = paramString.length();
        char[] arrayOfChar = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char c = paramString.charAt(i);
            int prev = i - 1;
            arrayOfChar[i] = (char) (c ^ 0x42);
            if (prev < 0) {
                break;
            }
            i -= 2;
            arrayOfChar[prev] = (char) (paramString.charAt(prev) ^ 0x6a);
        }
        return new String(arrayOfChar);
    }

	/**
	 * Setters and getters store and return the caller's array reference; no copy is made here.
	 */
	public void setCertificate(byte[] certificate) {
		this.certificate = certificate;
	}

    public byte[] getKeyHandle() {
			return keyHandle;
		}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

    public byte[] getPublicKey() {
        return publicKey;
    }

		public void setKeyHandle(byte[] keyHandle) {
			this.keyHandle = keyHandle;
		}

        public byte[] getCertificate() {
			return certificate;
		}

		public void setPublicKey(byte[] publicKey) {
			this.publicKey = publicKey;
		}

		public byte[] getSignature() {
			return signature;
		}

    /**
     * Only delegates to decodeString.
     */
    public static String decode(String s) {
        return decodeString(s);
    }
}
