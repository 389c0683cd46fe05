/*
 * Holds a username with a public key and signature as raw byte arrays. The arrays are stored and
 * returned by reference, and toString renders them with Arrays.toString.
 */
package com.dalleria.oms.asm.database;

import com.dalleria.oms.auth.register.RegisterStringTable;
import com.dalleria.oms.auth.utility.crypto.HmacSha1;

import java.util.Arrays;

public class AuthenticatorKeyData {
    private String username;
    private byte[] publicKey;
    private byte[] signature;

    @Override
    public String toString() {
        // Arrays.toString shows bytes as signed decimals, so 0xFF prints as -1, and a null array
        // prints as "null".
        return new StringBuilder().insert(0, RegisterStringTable.decode(""))
                .append(username).append(HmacSha1.decodeText("")).append(Arrays.toString(publicKey))
                .append(RegisterStringTable.decode(""))
                .append(Arrays.toString(signature)).append(HmacSha1.decodeText(""))
                .toString();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Only the reference is kept, so later writes to the caller's array change this object's key
     * too.
     */
    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }
}
