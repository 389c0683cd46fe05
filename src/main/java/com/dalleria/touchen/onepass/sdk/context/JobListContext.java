/*
 * Builds the bizReqCheck request, which carries deviceMac, isSpass, osKind, packageNm and
 * sdkVersion together with site, service and transaction ids, serialized by toJSON through
 * JsonCodec.gson. Among the request contexts in this package, it is the only one whose command has
 * a setter, so the same object can be sent under another command name.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class JobListContext implements JsonPayload {

    /**
     * Defaults to "bizReqCheck"; setCommand replaces it with any value, including null.
     */
    private String command = "bizReqCheck";
    private String deviceMac;
    /**
     * Held as a String rather than a boolean, so its text is sent exactly as the caller sets it.
     */
    private String isSpass;
    private String osKind;
    private String packageNm;
    private String sdkVersion;
    private String siteId;
    private String svcId;
    /**
     * Named trId here, while several other request contexts use svcTrId, so the JSON key differs
     * between them.
     */
    private String trId;

    public JobListContext() {
    }

    @Override
    public String toJSON() {

        return JsonCodec.gson.toJson(this);
    }

    public String getCommand() {

        return this.command;
    }

    public String getDeviceMac() {

        return this.deviceMac;
    }

    public String getIsSpass() {

        return this.isSpass;
    }

    public String getOsKind() {

        return this.osKind;
    }

    public String getPackageNm() {

        return this.packageNm;
    }

    public String getSdkVersion() {

        return this.sdkVersion;
    }

    public String getSiteId() {

        return this.siteId;
    }

    public String getSvcId() {

        return this.svcId;
    }

    public String getTrId() {

        return this.trId;
    }

    public void setCommand(String command) {

        this.command = command;
    }

    public void setDeviceMac(String deviceMac) {

        this.deviceMac = deviceMac;
    }

    public void setIsSpass(String isSpass) {

        this.isSpass = isSpass;
    }

    public void setOsKind(String osKind) {

        this.osKind = osKind;
    }

    public void setPackageNm(String packageNm) {

        this.packageNm = packageNm;
    }

    public void setSdkVersion(String sdkVersion) {

        this.sdkVersion = sdkVersion;
    }

    public void setSiteId(String siteId) {

        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {

        this.svcId = svcId;
    }

    public void setTrId(String trId) {

        this.trId = trId;
    }
}
