/*
 * Builds the request body for the allowedAuthnr command: the caller fills deviceMac, siteId, svcId
 * and verifyType through setters, and toJSON serializes the object with the shared JsonCodec Gson
 * instance.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class AllowedAAIDContext implements JsonPayload {
    private final String COMMAND_ALLOWEDAAID = "allowedAuthnr";
    /**
     * There is no setter for command, so every instance built here carries allowedAuthnr.
     */
    private String command = COMMAND_ALLOWEDAAID;

    private String deviceMac;
    private String siteId;
    private String svcId;
    private String verifyType;

    public String toJSON() {
        return JsonCodec.gson.toJson(this);
    }

    public String getCommand() {
        return command;
    }

    public String getDeviceMac() {
        return deviceMac;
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

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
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
