/*
 * Holds process-wide collection settings in one lazily created instance: a customer code, packet
 * protocol version, an HTTPS path string, a GPS flag, a forced Wi-Fi MAC flag, and Widevine use
 * and timeout values. Callers store values through the setters and read them back through the
 * getters. isAllowed combines the customer code with the GPS and forced-Wi-Fi flags to decide
 * whether a named item may be collected. No setter checks its value.
 */
package com.bradevan.mobile.android;

import java.util.Objects;

public class CollectionInfoManager
{
	/**
	 * Package-private and changed only through a private setter, so code outside this package
	 * always sees false here.
	 */
	boolean	useNDK = false;		// Use NDK.
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile CollectionInfoManager instance;

	private int customerCode;				// Customer code.
	private String httpsNatPath;			// path to request the https NAT ip address
	private boolean allowGPS;
	// Use Wi-Fi MAC address by force.
	private boolean forceWifi   = false;

	// Packet protocol version. default is 1.
	private int packetVer = 1;

	private boolean widevineUse     = true;
	private int		widevineTimeoutMs = 10000;	// default 10s

	//singleton
	private CollectionInfoManager()
	{

	}

	/**
	 * The outer null check skips locking once the instance exists. The inner check, under the
	 * class lock, makes sure that when two threads both see null, only the first one creates the
	 * instance.
	 */
	public static CollectionInfoManager getInstance()
	{
		if (instance == null) {
			synchronized (CollectionInfoManager.class) {
				if (instance == null) {
					instance = new CollectionInfoManager();
				}
			}
		}
		return instance;
	}

	/**
	 * param must not be null: a null fails every literal comparison, leaving bRet true, and then
	 * throws NullPointerException in the GPSLocation check. By default every name is allowed
	 * except ForceWifiMAC and OSVersionSDKLevel.
	 */
	public Boolean isAllowed(String param) {
		Boolean bRet = true;

		if ("ForceWifiMAC".equals(param)) {
			bRet = false;
		} else if ("OSVersionSDKLevel".equals(param)) {
			bRet = false;
		}

		// Customer-specific denials. Code 2300 denies IMEI and MACAddress and re-allows
		// OSVersionSDKLevel. Code 2100 denies IMEI and GPSLocation. Code 2200 denies GPSLocation.
		if (customerCode == 2300) {
			if ("IMEI".equals(param)) {
				bRet = false;
			} else if ("MACAddress".equals(param)) {
				bRet = false;
			} else	if ("OSVersionSDKLevel".equals(param)) {
				bRet = true;
			}
		}
		else if(customerCode == 2100)
		{
			if ("IMEI".equals(param)) {
				bRet = false;
			} else if ("GPSLocation".equals(param)) {
				bRet = false;
			}
		}
		else if(customerCode == 2200)
		{
			if ("GPSLocation".equals(param)) {
				bRet = false;
			}
		}

		// This chain is evaluated separately from the one above, so code 2200 both denies
		// GPSLocation and re-allows ForceWifiMAC.
		if( customerCode == 8200 ) {
			if( "ForceWifiMAC".equals(param)) {
				bRet = true;
			}
		} else if(customerCode == 2200) {
			if( "ForceWifiMAC".equals(param)) {
				bRet = true;
			}
		} else if(customerCode == 6420) {
			if( "ForceWifiMAC".equals(param)) {
				bRet = true;
			}
		}
		// GPSLocation needs both the customer rules and allowGPS. For example, code 0 with
		// allowGPS false yields false, and code 2200 yields false whatever allowGPS holds.
		if(bRet && param.equals("GPSLocation"))
		{
			bRet = allowGPS;
		}
		// A true forceWifi allows ForceWifiMAC under any customer code. When forceWifi is false,
		// the customer-code result stands.
		if(forceWifi && param.equals("ForceWifiMAC"))
		{
			bRet = forceWifi;
		}
		Objects.toString(bRet);
		return bRet;
	}


	//NDK
	private void setUseNDK(boolean useNDK) {
		this.useNDK = useNDK;
	}
	public int getCustomerCode() {
		return customerCode;
	}
	public int getPacketVer() {
		return packetVer;
	}
	/**
	 * Only the key "getHttpsNatPath" is recognised. Any other key returns the empty string.
	 */
	public String getStringProperty(String param) {
		String strRet = "";
		if("getHttpsNatPath".equals(param)) {
			strRet = httpsNatPath;
		} 
		return strRet;
	}
	public int getWidevineTimeoutMs() {
		return widevineTimeoutMs;
	}
	public boolean getWidevineUse() {
		return widevineUse;
	}
	public boolean isbAllowGPS() {
		return allowGPS;
	}

	public boolean isbForceWifi() {
		return forceWifi;
	}
	public boolean isbUseNDK() {
		return useNDK;
	}
	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}
	public void setPacketVer(int packetVer) {
		this.packetVer = packetVer;
	}
	public void setWidevineTimeoutMs(int widevineTimeoutMs) {
		this.widevineTimeoutMs = widevineTimeoutMs;
	}
	public void setWidevineUse(boolean widevineUse) {
		this.widevineUse = widevineUse;
	}
	public void setbAllowGPS(boolean bAllowGPS) {
		this.allowGPS = bAllowGPS;
	}
	public void setbForceWifi(boolean bForceWifi) {
		this.forceWifi = bForceWifi;
	}
	public void setsHttpsNatPath(String sHttpsNatPath) {
		this.httpsNatPath = sHttpsNatPath;
	}
	
	
}
