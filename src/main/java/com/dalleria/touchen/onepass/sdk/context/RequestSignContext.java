/*
 * Holds the fields of a signing request whose command is COMMAND_SIGN and serializes them with the
 * shared JsonCodec.serializer in toJSON. Data to be signed can be given as one string (tranData),
 * a string array (tranDataList) or an array of MultiSignDataContext (multiSignData). This class
 * does not choose between them or check how many are set. Callers fill the fields through setters
 * and call toJSON last.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestSignContext implements JsonPayload {

	public static final String COMMAND_SIGN = "requestP7Sign";

	/**
	 * Fixed to COMMAND_SIGN; there is no setCommand in this class.
	 */
	private String command 			= COMMAND_SIGN;
	/**
	 * Starts as "app" and can be replaced with setBizReqType.
	 */
	private String bizReqType		= "app";
	private String appId;
	private String deviceId;
	private String issueType;
    private String loginId;
    private String siteId;
    private String svcId;
    private String svcTrId;
    private String transType;
    private String tranData;
    /**
     * The setter keeps the caller's array itself, not a copy, so changing its elements before
     * toJSON changes what is serialized.
     */
    private String[] tranDataList;
    /**
     * Held by reference like tranDataList. Both the array and the objects in it stay shared with
     * the caller.
     */
    private MultiSignDataContext[] multiSignData;
    private String verifyType;
    /**
     * Stored as an opaque string; no format is checked or produced here.
     */
    private String signReqDt;
    /**
     * Not computed from tranData in this class; whatever the caller sets is passed on as is.
     */
    private String tranHash;
    private OwnerInfoContext ownerInfo;

    /** getter  */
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

    public String getIssueType() {
		return issueType;
	}

	public String getLoginId() {
		return loginId;
	}

	public MultiSignDataContext[] getMultiSignData() {
		return multiSignData;
	}

	public OwnerInfoContext getOwnerInfo() {
		return ownerInfo;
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

	public String getSvcTrId() {
		return svcTrId;
	}
	
	public String getTranData() {
		return tranData;
	}
	
	public String[] getTranDataList() {
		return tranDataList;
	}

	public String getTranHash() {
		return tranHash;
	}

	public String getTransType() {
		return transType;
	}

	public String getVerifyType() {
		return verifyType;
	}

    /** setter */
	public void setAppId(String appId) {
		this.appId = appId;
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

	public void setMultiSignData(MultiSignDataContext[] multiSignData) {
		this.multiSignData = multiSignData;
	}

	public void setOwnerInfo(OwnerInfoContext ownerInfo) {
		this.ownerInfo = ownerInfo;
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

	public void setSvcTrId(String svcTrId) {
		this.svcTrId = svcTrId;
	}

	public void setTranData(String tranData) {
		this.tranData = tranData;
	}

	public void setTranDataList(String[] tranDataList) {
		this.tranDataList = tranDataList;
	}

	public void setTranHash(String tranHash) {
		this.tranHash = tranHash;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	
	/**
	 * Placed after the accessors but works like the other request classes: it serializes the
	 * fields as they stand when called.
	 */
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
	}

}
