package com.dalleria.common.context.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * One signed item of a multi-sign answer (JSON).
 */
public class ResponseMultiSignDataContext implements Parcelable {
    private String signReqId;
    private String signType;
    private String tranType;
    private String signedData;

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public JsonElement toJsonObject() {
        return new Gson().toJsonTree(this);
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(signReqId);
        dest.writeString(signType);
        dest.writeString(tranType);
        dest.writeString(signedData);
    }

    public static final Creator<ResponseMultiSignDataContext> CREATOR = new Creator<ResponseMultiSignDataContext>() {
        @Override
        public ResponseMultiSignDataContext createFromParcel(Parcel in) {
            ResponseMultiSignDataContext context = new ResponseMultiSignDataContext();
            context.signReqId = in.readString();
            context.signType = in.readString();
            context.tranType = in.readString();
            context.signedData = in.readString();
            return context;
        }

        @Override
        public ResponseMultiSignDataContext[] newArray(int size) {
            return new ResponseMultiSignDataContext[size];
        }
    };
}
