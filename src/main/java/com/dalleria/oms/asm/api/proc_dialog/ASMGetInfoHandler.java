package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.GetInfoOut;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.Version;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.asm.database.RecordStore;

/**
 * Answers the ASM GetInfo request: the authenticators of the ASM's table (as allowed for the request), each
 * described as the FIDO client reads it.
 */
public class ASMGetInfoHandler extends Handler {

	final static public int Stage1_Start = 1;

	private Context m_context;
	private String m_strRequest;
	RecordStore m_asmDbHelper;

	public ASMGetInfoHandler(Context context, String request, RecordStore asmDbHelper) {
		m_context = context;
		m_strRequest = request;
		m_asmDbHelper = asmDbHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == Stage1_Start && m_context instanceof Activity) {
			((Activity) m_context).setResult(Activity.RESULT_OK, getInfo());
			((Activity) m_context).finish();
		}
	}

	public Intent getInfo() {
		ASMResponse response = new ASMResponse(null);
		AuthenticatorInfo2[] records = m_asmDbHelper == null ? null : m_asmDbHelper.getAll();
		if (records == null) {
			response.setStatusCode((short) 1);
		} else {
			AuthenticatorInfo[] authenticators = new AuthenticatorInfo[records.length];
			for (int i = 0; i < records.length; i++) {
				authenticators[i] = toAuthenticatorInfo(records[i]);
			}
			GetInfoOut out = new GetInfoOut();
			out.setAuthenticators(authenticators);
			response.setStatusCode((short) 0);
			response.setResponseData(out);
		}
		return new Intent().putExtra("message", response.toJson());
	}

	static AuthenticatorInfo toAuthenticatorInfo(AuthenticatorInfo2 record) {
		AuthenticatorInfo info = new AuthenticatorInfo();
		info.setAuthenticatorIndex((short) record.getAuthenticatorIndex());
		info.setAsmVersions(new Version[] { new Version(1, 0) });
		info.setUserEnrolled(record.getIsUserEnrolled());
		info.setHasSettings(record.getHasSettings());
		info.setAaid(record.getAaid());
		info.setAssertionScheme(record.getAssertionScheme());
		info.setAuthenticationAlgorithm(record.getAuthenticationAlg());
		info.setAttestationTypes(toShorts(record.getAttestationTypes()));
		info.setUserVerification(record.getUserVerification());
		info.setKeyProtection(record.getKeyProtection());
		info.setMatcherProtection(record.getMatcherProtection());
		info.setAttachmentHint((int) record.getAttachmentHint());
		info.setSecondFactorOnly(record.getIsSecondFactorOnly());
		info.setTcDisplay(record.getTcDisplay());
		info.setTcDisplayContentType(record.getTcContentType());
		info.setRoamingAuthenticator(record.getIsRoamingAuthenticator());
		info.setSupportedExtensionIDs(record.getSupportedExtensionIds() == null || record.getSupportedExtensionIds().isEmpty()
				? null : record.getSupportedExtensionIds().split(","));
		info.setTitle(record.getTitle());
		info.setDescription(record.getDescription());
		info.setIcon(record.getIcon());
		return info;
	}

	/** The table keeps a list of attestation types as comma-separated numbers. */
	static Short[] toShorts(String list) {
		if (list == null || list.trim().isEmpty()) {
			return null;
		}
		String[] parts = list.split(",");
		Short[] values = new Short[parts.length];
		for (int i = 0; i < parts.length; i++) {
			values[i] = Short.valueOf(parts[i].trim());
		}
		return values;
	}

	public void release() {
		m_context = null;
	}
}
