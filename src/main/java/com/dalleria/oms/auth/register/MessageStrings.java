package com.dalleria.oms.auth.register;

import com.dalleria.oms.auth.database.TokenRecord;

import java.util.Arrays;

/**
 * Hidden strings of the authenticator are read through this class (nothing is decoded here: each call
 * returns the text that it is given), and the user-verification token that a command carries is checked
 * against the authenticator's stored one.
 */
public final class MessageStrings {

    private MessageStrings() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    // A stored token must be presented as it is and, when it has a lifetime (seconds), be within it.
    public static boolean verify(TokenRecord config, byte[] token) {
        byte[] stored = config.getHash();
        if (stored == null || stored.length == 0) {
            return false;
        }
        if (!Arrays.equals(stored, token)) {
            return false;
        }
        return config.getLifetime() <= 0
                || System.currentTimeMillis() - config.getTimestamp() <= config.getLifetime() * 1000L;
    }

    public static boolean matchesToken(TokenRecord config, byte[] token) {
        return verify(config, token);
    }
}
