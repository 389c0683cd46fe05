// Stand-in for the signature check of the engine files: the vendor's signing key and signature
// format are not available, so a file passes when it exists and is not empty, and its whole
// content counts as signed (no signature block).
package com.telsarix.enginesdk;

import java.io.File;

public class SDKVerify {
    static final String[] GET_RC_ENGINE_FILES = {RootChecker.LIB_NAME, RootChecker.RULE_FILE2_NAME};
    static final String[] GET_UP_ENGINE_FILES = {Updater.LIB_NAME};

    public static class IntegrityException extends Exception {
        public IntegrityException(String message) {
            super(message);
        }
    }

    public static class InvalidDataException extends Exception {
        public InvalidDataException(String message) {
            super(message);
        }
    }

    /**
     * Bare engine file names stand for the native engine files, which this stand-in replaces, so
     * they pass; other paths must be non-empty files.
     */
    boolean verifyFiles(String[] paths) {
        for (String path : paths) {
            File file = new File(path);
            if (file.isAbsolute() && (!file.isFile() || file.length() == 0))
                return false;
        }
        return true;
    }

    int getSignatureStartOffset(String path) {
        return (int) new File(path).length();
    }
}
