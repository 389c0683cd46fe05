package com.dalleria.oms.asm.api.proc_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonParser;
import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.asm.database.RegisterResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers the ASM GetRegistrations request: the app IDs registered on the authenticator of the request, each with
 * its key IDs, read from the ASM's registration table.
 */
public class ASMGetRegistrationsHandler extends Handler {

	final static public int Stage1_Start = 1;

	private ASMProcessorActivity m_activity;
	private Context m_context;
	private String m_strRequest;
	RecordStore m_asmDbHelper;

	public ASMGetRegistrationsHandler(ASMProcessorActivity activity, String request, RecordStore asmDbHelper) {
		m_activity = activity;
		m_strRequest = request;
		m_asmDbHelper = asmDbHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == Stage1_Start) {
			Bundle b = new Bundle();
			b.putString("message", buildResponse());
			m_activity.responseToFidoClient(b, android.app.Activity.RESULT_OK);
		}
	}

	public Intent getRegistrations(Intent intent) {
		return new Intent().putExtra("message", buildResponse());
	}

	private String buildResponse() {
		ASMResponse response = new ASMResponse(null);
		AuthenticatorInfo2 authenticator = null;
		try {
			short index = JsonParser.parseString(m_strRequest).getAsJsonObject().get("authenticatorIndex").getAsShort();
			authenticator = m_asmDbHelper.findRecord(index);
		} catch (RuntimeException e) {
			authenticator = null;
		}
		if (authenticator == null) {
			response.setStatusCode((short) 1);
			return response.toJson();
		}
		Map<String, ArrayList<String>> keyIds = new LinkedHashMap<String, ArrayList<String>>();
		ArrayList<RegisterResult> rows = m_asmDbHelper.readAll();
		if (rows != null) {
			for (RegisterResult row : rows) {
				if (!authenticator.getAaid().equals(row.getUniqueId())) {
					continue;
				}
				if (!keyIds.containsKey(row.getAttestation())) {
					keyIds.put(row.getAttestation(), new ArrayList<String>());
				}
				keyIds.get(row.getAttestation()).add(row.getSignature());
			}
		}
		AppRegistration[] appRegs = new AppRegistration[keyIds.size()];
		int i = 0;
		for (Map.Entry<String, ArrayList<String>> entry : keyIds.entrySet()) {
			appRegs[i] = new AppRegistration();
			appRegs[i].setAppID(entry.getKey());
			appRegs[i++].setKeyIDs(entry.getValue().toArray(new String[0]));
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("appRegs", appRegs);
		response.setStatusCode((short) 0);
		response.setResponseData(out);
		return response.toJson();
	}

	public void setContext(Context context) {
		m_context = context;
	}
}
