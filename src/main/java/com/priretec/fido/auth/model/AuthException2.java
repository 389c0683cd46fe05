/*
 * Checked exception that carries an integer error code and its own message field. getMessage is
 * overridden to return that field, so the message bypasses the Exception superclass. toString
 * joins decoded text, the code, the message and more decoded text, and a static helper reverses a
 * two-key character XOR.
 */
package com.priretec.fido.auth.model;

import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

public class AuthException2 extends Exception {

    private static final long serialVersionUID = 1L;
    private int errorCode;
    private String em;

    public AuthException2() {
        this.errorCode = 0;
        this.em = "";
    }

    public AuthException2(int errorCode) {
        // Only the code is set here, so the message stays null and getMessage returns null.
        this.errorCode = errorCode;
    }

    public AuthException2(String errorMessage) {
        this.errorCode = 0;
        this.em = errorMessage;
    }

    public AuthException2(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.em = errorMessage;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .insert(0, ChannelException.decode(""))
                .append(errorCode)
                .append(SPassError.decode(""))
                .append(em)
                .append(ChannelException.decode(""))
                .toString();
    }

    public static String xorDecode(String s) {
        // Walks backward from the last character, XORing it with 45 and the one before it with 40,
        // then alternating; for length 3, index 2 uses 45, index 1 uses 40 and index 0 uses 45.
        // The inner check stops an odd-length string at index 0, and running the output through
        // again gives back the input.
        int len = s.length();
        char[] chars = new char[len];
        while (--len >= 0) {
            chars[len] = (char) (s.charAt(len) ^ 45);
            if (--len < 0) {
                break;
            }
            chars[len] = (char) (s.charAt(len) ^ 40);
        }
        return new String(chars);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int c) {
        this.errorCode = c;
    }

    @Override
    public String getMessage() {
        return this.em;
    }

    public void setMessage(String m) {
        this.em = m;
    }
}
