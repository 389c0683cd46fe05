/*
 * Builds the requestServiceRelease request with bizReqType fixed to "app". It has the same fields
 * as InitDeviceContext, except that tranData takes the place of hpNum. Fill it through the
 * setters, then call toJSON, which serializes through JsonCodec.gson with ownerInfo nested as an
 * object.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestDregContext implements JsonPayload {

    public static final String COMMAND_DREG = "requestServiceRelease";
    public RequestDregContext(){}

    /**
     * Neither of these two has a setter, so each instance sends them unchanged.
     */
    private String command = COMMAND_DREG;
    private String bizReqType = "app";
    private String appId;
    private String deviceId;
    private String loginId;
    private OwnerInfoContext ownerInfo;
    private String siteId;
    private String svcId;
    private String svcTrId;
    private String tranData;
    private String verifyType;

    /**
     * Reads the fields at call time; setters called after it do not alter a string already
     * returned.
     */
    public String toJSON(){ return JsonCodec.gson.toJson(this);

    }

    public String getAppId() {
        return appId;
    }

    public String getBizReqType() {
        return bizReqType;
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLoginId() {
        return loginId;
    }

    public OwnerInfoContext getOwnerInfo() {
        return ownerInfo;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSvcTrId() {
        return svcTrId;
    }

    public String getTranData() {
        return tranData;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Stores the caller's object itself, so later changes to it reach the next serialization.
     */
    public void setOwnerInfo(OwnerInfoContext ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
