/*
 * Builds the checkRegisteredStatus2 request. The caller sets app, device, service, login, rp, site
 * and verification identifiers, while command and protocolFamily start with defaults that setters
 * may replace, and toJSON renders the object with the JsonCodec Gson instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class CheckRegisteredStatus2 implements JsonPayload {
    /**
     * Public constant that also seeds the command field, so outside code can match the command
     * name this request uses by default.
     */
    public static final String COMMAND_STATUS = "checkRegisteredStatus2";

    private String command = COMMAND_STATUS;

    private String appId;
    /**
     * Defaults to uaf, and setProtocolFamily can replace it, so the value sent is uaf unless a
     * caller overrides it before toJSON.
     */
    private String protocolFamily = "uaf";
    private String deviceId;
    private String svcId;
    private String loginId;
    private String rpId;
    private String siteId;
    private String verifyType;

    @Override
    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    public String getAppId() {
        return appId;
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

    public String getProtocolFamily() {
        return protocolFamily;
    }

    public String getRpId() {
        return rpId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setProtocolFamily(String protocolFamily) {
        this.protocolFamily = protocolFamily;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
