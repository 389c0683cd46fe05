package com.dalleria.common.context.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * One signed item of a multi-sign answer (JSON).
 */
public class ResponseMultiSignDataContext {
    private String signType;
    private String tranType;
    private String signedData;
    private String signReqId;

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
}
