/*
 * Holds the fields of a service-registration request and serializes them with the shared
 * JsonCodec.serializer in toJSON. command is fixed to COMMAND_REG and bizReqType to "app" at
 * construction. This class has no setter for either, so callers fill only the other fields before
 * calling toJSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestRegContext implements JsonPayload {

	public static final String COMMAND_REG = "requestServiceRegist";
	
	private String appId;
	/**
	 * Each instance carries COMMAND_REG; there is no setCommand here.
	 */
	private String command			= COMMAND_REG;
	/**
	 * Unlike the issue, revoke and sign requests, this class has no setBizReqType, so the value
	 * stays "app".
	 */
	private String bizReqType		= "app";
	private String deviceId;
	private String loginId;
	/**
	 * Carried as a single string; this class does not check or change its content.
	 */
	private String tranData;
	private String svcId;	
	private String svcTrId;	
	private String verifyType;
	private String siteId;
	private OwnerInfoContext ownerInfo;

	/**
	 * Reads the fields as they stand at call time, so setters must run first.
	 */
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
	}
	
	/* getter */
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
	public String getTranData() {
		return tranData;
	}
	public String getVerifyType() {
		return verifyType;
	}
	
	/* setter */
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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
	public void setTranData(String tranData) {
		this.tranData = tranData;
	}
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	
}
