/*
 * Holds the fields of a certificate-revocation request and serializes them with the shared
 * JsonCodec.serializer. command is fixed to COMMAND_REVOKE. bizReqType starts as "app" and may be
 * replaced with setBizReqType. Callers set the rest and then call toJSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestRevokeContext implements JsonPayload {

	public static final String COMMAND_REVOKE = "requestRevokeCert";
	
	/**
	 * No setter exists for command, so each instance keeps COMMAND_REVOKE.
	 */
	private String command			= COMMAND_REVOKE;
	private String bizReqType		= "app";	
	private String deviceId;
	private String verifyType;
	private String loginId;
	private String svcId;
	/**
	 * Stored as given with no check. RequestIssueContext defines ISSUETYPE_ codes, but this class
	 * does not refer to them.
	 */
	private String issueType;
	private String siteId;
	private String svcTrId;
	private String appId;
	/**
	 * Held by reference, so later changes to the same OwnerInfoContext appear in the next toJSON
	 * output.
	 */
	private OwnerInfoContext ownerInfo;
	
	/**
	 * Serializes current values, so call it only after all setters have run.
	 */
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
	}
	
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
