package com.priretec.fido.util.file;

import com.priretec.fido.uaf.util.ByteHelper;
import com.priretec.fido.uaf.util.FileHelper;

import java.security.MessageDigest;

/**
 * File reads of the authenticator (FileHelper's) and the check of a file or byte array against an expected
 * digest given as hex text.
 */
public class FileAccess {

    private static final String DEFAULT_DIGEST = "SHA-256";

    public static String readText(String filePath, String charsetName) {
        return FileHelper.readTextFile(filePath, charsetName);
    }

    public static byte[] readBytes(String filePath) {
        return FileHelper.readFileBytes(filePath);
    }

    public static boolean verifyFile(String filePath, String expectedHash, String algorithm) {
        byte[] content = readBytes(filePath);
        return content != null && matches(content, expectedHash, algorithm);
    }

    public static boolean verifyData(byte[] content, String expectedHash) {
        return content != null && matches(content, expectedHash, DEFAULT_DIGEST);
    }

    private static boolean matches(byte[] content, String expectedHash, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(content);
            return expectedHash != null && expectedHash.equalsIgnoreCase(ByteHelper.toHexString(digest));
        } catch (Exception e) {
            return false;
        }
    }
}
