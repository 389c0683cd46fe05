/*
 * Wraps a short version number, and also offers a character-mixing helper that two methods expose
 * unchanged.
 */
package com.dalleria.oms.asm.database;

import com.priretec.fido.auth.model.AuthException2;

public class VersionHolder {
    private short version;

    @Override
    public String toString() {
        return new StringBuilder().insert(0, AuthException2.xorDecode(""))
                .append(version)
                .append(AuthException2.xorDecode(""))
                .toString();
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    /**
     * The XOR pattern is fixed from the end of the input: the last char gets ^4, the next-to-last
     * ^0x35, and so on. For a 3-char input, indexes 2 and 0 get ^4 and index 1 gets ^0x35, so 'A'
     * (0x41) at index 2 becomes 'E' (0x45). Running the method twice restores the input. Empty
     * input gives an empty string, and null input throws NullPointerException.
     */
    public static String mixChars(String input) {
        char[] data = new char[input.length()];
        // Walks backwards, XOR-ing characters alternately with 4 and 0x35.
        for (int i = data.length - 1; i >= 0; i--) {
            data[i] = (char) (input.charAt(i) ^ 4);

            i--;
            if (i < 0) break;

            data[i] = (char) (input.charAt(i) ^ 0x35);
        }
        return new String(data);
    }

    public static String decodeString(String s) {
        return mixChars(s);
    }

    public static String decodeText(String s) {
        return mixChars(s);
    }
}
