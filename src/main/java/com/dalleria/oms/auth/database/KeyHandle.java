/*
 * Carries a key handle, a counter and a public key as a mutable bean, with a toString that places
 * the three values between separator strings from two other classes' decode helpers.
 */
package com.dalleria.oms.auth.database;

import com.priretec.fido.auth.tlv.AuthRequestMessage;

import java.util.Arrays;

public class KeyHandle {
    private byte[] handle;
    private int counter;
    private byte[] publicKey;

    @Override
    public String toString() {
      // Arrays.toString renders each byte array as a bracketed list, or as null if it was never
      // set; the output order is handle, counter, publicKey.
      return new StringBuilder().insert(0, ConfigColumns.flipCharCodes("")).append(Arrays.toString(handle)).append(AuthRequestMessage.unscrambleString("")).append(counter).append(ConfigColumns.flipCharCodes("")).append(Arrays.toString(publicKey)).append(AuthRequestMessage.unscrambleString(""))
              .toString();
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setHandle(byte[] handle) {
        this.handle = handle;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public byte[] getHandle() {
        return handle;
    }
}
