package com.dalleria.oms.auth.utility.crypto;

import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * SEED (128-bit block) in CBC mode. The callers pad the data to whole blocks.
 */
public class BlockCipher {

    public byte[] encrypt(byte[] data, byte[] iv, byte[] key) throws CryptoException {
        return run(true, data, iv, key);
    }

    public byte[] decrypt(byte[] data, byte[] iv, byte[] key) throws CryptoException {
        return run(false, data, iv, key);
    }

    private byte[] run(boolean encrypt, byte[] data, byte[] iv, byte[] key) throws CryptoException {
        CBCBlockCipher cipher = new CBCBlockCipher(new SEEDEngine());
        int size = cipher.getBlockSize();
        if (data.length % size != 0) {
            throw new CryptoException(data.length);
        }
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv, 0, size));
        byte[] out = new byte[data.length];
        for (int off = 0; off < data.length; off += size) {
            cipher.processBlock(data, off, out, off);
        }
        return out;
    }
}
