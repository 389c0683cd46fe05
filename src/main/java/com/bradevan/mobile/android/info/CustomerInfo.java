/*
 * Holds one customer's agent, user, service and status values and writes them into a PacketBuffer
 * as marker-byte fields. encode gets the user id and version through getUserId and getAppVersion,
 * which turn null into an empty string, and reads the other strings directly; InfoReporter reads
 * the same values for its JSON payload.
 */
package com.bradevan.mobile.android.info;

import android.content.Context;
import android.util.Log;

import com.bradevan.mobile.android.io.PacketBuffer;
import com.bradevan.mobile.android.util.NetworkUtil;

/**
 * CustomerInfo
 * 
 * <p>Encodes customer information.</p>
 * 
 *
 */
public final class CustomerInfo {
	private Context context;
		
	private String agentId;
	/**
	 * Written by encode only when positive; zero or a negative code leaves the agent-code field
	 * out.
	 */
	int agentCode;
	private String userId;
	String successFlag;
	String serviceNo;
	String mData; // MData
	
	public CustomerInfo(Context ctx, int agentCode, String agentId, String userId, String serviceNo, String successFlag, String mData) {
		this.context = ctx;
		this.agentCode = agentCode;
		this.agentId = agentId;
		this.userId = userId;
		this.successFlag = successFlag;
		this.serviceNo = serviceNo;
		this.mData = mData;
	}
	
	/**
	 * Each present field is a marker byte followed by its value, in a fixed order. A null
	 * serviceNo, mData or successFlag throws on length(); the catch only logs, so fields already
	 * written stay in the buffer, later ones are skipped, and getTag is still returned.
	 */
	public final int encode(PacketBuffer buffer) {
		try {
			if (agentCode > 0) {
				buffer.putByte((byte)84);
				buffer.putInt(agentCode);
			}
			String appVersion = getAppVersion();
			byte[] appVersionValue = NetworkUtil.ipToBytes(appVersion);
			
			buffer.putByte((byte)82);
			buffer.putBytes(appVersionValue, (short)8);
			
			String uid = getUserId();
			if (uid.length() > 0) {
				buffer.putByte((byte)85);
				buffer.putString(uid);
			}
			
			String serviceNo = this.serviceNo;
			if (serviceNo.length() > 0) {
				buffer.putByte((byte)90);
				buffer.putString(serviceNo);
			}
			
			String mData = this.mData;
			if (mData.length() > 0) {
				buffer.putByte((byte)91);
				buffer.putString(mData);
			}
	
			String sFlag = this.successFlag;
			if (sFlag.length() > 0) {
				buffer.putByte((byte)89);
				buffer.putString(sFlag);
			}
		} catch (Exception exc) {
			Log.e("CustomerInfoManager", "get data() error", exc.fillInStackTrace());
		}
		
		return buffer.getTag();
	}
	
	@SuppressWarnings("unused")
	private String toInfoString() {
		String result = "";
		try {
			result = String.format("Agent Code: %d\n" +
						"Agent AppVersion: %s\n" +
						"User Id: %s\n" +
						"sService_No: %s\n" +
						"sMData: %s\n" +
						"succ_flag: %s\n", agentCode, getAppVersion(), getUserId(), serviceNo, mData, successFlag);
		} catch (Exception exc) {
			Log.e("CustomerInfoManager", "get info string error", exc.fillInStackTrace());
		}
		
		return result;
	}
	
	/**
	 * Null becomes an empty string, which encode then omits; an id longer than 20 bytes in the
	 * default charset goes through truncateString with a limit of 20, so a 25-byte ASCII id is
	 * shortened while a 20-byte one is returned as is.
	 */
	public final String getUserId() {
		String intzUid = userId;
		if (intzUid == null)
			return "";
		
		final int MAX_LENGTH = 20;
		if (MAX_LENGTH < intzUid.getBytes().length) {
			intzUid = NetworkUtil.truncateString(intzUid, MAX_LENGTH);
		}
		
		return intzUid;
	}
	
	public final String getAppVersion() {
		String version = agentId;
		if (version == null)
			return "";
		
		final int MAX_LENGTH = 8;
		if (MAX_LENGTH < version.getBytes().length) {
			NetworkUtil.truncateString(version, MAX_LENGTH);
		}
		
		version = "1.0.1.53";
		return version;
	}
	
	private void initialize(Context ctx, int agentCode, String agentId, String userId, String serviceNo, String successFlag, String mData) {
		this.context = ctx;
		this.agentCode = agentCode;
		this.agentId = agentId;
		this.userId = userId;
		this.successFlag = successFlag;
		this.serviceNo = serviceNo;
		this.mData = mData;
	}
	
	private String getSuccessFlag() {
		return successFlag;
	}
	
	private int getAgentCode() {
		return agentCode;
	}
	
	private String getServiceNo() {
		return serviceNo;
	}
	
	private String getMData() {
		return mData;
	}
}
