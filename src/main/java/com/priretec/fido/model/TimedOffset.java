/*
 * Holds a long timestamp and two short offsets that map to and from JSON with Gson, and also
 * carries static string helpers. xorString rebuilds a string char by char with two alternating XOR
 * keys, decodeString only forwards to it, and toString joins the three fields with strings from
 * helper calls.
 */
package com.priretec.fido.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.asm.context.CustomChallengeContext;
import com.dalleria.oms.auth.register.AuthSigner;

public class TimedOffset {

    public static TimedOffset parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            return gson.fromJson(data, TimedOffset.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(AuthSigner.decryptString(""));
        }
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return AuthSigner.decryptString("")
                + timestamp +
                CustomChallengeContext.decode("") + yOffset +
                AuthSigner.decryptString("") + xOffset +
                CustomChallengeContext.decode("")
                ;
    }

    /**
     * Getter for timestamp.
     *
     * @return timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Getter for yOffset.
     *
     * @return yOffset.
     */
    public short getYOffset() {
        return yOffset;
    }

    /**
     * Setter for timestamp.
     *
     * @param timestamp timestamp.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Setter for xOffset.
     *
     * @param xOffset xOffset.
     */
    public void setXOffset(short xOffset) {
        this.xOffset = xOffset;
    }

    /**
     * Getter for xOffset.
     *
     * @return xOffset.
     */
    public short getXOffset() {
        return xOffset;
    }

    /**
     * Setter for yOffset.
     *
     * @param yOffset yOffset.
     */
    public void setYOffset(short yOffset) {
        this.yOffset = yOffset;
    }

    // XORs characters from the end, alternately with 0x65 and 0x58.
    public static String xorString(String text) {
        char[] chars = new char[text.length()];
        // The test i-- > 0 lowers i before the body, so for length 3 the pass sets index 2 with
        // 0x65, index 1 with 0x58, then index 0 with 0x65, after which --i reaches -1 and breaks.
        for(int i = chars.length; i --> 0;) {
            chars[i] = (char)(text.charAt(i) ^ 0x65);
            // This check stops an odd-length string from reading index -1 once its first char is
            // done; an even length instead ends on the loop test.
            if(--i < 0) break;
            chars[i] = (char)(text.charAt(i) ^ 0x58);
        }
        // Each index gets the same key on every call for a given length, so passing the result
        // through again restores the input; an empty string returns empty.
        return new String(chars);
    }

    @SerializedName("g")
    private short xOffset;

    @SerializedName("j")
    private short yOffset;

    @SerializedName("n")
    private long timestamp;

    public static String decodeString(String s) {
        return xorString(s);
    }
}
