/*
 * Builds an encoded device-identity packet and sends it, together with network results, to an
 * agent host and an optional second endpoint. buildCustomerProtocol attaches a CustomerInfo packet
 * to a fresh DeviceInfoManager. createProtocol then stamps a trace key on it and Base64-encodes
 * the packet bytes, and the result is stored in protocolString and sessionKey. sendData and
 * getExData read host, port, timeout, the smart* fields and protocolString, so these fields must
 * be set before either is called. getMduInfo builds a hashed identity string chosen by a numeric
 * code, caches some results with encryptToFile, and records one-letter source codes in static
 * DeviceInfoManager fields.
 */
package com.bradevan.mobile.android.info;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bradevan.mobile.android.CollectionInfoManager;
import com.bradevan.mobile.android.io.SocketSender;
import com.bradevan.mobile.android.util.Base64Codec;
import com.bradevan.mobile.android.util.NetworkUtil;
import com.bradevan.mobile.android.util.TraceKeyGenerator;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
* Collect device and network info.
*/
public final class DeviceInfo {
	/** log tag */
	private static final String LOG_TAG = "I3G-DeviceInfoMgr";
	
	/**
	 * Agent host; besides addressing requests, it is matched against a fixed set of three hosts to
	 * choose between a direct packet send and requestNatIp.
	 */
	public String host;
	public int port;
	/**
	 * Passed to the socket calls; the executor wait adds 1000 to it and treats the sum as
	 * milliseconds.
	 */
	public int timeout;
	/**
	 * An empty value skips building the second request; it must not be null because sendData calls
	 * length() on it.
	 */
	public String smartUrl;
	public String smartHost;
	public int smartPort;

	// extra params
	public JSONObject extraParams;

	// customer info
	public String customerId;
	public String customerCode;
	public String customerName;

	public String agentInfo;
	public String version;

	/**
	 * Holds the trace key generated by createProtocol, copied after the packet is built.
	 */
	public String sessionKey;
	/**
	 * Base64 packet text; buildCustomerProtocol stores "" instead of null, and both send methods
	 * append it after "I3GAnd=".
	 */
	public String protocolString;

	private String lastResult;

	/**
	 * Warning and error logs in the send paths are written only when this is 3 or higher.
	 */
	public byte logLevel = 0;

	/**
	 * Builds the device info packet and returns it Base64-encoded.
	 * 
	 * @param context
	 * @param deviceInfoManager
	 * @param traceId
	 * @return protocol string
	 */
	public static String createProtocol(Context context,
			DeviceInfoManager deviceInfoManager, int traceId) {
		// The trace key is the current timestamp followed by two zero-padded three-digit random
		// numbers; for example, randoms 7 and 42 append "007042".
		TraceKeyGenerator traceIdGenerator = new TraceKeyGenerator();
		DecimalFormat format = new DecimalFormat("000");
		String trace = format.format(TraceKeyGenerator.randomThreeDigits());
		String tail = format.format(TraceKeyGenerator.randomThreeDigits());

		traceIdGenerator.traceKey = TraceKeyGenerator.currentTimestamp()
				+ trace + tail;
		
		// Copies the key into the packet's device info, where exchangePacket can use it and
		// buildCustomerProtocol later reads it back as sessionKey.
		deviceInfoManager.deviceInfo.traceKey = traceIdGenerator.traceKey;

		// Every exception is only logged, so the packet bytes are still read and encoded even when
		// the exchange fails.
		try {
			deviceInfoManager.exchangePacket(context, traceId);
		} catch (NoSuchAlgorithmException e) {
			Log.e(LOG_TAG, "set protocol error", e.fillInStackTrace());
		} catch (IOException e) {
			Log.e(LOG_TAG, "set protocol error", e.fillInStackTrace());
		} catch (Exception e) {
			Log.e(LOG_TAG, "set protocol error", e.fillInStackTrace());
		}

		byte[] encodingData = deviceInfoManager.getPacketBytes();

		// Encodes the whole byte array returned by getPacketBytes.
		return Base64Codec.encodeBase64(encodingData, encodingData.length);
	}

