/*
 * Wraps OPHistoryDBHelper so that callers pass raw passcode bytes, which are turned into a hex
 * SHA-256 string before any lookup or insert. isEnableReUsePassCode returns true only when that
 * hash is already stored for the four values, and updatePasscode stores it and then trims the
 * group to limitHistory rows.
 */
package com.dalleria.common.history;

import android.content.Context;

import com.dalleria.common.StringDecoder;
import com.dalleria.common.context.struct.CertInfo;
import com.dalleria.common.crypto.OPSha256;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;

public class OPHistoryManager {
	private static final String logTag = "HistoryManager";
	
	private OPHistoryDBHelper dbHelper;
	
	public OPHistoryManager(Context context) {
		dbHelper = new OPHistoryDBHelper(context);
	}

	/**
	 * 재사용 가능한 passCode 인지 return. 
	 */
	public boolean isEnableReUsePassCode(String pinfo, String euid, String ename, String userMsg, byte[] passCode) {
		OnePassLogger.i(logTag, CertInfo.decode(""), StringDecoder.decode(""));
		return dbHelper.isEnableSelect(pinfo, euid, ename, userMsg, hashPasscode(passCode));
	}
	
	/**
	 * update passcode 
	 */
	public void updatePasscode(String pinfo, String euid, String ename, String userMsg,
			byte[] passCode, int limitHistory) {
		OnePassLogger.i(logTag, CertInfo.decode(""), StringDecoder.decode(""));
		// Inserting before trimming makes the new row count toward the limit: with a limit of 3
		// and 3 stored rows, the insert makes 4 and udpateInfo deletes one.
		dbHelper.insert(pinfo, euid, ename, userMsg, hashPasscode(passCode));
		
		// update info
		dbHelper.udpateInfo(pinfo, euid, ename, userMsg, limitHistory);
	}

	private String hashPasscode(byte[] passCode) {
		try {
			return OPByteUtils.byteArrayToHexString(OPSha256.digest(passCode));
		} catch (OPException e) {
			OnePassLogger.e(logTag, CertInfo.decode(""),
					"");
		}
		
		// Reached only when OPSha256.digest throws OPException; both public methods then pass this
		// null to the helper as the hash.
		return null;
	}
}
