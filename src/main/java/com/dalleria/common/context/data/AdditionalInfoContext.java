package com.dalleria.common.context.data;

import com.dalleria.touchen.onepass.sdk.context.MultiSignDataContext;

/**
 * Additional information (device, app) sent along with a FIDO request; the SDK keeps the current one in DataManager.
 */
public class AdditionalInfoContext {
    public static AdditionalInfoContext fromJSON(String json) {
        return new com.google.gson.Gson().fromJson(json, AdditionalInfoContext.class);
    }

    private String customChallenge;
    private String serviceAppId;
    private String serviceEventId;
    private String deviceId;
    private String trId;
    private String job;
    private String packageNm;
    private String serviceURL;
    private AdditionalIssueInfoContext issueInfoContext;
    private AdditionalCertInfoContext[] certInfoContext;
    private String jobType;
    private String serviceUserId;
    private String avlblTime;
    private String[] onScreen;
    private String sitdId;
    private String svcId;
    private String userId;
    private String transaction;
    private String[] transactionList;
    private MultiSignDataContext[] multiSignData;

    public void setCustomChallenge(String customChallenge) {
        this.customChallenge = customChallenge;
    }

    public void setServiceAppId(String serviceAppId) {
        this.serviceAppId = serviceAppId;
    }

    public void setServiceEventId(String serviceEventId) {
        this.serviceEventId = serviceEventId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public void setIssueInfoContext(AdditionalIssueInfoContext issueInfoContext) {
        this.issueInfoContext = issueInfoContext;
    }

    public void setCertInfoContext(AdditionalCertInfoContext[] certInfoContext) {
        this.certInfoContext = certInfoContext;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setServiceUserId(String serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    public void setAvlblTime(String avlblTime) {
        this.avlblTime = avlblTime;
    }

    public void setOnScreen(String[] onScreen) {
        this.onScreen = onScreen;
    }

    public void setSitdId(String sitdId) {
        this.sitdId = sitdId;
    }

    public void setSvcId(String svcId) {
        this.svcId = svcId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setTransactionList(String[] transactionList) {
        this.transactionList = transactionList;
    }

    public void setMultiSignData(MultiSignDataContext[] multiSignData) {
        this.multiSignData = multiSignData;
    }

    public String getJobType() {
        return jobType;
    }

    public AdditionalCertInfoContext[] getCertInfoContext() {
        return certInfoContext;
    }

    public AdditionalIssueInfoContext getIssueInfoContext() {
        return issueInfoContext;
    }

    public MultiSignDataContext[] getMultiSignData() {
        return multiSignData;
    }
    public String toJSON() {
        return new com.google.gson.Gson().toJson(this);
    }

    public String getCustomChallenge() {
        return customChallenge;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTrId() {
        return trId;
    }

    public String getJob() {
        return job;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public String[] getOnScreen() {
        return onScreen;
    }

    public String getSitdId() {
        return sitdId;
    }

    public String getSvcId() {
        return svcId;
    }

    public String getUserId() {
        return userId;
    }
}
