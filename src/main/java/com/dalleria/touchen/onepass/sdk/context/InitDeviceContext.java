/*
 * Holds the fields of a device-initialization request and turns them into JSON through the shared
 * Gson instance in JsonCodec. Callers fill the object through its setters and then call toJSON.
 * The command and bizReqType fields start preset and have no setters, so every instance sends the
 * requestServiceInitDevice command with the "app" request type. The nested OwnerInfoContext is
 * serialized as a JSON object inside this one.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class InitDeviceContext implements JsonPayload {

    public static final String COMMAND_INITDEVICE = "requestServiceInitDevice";

    public InitDeviceContext(){}



    /**
     * Gson reads these instance fields by reflection, so renaming or retyping one changes the
     * payload that is produced.
     */
    private String command = COMMAND_INITDEVICE;
    private String bizReqType = "app";
    private String appId;
    private String deviceId;
    private String hpNum;
    private String loginId;
    private OwnerInfoContext ownerInfo;
    private String siteId;
    private String svcId;
    private String svcTrId;
    private String verifyType;

    /**
     * Reads the fields at call time, so call it after the setters; a setter called later is not
     * reflected in a string already returned.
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

    public String getHpNum() {
        return hpNum;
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

    public void setHpNum(String hpNum) {
        this.hpNum = hpNum;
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
