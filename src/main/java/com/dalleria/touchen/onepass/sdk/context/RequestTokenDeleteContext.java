/*
 * Holds the fields of a token-delete request and serializes them with the shared
 * JsonCodec.serializer. Unlike most request classes here, it has no bizReqType or ownerInfo field.
 * command is initialized to COMMAND_TOKENDELETE but can be overwritten with setCommand.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestTokenDeleteContext implements JsonPayload {
	
	public static final String COMMAND_TOKENDELETE = "deleteTokens";
	
	/**
	 * Starts as COMMAND_TOKENDELETE, but setCommand may replace it, so getCommand returns the last
	 * value set.
	 */
	private String command = COMMAND_TOKENDELETE;
	private String deviceMac;
	private String loginId;
	private String verifyType;
	private String svcId;
	private String osKind;
	/**
	 * Stored as given; nothing here checks its format.
	 */
	private String tokenSN;
	private String packageNm;
	private String sdkVersion;
	private String siteId;
	
	/**
	 * Serializes the current field values, including any replaced command, so call it after the
	 * setters.
	 */
	public String toJSON() {
		return JsonCodec.serializer.toJson(this);
	}
	
	/**
	 * Static, and reads the constant rather than the instance field, so it still returns
	 * COMMAND_TOKENDELETE after setCommand has changed command on some instance.
	 */
	public static  String getCommandTokendelete() {
		return COMMAND_TOKENDELETE;
	}
	
	public String getCommand() {
		return command;
	}
	public String getDeviceMac() {
		return deviceMac;
	}
	public String getLoginId() {
		return loginId;
	}
	public String getOsKind() {
		return osKind;
	}
	public String getPackageNm() {
		return packageNm;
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
	public String getTokenSN() {
		return tokenSN;
	}
	public String getVerifyType() {
		return verifyType;
	}
	
	public void setCommand(String command) {
		this.command = command;
	}
	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}
	public void setLoginId(String loginId) {
		this.loginId = loginId;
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
	public void setTokenSN(String tokenSN) {
		this.tokenSN = tokenSN;
	}
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

	
}
