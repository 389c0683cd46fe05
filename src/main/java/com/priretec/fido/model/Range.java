/*
 * Holds a low and a high short bound and converts them to and from JSON with Gson under the keys
 * from the SerializedName annotations; toString joins both bounds with strings from helper calls.
 */
package com.priretec.fido.model;

import com.priretec.fido.auth.crypto.SignatureVerifier2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;

public class Range {

    public Range() { }

    /**
     * Neither this constructor nor the setters check that lowBound is at most highBound, so an
     * inverted pair is stored as is.
     */
    public Range(short lowBound, short highBound) {
        this.lowBound = lowBound;
        this.highBound = highBound;
    }

    public static Range parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            // A null or empty input makes Gson return null instead of throwing, and a bound absent
            // from the JSON stays 0.
            return gson.fromJson(data, Range.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(SPassError.decode(""));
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
        return SignatureVerifier2.decode("")
                + lowBound +
                SPassError.decode("") + highBound +
                SignatureVerifier2.decode("")
                ;
    }

    /**
     * Getter for highBound.
     *
     * @return highBound.
     */
    public short getHighBound() {
        return highBound;
    }

    /**
     * Setter for lowBound.
     *
     * @param lowBound lowBound.
     */
    public void setLowBound(short lowBound) {
        this.lowBound = lowBound;
    }

    /**
     * Getter for lowBound.
     *
     * @return lowBound.
     */
    public short getLowBound() {
        return lowBound;
    }

    /**
     * Setter for highBound.
     *
     * @param highBound highBound.
     */
    public void setHighBound(short highBound) {
        this.highBound = highBound;
    }

    /**
     * Key j holds the low bound and n the high one; changing either annotation changes the format
     * read by parse and written by toJson.
     */
    @SerializedName("j")
    private short lowBound;

    @SerializedName("n")
    private short highBound;
}
