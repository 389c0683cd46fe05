/*
 * Holds three short version numbers and converts them to and from JSON with Gson, under the
 * single-letter keys set by the SerializedName annotations. parse and toJson each build their own
 * Gson instance, so calls share no state, and toString joins the three numbers with strings from
 * helper calls.
 */
package com.priretec.fido.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.auth.database.ConfigColumns;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;

public class AppVersion {

    public AppVersion() { }

    /**
     * Stores the three parts as given, with no range or ordering check, so negative values are
     * kept.
     */
    public AppVersion(short major, short minor, short patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Gson returns null instead of throwing when data is null or empty, so callers must check the
     * result; keys absent from the JSON leave their fields at 0.
     */
    public static AppVersion parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            return gson.fromJson(data, AppVersion.class);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is converted, into a plain checked Exception whose message
            // comes from the helper call.
            throw new Exception(PasswordCipher.deobfuscateString(""));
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
        return PasswordCipher.deobfuscateString("")
                + major +
                ConfigColumns.decode("")
                + minor +
                PasswordCipher.deobfuscateString("")
                + patch +
                ConfigColumns.decode("")
                ;
    }

    /**
     * Getter for patch.
     *
     * @return patch.
     */
    public short getPatch() {
        return patch;
    }

    /**
     * Setter for patch.
     *
     * @param patch patch.
     */
    public void setPatch(short patch) {
        this.patch = patch;
    }

    /**
     * Getter for minor.
     *
     * @return minor.
     */
    public short getMinor() {
        return minor;
    }

    /**
     * Setter for minor.
     *
     * @param minor minor.
     */
    public void setMinor(short minor) {
        this.minor = minor;
    }

    /**
     * Getter for major.
     *
     * @return major.
     */
    public short getMajor() {
        return major;
    }

    /**
     * Setter for major.
     *
     * @param major major.
     */
    public void setMajor(short major) {
        this.major = major;
    }

    /**
     * The JSON key is the annotation value, not the field name, so renaming a field keeps the
     * format but editing an annotation breaks existing JSON.
     */
    @SerializedName("n")
    private short major;

    @SerializedName("g")
    private short minor;

    @SerializedName("j")
    private short patch;

}
