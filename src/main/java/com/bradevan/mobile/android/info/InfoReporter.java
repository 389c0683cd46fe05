/*
 * Gathers device and network data from a DeviceInfoCollector plus the customer values held in a
 * CustomerInfo, turns them into a JSON object keyed by numeric field codes, and posts the result
 * as an HTTP form. Callers set agentKey and connectTimeout on the public fields, call
 * buildEncryptedPayload, then pass its result to sendToWas, which reads the target URL and extra
 * form parameters from SharableStorage. A failure while building returns null and a failure while
 * posting yields false; stack traces are printed, not thrown.
 */
package com.bradevan.mobile.android.info;

import android.content.Context;

import com.bradevan.mobile.android.SharableStorage;
import com.bradevan.mobile.android.util.NetworkUtil;
import com.bradevan.mobile.android.util.PayloadEncryptor;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * InfoReporter
 *
 * <p>Builds the device and customer information payload and reports
 * it to the WAS.</p>
 *
 */
public final class InfoReporter {
	private Context context;
	private CustomerInfo customerInfo;
	/**
	 * Milliseconds passed to HttpURLConnection.setConnectTimeout; left at 0 it means no connect
	 * timeout.
	 */
	public int connectTimeout;

	/**
	 * Written as field -499, which becomes JSON key "501"; if never set it is null and the key is
	 * left out.
	 */
	public String agentKey;

	public InfoReporter(Context ctx, int agentCode, String agentId, String userId,
						String serviceNo, String successFlag, String mData) {
		this.context = ctx;
		this.customerInfo = new CustomerInfo(context, agentCode, agentId, userId,
				serviceNo, successFlag, mData);
	}

