/*
 * Holds the fields of a certificate-update request and serializes them with the shared
 * JsonCodec.serializer in toJSON. Its fields are those of RequestRevokeContext without ownerInfo,
 * and command is fixed to COMMAND_UPDATECERT. bizReqType starts as "app" and has a setter. The
 * caller sets the other fields before toJSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestUpdateCert implements JsonPayload {
	
	public static final String COMMAND_UPDATECERT = "requestUpdateCert";
	
	/**
	 * No setter exists, so each instance keeps COMMAND_UPDATECERT.
	 */
	private String command		= COMMAND_UPDATECERT;
	private String bizReqType	= "app";
	private String deviceId;
	private String loginId;
	private String appId;
	private String verifyType;
	private String svcId;
	/**
	 * Stored with no check against the ISSUETYPE_ codes of RequestIssueContext.
	 */
	private String issueType;
	private String siteId;
	private String svcTrId;

	/**
	 * Serializes current values, so setters must run first.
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
