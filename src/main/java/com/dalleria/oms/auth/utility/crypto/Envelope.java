/*
 * Wraps data for a key that is read from a file or supplied as bytes. encryptWithSalt puts a
 * 20-byte salt and two fresh 16-byte random values in front of the data and hands the bundle plus
 * selectionKey to Signer. The two random values stay in ivKey and nonceKey, and decrypt passes
 * them to BlockCipher, so decrypt depends on the most recent encrypt on the same instance; before
 * any encrypt, both are null. decrypt then strips trailing padding whose length is held in the
 * last byte.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.oms.asm.message.ErrorText;

import java.io.IOException;

public class Envelope {

    public byte saltKey[];
    public byte selectionKey[];
    private byte nonceKey[];
    private byte ivKey[];

    public Envelope(String s) throws IOException {
        selectionKey = null;
        nonceKey = null;
        ivKey = null;
        selectionKey = Base64Util.readFile(s);
    }

    public Envelope(byte abyte0[]) throws IOException {
        nonceKey = null;
        ivKey = null;
        selectionKey = abyte0;
    }

    public String encrypt(byte data[]) throws IOException, CryptoException {
        return encryptWithSalt(data, null);
    }

    public String encryptWithSalt(byte originData[], byte saltKey[])
            throws IOException, CryptoException {
        byte edata[] = null;
        if (originData == null)
            throw new CryptoException(KeyParts.xorTransform(""));

        // A caller salt must be exactly 20 bytes, the digest length used for the prefix; null asks
        // for a random one.
        if (saltKey != null && saltKey.length != 20)
            throw new CryptoException(ErrorText.decode(""));

        int ivLength = 16;
        int dgstLength = 20;

        RandomGenerator random = new RandomGenerator();
        nonceKey = random.nextBytes(ivLength);
        ivKey = random.nextBytes(ivLength);

        if (saltKey == null)
            this.saltKey = random.nextBytes(dgstLength);
        else {
            // The salt is copied, so later changes to the caller's array do not alter
            // this.saltKey.
            this.saltKey = new byte[saltKey.length];
            System.arraycopy(saltKey, 0, this.saltKey, 0, saltKey.length);
        }

        // Layout is salt at [0,20), ivKey at [20,36), nonceKey at [36,52) and data from 52, so 100
        // data bytes give 152.
        edata = new byte[originData.length + dgstLength + ivLength * 2];
        System.arraycopy(this.saltKey, 0, edata, 0, dgstLength);
        System.arraycopy(ivKey, 0, edata, dgstLength, ivLength);
        System.arraycopy(nonceKey, 0, edata, dgstLength + ivLength, ivLength);
        System.arraycopy(originData, 0, edata, dgstLength + ivLength * 2, originData.length);

        Signer signer = new Signer();
        String result = signer.verifyToString(edata, selectionKey);
        return result;
    }

    public byte[] decrypt(byte data[]) throws CryptoException {
        byte decoded[] = Base64Codec.decode(data);
        BlockCipher blockCipher = new BlockCipher();
        byte dec[] = blockCipher.decrypt(decoded, ivKey, nonceKey);
        // The last byte is the pad count: 32 decrypted bytes ending in 4 give a 28-byte payload,
        // and counts above 16 are rejected.
        byte padCount = dec[dec.length - 1];
        if (padCount > 16)
            throw new CryptoException(KeyParts.xorTransform(""));
        byte payload[] = new byte[dec.length - padCount];
        System.arraycopy(dec, 0, payload, 0, dec.length - padCount);
        return payload;
    }

}
