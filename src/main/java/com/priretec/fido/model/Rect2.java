/*
 * Holds four short edge values of a rectangle and converts them to and from JSON with Gson, under
 * the single-letter keys from the SerializedName annotations. parse and toJson each create their
 * own Gson, and toString joins the edges with strings from helper calls.
 */
package com.priretec.fido.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.auth.command.SignCommand;
import com.dalleria.oms.auth.utility.crypto.ChannelException;

public class Rect2 {

    public static Rect2 parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            // With no constructor declared, Gson uses the implicit one, so edges missing from the
            // JSON stay 0; null or empty input yields null rather than an exception.
            return gson.fromJson(data, Rect2.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(ChannelException.decode(""));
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
        // Edges are appended in the order left, bottom, top, right, which differs from both the
        // field order and the key order.
        return SignCommand.decode("")
                + left +
                ChannelException.decode("") + bottom +
                SignCommand.decode("") + top +
                ChannelException.decode("") + right +
                SignCommand.decode("")
                ;
    }

    /**
     * Getter for right.
     *
     * @return right.
     */
    public short getRight() {
        return right;
    }

    /**
     * Setter for left.
     *
     * @param left left.
     */
    public void setLeft(short left) {
        this.left = left;
    }

    /**
     * Getter for bottom.
     *
     * @return bottom.
     */
    public short getBottom() {
        return bottom;
    }

    /**
     * Setter for right.
     *
     * @param right right.
     */
    public void setRight(short right) {
        this.right = right;
    }

    /**
     * Getter for left.
     *
     * @return left.
     */
    public short getLeft() {
        return left;
    }

    /**
     * Setter for top.
     *
     * @param top top.
     */
    public void setTop(short top) {
        this.top = top;
    }

    /**
     * Getter for top.
     *
     * @return top.
     */
    public short getTop() {
        return top;
    }

    /**
     * Setter for bottom.
     *
     * @param bottom bottom.
     */
    public void setBottom(short bottom) {
        this.bottom = bottom;
    }

    /**
     * Keys run g, j, m, n for left, top, right, bottom; nothing checks that left is at most right
     * or top at most bottom.
     */
    @SerializedName("g")
    private short left;

    @SerializedName("j")
    private short top;

    @SerializedName("m")
    private short right;

    @SerializedName("n")
    private short bottom;
}
