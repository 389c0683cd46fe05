package com.priretec.fido.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.asm.context.SPassAdditionalDataContext;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;

import java.util.Arrays;

public class KeyBlock {

    public static KeyBlock parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            return gson.fromJson(data, KeyBlock.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(SPassAdditionalDataContext.decode(""));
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
                + length +
                SPassAdditionalDataContext.decode("") + size +
                PasswordCipher.deobfuscateString("") + format +
                SPassAdditionalDataContext.decode("") + mode +
                PasswordCipher.deobfuscateString("") + flags +
                SPassAdditionalDataContext.decode("") + keyType +
                PasswordCipher.deobfuscateString("") + alg +
                SPassAdditionalDataContext.decode("") + Arrays.toString(entries) +
                PasswordCipher.deobfuscateString("")
                ;
    }

    /**
     * Getter for format.
     *
     * @return format.
     */
    public byte getFormat() {
        return format;
    }

    /**
     * Getter for size.
     *
     * @return size.
     */
    public int getSize() {
        return size;
    }

    /**
     * Setter for format.
     *
     * @param format format.
     */
    public void setFormat(byte format) {
        this.format = format;
    }

    /**
     * Setter for size.
     *
     * @param size size.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Setter for entries.
     *
     * @param entries entries.
     */
    public void setEntries(AppVersion[] entries) {
        this.entries = entries;
    }

    /**
     * Getter for entries.
     *
     * @return entries.
     */
    public AppVersion[] getEntries() {
        return entries;
    }

    /**
     * Getter for mode.
     *
     * @return mode.
     */
    public byte getMode() {
        return mode;
    }

    /**
     * Setter for keyType.
     *
     * @param keyType keyType.
     */
    public void setKeyType(byte keyType) {
        this.keyType = keyType;
    }

    /**
     * Getter for keyType.
     *
     * @return keyType.
     */
    public byte getKeyType() {
        return keyType;
    }

    /**
     * Setter for flags.
     *
     * @param flags flags.
     */
    public void setFlags(byte flags) {
        this.flags = flags;
    }

    /**
     * Getter for alg.
     *
     * @return alg.
     */
    public byte getAlg() {
        return alg;
    }

    /**
     * Getter for length.
     *
     * @return length.
     */
    public int getLength() {
        return length;
    }

    /**
     * Setter for mode.
     *
     * @param mode mode.
     */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * Setter for length.
     *
     * @param length length.
     */
    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Getter for flags.
     *
     * @return flags.
     */
    public byte getFlags() {
        return flags;
    }

    /**
     * Setter for alg.
     *
     * @param alg alg.
     */
    public void setAlg(byte alg) {
        this.alg = alg;
    }

    @SerializedName("c")
    private byte alg;

    @SerializedName("g")
    private int size;

    @SerializedName("j")
    private byte keyType;

    @SerializedName("m")
    private AppVersion[] entries;

    @SerializedName("n")
    private byte mode;

    @SerializedName("u")
    private int length;

    @SerializedName("x")
    private byte format;

    @SerializedName("z")
    private byte flags;
}
