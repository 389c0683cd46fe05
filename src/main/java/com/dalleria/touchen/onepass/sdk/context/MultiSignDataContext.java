/*
 * Carries the data of one signing request, including transaction data held as Base64URL text, and
 * moves it between forms. JSON conversion in both directions goes through the shared Gson instance
 * in JsonHelper. The Parcelable side writes and reads the seven fields by hand in one fixed order,
 * so the object can be passed between Android components. fromJSON logs the raw input, parses it
 * and turns any syntax error into a plain Exception. The byte accessors return the request time as
 * encoded text bytes and the transaction data as decoded raw bytes.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.JsonHelper;
import com.dalleria.touchen.onepass.sdk.structs.JsonContext;

public class MultiSignDataContext implements JsonContext, Parcelable {
    private static final String CLASS_NAME = "MultiSignData";

    private String signReqId; // 전자서명 요청 ID
    private String signReqDt; // 전자서명 요청 시간
    private String signType; // 서명 유형
    private String tranData; // 거래 data - Base64URL 인코딩된 데이터
    private String tranDataCharSet; // 거래 데이터 문자셋
    private String tranType; // 거래 data 구분값
    private String viewTranData; // 표시용 거래 데이터

    public MultiSignDataContext() {}

    public byte[] getSignReqDtToByte() {
        // String.getBytes() with no argument uses the platform default charset, and a null time
        // yields null instead of throwing.
        return (signReqDt == null) ? null : signReqDt.getBytes();
    }

    public byte[] getTranDataToByte() {
        // Reverses the Base64URL encoding of tranData to get the raw transaction bytes;
        // tranDataCharSet plays no part in this conversion.
        return Base64URLHelper.decode(tranData);
    }

    // JSON related methods.
    public String toJSON() {
        return JsonHelper.gson.toJson(this);
    }

    public static MultiSignDataContext fromJSON(String json) throws Exception {
        MultiSignDataContext multiSignDataContext;
        String tag = CLASS_NAME;
        String methodName = MetadataStatement.decodeString("");
        String message = StatusCode.decodeString("");

        OnePassLogger.d(tag, methodName, message);
        OnePassLogger.i(tag, MetadataStatement.decodeString(""), StatusCode.decodeString("") + json);
        try {
            // Gson returns null rather than throwing when json is null or empty, so callers may
            // receive a null context.
            multiSignDataContext = JsonHelper.gson.fromJson(json, MultiSignDataContext.class);
        } catch (JsonSyntaxException e) {
            OnePassLogger.e(CLASS_NAME, MetadataStatement.decodeString(""), StatusCode.decodeString("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, MetadataStatement.decodeString(""), StatusCode.decodeString(""));
            // Only the message is kept: the JsonSyntaxException cause and its stack trace are
            // dropped, and other Gson exceptions pass through this catch uncaught.
            throw new Exception(e.getMessage());
        }
        OnePassLogger.d(CLASS_NAME, MetadataStatement.decodeString(""), StatusCode.decodeString(""));
        return multiSignDataContext;
    }

    public JsonElement toJsonObject() {
        return JsonHelper.gson.toJsonTree(this);
    }

    // Parcelable related methods.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor read for read; it differs from the
        // field declaration order, with signType written before signReqDt.
        dest.writeString(signReqId);
        dest.writeString(signType);
        dest.writeString(signReqDt);
        dest.writeString(tranType);
        dest.writeString(tranDataCharSet);
        dest.writeString(tranData);
        dest.writeString(viewTranData);
    }

    protected MultiSignDataContext(Parcel in) {
        // All seven values are strings, so a read out of step with writeToParcel would not fail
        // but would silently fill the wrong fields.
        signReqId = in.readString();
        signType = in.readString();
        signReqDt = in.readString();
        tranType = in.readString();
        tranDataCharSet = in.readString();
        tranData = in.readString();
        viewTranData = in.readString();
    }

    /**
     * Android looks up this public static field by name when it recreates the object from a
     * Parcel.
     */
    public static final Creator<MultiSignDataContext> CREATOR = new MultiSignDataCreator();

    // Getters and Setters.
    public String getSignReqDt() {
        return signReqDt;
    }

    public String getSignReqId() {
        return signReqId;
    }

    public String getSignType() {
        return signType;
    }

    public String getTranData() {
        return tranData;
    }

    public String getTranDataCharSet() {
        return tranDataCharSet;
    }

    public String getTranType() {
        return tranType;
    }

    public String getViewTranData() {
        return viewTranData;
    }

    public void setSignReqDt(String signReqDt) {
        this.signReqDt = signReqDt;
    }

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setTranDataCharSet(String tranDataCharSet) {
        this.tranDataCharSet = tranDataCharSet;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setViewTranData(String viewTranData) {
        this.viewTranData = viewTranData;
    }
}
