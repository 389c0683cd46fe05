/*
 * Gathers a one-time snapshot of the device at construction: OS version text, locale language,
 * model, carrier name, a count of certificate files on external storage, the HTTP proxy host, the
 * network interface list, a ppp-interface flag and a root indicator. The constructor fills the
 * simple fields, then collectNetworkInfo builds the interface list (native parser first when
 * enabled, otherwise or on failure pure Java), then resolveCurrentInterface matches the Wi-Fi MAC
 * reported by WifiInfoManager against that list to fix interfaceIndex, interfaceKey and DNS
 * values. That order matters because the second step reads the list built by the first. The
 * collection path taken is recorded under "EthMethod" in SharableStorage, and results are left in
 * package-access fields for other classes in the package.
 */
package com.bradevan.mobile.android.info;

import android.Manifest;
import android.content.Context;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bradevan.mobile.android.CollectionInfoManager;
import com.bradevan.mobile.android.SharableStorage;
import com.bradevan.mobile.android.util.NetworkUtil;
import com.bradevan.mobile.android.util.PermissionUtil;
import com.bradevan.mobile.android.util.ReflectionUtil;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
	Keep the state of mobile device. 
 */
final class DeviceInfoCollector {
	private String deviceType;
	String adapterName;
	String adapterMac;
	String adapterIp;
	String adapterSubnet;
	String osVersion;
	String language;

	/**
	 * Built by collectNetworkInfo; resolveCurrentInterface may copy DNS values into entries and
	 * append one synthetic entry when no MAC matches.
	 */
	ArrayList<EthernetInfoManager> interfaces;
	String proxyHost;
	/**
	 * Position in interfaces of the entry treated as the current interface; stays 0 if resolution
	 * throws before it is set.
	 */
	int interfaceIndex;
	/**
	 * SSID reported by WifiInfoManager for the current connection.
	 */
	String interfaceKey;
	
	Context context;

	private static final String productCode = "I3G-AFDI";

	DeviceInfoCollector(Context context) {
		TelephonyManager mTelephonyMgr = null;

		//Initialize member value on constructor.
		this.context = context;
		deviceType = "Mobile";
		// Used only to read the network operator name below.
		mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// The "OSVersionSDKLevel" switch picks the API level string (for example "Android30")
		// instead of the release name (for example "Android11").
		if (CollectionInfoManager.getInstance().isAllowed("OSVersionSDKLevel")) {
			osVersion = "Android" + Build.VERSION.SDK;
		} else {
			osVersion = "Android" + Build.VERSION.RELEASE;
		}
		language = java.util.Locale.getDefault().getLanguage();

		deviceModel = Build.MODEL;
		certCount = countNpkiCerts();
		carrier = mTelephonyMgr.getNetworkOperatorName();

		// Must run before resolveCurrentInterface, which reads interfaces; reversed, the list
		// would be null and only the synthetic fallback entry path would run.
		collectNetworkInfo();

		resolveCurrentInterface();
	}

	String deviceName;
	String deviceModel;
	int certCount;
	boolean rooted;
	boolean pppDetected;
	String carrier;

	/**
	 * Re-reads the same simple values as the constructor; network data, proxy and root state are
	 * not refreshed.
	 */
	private void refreshDeviceInfo() {
		TelephonyManager mTelephonyMgr = null;

		mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		if (CollectionInfoManager.getInstance().isAllowed("OSVersionSDKLevel")) {
			osVersion = "Android" + Build.VERSION.SDK;
		} else {
			osVersion = "Android" + Build.VERSION.RELEASE;
		}
		language = java.util.Locale.getDefault().getLanguage();

		deviceModel = Build.MODEL;
		certCount = countNpkiCerts();
		carrier = mTelephonyMgr.getNetworkOperatorName();
	}

