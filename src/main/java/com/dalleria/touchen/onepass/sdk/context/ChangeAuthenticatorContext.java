/*
 * Builds the request body for re-registering an authenticator. Command is fixed to
 * requestServiceReReg and bizReqType to app, and the caller fills device, site, service,
 * verification, transaction, login, phone and app identifiers before toJSON serializes the whole
 * object through JsonCodec.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class ChangeAuthenticatorContext implements JsonPayload {

    /**
     * Public, so code outside the class can refer to the same command name this request sends.
     */
    public static final String COMMAND_REREG = "requestServiceReReg";

    private String command = COMMAND_REREG;

    private String deviceId;
    private String siteId;
    private String svcId;
    private String verifyType;
    private String svcTrId;
    private String loginId;
    private String hpNum;
    private String appId;
    /**
     * Neither command nor bizReqType has a setter, so every instance sends requestServiceReReg
     * with bizReqType app. The other fields stay null until their setters are called.
     */
    private String bizReqType = "app";

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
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

    public String getHpNum() {
        return hpNum;
    }

    public String getLoginId() {
        return loginId;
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

    public String getVerifyType() {
        return verifyType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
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

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

}
