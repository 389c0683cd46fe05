/*
 * Builds the requestServiceAuth request, carrying appId, deviceId, loginId and ownerInfo, the site
 * and service ids with svcTrId and svcTrChallenge, the push values, and tranData, transType and
 * the tc options. Callers set what the flow needs and call toJSON, which serializes through
 * JsonCodec.gson with the OwnerInfoContext nested as an object. Neither command nor bizReqType has
 * a setter, so every instance carries requestServiceAuth and "app".
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestAuthContext implements JsonPayload {

    public static final String COMMAND_AUTH = "requestServiceAuth";

    public RequestAuthContext(){}


    /**
     * Fixed at construction; changing the command sent means changing this initializer or the
     * COMMAND_AUTH constant.
     */
    private String command = COMMAND_AUTH;
    private String bizReqType = "app";
    private String appId;
    private String deviceId;
    private String loginId;
    private OwnerInfoContext ownerInfo;
    /**
     * These Strings are sent exactly as set: nothing in this class checks their format, length or
     * presence.
     */
    private String packageNms;
    private String pushAlertMsg;
    private String pushToken;
    private String signReqDt;
    private String siteId;
    private String svcId;
    private String svcTrChallenge;
    private String svcTrId;
    private String tcImgUse;
    private String tcReqType;
    private String tranData;
    private String transType;
    private String verifyType;

    /**
     * Reads the fields at call time, so set them first; a setter called afterwards needs another
     * toJSON call to appear.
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

    /**
     * Returns the stored instance itself, so changes made to it show up in the next toJSON of this
     * request.
     */
    public OwnerInfoContext getOwnerInfo() {
        return ownerInfo;
    }

    public String getPackageNms() {
        return packageNms;
    }

    public String getPushAlertMsg() {
        return pushAlertMsg;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getSignReqDt() {
        return signReqDt;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getSvcTrChallenge() {
        return svcTrChallenge;
    }

    public String getSvcTrId() {
        return svcTrId;
    }

    public String getTcImgUse() {
        return tcImgUse;
    }

    public String getTcReqType() {
        return tcReqType;
    }

    public String getTranData() {
        return tranData;
    }

    public String getTransType() {
        return transType;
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
     * Stores the caller's object itself, so later changes to it also reach this request's JSON.
     */
    public void setOwnerInfo(OwnerInfoContext ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public void setPackageNms(String packageNms) {
        this.packageNms = packageNms;
    }

    public void setPushAlertMsg(String pushAlertMsg) {
        this.pushAlertMsg = pushAlertMsg;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSignReqDt(String signReqDt) {
        this.signReqDt = signReqDt;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setSvcTrChallenge(String svcTrChallenge) {
        this.svcTrChallenge = svcTrChallenge;
    }

    public void setSvcTrId(String svcTrId) {
        this.svcTrId = svcTrId;
    }

    public void setTcImgUse(String tcImgUse) {
        this.tcImgUse = tcImgUse;
    }

    public void setTcReqType(String tcReqType) {
        this.tcReqType = tcReqType;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
