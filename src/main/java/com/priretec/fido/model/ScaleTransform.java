package com.priretec.fido.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;
import com.dalleria.oms.auth.database.TokenRecord;

public class ScaleTransform {

    public static ScaleTransform parse(String data) throws Exception {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        try {
            return gson.fromJson(data, ScaleTransform.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(TokenRecord.flipCharCodes(""));
        }
    }

    /**
     * Getter for stepCode.
     *
     * @return stepCode.
     */
    public short getStepCode() {
        return stepCode;
    }

    /**
     * Getter for offsetY.
     *
     * @return offsetY.
     */
    public double getOffsetY() {
        return offsetY;
    }

    /**
     * Getter for offsetX.
     *
     * @return offsetX.
     */
    public double getOffsetX() {
        return offsetX;
    }

    /**
     * Getter for scaleX.
     *
     * @return scaleX.
     */
    public double getScaleX() {
        return scaleX;
    }

    /**
     * Getter for scaleY.
     *
     * @return scaleY.
     */
    public double getScaleY() {
        return scaleY;
    }

    /**
     * Getter for endCode.
     *
     * @return endCode.
     */
    public short getEndCode() {
        return endCode;
    }

    /**
     * Getter for startCode.
     *
     * @return startCode.
     */
    public short getStartCode() {
        return startCode;
    }

    /**
     * Setter for stepCode.
     *
     * @param stepCode stepCode.
     */
    public void setStepCode(short stepCode) {
        this.stepCode = stepCode;
    }

    /**
     * Setter for offsetY.
     *
     * @param offsetY offsetY.
     */
    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Setter for offsetX.
     *
     * @param offsetX offsetX.
     */
    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Setter for scaleX.
     *
     * @param scaleX scaleX.
     */
    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Setter for scaleY.
     *
     * @param scaleY scaleY.
     */
    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Setter for endCode.
     *
     * @param endCode endCode.
     */
    public void setEndCode(short endCode) {
        this.endCode = endCode;
    }

    /**
     * Setter for startCode.
     *
     * @param startCode startCode.
     */
    public void setStartCode(short startCode) {
        this.startCode = startCode;
    }

    public String toJson() {
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .create();

        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return SPassError.decode("")
                + scaleX +
                TokenRecord.flipCharCodes("") + scaleY +
                SPassError.decode("") + offsetY +
                TokenRecord.flipCharCodes("") + endCode +
                SPassError.decode("") + startCode +
                TokenRecord.flipCharCodes("") + stepCode +
                SPassError.decode("")
                ;
    }

    @SerializedName("g")
    private short startCode;

    @SerializedName("j")
    private double scaleX;

    @SerializedName("m")
    private double scaleY;

    @SerializedName("n")
    private short endCode;

    @SerializedName("u")
    private double offsetX;

    @SerializedName("x")
    private short stepCode;

    @SerializedName("z")
    private double offsetY;
}
