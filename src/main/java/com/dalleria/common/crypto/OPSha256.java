package com.dalleria.common.crypto;

import com.dalleria.common.error.OPException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OPSha256 {

    public static byte[] digest(byte[] data) throws OPException {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new OPException(e.getMessage());
        }
    }
}
