package com.bradevan.mobile.android.info;

/**
 * Outcome of one collection call: result code, protocol string, NAT IP and the values the app
 * keeps with them.
 */
public class DeviceResult {
	private String result;
	private String sDeviceInfo;
	private String natip;
	private String resultStr;
	private String error;
	private String userAgent;
	private String publicIp;
	private String androidId;

	public String getResult() { return result; }
	public void setResult(String result) { this.result = result; }
	public String getsDeviceInfo() { return sDeviceInfo; }
	public void setsDeviceInfo(String sDeviceInfo) { this.sDeviceInfo = sDeviceInfo; }
	public String getNatip() { return natip; }
	public void setNatip(String natip) { this.natip = natip; }
	public String getResultStr() { return resultStr; }
	public void setResultStr(String resultStr) { this.resultStr = resultStr; }
	public String getError() { return error; }
	public void setError(String error) { this.error = error; }
	public String getUserAgent() { return userAgent; }
	public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
	public String getPublicIp() { return publicIp; }
	public void setPublicIp(String publicIp) { this.publicIp = publicIp; }
	public String getAndroidId() { return androidId; }
	public void setAndroidId(String androidId) { this.androidId = androidId; }
}
