package com.dalleria.oms.auth.utility.crypto;

/**
 * Hidden strings of this package are read through this class. Nothing is decoded here: each call returns
 * the text that it is given, as it is. The package's key and certificate files are read and written here too.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    // Big-endian bytes of an int.
    public static byte[] toBytes(int n) {
        return new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n};
    }

    public static byte[] readFile(String path) throws java.io.IOException {
        return java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
    }

    public static void writeFile(String path, byte[] data, boolean append) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path, append)) {
            out.write(data);
        }
    }

    // Each byte as one char (ISO-8859-1).
    public static char[] toChars(byte[] data, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[i] & 0xFF);
        }
        return chars;
    }
}