	/**
	 * Any exception while collecting or filling fields returns null before PayloadEncryptor is
	 * reached, so callers must check for null before sending.
	 */
	public final String buildEncryptedPayload() {
		String payloadStr = "";
		try {
			DeviceInfoCollector d = new DeviceInfoCollector(context);
			JSONObject infoData = new JSONObject();

			putField(infoData, -499, this.agentKey);
			putField(infoData, 0, "Mobile");

			putField(infoData, 2, d.adapterName);
			putField(infoData, 3, d.adapterMac);
			putField(infoData, 4, d.adapterIp);
			putField(infoData, 5, d.adapterSubnet);
			putField(infoData, 6, d.osVersion);
			putField(infoData, 7, d.language);
			int lengthSpecifier = 8;
			ArrayList<EthernetInfoManager> ieList = d.interfaces;
			// At most six interfaces are reported and field 8 carries that count, so with nine
			// interfaces it reads "6" and only entries 0 to 5 are written.
			int ieListSize = Math.min(6, ieList.size());
			putField(infoData, lengthSpecifier, String.valueOf(ieListSize));
			for (int j = 0; j < ieListSize; j++) {
				EthernetInfoManager ie = ieList.get(j);
				// Each interface gets a block of ten codes: entry 0 uses 10, 11, 13, 14, 17, 18
				// and entry 5 uses 60, 61, 63, 64, 67, 68, staying below the fixed code 70 that
				// follows.
				final int Os = 10 * j;
				putField(infoData, 10 + Os, ie.getIfName());
				putField(infoData, 11 + Os, ie.getClientIpText());
				putField(infoData, 13 + Os, ie.getMacText());
				putField(infoData, 14 + Os, NetworkUtil.intToIp(ie.gatewayIp));
				putField(infoData, 17 + Os, NetworkUtil.intToIp(ie.dns1));
				putField(infoData, 18 + Os, NetworkUtil.intToIp(ie.dns2));
			}
			String proxyStr = d.proxyHost;
			putField(infoData, 70, proxyStr);
			putField(infoData, 71, "" + d.interfaceIndex);
			putField(infoData, 72, d.interfaceKey);
			putField(infoData, 78, d.carrier);

			putField(infoData, 80, d.deviceName);
			putField(infoData, 81, d.deviceModel);
			putField(infoData, 82, this.customerInfo.getAppVersion()); 
			putField(infoData, 83, NetworkUtil.getAppVersion(context)); 
			putField(infoData, 84, "" + this.customerInfo.agentCode);
			putField(infoData, 85, this.customerInfo.getUserId());
			putField(infoData, 89, this.customerInfo.successFlag);
			putField(infoData, 90, this.customerInfo.serviceNo);
			putField(infoData, 91, this.customerInfo.mData);  //MData
			putField(infoData, 92, "" + d.certCount);
			// Derived from the proxy host rather than collected: "YES" for a non-empty host, "NO"
			// for null or empty.
			putField(infoData, 901, (proxyStr!=null && proxyStr.length()>0) ? "YES" : "NO");
			putField(infoData, 902, d.pppDetected ? "YES" : "NO");
			putField(infoData, 903, d.rooted ? "YES" : "NO");
			payloadStr = infoData.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		PayloadEncryptor enc = new PayloadEncryptor();
		// The encrypted string, not the JSON, is what sendToWas posts as the wdata parameter.
		payloadStr = enc.encryptPayload(payloadStr);
		return payloadStr;
	}

	/**
	 * Builds the same field set as buildEncryptedPayload but returns the plain JSON and lets
	 * exceptions propagate instead of returning null.
	 */
	private String buildPayload() {
		DeviceInfoCollector d = new DeviceInfoCollector(context);
		JSONObject infoData = new JSONObject();

		putField(infoData, -499, this.agentKey);
		putField(infoData, 0, "Mobile");
		
		putField(infoData, 2, d.adapterName);
		putField(infoData, 3, d.adapterMac);
		putField(infoData, 4, d.adapterIp);
		putField(infoData, 5, d.adapterSubnet);
		putField(infoData, 6, d.osVersion);
		putField(infoData, 7, d.language);
		int lengthSpecifier = 8;
		ArrayList<EthernetInfoManager> ieList = d.interfaces;
		int ieListSize = Math.min(6, ieList.size());
		putField(infoData, lengthSpecifier, String.valueOf(ieListSize));
		for (int j = 0; j < ieListSize; j++) {
			EthernetInfoManager ie = ieList.get(j);
			final int Os = 10 * j;
			putField(infoData, 10 + Os, ie.getIfName());
			putField(infoData, 11 + Os, ie.getClientIpText());
			putField(infoData, 13 + Os, ie.getMacText());
			putField(infoData, 14 + Os, NetworkUtil.intToIp(ie.gatewayIp));
			putField(infoData, 17 + Os, NetworkUtil.intToIp(ie.dns1));
			putField(infoData, 18 + Os, NetworkUtil.intToIp(ie.dns2));
		}
		String proxyStr = d.proxyHost;
		putField(infoData, 70, proxyStr);
		putField(infoData, 71, "" + d.interfaceIndex);
		putField(infoData, 72, d.interfaceKey);
		putField(infoData, 78, d.carrier);

		putField(infoData, 80, d.deviceName);
		putField(infoData, 81, d.deviceModel);
		putField(infoData, 82, this.customerInfo.getAppVersion()); 
		putField(infoData, 83, NetworkUtil.getAppVersion(context)); 
		putField(infoData, 84, "" + this.customerInfo.agentCode);
		putField(infoData, 85, this.customerInfo.getUserId());
		putField(infoData, 89, this.customerInfo.successFlag);
		putField(infoData, 90, this.customerInfo.serviceNo);
		putField(infoData, 91, this.customerInfo.mData);  //MData
		putField(infoData, 92, "" + d.certCount);
		putField(infoData, 901, (proxyStr!=null && proxyStr.length()>0) ? "YES" : "NO");
		putField(infoData, 902, d.pppDetected ? "YES" : "NO");
		putField(infoData, 903, d.rooted ? "YES" : "NO");

		return infoData.toString();
	}

	// Field codes are offset by 1000 to form the JSON keys.
	private static void putField(JSONObject o, int k, String v) {
		try {
			// Keys are decimal strings, so code 903 becomes "1903"; org.json removes the key on a
			// null value instead of storing it, and a JSONException is rethrown unchanged through
			// sneakyThrow.
			o.put(""+(k+1000), v);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Sends the device information data to the WAS.
	 *
	 */
	public final Boolean sendToWas(String payload) {
		// The URL and extras are read from shared storage on every call; a missing or malformed
		// URL fails inside postData's try and gives false.
		String wasUrl = (String)SharableStorage.getInstance().get("WASUrl");
		HashMap<String, String> extParams = (HashMap<String, String>)SharableStorage.getInstance().get("ExtraParams");
		return postData(wasUrl, payload, extParams);
	}
	private Boolean postData(String wasUrl, String payload, HashMap<String, String> extParams) {
		Boolean result = falseResult();
		try {
			URL wasServerUrl = new URL(wasUrl);
			HttpURLConnection httpCon = (HttpURLConnection) wasServerUrl.openConnection();
			// For https URLs this is an HttpsURLConnection, a subclass of HttpURLConnection.

			httpCon.setRequestMethod("POST");
			httpCon.setConnectTimeout(getConnectTimeout());
			httpCon.setDoInput(true);
			httpCon.setDoOutput(true);

			// The map is case-insensitive and sorted, so the form body lists keys alphabetically
			// and an extra key such as "UserID" counts as the same key as "userid".
			Map<String, String> httpData = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			httpData.put("wdata", payload);
			httpData.put("serviceno", customerInfo.serviceNo);
			// Sets user id information.
			httpData.put("userid", customerInfo.getUserId());
			httpData.put("ukey", ""); 
			// Extra parameters only add keys; they never replace wdata, serviceno, userid or ukey.
			if (extParams != null) {
				for (String key : extParams.keySet()) {
					if (!httpData.containsKey(key)) {
						httpData.put(key, extParams.get(key));
					}
				}
			}

			try {
				// A null value in httpData, such as a null serviceNo, makes URLEncoder throw
				// inside encodeForm; that reaches the outer catch and the result stays false.
				OutputStream oStream = httpCon.getOutputStream();
				BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(oStream, "UTF-8"));
				try {
					wr.write(encodeForm(httpData));
					wr.flush();
				} finally {
					// Closing the BufferedWriter also closes oStream, so the second close has no
					// further effect.
					wr.close();
					oStream.close();
				}

				// Only status 200 counts as success; any other code, including other 2xx codes,
				// leaves the result false.
				if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
					result = Boolean.TRUE;
				}
			} finally {
				// Runs even when writing or reading the response throws, so the connection is
				// released on every path.
				httpCon.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	private static Boolean falseResult() {
		return Boolean.FALSE;
	}

	/**
	 * Joins entries as key=value pairs separated by "&", both sides URL-encoded in UTF-8, so {a="x
	 * y", b="1"} becomes "a=x+y&b=1"; an empty map yields an empty string.
	 */
	private static String encodeForm(Map<String, String> params) {
		try {
			boolean isFirst = true;
			StringBuilder postData = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (isFirst) {
					isFirst = false;
				} else {
					postData.append("&");
				}
				postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
				postData.append("=");
				postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			return postData.toString();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}

	}

	private void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	private String getAgentKey() {
		return agentKey;
	}	
		
	private void setAgentKey(String agentKey) {
		this.agentKey = agentKey;
	}
	
	private int getConnectTimeout() {
		return connectTimeout;
	}

	// Rethrows the given exception unchanged, even if it is checked.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original exception leaves unchanged; the
		// RuntimeException return type lets callers write throw sneakyThrow(t) and end the path
		// without a return value.
		throw (T) thrown;
	}
}