	private void collectNetworkInfo() {
		String httpProxyHost;

		// The SDK string is parsed as a number; older platforms expose the proxy through
		// Proxy.getHost, newer ones through the http.proxyHost system property.
		if(Integer.parseInt(android.os.Build.VERSION.SDK) < 11) {
			httpProxyHost = Proxy.getHost(context);
		} else {
			httpProxyHost = System.getProperty("http.proxyHost");
		}

		if(httpProxyHost != null && httpProxyHost.indexOf(':') > 0) {
			httpProxyHost = httpProxyHost.split(":")[0];
		}

		proxyHost = httpProxyHost;

		if (CollectionInfoManager.getInstance().isbUseNDK()) {
			SharableStorage.getInstance().put("EthMethod", "useNDK");
			byte[] mResultBuf = null;

			try {
				NetworkInfoParser inputNetwork = new NetworkInfoParser();
				// Up to five attempts, stopping at the first non-null buffer.
				for (int i = 1; i <= 5; ++i) {
					mResultBuf = inputNetwork.getInfo();
					if(mResultBuf != null)  break;
				}

			} catch (Exception e) {
				// Parser errors are swallowed so that the null or empty buffer check below falls
				// back to the Java path.
				e.fillInStackTrace();
			}
			if( mResultBuf != null && mResultBuf.length > 0) {
				interfaces = parseNdkInterfaces(mResultBuf , mResultBuf.length);
			} else {
				SharableStorage.getInstance().put("EthMethod", "useNDKFailed.usePureJava");
				interfaces = collectJavaInterfaces();
			}
		} else {
			SharableStorage.getInstance().put("EthMethod", "usePureJava");
			interfaces = collectJavaInterfaces();
		}
		// Local flag shadows the field and is copied into it below; any interface name containing
		// "ppp" sets it.
		boolean pppDetected = false;
		if(interfaces != null) {
			for ( int i=0;	 i < interfaces.size(); ++i ) {
				if(interfaces.get(i).getIfName().indexOf("ppp") >= 0) {
					pppDetected = true;
					break;
				}
			}
		}
		this.pppDetected = pppDetected;

		rooted = checkSuBinary();
	}

	/**
	 * Buffer layout: byte 0 holds the interface count, and each record after it is consumed by
	 * EthernetInfoManager.parseNetworkInfo, which returns the next read offset.
	 */
	private static ArrayList<EthernetInfoManager> parseNdkInterfaces(byte[] mResultBuf, int mResultLen) {
		ArrayList<EthernetInfoManager> mEthernetList = new ArrayList<EthernetInfoManager>();
		if(mResultBuf == null || mResultLen <= 0) {
			return mEthernetList;
		}
		EthernetInfoManager mEthernet = null;
		try {
			int sour_pos = 1;
			// The byte is signed, so a first byte of 0x80 or above gives a negative count and an
			// empty list.
			int ethno = (int)mResultBuf[0];

			// Stops at the declared count, at six entries, or when the offset reaches the buffer
			// length, whichever comes first.
			for (int i = 0; i < ethno && sour_pos < mResultLen && i < 6; i++) {
				mEthernet = new EthernetInfoManager();

				sour_pos = mEthernet.parseNetworkInfo(mResultBuf, sour_pos);
				mEthernetList.add(mEthernet);
			}
		} catch (Exception e) {
			// On a parse error the entries read so far are still returned.
			Log.e("EthInfoManager", "network info parse error", e.fillInStackTrace());
		}
		return mEthernetList;
	}

