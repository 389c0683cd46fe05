/*
 * Holds the fields of a certificate-issue request and turns them into JSON. A caller fills it
 * through the setters and then calls toJSON, which hands the whole object to the shared
 * JsonCodec.serializer. command is set to COMMAND_ISSUE at construction and bizReqType starts as
 * "app". The ISSUETYPE_ constants give the four issue-type codes a caller can put in issueType.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestIssueContext implements JsonPayload {

	/**
	 * Value held in command for every instance. No setter in this class changes it, so each
	 * serialized issue request carries the same command.
	 */
	public static final String COMMAND_ISSUE = "requestIssueCert";
	
	/**
	 * Nothing in this class checks issueType against these codes. setIssueType stores whatever
	 * string it is given, so callers must pick one of them themselves.
	 */
	public static final String ISSUETYPE_SPASS		= "01";
	public static final String ISSUETYPE_INITECH	= "02";
	public static final String ISSUETYPE_RAON		= "03";
	public static final String ISSUETYPE_PRIV		= "04";
	
	private String command		= COMMAND_ISSUE;
	private String appId;
	private String issueType;		
	private String authCode;
	/**
	 * Starts as "app" and, unlike command, can be replaced through setBizReqType before toJSON is
	 * called.
	 */
	private String bizReqType	= "app";
	private String deviceId;
	/**
	 * Nested object held by reference, so changes made to it after setOwnerInfo still show in a
	 * later toJSON call.
	 */
	private OwnerInfoContext ownerInfo;
	private String loginId;
	private String verifyType;
	private String refNumber;
	private String reqCertTrId;
	private String siteId;
	private String svcId;	
	private String svcTrId;	
	
	/**
	 * Serializes the field values as they are when called, so every setter call must come before
	 * it. Changes made afterwards need a new call.
	 */
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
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
