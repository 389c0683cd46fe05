/*
 * Builds the requestServiceInitAuthnr request. The caller sets app, device, login, site, service,
 * transaction and verification identifiers and an optional OwnerInfoContext, and toJSON serializes
 * the whole object through JsonCodec, with the owner info as a nested object.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class InitAuthNrContext implements JsonPayload {

    public static final String COMMAND_INITAUTHNR = "requestServiceInitAuthnr";

    /**
     * Neither command nor bizReqType has a setter, so every instance sends
     * requestServiceInitAuthnr with bizReqType app.
     */
    private String command = COMMAND_INITAUTHNR;

    private String appId;
    private String deviceId;
    private String loginId;
    private String siteId;
    private String svcId;
    private String svcTrId;
    private String verifyType;
    private String bizReqType = "app";

    /**
     * Serialized as a nested JSON object built from OwnerInfoContext's own fields, and null until
     * setOwnerInfo is called.
     */
    private OwnerInfoContext ownerInfo;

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

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
