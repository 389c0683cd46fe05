/*
 * Builds the requestIssueInitCert request: device and owner identity, site and service ids with
 * svcTrId, and the issue values authCode, issueType, refNumber and reqCertTrId, serialized by
 * toJSON through JsonCodec.gson. The command stays fixed. bizReqType starts as "app" but can be
 * replaced through setBizReqType, which InitDeviceContext, RequestAuthContext and
 * RequestDregContext do not allow.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestInitIssueContext implements JsonPayload {

    public static final String COMMAND_INITISSUE = "requestIssueInitCert";
    public RequestInitIssueContext(){}

    private String command = COMMAND_INITISSUE;
    /**
     * setBizReqType overwrites this default, and passing null clears it.
     */
    private String bizReqType = "app";
    private String appId;
    /**
     * authCode, refNumber and reqCertTrId use the same key names as IssueInfoContext and
     * RequestGetAuthCode, so values can be carried between those payloads by name.
     */
    private String authCode;
    private String deviceId;
    private String issueType;
    private String loginId;
    private OwnerInfoContext ownerInfo;
    private String refNumber;
    private String reqCertTrId;
    private String siteId;
    private String svcId;
    private String svcTrId;
    private String verifyType;

    /**
     * Reads the current field values, with ownerInfo serialized as a nested object; set everything
     * the request needs before calling it.
     */
    public String toJSON(){ return JsonCodec.gson.toJson(this);

    }

    public String getAppId() {
        return appId;
    }

    public String getAuthCode() {
        return authCode;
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

    public String getIssueType() {
        return issueType;
    }

    public String getLoginId() {
        return loginId;
    }

    public OwnerInfoContext getOwnerInfo() {
        return ownerInfo;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getReqCertTrId() {
        return reqCertTrId;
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

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBizReqType(String bizReqType) {
        this.bizReqType = bizReqType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Stores the caller's object itself, so later changes to it also appear in this request's
     * JSON.
     */
    public void setOwnerInfo(OwnerInfoContext ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setReqCertTrId(String reqCertTrId) {
        this.reqCertTrId = reqCertTrId;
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
