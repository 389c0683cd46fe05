/*
 * Groups an int index with three nested objects (a Rect2, a ScaleTransform and a TimedOffset) and
 * maps the whole tree to and from JSON with Gson. parse and toJson each build a fresh Gson, which
 * walks into the nested types through their own annotated fields, so the keys of every nested
 * class shape this class's JSON format.
 */
package com.priretec.fido.model;

import com.priretec.fido.auth.tlv.AuthRequestMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.asm.command.Version;

public class LayoutItem {

    public static LayoutItem parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            // Nested objects missing from the input stay null and index stays 0, so callers of
            // getBounds, getMetrics or getOrigin must allow for null; null or empty input yields
            // null.
            return gson.fromJson(data, LayoutItem.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(Version.decode(""));
        }
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        // Gson leaves out null fields by default, so an item without bounds is written with no key
        // for it, and parsing that output gives null again.
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // Nested fields are appended through their own toString, and a null one appears as the
        // text null.
        return AuthRequestMessage.decode("")
                + index +
                Version.decode("") + bounds +
                AuthRequestMessage.decode("") + metrics +
                Version.decode("") + origin +
                AuthRequestMessage.decode("")
                ;
    }

    /**
     * Getter for index.
     *
     * @return index.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Getter for metrics.
     *
     * @return metrics.
     */
    public ScaleTransform getMetrics() {
        return metrics;
    }

    /**
     * Getter for origin.
     *
     * @return origin.
     */
    public TimedOffset getOrigin() {
        return origin;
    }

    /**
     * Getter for bounds.
     *
     * @return bounds.
     */
    public Rect2 getBounds() {
        return bounds;
    }

    /**
     * Setter for index.
     *
     * @param index index.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Setter for metrics.
     *
     * @param metrics metrics.
     */
    public void setMetrics(ScaleTransform metrics) {
        this.metrics = metrics;
    }

    /**
     * Setter for origin.
     *
     * @param origin origin.
     */
    public void setOrigin(TimedOffset origin) {
        this.origin = origin;
    }

    /**
     * Setter for bounds.
     *
     * @param bounds bounds.
     */
    public void setBounds(Rect2 bounds) {
        this.bounds = bounds;
    }

    @SerializedName("g")
    private ScaleTransform metrics;

    @SerializedName("j")
    private Rect2 bounds;

    @SerializedName("m")
    private TimedOffset origin;

    @SerializedName("n")
    private int index;
}