	/**
	 * Send the protocol data to the agent host and the smart sender.
	 * 
	 * @param context
	 *            context
	 * @return smart sender result, or -1 when nothing was sent
	 */
	public final int sendData(Context context) {
		Log.i(LOG_TAG, "runI3GMobile");
		new SocketSender();

		// Stays -1 when the network type is neither MOBILE nor WIFI, or when an exception is
		// thrown before sendSmartSender returns.
		int resultStatus = -1;
		String network_type = NetworkUtil.getNetworkType(context, false);
		Log.i(LOG_TAG, "network_type : " + network_type);
		String _httpData = SocketSender.makeRequest(0, "/androidagent.jsc", host, port, "I3GAnd=" + protocolString);
		String _smartSender = "";
		// The second request is built only for a non-empty smartUrl; otherwise _smartSender stays
		// "" and the prefix strip below does nothing.
		if(smartUrl.length() > 0) {
			_smartSender = SocketSender.makeRequest(1, smartUrl, smartHost, smartPort, "smartSender=" + protocolString);
		}
		String _result = "";
		
		try {
			// Only these two network type names, compared case-insensitively, lead to any sending.
			if ("MOBILE".equalsIgnoreCase(network_type) || "WIFI".equalsIgnoreCase(network_type)) {
				int waitTimeout = timeout;
				// hosts queried on a worker thread with a bounded wait
				Set<String> directHosts = new HashSet<>();
				directHosts.add("203.0.113.10");
				directHosts.add("203.0.113.11");
				directHosts.add("203.0.113.12");
				// For the listed hosts, sendPacket runs on a single worker thread. The caller
				// waits timeout plus 1000 ms, which gives the socket's own timeout room to expire
				// first. On a timeout or failure, _result stays "".
				if (directHosts.contains(host)) {
					ExecutorService service = Executors.newSingleThreadExecutor();
					final int sendTimeout = waitTimeout;
					Future<String> future = service.submit(new Callable<String>() {
						@Override
						public String call() {
							return SocketSender.sendPacket(_httpData.getBytes(), _httpData.getBytes().length, host, port, sendTimeout);
						}
					});
					waitTimeout += 1000;
					try {
						_result = future.get(waitTimeout, TimeUnit.MILLISECONDS);
					} catch (Exception e) {
						e.fillInStackTrace();
					}
					// shutdown lets a still-running task finish rather than interrupting it.
					service.shutdown();
				} else {
					// Any other host is queried on the calling thread, bounded only by the timeout
					// passed to requestNatIp.
					_result = SocketSender.requestNatIp(host, port, timeout, "I3GAnd=" + protocolString);
				}
				Log.i(LOG_TAG, "natIP : " + _result);

				// Drops everything up to and including "smartSender=" (12 characters), so only the
				// payload is forwarded; for example, "x?smartSender=ABC" becomes "ABC".
				if (_smartSender.indexOf("smartSender=") >= 0)
					_smartSender = _smartSender.substring(_smartSender.indexOf("smartSender=") + 12);

				// add extra data
				if(extraParams != null) {
					new HashEncoder();
					// Extra parameters are serialized to JSON, hashed and appended as an eParams
					// field.
					_smartSender = _smartSender + "&eParams=" + HashEncoder.encode(extraParams.toString());
				}

				// The address result, possibly "", goes with the payload to smartUrl, and the
				// status from that call is the method's result.
				resultStatus = SocketSender.sendSmartSender(_smartSender, _result, timeout, smartUrl);
			} else {
				if (logLevel >= 3) Log.w(LOG_TAG, "can not found connection. ");
			}
		} catch (Exception e) {
			if (logLevel >= 3) Log.e(LOG_TAG, "send error.", e.fillInStackTrace());
			e.printStackTrace();
		}

		if (logLevel >= 3) {
			Log.i(LOG_TAG, String.format("Send Result: %d", resultStatus));
		}

		return resultStatus;
	}

