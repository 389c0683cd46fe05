package com.priretec.fido.model;

import com.priretec.fido.auth.tlv.AuthRequestMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.asm.context.CustomChallengeContext;

import java.util.Arrays;

public class ServiceDescriptor {

    public static ServiceDescriptor parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            return gson.fromJson(data, ServiceDescriptor.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(CustomChallengeContext.decode(""));
        }
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .create();

        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return AuthRequestMessage.decode("")
                + title +
                CustomChallengeContext.decode("") + url +
                AuthRequestMessage.decode("") + rank +
                CustomChallengeContext.decode("") + Arrays.toString(items) +
                AuthRequestMessage.decode("") + token +
                CustomChallengeContext.decode("") + priority +
                AuthRequestMessage.decode("") + level +
                CustomChallengeContext.decode("") + Arrays.toString(offsets) +
                AuthRequestMessage.decode("") + Arrays.toString(matrix) +
                CustomChallengeContext.decode("") + mode +
                AuthRequestMessage.decode("") + code +
                CustomChallengeContext.decode("") + count +
                AuthRequestMessage.decode("") + enabled +
                CustomChallengeContext.decode("") + weight +
                AuthRequestMessage.decode("") + label +
                CustomChallengeContext.decode("") + Arrays.toString(blocks) +
                AuthRequestMessage.decode("") + Arrays.toString(tags) +
                CustomChallengeContext.decode("") + note +
                AuthRequestMessage.decode("")
                ;
    }

    /**
     * Getter for count.
     *
     * @return count.
     */
    public int getCount() {
        return count;
    }

    /**
     * Getter for token.
     *
     * @return token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Getter for rank.
     *
     * @return rank.
     */
    public short getRank() {
        return rank;
    }

    /**
     * Setter for count.
     *
     * @param count count.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Setter for title.
     *
     * @param title title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setter for priority.
     *
     * @param priority priority.
     */
    public void setPriority(short priority) {
        this.priority = priority;
    }

    /**
     * Setter for enabled.
     *
     * @param enabled enabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Setter for blocks.
     *
     * @param blocks blocks.
     */
    public void setBlocks(KeyBlock[] blocks) {
        this.blocks = blocks;
    }

    /**
     * Setter for items.
     *
     * @param items items.
     */
    public void setItems(Range[] items) {
        this.items = items;
    }

    /**
     * Setter for tags.
     *
     * @param tags tags.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /**
     * Setter for offsets.
     *
     * @param offsets offsets.
     */
    public void setOffsets(short[] offsets) {
        this.offsets = offsets;
    }

    /**
     * Setter for matrix.
     *
     * @param matrix matrix.
     */
    public void setMatrix(LayoutItem[][] matrix) {
        this.matrix = matrix;
    }

    /**
     * Getter for enabled.
     *
     * @return enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Getter for blocks.
     *
     * @return blocks.
     */
    public KeyBlock[] getBlocks() {
        return blocks;
    }

    /**
     * Getter for items.
     *
     * @return items.
     */
    public Range[] getItems() {
        return items;
    }

    /**
     * Getter for tags.
     *
     * @return tags.
     */
    public String[] getTags() {
        return tags;
    }

    /**
     * Getter for offsets.
     *
     * @return offsets.
     */
    public short[] getOffsets() {
        return offsets;
    }

    /**
     * Getter for matrix.
     *
     * @return matrix.
     */
    public LayoutItem[][] getMatrix() {
        return matrix;
    }

    /**
     * Getter for note.
     *
     * @return note.
     */
    public String getNote() {
        return note;
    }

    /**
     * Getter for level.
     *
     * @return level.
     */
    public short getLevel() {
        return level;
    }

    /**
     * Setter for token.
     *
     * @param token token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Setter for mode.
     *
     * @param mode mode.
     */
    public void setMode(short mode) {
        this.mode = mode;
    }

    /**
     * Getter for label.
     *
     * @return label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Getter for code.
     *
     * @return code.
     */
    public short getCode() {
        return code;
    }

    /**
     * Setter for url.
     *
     * @param url url.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Setter for weight.
     *
     * @param weight weight.
     */
    public void setWeight(short weight) {
        this.weight = weight;
    }

    /**
     * Getter for mode.
     *
     * @return mode.
     */
    public short getMode() {
        return mode;
    }

    /**
     * Setter for note.
     *
     * @param note note.
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Setter for code.
     *
     * @param code code.
     */
    public void setCode(short code) {
        this.code = code;
    }

    /**
     * Getter for url.
     *
     * @return url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Getter for weight.
     *
     * @return weight.
     */
    public short getWeight() {
        return weight;
    }

    /**
     * Setter for label.
     *
     * @param label label.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Setter for rank.
     *
     * @param rank rank.
     */
    public void setRank(short rank) {
        this.rank = rank;
    }

    /**
     * Getter for title.
     *
     * @return title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Getter for priority.
     *
     * @return priority.
     */
    public short getPriority() {
        return priority;
    }

    /**
     * Setter for level.
     *
     * @param level level.
     */
    public void setLevel(short level) {
        this.level = level;
    }

    @SerializedName("a")
    private boolean enabled;

    @SerializedName("c")
    private short code;

    @SerializedName("d")
    private LayoutItem[][] matrix;

    @SerializedName("g")
    private short level;

    @SerializedName("i")
    private Range[] items;

    @SerializedName("j")
    private short priority;

    @SerializedName("k")
    private short rank;

    @SerializedName("m")
    private String title;

    @SerializedName("n")
    private int count;

    @SerializedName("o")
    private String note;

    @SerializedName("p")
    private String label;

    @SerializedName("r")
    private short weight;

    @SerializedName("s")
    private String[] tags;

    @SerializedName("t")
    private KeyBlock[] blocks;

    @SerializedName("u")
    private String url;

    @SerializedName("x")
    private short mode;

    @SerializedName("y")
    private short[] offsets;

    @SerializedName("z")
    private String token;
}
