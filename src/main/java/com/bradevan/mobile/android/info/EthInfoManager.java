/*
 * Collects a device's network state once, in the constructor, and then writes it into a
 * PacketBuffer as tagged fields through encodeData. The state covers the proxy host, up to six
 * network interfaces, the Wi-Fi link, telephony and SIM details, and root and VPN indicators.
 * initialize reads the proxy, builds the WifiInfoManager, then calls readTelephonyInfo and
 * matchInterfaces in that order. Interfaces come from a native NetworkInfoParser when
 * CollectionInfoManager enables it, or else from NetworkInterface enumeration. The VPN result
 * passes through SharableStorage under the key "vpn", set by checkVpn and read back by hasFlag,
 * and toDebugString clears wifiInfo and interfaces, so no call may follow it.
 */
package com.bradevan.mobile.android.info;

import android.content.Context;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bradevan.mobile.android.CollectionInfoManager;
import com.bradevan.mobile.android.SharableStorage;
import com.bradevan.mobile.android.io.PacketBuffer;
import com.bradevan.mobile.android.util.NetworkUtil;
import com.bradevan.mobile.android.util.PermissionUtil;
import com.bradevan.mobile.android.util.ReflectionUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class EthInfoManager
{
	Context						context;

	private String				proxyHost;
	private String				networkOperatorName;

	private String				roaming;
	private String				airplaneMode;
	private String				simState;
	private String				simOperatorName;
	private String				simOperator;
	private String				simCountryIso;
	private String				networkCountryIso;
	private String				networkOperator;
	/**
	 * Bit set written as the 0x4F field: 0x01 proxy, 0x02 VPN, 0x04 remote, 0x08 rooting; addFlag
	 * adds these values arithmetically rather than OR-ing them.
	 */
	private short				flags;
	/**
	 * Number of interfaces found; it can exceed the six slots in interfaces when enumeration
	 * returns more, since only the first six are stored.
	 */
	private byte				interfaceCount	= (byte) 0x00;

	/**
	 * Always six slots once readTelephonyInfo runs, each non-null, so loops over interfaces.length
	 * need no null checks; unused slots have an empty name.
	 */
	private EthernetInfoManager	interfaces[];
	public WifiInfoManager		wifiInfo;
	private boolean				mobileNetwork	= false;

	// root detection paths
	public static final String	SU_BIN_PATH		= "/system/bin/su";
	public static final String	SU_XBIN_PATH	= "/system/xbin/su";
	public static final String	SUPERUSER_APK_PATH = "/system/app/SuperUser.apk";
	public static final String	SU_DATA_PATH	= "/data/data/com.noshufou.android.su";
	public static final String	ROOT_DIR_PATH	= "/";

	/**
	 * Paths tested by checkRooting; a path counts only if it exists and is a regular file.
	 */
	public String				rootPaths[]		= { SU_BIN_PATH, SU_XBIN_PATH, SUPERUSER_APK_PATH, SU_DATA_PATH, ROOT_DIR_PATH };

	public EthInfoManager(Context context, TelephonyManager systemService, String network)
	{
		initialize(context, systemService, network);
	}

	private static File[] toFiles(String[] paths)
	{
		File[] files = new File[paths.length];
		for (int i = 0; i < paths.length; i++)
		{
			files[i] = new File(paths[i]);
		}
		return files;
	}

	/**
	 * Returns true on the first path that is an existing regular file; null entries are skipped
	 * and an empty argument list yields false.
	 */
	private static boolean anyFileExists(File... files)
	{
		boolean rootingDitected = false;
		for (File file : files)
		{
			if (file != null && file.exists() && file.isFile())
			{
				rootingDitected = true;

				break;
			}
		}
		return rootingDitected;
	}

	private void initialize(Context context, TelephonyManager systemService, String network)
	{
		this.context = context;

		// Proxy, Wi-Fi and telephony setup run in separate try blocks so a failure in one still
		// lets the later steps run.
		try
		{
			this.setMobileNetwork(network);

			// 1. init proxy host.
			String getProxyHost = "";
			// Below Honeycomb the proxy comes from android.net.Proxy; later releases read the
			// http.proxyHost system property, which may be null.
			if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB)
			{
				getProxyHost = Proxy.getHost(context);
			}
			else
			{
				getProxyHost = System.getProperty("http.proxyHost", null);
			}

			if (getProxyHost != null)
			{
				int idx = getProxyHost.indexOf(':');
				if (idx > 0)
				{
					proxyHost = getProxyHost.split(":")[0];
				}
				else
				{
					proxyHost = getProxyHost;
				}
			}
			else
			{
				proxyHost = "";
			}
		}
		catch (Exception e)
		{
			Log.e("EthInfoManager", "init error", e.fillInStackTrace());
		}

		// 2. init wifi infomations.
		try
		{
			wifiInfo = null;
			// If this constructor throws, wifiInfo stays null and the later matchInterfaces call
			// throws, which the third try block logs.
			wifiInfo = new WifiInfoManager(context, network);
		}
		catch (Exception e)
		{
			Log.e("EthInfoManager", "Wifi init error", e.fillInStackTrace());
			Log.e("EthInfoManager", e.toString());
		}

		try
		{
			readTelephonyInfo(systemService);

			// 5. check interfaces
			matchInterfaces();
		}
		catch (Exception e)
		{
			Log.e("EthInfoManager", "eth init error", e.fillInStackTrace());
		}
	}

	/**
	 * UTF-8 bytes of value, or null for a null value or an encoding failure; encodeData skips a
	 * field whose bytes are null or empty.
	 */
	private static byte[] toUtf8Bytes(String value)
	{
		if (value == null)
		{
			return null;
		}

		try
		{
			return value.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			return null;
		}
	}

	/**
	 * Fills every telephony-derived field and the interface table; called from initialize before
	 * matchInterfaces, which needs the six slots created here.
	 */
	private void readTelephonyInfo(TelephonyManager systemService)
	{
		networkOperatorName = systemService.getNetworkOperatorName();

		// 3. check proxy.
		checkProxy(getProxyHost());

		// 4. read interface and server ip.

		interfaces = new EthernetInfoManager[6];
		// Pre-fills every slot so later code can call getIfName on any index even when no source
		// fills it.
		for (int i = 0; i < interfaces.length; ++i)
		{
			interfaces[i] = new EthernetInfoManager();
		}

		if (CollectionInfoManager.getInstance().isbUseNDK() == true)
		{
			SharableStorage.getInstance().put("EthMethod", "useNDK");
			byte[] intArrResult = null;

			try
			{
				NetworkInfoParser parser = new NetworkInfoParser();

				// Retries the native read up to five times, stopping at the first non-null result;
				// an exception ends the retries and leaves the result null.
				for (int i = 1; i <= 5; i++) // NDK fail 체크후 최대 5번 시도
				{
					intArrResult = parser.getInfo();

					if (intArrResult != null)
						break;
				}
			}
			catch (Exception e)
			{
				e.fillInStackTrace();
			}

			// A null or empty native result falls back to Java enumeration, and SharableStorage
			// records which method was used under "EthMethod".
			if (intArrResult == null || intArrResult.length <= 0)
			{
				SharableStorage.getInstance().put("EthMethod", "useNDKFailed.usePureJava");
				loadInterfacesJava();
			}

			else
			{
				parseNetworkInfo(intArrResult, intArrResult.length);
			}

		}
		else
		{
			SharableStorage.getInstance().put("EthMethod", "usePureJava");
			loadInterfacesJava();
		}

		// check vpn
		checkVpn();

		// 6 rooting
		checkRooting();

		// 17. update VPN flag.
		updateVpnFlag();

		// 18. roaming
		setRoaming(systemService.isNetworkRoaming());

		// 19. airplan mode
		if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0)
		{
			setAirplaneMode(true);
		}
		else
		{
			setAirplaneMode(false);
		}

		// 20. simState
		setSimState(String.valueOf(systemService.getSimState()));

		// 21. simCountryIso
		String countryIso = systemService.getSimCountryIso().toUpperCase();
		setSimOperator(String.valueOf(systemService.getSimOperator()));
		setSimOperatorName(String.valueOf(systemService.getSimOperatorName()));
		setSimCountryIso(countryIso);

		// 22. Network Country
		if (systemService.getPhoneType() == android.telephony.TelephonyManager.PHONE_TYPE_CDMA)
		{
			String cdmaCountryIso = getCdmaCountryIso();
			networkCountryIso = (cdmaCountryIso == null) ? "" : cdmaCountryIso.toUpperCase();
		}
		else
		{
			networkCountryIso = systemService.getNetworkCountryIso().toUpperCase();
		}

		// 23. Network Operator
		networkOperator = String.valueOf(systemService.getNetworkOperator());

		Log.i("aaa", "systemService.getNetworkCountryIso() : " + systemService.getNetworkCountryIso());
	}

	/**
	 * Reads ro.cdma.home.operator.numeric through reflection on android.os.SystemProperties and
	 * maps its first three digits to a two-letter code, e.g. "45005" gives 450 and so "KR".
	 * Unlisted prefixes return the digits themselves, e.g. "123..." returns "123". Any reflection,
	 * parse or substring failure returns null.
	 */
	private static String getCdmaCountryIso()
	{
		try
		{
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", new Class[] { String.class });

			String home = (String) get.invoke(c, new Object[] { "ro.cdma.home.operator.numeric" });

			String br = home.substring(0, 3);

			switch (Integer.parseInt(br))
			{
			case 310:
			case 311:
			case 312:
			case 316:
				return "US";
			case 330:
				return "PR";
			case 450:
				return "KR";
			case 404:
			case 405:
			case 406:
				return "IN";
			case 232:
				return "AT";
			case 255:
				return "UA";
			case 204:
				return "NL";
			case 262:
				return "DE";
			case 247:
				return "LV";
			case 283:
				return "AM";
			case 619:
				return "SL";
			case 414:
				return "MM";
			case 434:
				return "UZ";
			case 455:
				return "MO";
			case 460:
				return "CN";
			case 634:
				return "SD";
			case 440:
			case 441:
				return "JP";
			}

			// Parsing again normalizes the prefix, so a prefix with leading zeros such as "050"
			// comes back as "50".
			return String.valueOf(Integer.parseInt(br));
		}
		catch (ClassNotFoundException ignored)
		{}
		catch (NoSuchMethodException ignored)
		{}
		catch (IllegalAccessException ignored)
		{}
		catch (InvocationTargetException ignored)
		{}
		catch (NullPointerException ignored)
		{}
		catch (StringIndexOutOfBoundsException ignored)
		{}
		catch (NumberFormatException ignored)
		{}

		return null;
	}

	/**
	 * The buffer's first byte is the interface count; each interface's parseNetworkInfo reads from
	 * the given index and returns where the next one starts. Parsing stops at six interfaces or at
	 * the buffer end, but interfaceCount keeps the byte as read. For example a leading 2 parses
	 * slots 0 and 1 from index 1 onward.
	 */
	private int parseNetworkInfo(byte[] intArrResult, int intArrSize)
	{
		if (intArrResult == null || intArrSize <= 0)
		{
			return interfaceCount;
		}

		try
		{
			interfaceCount = (byte) intArrResult[0];

			int index = 1;
			int i = 0;
			for (; i < interfaceCount && index < intArrSize; ++i)
			{
				// max ETH
				if (i >= 6)
				{
					break;
				}

				index = interfaces[i].parseNetworkInfo(intArrResult, index);
			}
		}
		catch (Exception e)
		{
			Log.e("EthInfoManager", "network info parse error", e.fillInStackTrace());
		}

		return interfaceCount;
	}

	/**
	 * Stores 0 under "vpn", then 1 if any interface name contains "ppp"; hasFlag("VPN") reads this
	 * shared value rather than the flags field.
	 */
	private void checkVpn()
	{
		SharableStorage.getInstance().put("vpn", 0x00);
		int i;
		for (i = 0; i < interfaces.length; ++i)
		{
			if (interfaces[i].getIfName().indexOf("ppp") >= 0)
			{
				SharableStorage.getInstance().put("vpn", 0x01);
				break;
			}
		}
	}

	/**
	 * Enumerates interfaces through the Java API, skipping loopback and p2p ones and keeping only
	 * those with at least one address. It then rebuilds all six slots, filling them in enumeration
	 * order. Returns the count of kept interfaces, which may exceed six.
	 */
	private int loadInterfacesJava()
	{
		long start = System.currentTimeMillis();
		long end = 0;

		try
		{
			ArrayList<HashMap<String, Object>> ifaces = new ArrayList<HashMap<String, Object>>();
			List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());

			// create ifaces.
			for (int i = 0; i < (int) list.size(); ++i)
			{
				NetworkInterface intf = list.get(i);

				HashMap<String, Object> iface = new HashMap<String, Object>();
				// isLoopback and getHardwareAddress are called through ReflectionUtil, and a null
				// result is treated as not loopback or no MAC.
				Boolean isLoopback = (Boolean) ReflectionUtil.invoke(intf, "isLoopback");
				if (intf.getName().equalsIgnoreCase("lo") || ((isLoopback != null) && (isLoopback == true)) || (intf.getName().toLowerCase().indexOf("p2p") >= 0))
				{
					continue;
				}

				iface.put("name", intf.getName());

				byte[] macAddr = (byte[]) ReflectionUtil.invoke(intf, "getHardwareAddress");

				if (macAddr != null)
				{
					iface.put("mac", macAddr);
				}

				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

				if (addrs.size() > 0)
				{
					// When an interface has several IPv4 addresses, the last one wins because each
					// overwrites "inet".
					for (int a = 0; a < addrs.size(); ++a)
					{
						if (addrs.get(a) instanceof Inet4Address)
						{
							InetAddress inetAddress = addrs.get(a);
							iface.put("inet", NetworkUtil.ipToInt(addrs.get(a).toString().replaceAll("[^0-9.]", "")));
						}
					}

					// Interfaces with no addresses at all are dropped even if they have a MAC.
					ifaces.add(iface);
				}
			}
			end = System.currentTimeMillis();

			Log.i("getNetworkInfoFromAPI", (end - start) + "ms " + ifaces.toString());
			interfaceCount = (byte) ifaces.size();

			// Every slot is replaced by a new object, so slots past the kept list end up with
			// empty names.
			for (int i = 0; i < interfaces.length; ++i)
			{
				EthernetInfoManager ethernet = new EthernetInfoManager();

				if (i < ifaces.size())
				{
					HashMap<String, Object> obj = ifaces.get(i);
					ethernet.setIfName(obj.get("name").toString());

					if (obj.containsKey("mac"))
						ethernet.setMacBytes((byte[]) obj.get("mac"));

					if (obj.containsKey("inet"))
					{
						ethernet.clientIp = (Integer) obj.get("inet");
					}

					// Gateway comes from the Wi-Fi DHCP info and is set only for names containing
					// wlan0 or eth0, and only with ACCESS_WIFI_STATE granted.
					if ((ethernet.getIfName().indexOf("wlan0") >= 0 || ethernet.getIfName().indexOf("eth0") >= 0) && PermissionUtil.hasPermission(context, "android.permission.ACCESS_WIFI_STATE"))
					{
						WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

						ethernet.gatewayIp = NetworkUtil.normalizeIpInt(wifiManager.getDhcpInfo().gateway);
					}
				}
				interfaces[i] = ethernet;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return interfaceCount;
	}

	/**
	 * Links the Wi-Fi link to an interface slot by MAC, compared case-insensitively. A match
	 * copies the Wi-Fi DNS servers into the slot and stores its index in wifiInfo.ethNo. A ppp0
	 * interface also receives the Wi-Fi DNS servers.
	 */
	private void matchInterfaces()
	{
		boolean isExists = false;

		for (int i = 0; i < interfaces.length; ++i)
		{
			if (interfaces[i].getIfName().length() > 0)
			{
				interfaces[i].getIfName();
				interfaces[i].getMacText();

				wifiInfo.getMacAddress();

				if (interfaces[i].getMacText().toUpperCase().equals(wifiInfo.getMacAddress().toUpperCase()))
				{

					isExists = true;

					interfaces[i].dns1 = wifiInfo.dns1;
					interfaces[i].dns2 = wifiInfo.dns2;
					wifiInfo.ethNo = (byte) i;
				}
				else if (interfaces[i].getIfName().indexOf("ppp0") >= 0)
				{
					interfaces[i].dns1 = wifiInfo.dns1;
					interfaces[i].dns2 = wifiInfo.dns2;
				}
			}
		}

		// With no MAC match and fewer than five counted interfaces, the Wi-Fi link is appended in
		// the next slot; e.g. interfaceCount 2 becomes 3, slot 2 is filled and ethNo becomes 2.
		if (!isExists && interfaceCount + 1 < interfaces.length)
		{
			interfaceCount++;

			String ifname = wifiInfo.getInterfaceName();
			// An empty Wi-Fi interface name falls back to "wlan0".
			ifname = ifname.equals("") ? "wlan0" : wifiInfo.getInterfaceName();

			interfaces[interfaceCount - 1].setIfName(ifname);
			interfaces[interfaceCount - 1].setMacBytes(parseMacAddress(wifiInfo.getMacAddress()));

			// DNS is copied here only when wifiInfo.wifiSource is set, unlike the matched case
			// above.
			if (wifiInfo.wifiSource)
			{
				interfaces[interfaceCount - 1].dns1 = wifiInfo.dns1;
				interfaces[interfaceCount - 1].dns2 = wifiInfo.dns2;
			}

			wifiInfo.ethNo = (byte) (interfaceCount - 1);
		}

		for (int i = 0; i < interfaces.length; ++i)
		{
			interfaces[i].getIfName();
			interfaces[i].getMacText();
		}
	}

	/**
	 * Expects a 17-character "XX?XX?XX?XX?XX?XX" form with any single separator, e.g.
	 * "0A-1B-2C-3D-4E-5F" gives {0x0A,0x1B,0x2C,0x3D,0x4E,0x5F}. Null or blank input returns null,
	 * while a shorter or non-hex string throws from substring or parseInt.
	 */
	private static byte[] parseMacAddress(String macAddress)
	{
		byte[] macAddr = new byte[6];

		if (macAddress == null)
		{
			return null;
		}

		if (macAddress.trim().length() == 0)
		{
			return null;
		}

		macAddr[0] = (byte) (Integer.parseInt(macAddress.substring(0, 2), 16) & 0xFF);
		macAddr[1] = (byte) (Integer.parseInt(macAddress.substring(3, 5), 16) & 0xFF);
		macAddr[2] = (byte) (Integer.parseInt(macAddress.substring(6, 8), 16) & 0xFF);
		macAddr[3] = (byte) (Integer.parseInt(macAddress.substring(9, 11), 16) & 0xFF);
		macAddr[4] = (byte) (Integer.parseInt(macAddress.substring(12, 14), 16) & 0xFF);
		macAddr[5] = (byte) (Integer.parseInt(macAddress.substring(15), 16) & 0xFF);

		return macAddr;
	}

	// proxy flag.
	private void checkProxy(String proxyHost)
	{
		if (proxyHost != null && proxyHost.length() > 0)
		{
			addFlag("PROXY");
		}
	}

	/**
	 * The length test uses the platform default charset, and names over 16 bytes go through
	 * NetworkUtil.truncateTo16Bytes.
	 */
	private String getEncodedOperatorName()
	{
		if (networkOperatorName.getBytes().length > 16)
		{
			return NetworkUtil.truncateTo16Bytes(networkOperatorName);
		}

		return networkOperatorName;
	}

	private byte[] getOperatorNameBytes()
	{
		if (networkOperatorName == null)
		{
			return null;
		}

		try
		{
			return networkOperatorName.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	private void updateProxyHost(Context context)
	{
		String getProxyHost;

		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB)
		{
			getProxyHost = Proxy.getHost(context);
		}
		else
		{
			getProxyHost = System.getProperty("http.proxyHost", null);
		}

		if (getProxyHost != null)
		{
			int idx = getProxyHost.indexOf(':');
			if (idx > 0)
			{
				proxyHost = getProxyHost.split(":")[0];
			}
			else
			{
				proxyHost = getProxyHost;
			}
		}
		else
		{
			proxyHost = "";
		}
	}

	/**
	 * Sets ROOTING when any rootPaths entry exists as a regular file.
	 */
	private void checkRooting()
	{
		Runtime runtime = Runtime.getRuntime();

		if (anyFileExists(toFiles(rootPaths)))
		{
			addFlag("ROOTING");
		}
	}

	/**
	 * Sets bit 0x02 when SharableStorage reports a VPN; otherwise it masks flags with 0xFD.
	 */
	private void updateVpnFlag()
	{
		if (hasFlag("VPN"))
		{
			flags += 0x02;
		}
		else
		{
			flags = (short) (flags & 0xFD);
		}
	}

	/**
	 * Flag names other than the four listed leave flags unchanged.
	 */
	private void addFlag(String propertyName)
	{
		if ("PROXY".equals(propertyName))
		{
			flags += 0x01;
		}

		if ("VPN".equals(propertyName))
		{
			flags += 0x02;
			Log.e("VPN", "VPN USED!!");
		}

		if ("REMOTE".equals(propertyName))
		{
			flags += 0x04;
		}

		if ("ROOTING".equals(propertyName))
		{
			flags += 0x08;
		}
	}

	/**
	 * PROXY, REMOTE and ROOTING are read from flags bits, while VPN comes only from the shared
	 * "vpn" value, which must be an Integer; 1 means true and a missing value means false.
	 */
	private boolean hasFlag(String propertyName)
	{
		boolean result = false;

		if ("PROXY".equals(propertyName) && (flags & 0x01) > 0)
		{
			result = true;
		}

		if ("VPN".equals(propertyName))
		{
			result = false;
			Object isVpnUsed = SharableStorage.getInstance().get("vpn");

			if (isVpnUsed != null)
			{
				int isVpn = ((Integer) isVpnUsed).intValue();

				if (isVpn == 0x01)
				{
					result = true;
				}
			}
			else
			{
				result = false;
			}
		}

		if ("REMOTE".equals(propertyName) && (flags & 0x04) > 0)
		{
			result = true;
		}

		if ("ROOTING".equals(propertyName) && (flags & 0x08) > 0)
		{
			result = true;
		}

		return result;
	}

	// roaming
	private void setRoaming(Boolean isRoaming)
	{
		String result = isRoaming.toString();
		roaming = "N";

		if (result.equals("true"))
		{
			roaming = "Y";
		}

	}

	/**
	 * Appends each field as a one-byte tag followed by its value, skipping fields that are empty
	 * or zero. Runtime failures are logged and stop the remaining fields, and the method returns
	 * the buffer's getTag() result. It needs wifiInfo and interfaces to still be set, so it must
	 * run before toDebugString.
	 */
	public final int encodeData(PacketBuffer packetBuffer)
	{
		try
		{
			// 1. ifCnt. 1byte
			if (interfaceCount > 0)
			{
				// The count field is written only when at least one interface was found.
				packetBuffer.putByte((byte) 0x08);
				packetBuffer.putByte((byte) (interfaceCount & 0xFF));
			}

			// 2. ifDetail.
			for (byte i = 0; i < interfaces.length; ++i)
			{
				interfaces[i].writeTo(packetBuffer, (byte) i);
			}

			// 4. proxy.
			int ipSigned = NetworkUtil.ipToSignedInt(getProxyHost());
			// An empty or non-numeric proxy host is expected to convert to zero and is then
			// omitted.
			if (ipSigned != 0x00)
			{
				packetBuffer.putByte((byte) 0x46);
				packetBuffer.putInt(ipSigned);
			}

			// 5. network operatorName.
			byte[] operatorNameBytes = toUtf8Bytes(getEncodedOperatorName());

			if (operatorNameBytes != null && operatorNameBytes.length > 0)
			{
				packetBuffer.putByte((byte) 0x4E);
				packetBuffer.putBytes(operatorNameBytes, (short) operatorNameBytes.length);
			}

			// 6. wlan info. 1byte.
			byte ethNo = (byte) (wifiInfo.ethNo & 0xFF);

			// ethNo is emitted only when it is non-negative as a signed byte, so stored values
			// from 128 to 255 wrap negative and are skipped.
			if (ethNo >= 0)
			{
				packetBuffer.putByte((byte) 0x47);
				packetBuffer.putByte(ethNo);
			}

			// 7. ssid string.
			String ssid = wifiInfo.getSsid();

			if (ssid.length() > 0)
			{
				packetBuffer.putByte((byte) 0x48);
				packetBuffer.putString(ssid);
			}

			// 8. tag값 해석.
			packetBuffer.getTag();

			// 9. flag. 2byte.
			byte[] flags = getFlagBytes();

			packetBuffer.putByte((byte) 0x4F);
			// Reassembles the two flag bytes as low byte plus high byte shifted by 8, e.g. flags
			// 0x0009 gives bytes {0x09,0x00} and writes 0x0009.
			packetBuffer.putShort((short) ((short) ((short) flags[0] & 0x00FF) + ((short) ((short) (flags[1] << 8) & 0xFF00))));

			// 10. networkType.
			String networkType = NetworkUtil.getNetworkType(context, true);

			if (networkType.length() > 0)
			{
				packetBuffer.putByte((byte) 0x5F);
				packetBuffer.putString(networkType);
			}

			// 11. roaming. 1byte
			if (roaming == null)
			{
				roaming = "";
			}

			if (roaming.length() > 0)
			{
				packetBuffer.putByte((byte) 0x61);
				packetBuffer.putString(roaming);
			}

			// 12. airplaneMode. 1byte
			if (airplaneMode == null)
			{
				airplaneMode = "";
			}
			if (airplaneMode.length() > 0)
			{
				packetBuffer.putByte((byte) 0x62);
				packetBuffer.putString(airplaneMode);
			}

			// 13. simState.
			if (simState == null)
			{
				simState = "";
			}
			if (simState.length() > 0)
			{
				packetBuffer.putByte((byte) 0x63);
				packetBuffer.putString(simState);
			}

			// 14. simOperatorName.
			byte[] dest_simCarrier = toUtf8Bytes(simOperatorName == null ? "" : simOperatorName);

			if (dest_simCarrier != null && dest_simCarrier.length > 0)
			{
				packetBuffer.putByte((byte) 0x64);
				packetBuffer.putBytes(dest_simCarrier, (short) dest_simCarrier.length);
			}

			// 15. simOperator.
			if (simOperator == null)
			{
				simOperator = "";
			}
			if (simOperator.length() > 0)
			{
				packetBuffer.putByte((byte) 0x65);
				packetBuffer.putString(simOperator);
			}

			// 16. simCountryIso.
			if (simCountryIso == null)
			{
				simCountryIso = "";
			}
			if (simCountryIso.length() > 0)
			{
				packetBuffer.putByte((byte) 0x66);
				packetBuffer.putString(simCountryIso);
			}

			// 17. networkOperator.
			if (networkOperator == null)
			{
				networkOperator = "";
			}
			if (networkOperator.length() > 0)
			{
				packetBuffer.putByte((byte) 0x67);
				packetBuffer.putString(networkOperator);
			}

			// 18. networkCountryIso
			if (networkCountryIso == null)
			{
				networkCountryIso = "";
			}
			if (networkCountryIso.length() > 0)
			{
				packetBuffer.putByte((byte) 0x68);
				packetBuffer.putString(networkCountryIso);
			}
		}
		catch (Exception e)
		{
			Log.e("EthInfoManager", "Data set Error", e.fillInStackTrace());
		}

		return packetBuffer.getTag();
	}

	@SuppressWarnings("unused")
	private String toDebugString()
	{

		// Builds a readable dump of the interfaces and flags. Its finally block nulls wifiInfo,
		// every interface slot and the array itself, so this object can't be encoded or queried
		// afterward.
		String debugStr = "";

		try
		{
			String etherStr = "";

			// Only the first interfaceCount slots are listed, and a slot with an empty name adds
			// nothing.
			for (int i = 0; i < interfaceCount; i++)
			{
				etherStr += (interfaces[i].getIfName().length() > 0 ? ("[ETH" + i + "]Interface name: " + interfaces[i].getIfName() + "\n" + "[ETH" + i + "]ClientIPv4: "
						+ interfaces[i].getClientIpText() + "\n" + "[ETH" + i + "]MacAddress: " + interfaces[i].getMacText() + "\n" + "[ETH" + i + "]GatewayIPv4: "
						+ NetworkUtil.intToIp(interfaces[i].gatewayIp) + "\n" + "[ETH" + i + "]Dns1IPv4: " + NetworkUtil.intToIp(interfaces[i].dns1) + "\n" + "[ETH" + i + "]DNS2IPv4: "
						+ NetworkUtil.intToIp(interfaces[i].dns2) + "\n") : "");
			}

			String reVal = "";

			reVal = String
					.format("%s%sProxyIPv4: %s\n" + "ProxyFlag: %s\n" + "3G_SSID: %s\n" + "GetMacValue: %s\n" + "Rooting : %s\n" + "VPN Flag: %s\n", etherStr, wifiInfo.getDebugInfo(),
							getProxyHost(), hasFlag("PROXY") ? "TRUE" : "FALSE", getEncodedOperatorName(), getWifiInfoString(), hasFlag("ROOTING") ? "TRUE" : "FALSE", hasFlag("VPN") ? "TRUE"
									: "FALSE");

			debugStr = reVal;
		}
		catch (Exception e)
		{
			Log.e("EthInfoManager", "set protocol string error", e.fillInStackTrace());
		}
		finally
		{
			if (wifiInfo != null)
			{
				wifiInfo = null;
			}

			for (int i = 0; i < interfaces.length; ++i)
			{
				if (interfaces[i] != null)
				{
					interfaces[i] = null;
				}
			}

			if (interfaces != null)
			{
				interfaces = null;
			}
		}

		return debugStr;
	}

	/**
	 * True only for the exact string "MOBILE"; null gives false.
	 */
	private void setMobileNetwork(String type)
	{
		mobileNetwork = "MOBILE".equals(type);
	}

	private boolean isMobileNetwork()
	{
		return mobileNetwork;
	}

	/**
	 * Formats the Wi-Fi MAC as "[MAC:1:0:wlan0];", or returns an empty string when the MAC is
	 * empty or the all-zero dash form.
	 */
	public final String getWifiInfoString()
	{
		String MacStr = wifiInfo.getMacAddress();

		if (!MacStr.equals("00-00-00-00-00-00") && !MacStr.equals(""))
		{
			return "[" + MacStr + ":1:0:wlan0];";
		}
		else
		{
			return "";
		}
	}

	/**
	 * Same filter as getWifiInfoString, returning the bare MAC or an empty string.
	 */
	public final String getMacAddress()
	{
		String MacStr = wifiInfo.getMacAddress();

		if (!MacStr.equals("00-00-00-00-00-00") && !MacStr.equals(""))
		{
			return MacStr;
		}
		else
		{
			return "";
		}
	}

	private void setAirplaneMode(boolean isAirplaneMode)
	{
		String result = Boolean.toString(isAirplaneMode);
		airplaneMode = "N";

		if (result.equals("true"))
		{
			airplaneMode = "Y";
		}

	}

	@SuppressWarnings("unused")
	private void setOperatorName(String name)
	{
		this.networkOperatorName = name;
	}

	/*
	 * 확인할 인터페이스의 갯수를 반환하는 메소드입니다.
	 */
	@SuppressWarnings("unused")
	private int getInterfaceCount()
	{
		return interfaceCount;
	}

	@SuppressWarnings("unused")
	private void setSimState(String simState)
	{
		this.simState = simState;
	}

	@SuppressWarnings("unused")
	private void setSimOperatorName(String carrier)
	{
		this.simOperatorName = carrier;
	}

	@SuppressWarnings("unused")
	private void setSimOperator(String oid)
	{
		this.simOperator = oid;
	}

	/**
	 * 프록시 정보를 반환하는 메소드입니다.
	 * 
	 * @return 프록시 IP주소를 반환합니다.
	 */
	private String getProxyHost()
	{
		// Never returns null, so checkProxy and the proxy IP conversion always get a string.
		return (proxyHost == null) ? "" : proxyHost;
	}

	@SuppressWarnings("unused")
	private void setSimCountryIso(String countryIso)
	{
		this.simCountryIso = countryIso;
	}

	@SuppressWarnings("unused")
	private void setNetworkCountryIso(String countryIso)
	{
		this.networkCountryIso = countryIso;
	}

	@SuppressWarnings("unused")
	private void setNetworkOperator(String oid)
	{
		this.networkOperator = oid;
	}

	/**
	 * 플래그 정보를 2바이트 배열로 반환합니다.
	 */
	@SuppressWarnings("unused")
	private byte[] getFlagBytes()
	{
		byte[] b_Id = new byte[2];

		b_Id[0] = (byte) (flags & 0xFF);
		b_Id[1] = (byte) ((flags & 0xFF00) >> 8);

		return b_Id;

	}

	@SuppressWarnings("unused")
	private String getRoaming()
	{
		return (roaming == null) ? "" : roaming;
	}

	@SuppressWarnings("unused")
	private String getAirplaneMode()
	{
		return (airplaneMode == null) ? "" : airplaneMode;
	}

	@SuppressWarnings("unused")
	private String getSimState()
	{
		return (simState == null) ? "" : simState;
	}

	@SuppressWarnings("unused")
	private String getSimOperatorName()
	{
		return simOperatorName == null ? "" : simOperatorName;
	}

	@SuppressWarnings("unused")
	private String getSimOperator()
	{
		return simOperator == null ? "" : simOperator;
	}

	@SuppressWarnings("unused")
	private String getSimCountryIso()
	{
		return simCountryIso == null ? "" : simCountryIso;
	}

	@SuppressWarnings("unused")
	private String getNetworkCountryIso()
	{
		return networkCountryIso == null ? "" : networkCountryIso;
	}

	@SuppressWarnings("unused")
	private String getNetworkOperator()
	{
		return networkOperator == null ? "" : networkOperator;
	}

}