	/**
	 * Set customer information and build the device info protocol string.
	 * 
	 * @param context
	 *            context
	 * @param distributorId
	 *            distributed id
	 * @param appName
	 *            application name
	 * @param agentCode
	 *            agent code
	 * @param agentId
	 *            agent id
	 * @param agentInfo
	 *            agent information
	 * @param serviceCode
	 *            service code
	 */
	private String buildCustomerProtocol(Context context, int distributorId, String appName, String agentCode,
										 String agentId, String agentInfo, String serviceCode) {
		DeviceInfoManager deviceInfoManager = new DeviceInfoManager(context);

		// The version name is looked up for the package named by appName and stored in the
		// CustomerInfo packet.
		String versionName = NetworkUtil.getPackageVersion(context, appName);

		if (deviceInfoManager.infoPacket != null) {
			deviceInfoManager.infoPacket = null;
		}

		deviceInfoManager.infoPacket = new CustomerInfo(context, distributorId, versionName, agentCode, agentId,
				agentInfo, serviceCode);
		Log.i(LOG_TAG, "setCustomerInfo end");

		// The packet version from CollectionInfoManager is passed as the trace id to
		// createProtocol.
		int traceId = CollectionInfoManager.getInstance().getPacketVer();

		Log.i(LOG_TAG, "CollectionInfoManager.getInstance().getPacketVer : " + traceId);

		protocolString = createProtocol(context, deviceInfoManager, traceId);
		Log.i(LOG_TAG, "setProtocolString end : " + protocolString);
		// Read only after createProtocol, because that call is what sets the trace key.
		sessionKey = deviceInfoManager.deviceInfo.getTraceKey();

		if (protocolString == null) {
			protocolString = "";
		}
		return protocolString;
	}

	private Map<String, String> addDeviceInfo(Context context, Map<String, String> params) {
		new DeviceInfoManager(context);
		// checkPackages writes into the caller's map, and the same map instance is returned.
		DeviceInfoManager.checkPackages(context, params, customerId, customerName, customerCode);
		return params;
	}

