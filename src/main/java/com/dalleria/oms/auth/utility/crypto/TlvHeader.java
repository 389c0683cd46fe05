/*
 * Holds the result of decoding one tag-length header: headerLength is the number of bytes from the
 * decoded position to the start of the value, and valueLength is the value size, both added to
 * offsets by CertParser.
 */
package com.dalleria.oms.auth.utility.crypto;

public class TlvHeader {
    public int headerLength = 0;

    public int valueLength = 0;

    public int flags = 0;

    public int depth = 0;

    public int index = 0;

    public byte[] data = null;

    public boolean valid = false;

    /**
     * Uses the same alternating backward XOR as HmacSha1.decodeText, here with the characters 'p'
     * and ']'.
     */
    static public String decodeText(String s) {
        char[] out = new char[s.length()];
        char BM1 = 'p';
        char BM2 = ']';

        for (int i = s.length() - 1; i >= 0; i--) {
            out[i] = (char) (s.charAt(i) ^ BM2);
            i--;
            if (i >= 0) {
                out[i] = (char) (s.charAt(i) ^ BM1);
            } else {
                break;
            }
        }

        return new String(out);
    }

}