	/**
	 * Two passes: the first copies name, MAC and IPv4 address of each usable interface into maps,
	 * and the second turns each map into an EthernetInfoManager.
	 */
	private ArrayList<EthernetInfoManager> collectJavaInterfaces() {
		ArrayList<EthernetInfoManager> mEthernetList = new ArrayList<EthernetInfoManager>();

		try {
			ArrayList<HashMap<String, Object>> interfaceList = new ArrayList<HashMap<String,Object>>();

			ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (int i = 0; i < interfaces.size(); ++i) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				NetworkInterface intf = interfaces.get(i);

				// A null result from the reflective call counts as not loopback, so only the name
				// tests can exclude the interface.
				Boolean bLoopBack = (Boolean)ReflectionUtil.invokeMethod(intf, "isLoopback");
				if (intf.getName().equalsIgnoreCase("lo") ||
					bLoopBack != null && bLoopBack == true ||
					intf.getName().toLowerCase().indexOf("p2p") >= 0) {
					continue;
				}

				map.put("name", intf.getName());
				byte[] macarray = (byte[])ReflectionUtil.invokeMethod(intf, "getHardwareAddress");
				if(macarray != null) {
					map.put("mac", macarray);
				}
				
				// Interfaces with no addresses at all are dropped; ones with only IPv6 addresses
				// are kept without an "inet" entry.
				ArrayList<InetAddress> addrs = java.util.Collections.list(intf.getInetAddresses());
				if(addrs.size() > 0) {
					//loop through the addresses and add to the table

					for (int j = 0; j < addrs.size(); ++j)
					{
						// Only IPv4 addresses are stored, and with several the last one overwrites
						// earlier ones.
						if(addrs.get(j) instanceof Inet4Address)	{
							Inet4Address ip = (Inet4Address)addrs.get(j);
							String address = addrs.get(j).toString();
							address = address.replaceAll("[^0-9.]", "");
							address = NetworkUtil.ipToInt(address) + "";
							map.put("inet", address);
						}
					}
					interfaceList.add(map);
				}
			}

			
			for(int i = 0; i < interfaceList.size(); ++i) {
				EthernetInfoManager mEthernet = new EthernetInfoManager();
				
				if(i < interfaceList.size()) {
					HashMap<String, Object> map = interfaceList.get(i);

					mEthernet.setIfName(map.get("name").toString());

					if(map.containsKey("mac")) {
						byte[] macByte = (byte[])map.get("mac");
						mEthernet.setMacBytes(macByte);
					}

					if(map.containsKey("inet")) {
						String mIp = (String)map.get("inet");
						mEthernet.clientIp = Integer.parseInt(mIp);
					}
					// Only wlan0 or eth0 entries get the DHCP gateway, and only when
					// ACCESS_WIFI_STATE is granted; normalizeIpInt reorders the DhcpInfo int so
					// its first byte becomes the high byte.
					if((mEthernet.getIfName().indexOf("wlan0")) >= 0 || (mEthernet.getIfName().indexOf("eth0")) >= 0) {
						WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
						if(PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)){
							int gw = NetworkUtil.normalizeIpInt(wifiManager.getDhcpInfo().gateway);
							mEthernet.gatewayIp = gw;
						}
					}
				}
				mEthernetList.add(mEthernet);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return mEthernetList;
	}