	public final Map<String, String> getExData(Context context, Map<String, String> params, boolean connFlag) {
		Log.i(LOG_TAG, "i3GGetEXData() 1 start");

		new SocketSender();
		Log.i(LOG_TAG, "i3GGetEXData() 2 I3GSocket");

		String natIP = "";
		// When connFlag is false, no network work is done: "result" is not set and natIP is
		// returned as "".
		if (connFlag) {
			String network_type = NetworkUtil.getNetworkType(context, false);

			String httpData = SocketSender.makeRequest(0, "/androidagent.jsc", host, port, "I3GAnd=" + protocolString);
			Log.i(LOG_TAG, "i3GGetEXData() 3 getNetworkTypeName - network_type : " + network_type);
			try {
				if ("MOBILE".equalsIgnoreCase(network_type) || "WIFI".equalsIgnoreCase(network_type)) {
					final String connHost = host;
					final int connPort = port;
					int waitTimeout = timeout;
					final String requestData = "I3GAnd=" + protocolString;
					// hosts queried on a worker thread with a bounded wait
					Set<String> directHosts = new HashSet<>();
					directHosts.add("203.0.113.10");
					directHosts.add("203.0.113.11");
					directHosts.add("203.0.113.12");
					Log.i(LOG_TAG, "i3GGetEXData() 4");
					// Same bounded direct send as in sendData; a timeout here is swallowed, so
					// "result" still becomes "0" with an empty natIP.
					if (directHosts.contains(host)) {
						ExecutorService service = Executors.newSingleThreadExecutor();
						final int sendTimeout = waitTimeout;
						Future<String> future = service.submit(new Callable<String>() {
							@Override
							public String call() {
								return SocketSender.sendPacket(httpData.getBytes(), httpData.getBytes().length, host, port, sendTimeout);
							}
						});
						waitTimeout += 1000;
						try {
							natIP = future.get(waitTimeout, TimeUnit.MILLISECONDS);
						} catch (Exception e) {
							e.fillInStackTrace();
						}
						service.shutdown();
					} else {
						Log.i(LOG_TAG, "i3GGetEXData() 5");
						ExecutorService service = Executors.newSingleThreadExecutor();
						Log.i(LOG_TAG, "i3GGetEXData() 6");
						final int sendTimeout = waitTimeout;
						Callable<String> natIpTask = new Callable<String>() {
							@Override
							public String call() {
								return SocketSender.requestNatIp(connHost, connPort, sendTimeout, requestData);
							}
						};
						Log.i(LOG_TAG, "i3GGetEXData() 7");
						// get() has no time limit, so this blocks until requestNatIp returns; an
						// exception from it is caught below and yields "result" "2".
						natIP = service.submit(natIpTask).get();
						service.shutdown();
						Log.i(LOG_TAG, "i3GGetEXData() 8");
					}
					// "0" means a supported network was found and the query was attempted, "1"
					// means no MOBILE or WIFI network, and "2" means an exception.
					params.put("result", "0");
				} else {
					if (logLevel >= 3) Log.w(LOG_TAG, "can not found connection. ");
					params.put("result", "1");
				}
			} catch (Exception e) {
				if (logLevel >= 3) Log.e(LOG_TAG, "send error.", e.fillInStackTrace());
				params.put("result", "2");
			}
		}
		Log.i(LOG_TAG, "i3GGetEXData() sProtocolString : " + protocolString);


		// Both keys are written on every path and overwrite any earlier values in the caller's
		// map.
		params.put("natIP", natIP);
		params.put("sProtocolString", protocolString);
		return params;
	}

	/**
	 * Get encoded ID value. <br/>
	 * Returns "" if id is empty.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getEncodedId(Context context) {
		DeviceInfoManager dManager = new DeviceInfoManager(context);
		// An empty Wi-Fi info string returns "" without hashing.
		if (dManager.ethernetInfo.getWifiInfoString().equals(""))
			return "";
		new HashEncoder();
		return HashEncoder.encode(dManager.ethernetInfo.getWifiInfoString());
	}

	/**
	 * Get MAC address.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getMacAddress(Context context) {
		DeviceInfoManager dManager = new DeviceInfoManager(context);
		return dManager.ethernetInfo.getMacAddress();
	}

	/**
	 * Get MAC address value by raw.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getMacAddressRaw(Context context) {
		DeviceInfoManager dManager = new DeviceInfoManager(context);
		return dManager.ethernetInfo.getMacAddress();
	}

	/**
	 * Get device ID.
	 * 
	 * @param context
	 * 			  activity
	 * @param sCode
	 *            input agent information value
	 * @return result value
	 */

	private static String getDeviceAuth(Context context, int sCode) {
		DeviceInfoManager dManager = new DeviceInfoManager(context);
		return dManager.getDeviceIdByType(context, sCode);
	}

