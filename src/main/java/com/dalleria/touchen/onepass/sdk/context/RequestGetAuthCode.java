/*
 * Builds the requestGetAuthCode request from a CertRegInfoContext nested as regInfo and a
 * reqCertTrId, serialized with JsonCodec.gson. Unlike the request contexts that preset "app",
 * bizReqType here starts null until setBizReqType is called.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestGetAuthCode implements JsonPayload {

    public static final String COMMAND_GETAUTHCODE = "requestGetAuthCode";

    /**
     * Key names as plain strings; PARAM_REQCERTTRID matches this class's own reqCertTrId field
     * name, so it also names that key in the produced JSON.
     */
    public static final String PARAM_AUTHCODE = "authCode";
    public static final String PARAM_REQCERTTRID = "reqCertTrId";

    public RequestGetAuthCode() {
    }

    private String command = COMMAND_GETAUTHCODE;
    private String bizReqType;
    private CertRegInfoContext regInfo;
    private String reqCertTrId;

    @Override
    public String toJSON() {

        return JsonCodec.gson.toJson(this);
    }

    public String getBizReqType() {

        return bizReqType;
    }

    public CertRegInfoContext getRegInfo() {

        return regInfo;
    }

    public String getReqCertTrId() {

        return reqCertTrId;
    }

    public void setBizReqType(String bizReqType) {

        this.bizReqType = bizReqType;
    }

    public void setRegInfo(CertRegInfoContext regInfo) {

        this.regInfo = regInfo;
    }

    public void setReqCertTrId(String reqCertTrId) {

        this.reqCertTrId = reqCertTrId;
    }
}
