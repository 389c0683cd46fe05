/*
 * Holds the fields of a token-update request, with command fixed to COMMAND_TOKENSAVE, and
 * serializes them with the shared JsonCodec.serializer in toJSON. It has the same fields as
 * RequestTokenSelectContext but a different command value. There is no setter for command or
 * bizReqType, so both keep their initial values; callers set the rest and then call toJSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

public class RequestTokenSaveContext implements JsonPayload {

	public static final String COMMAND_TOKENSAVE = "requestTokenUpdate";
	
	private String command = COMMAND_TOKENSAVE;
	private String bizReqType = "app";
	private String deviceMac;
	private String loginId;
	private String verifyType;
	private String siteId;
	private String svcId;
	private String svcTrId;
	/**
	 * A single string; this class does not split or check it.
	 */
	private String packageNms;
	private String osKind;
	private String sdkVersion;
	/**
	 * Held by reference, so later changes to the same OwnerInfoContext appear in the next toJSON
	 * output.
	 */
	private OwnerInfoContext ownerInfo;
	
	/**
	 * Reads the fields at call time, so setters must run first.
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
	public String getDeviceMac() {
		return deviceMac;
	}
	public String getLoginId() {
		return loginId;
	}
	public String getOsKind() {
		return osKind;
	}
	public OwnerInfoContext getOwnerInfo() {
		return ownerInfo;
	}
	public String getPackageNms() {
		return packageNms;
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
	public String getVerifyType() {
		return verifyType;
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
	public void setOwnerInfo(OwnerInfoContext ownerInfo) {
		this.ownerInfo = ownerInfo;
	}
	public void setPackageNms(String packageNms) {
		this.packageNms = packageNms;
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
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}
	
}
