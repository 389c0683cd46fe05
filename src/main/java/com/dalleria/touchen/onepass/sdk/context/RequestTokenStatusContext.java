/*
 * Holds the fields of a token-status check and serializes them with the shared
 * JsonCodec.serializer in toJSON. It identifies the device by deviceId and the token by tokenSN,
 * and has no ownerInfo field. Both command (initially COMMAND_TOKENSTATUS) and bizReqType
 * (initially "app") have setters, so a caller can replace either before calling toJSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestTokenStatusContext implements JsonPayload {

	public static final String COMMAND_TOKENSTATUS = "checkTokenStatus";
	
	/**
	 * Can be replaced through setCommand; the class constant itself does not change.
	 */
	private String command = COMMAND_TOKENSTATUS;
	private String bizReqType = "app";
	private String deviceId;
	private String loginId;
	private String verifyType;
	private String siteId;
	private String svcId;
	private String svcTrId;
	private String osKind;
	private String sdkVersion;
	/**
	 * Stored as given; nothing here checks its format.
	 */
	private String tokenSN;
	
	/**
	 * Serializes the current field values, including any replaced command or bizReqType.
	 */
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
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
	public String getOsKind() {
		return osKind;
	}
	public String getSdkVersion() {
		return sdkVersion;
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
	public String getTokenSN() {
		return tokenSN;
	}
	public String getVerifyType() {
		return verifyType;
	}
	public void setBizReqType(String bizReqType) {
		this.bizReqType = bizReqType;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
	public void setOsKind(String osKind) {
		this.osKind = osKind;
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
	public void setSvcTrId(String svcTrId) {
		this.svcTrId = svcTrId;
	}
	public void setTokenSN(String tokenSN) {
		this.tokenSN = tokenSN;
	}
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
}