	/**
	 * Find current interface from interface list by its MAC address and set its DNS.
	 */
	private void resolveCurrentInterface()
	{
		try {
			// Network type is requested without the VPN suffix.
			WifiInfoManager mInfoManager = new WifiInfoManager(context, NetworkUtil.getNetworkType(context, false));

			if (interfaces != null) {
				byte ethno = 0; // Default is 0
				boolean found = false;

				// The loop does not stop at a match, so with several equal MACs the last one
				// decides the index; ppp0 entries also receive the DNS values.
				for (int i=0; i < interfaces.size(); ++i) {
					EthernetInfoManager intf = interfaces.get(i);
					if (intf.getIfName().length() > 0) {
						String ethernetMac = intf.getMacText();
						String phoneMac = mInfoManager.getMacAddress();

						if(ethernetMac.toUpperCase().equals(phoneMac.toUpperCase())) {
							
							found = true;
							intf.dns1 = mInfoManager.dns1;
							intf.dns2 = mInfoManager.dns2;
							ethno = (byte)i;
							mInfoManager.ethNo = ethno;
						} else if(intf.getIfName().indexOf("ppp0") >= 0) {
							intf.dns1 = mInfoManager.dns1;
							intf.dns2 = mInfoManager.dns2;
						}
					} 
				}
				if (found) {
					interfaceIndex = mInfoManager.ethNo;
					interfaceKey = mInfoManager.getSsid();
					return;
				}
			} 
			String ifname;
			// Fallback when no listed MAC matches: a synthetic entry named after WifiInfoManager's
			// interface, or "wlan0" when that name is empty.
			if(mInfoManager.getInterfaceName().equals("")) {
				ifname = "wlan0";
			} else {
				ifname = mInfoManager.getInterfaceName();
			}

			EthernetInfoManager intf = new EthernetInfoManager();
			intf.setIfName(ifname);

			String s = mInfoManager.getMacAddress();
			// Expects colon-separated text "aa:bb:cc:dd:ee:ff", reading two hex digits at offsets
			// 0, 3, 6, 9, 12 and 15; "0A:1B:2C:3D:4E:5F" gives 0x0A through 0x5F.
			byte[] mac = new byte[6];
			if(s == null) {
				mac = null;
			} else {
				if (s.trim().length() == 0) {
					mac = null;
				} else {
					mac[0] = (byte)(Integer.parseInt(s.substring(0, 2), 16) & 0xff);
					mac[1] = (byte)(Integer.parseInt(s.substring(3, 5), 16) & 0xff);
					mac[2] = (byte)(Integer.parseInt(s.substring(6, 8), 16) & 0xff);
					mac[3] = (byte)(Integer.parseInt(s.substring(9, 11), 16) & 0xff);
					mac[4] = (byte)(Integer.parseInt(s.substring(12, 14), 16) & 0xff);
					mac[5] = (byte)(Integer.parseInt(s.substring(15), 16) & 0xff);
				}
			}
			intf.setMacBytes(mac);
			if(mInfoManager.wifiSource) {
				intf.dns1 = mInfoManager.dns1;
				intf.dns2 = mInfoManager.dns2;
			}

			// The synthetic entry becomes the last element; when interfaces is null, ethNo keeps
			// whatever WifiInfoManager set.
			if (interfaces != null) { // Add the interface built from the interface manager to the list
				interfaces.add(intf);
				mInfoManager.ethNo = (byte)(interfaces.size() - 1);
			}

			interfaceIndex = mInfoManager.ethNo;
			interfaceKey = mInfoManager.getSsid();

		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same fixed-offset "aa:bb:cc:dd:ee:ff" parsing as the fallback in resolveCurrentInterface;
	 * null or blank text gives null.
	 */
	private static byte[] parseMacAddress(String value) {
		byte[] mMacArray = new byte[6];

		if (value == null) {
			return null;
		} else if (value.trim().length() == 0) {
			return null;
		}

		mMacArray[0] = (byte)(Integer.parseInt(value.substring(0, 2), 16) & 0xff);
		mMacArray[1] = (byte)(Integer.parseInt(value.substring(3, 5), 16) & 0xff);
		mMacArray[2] = (byte)(Integer.parseInt(value.substring(6, 8), 16) & 0xff);
		mMacArray[3] = (byte)(Integer.parseInt(value.substring(9, 11), 16) & 0xff);
		mMacArray[4] = (byte)(Integer.parseInt(value.substring(12, 14), 16) & 0xff);
		mMacArray[5] = (byte)(Integer.parseInt(value.substring(15), 16) & 0xff);

		return mMacArray;
	}

	/**
	 * Same proxy lookup and port stripping as in collectNetworkInfo, returned instead of stored.
	 */
	private String readProxyHost()
	{
		String httpProxyHost;

		if(Integer.parseInt(android.os.Build.VERSION.SDK) < 11) {
			httpProxyHost = Proxy.getHost(context);
		} else {
			httpProxyHost = System.getProperty("http.proxyHost");
		}

		if(httpProxyHost != null && httpProxyHost.indexOf(':') > 0) {
			httpProxyHost = httpProxyHost.split(":")[0];
		}

		return httpProxyHost;
	}

	/**
	 * Recomputes the ppp flag from the current interface list.
	 */
	private boolean hasPppInterface() {
		boolean ret = false;
		if(interfaces != null) {
			for ( int i=0;	 i < interfaces.size(); ++i ) {
				if(interfaces.get(i).getIfName().indexOf("ppp") >= 0) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Starting "su" counts as root at once, and the process is destroyed right away; if exec
	 * throws, process stays null and the file probe decides.
	 */
	private static boolean checkSuBinary() {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
			process.destroy();
			return true;
		} catch(Exception e) {

		}
		if(process == null) {
			boolean found = false;
			String filesToCheck[] = {"/system/bin/su", "/system/xbin/su", "/system/app/SuperUser.apk", "/data/data/com.noshufou.android.su", "/"};
			for(int i = 0; i < filesToCheck.length; ++i) {
				File file = new File(filesToCheck[i]);
				// Only an existing regular file counts; directories are ignored.
				if(file.exists() && file.isFile()) {
					found = true;
					break;
				}
			}
			return found;
		} else {
			return true;
		}
	}

	/**
	 * File probe only, without trying to run su.
	 */
	private static boolean checkSuFiles() {
		String filesToCheck[] = {"/system/bin/su", "/system/xbin/su", "/system/app/SuperUser.apk", "/data/data/com.noshufou.android.su", "/"};
		boolean found = false;
		for(int i = 0; i < filesToCheck.length; ++i) {
			File file = new File(filesToCheck[i]);
			if(file.exists() && file.isFile()) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Any exception, including a null listFiles result on an unreadable directory, yields 0.
	 */
	private int countNpkiCerts()
	{
		int ret = 0;

		try {
			ArrayList<String> mFileList = findCertFiles(new File("/mnt/sdcard/NPKI"), ".der");
			ret = mFileList.size();
		} catch( Exception e ) {
			e.getLocalizedMessage();
		}

		return ret;
	}

	/**
	 * Recursive walk; a file counts when its lower-cased absolute path contains "cn" anywhere,
	 * including directory names, and its name ends with mext (case-sensitive). A non-directory
	 * start returns an empty list.
	 */
	private ArrayList<String> findCertFiles(File mPath, String mext) {
		ArrayList<String> mFileList = new ArrayList<String>();

		if (mPath.isDirectory()) {
			File[] pathname = mPath.listFiles();
			for (int i = 0; i < pathname.length; i++) {
				if(pathname[i].isDirectory()) {
					mFileList.addAll(findCertFiles(pathname[i], mext));
				} else {
					String name = pathname[i].getAbsolutePath();
					if(name.toLowerCase().indexOf("cn") >= 0) {
						if(pathname[i].getName().endsWith(mext)) {
							mFileList.add(name);
						}
					}
				}
			}
		}
		return mFileList;
	}

	/**
	 * Accessors return values captured at construction or by refreshDeviceInfo; none recomputes.
	 */
	private boolean isRooted() {
		return rooted;
	}

	private String getDeviceType() {
		return deviceType;
	}

	private String getAdapterName() {
		return adapterName;
	}

	private String getAdapterMac() {
		return adapterMac;
	}

	private String getAdapterIp() {
		return adapterIp;
	}

	private String getAdapterSubnet() {
		return adapterSubnet;
	}

	private String getOsVersion() {
		return osVersion;
	}

	private String getLanguage2() {
		return language;
	}

	private ArrayList<EthernetInfoManager> getInterfaces() {
		return interfaces;
	}

	private String getProxyHost() {
		return proxyHost;
	}

	private int getInterfaceIndex() {
		return interfaceIndex;
	}

	private String getInterfaceKey() {
		return interfaceKey;
	}

	private String getCarrier() {
		return carrier;
	}

	private String getDeviceName() {
		return deviceName;
	}

	private String getDeviceModel() {
		return deviceModel;
	}

	private int getCertCount() {
		return certCount;
	}

	private boolean isPppDetected() {
		return pppDetected;
	}
}