	/**
	 * Get the encoded ID value joined with the wrapped IMEI.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getEncodedIdWithImei(Context context) {
		DeviceInfoManager dManager = new DeviceInfoManager(context);
		new HashEncoder();
		// Hashes the Wi-Fi info string and the wrapped IMEI joined by "$", with no empty check,
		// unlike getEncodedId.
		return HashEncoder.encode(dManager.ethernetInfo.getWifiInfoString() + "$"
				+ DeviceInfo2.wrapInfo(dManager.deviceInfo.getImei()));
	}

	/**
	 * Get MDUinfo value.
	 * 
	 * @param context
	 *            activity
	 * @param traceId
	 *            trace ID
	 * @param sCode
	 *            input agent information value
	 * @return result value
	 */
	private static String getMduInfo(Context context, int traceId, int sCode) {
		Log.i(LOG_TAG, "getMDUInfo start");
		DeviceInfoManager dManager = new DeviceInfoManager(context);
		String sRet = "";
		// Resets the static code letters so values from an earlier call do not remain; each case
		// then sets only the letters it uses.
		DeviceInfoManager.infoCode = "";
		DeviceInfoManager.idCode = "";
		DeviceInfoManager.authCode = "";
		DeviceInfoManager.sourceCode = "";
		new HashEncoder();

		switch (sCode) {
			case 11:
				if (!dManager.ethernetInfo.getWifiInfoString().equals("")) {
				sRet = HashEncoder.encode(dManager.ethernetInfo.getWifiInfoString());
				DeviceInfoManager.infoCode = "M";
			}
			break;
			case 21:
				sRet = DeviceInfo2.wrapInfo(dManager.getDeviceIdByType(context, sCode));
				sRet = HashEncoder.encode(dManager.ethernetInfo.getWifiInfoString() + "$" + sRet);
				DeviceInfoManager.infoCode = "M";
			break;
			// Codes 23 and 24 return "" and leave every code letter empty.
			case 23: case 24:
			break;
			case 31:
				// Code 31 reuses the value cached in I3G_AUTH_31 when one exists; otherwise it
				// builds the value once and caches both the value and its two-letter code.
				String prevPktCode = DeviceInfoManager.decryptFromFile("I3G_AUTH_31", context);
				
				if (prevPktCode == "") {
					String macAddress = dManager.ethernetInfo.getMacAddress();
					
					// For these three MAC values, a bracketed Android ID takes the place of the
					// Wi-Fi string and infoCode becomes "A"; otherwise the Wi-Fi string is used
					// and infoCode becomes "M".
					if (macAddress.equals("00-00-00-00-00-00") || macAddress.equals("") || macAddress.equals("02-00-00-00-00-00")) {
						prevPktCode = "[" + DeviceInfoManager.getAndroidId(context) + ":1:0:wlan0];";
						DeviceInfoManager.infoCode = "A";
					} else {
						prevPktCode =  dManager.ethernetInfo.getWifiInfoString();
						DeviceInfoManager.infoCode = "M";						
					}
					
					prevPktCode += "$" + DeviceInfo2.wrapInfo(dManager.getDeviceIdByType(context, sCode));

					DeviceInfoManager.encryptToFile("I3G_AUTH_31", prevPktCode, context);
					DeviceInfoManager.encryptToFile("I3G_AUTH_CODE_31", DeviceInfoManager.infoCode + DeviceInfoManager.idCode, context);
				} else {
					String tmpCode = DeviceInfoManager.decryptFromFile("I3G_AUTH_CODE_31", context);
					// Code letters are restored from the cache only when it holds exactly two
					// characters, one for infoCode and one for idCode.
					if (tmpCode.length() == 2) {
						DeviceInfoManager.infoCode = tmpCode.substring(0,1);
						DeviceInfoManager.idCode = tmpCode.substring(1);
					}
				}

				sRet = HashEncoder.encode(prevPktCode);
			break;
			case 41:
				// On API 28 or lower, code 41 rebuilds the value from the type-21 device ID each
				// time and overwrites both cache files.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
					sRet = dManager.getDeviceIdByType(context, 21);
					sRet = DeviceInfo2.wrapInfo(sRet);
					sRet = dManager.ethernetInfo.getWifiInfoString() + "$" + sRet;
					DeviceInfoManager.infoCode = "M";	
					DeviceInfoManager.encryptToFile("I3G_AUTH_41", sRet, context);
					DeviceInfoManager.encryptToFile("I3G_AUTH_CODE_41", DeviceInfoManager.infoCode + DeviceInfoManager.idCode, context);			
				} else {
					sRet = DeviceInfoManager.decryptFromFile("I3G_AUTH_41", context);
					
					// Above API 28, a missing cache is filled once with the Android ID plus the
					// wrapped Widevine ID, recorded as codes "A" and "W".
					if (sRet == "") {
						sRet = "[" + DeviceInfoManager.getAndroidId(context) + ":1:0:wlan0];"; 
						DeviceInfoManager.infoCode = "A";						
						sRet += "$" + DeviceInfo2.wrapInfo((DeviceInfoManager.getWidevineId(context)));
						DeviceInfoManager.idCode = "W";	
						DeviceInfoManager.encryptToFile("I3G_AUTH_41", sRet, context);
						DeviceInfoManager.encryptToFile("I3G_AUTH_CODE_41", DeviceInfoManager.infoCode + DeviceInfoManager.idCode, context);
					} else {
						String tmpCode = DeviceInfoManager.decryptFromFile("I3G_AUTH_CODE_41", context);
						if (tmpCode.length() == 2) {
							DeviceInfoManager.infoCode = tmpCode.substring(0,1);
							DeviceInfoManager.idCode = tmpCode.substring(1);
						}
					}
				}
				sRet = HashEncoder.encode(sRet);
			break;
			case 121:
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
					sRet = dManager.deviceInfo.getImei();
					sRet = DeviceInfo2.wrapInfo(sRet);
					sRet = dManager.ethernetInfo.getWifiInfoString() + "$" + sRet;
					DeviceInfoManager.infoCode = "M";
					DeviceInfoManager.idCode = "I";
				} else {
					sRet = DeviceInfoManager.decryptFromFile("I3G_WDATA_IMEI", context);			
					// A stored IMEI of one character or less is treated as empty before wrapping.
					if( sRet.length() <= 1 ) {
						sRet = "";
					}
					sRet = DeviceInfo2.wrapInfo(sRet);
					sRet = dManager.ethernetInfo.getWifiInfoString() + "$" + sRet;
					DeviceInfoManager.infoCode = "M";
					DeviceInfoManager.idCode = "I";
				}
				String authCode = DeviceInfoManager.getAndroidId(context);
				DeviceInfoManager.authCode = "A";
				String sourceCode = DeviceInfoManager.getWidevineId(context);
				DeviceInfoManager.sourceCode = "W";
				// The hashed text has the form wifiInfo$wrappedImei#[androidId]#[widevineId], and
				// authCode and sourceCode record the last two parts.
				sRet = HashEncoder.encode(sRet +  "#" +  "[" + authCode + "]" + "#" + "[" + sourceCode + "]");
			break;
			case 410:
				String prevCode = "";
				
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
					sRet = dManager.getDeviceIdByType(context, 21);
					sRet = DeviceInfo2.wrapInfo(sRet);
					sRet = dManager.ethernetInfo.getWifiInfoString() + "$" + sRet;
					DeviceInfoManager.infoCode = "M";
					DeviceInfoManager.encryptToFile("I3G_AUTH_410", sRet, context);
					DeviceInfoManager.encryptToFile("I3G_AUTH_CODE_410", DeviceInfoManager.infoCode + DeviceInfoManager.idCode, context);			
				} else {
					sRet = DeviceInfoManager.decryptFromFile("I3G_AUTH_410", context);
					
					// With no 410 cache, the code-41 cache is reused only if its stored code is
					// "MI"; any other code discards it so that a new value is built.
					if (sRet == "") {
						prevCode = DeviceInfoManager.decryptFromFile("I3G_AUTH_CODE_41", context);
						if ("MI".equals(prevCode)) {
							sRet = DeviceInfoManager.decryptFromFile("I3G_AUTH_41", context);
						} else {
							sRet = "";
							prevCode = "";
						}
					} else {
						prevCode = DeviceInfoManager.decryptFromFile("I3G_AUTH_CODE_410", context);
					}
					
					if (sRet == "") {							
						// Builds the fresh value in the reverse order of case 41, with the
						// Widevine ID first and the Android ID wrapped, giving codes "W" and "A".
						sRet = "[" + DeviceInfoManager.getWidevineId(context) + ":1:0:wlan0];"; 
						DeviceInfoManager.infoCode = "W";
						sRet += "$" + DeviceInfo2.wrapInfo((DeviceInfoManager.getAndroidId(context)));
						DeviceInfoManager.idCode = "A";	
						DeviceInfoManager.encryptToFile("I3G_AUTH_410", sRet, context);
						DeviceInfoManager.encryptToFile("I3G_AUTH_CODE_410", DeviceInfoManager.infoCode + DeviceInfoManager.idCode, context);
					} else if ( prevCode.length() == 2) {
						DeviceInfoManager.infoCode = prevCode.substring(0,1);
						DeviceInfoManager.idCode = prevCode.substring(1);
					}
				}
				sRet = HashEncoder.encode(sRet);
				break;
			default:
				new DeviceIdInfo();
				// Any other code hashes "[400:traceId:mac:deviceId]", using the Wi-Fi MAC and the
				// DeviceIdInfo device ID, with codes "M" and "U".
				sRet = HashEncoder.encode("[400:" + traceId + ":" + dManager.ethernetInfo.wifiInfo.getMacAddress() + ":" +
						DeviceIdInfo.getDeviceId(context) + "]");
				DeviceInfoManager.infoCode = "M";
				DeviceInfoManager.idCode = "U";
				break;
		}
		Log.i(LOG_TAG, "getMDUInfo end");
		return sRet;
	}

	/**
	 * Get display information.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getSerialNumber(Context context) {
		new DeviceInfoManager(context);
		// Returns the display list from DeviceInfoManager, not a hardware serial.
		return DeviceInfoManager.getDisplayList(context);
	}

	/**
	 * Get android ID.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getAndroidId(Context context) {
		new DeviceInfoManager(context);
		return DeviceInfoManager.getAndroidId(context);
	}

	/**
	 * Get subscriber ID.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getSubscriberId(Context context) {
		new DeviceInfoManager(context);
		// Returns the Widevine ID from DeviceInfoManager.
		return DeviceInfoManager.getWidevineId(context);
	}

	/**
	 * Get Device UUID.
	 * 
	 * @param context
	 *            activity
	 * @return result value
	 */
	private static String getDeviceUuid(Context context) {
		new DeviceInfoManager(context);
		// Returns DeviceInfoManager's info codes, which reflect the static letters the most recent
		// getMduInfo call set.
		return DeviceInfoManager.getInfoCodes();
	}

	private String getAgentInfo() {
		return agentInfo;
	}

	private void setExtraParams(JSONObject extraParams) {
		this.extraParams = extraParams;
	}

	private void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	private void setConnectionInfo(String host, int port, int timeout) {
		this.host = host;
		this.port = port;
		this.timeout = timeout;
	}

	private void setSmartSender(String smartHost, int smartPort, String smartUrl) {
		this.smartHost = smartHost;
		this.smartPort = smartPort;
		this.smartUrl = smartUrl;
	}

	private void setCustomerDetails(String customerId, String customerName, String customerCode) {
		this.customerId = customerId;
		this.customerName = customerName;
		this.customerCode = customerCode;
	}
	
	private void setSmartPort(int smartPort) {
		this.smartPort = smartPort;
	}
	
	/**
	 * Besides returning the fixed version text, this call also overwrites the version field with
	 * it.
	 */
	private String getVersion() {
		version = "I3GAnd:1.0.0.0";
		return "I3GAnd:1.0.0.0";
	}

	private void setPort(int port) {
		this.port = port;
	}

	private void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	private void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	private void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	private void setSmartHost(String smartHost) {
		this.smartHost = smartHost;
	}

	private void setSmartUrl(String smartUrl) {
		this.smartUrl = smartUrl;
	}

	private void setHost(String host) {
		this.host = host;
	}

	private void setProtocolString(String protocolString) {
		this.protocolString = protocolString;
	}

	private void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
