package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonParser;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.command.ASMResponse;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.command.OpenSettingsCmdResp;
import com.dalleria.oms.auth.command.OpenSettingsCommand;
import com.dalleria.oms.auth.register.CommandProcessor;

/**
 * Answers the ASM OpenSettings request: sends the authenticator of the request its OpenSettings command and
 * returns its status.
 */
public class ASMOpenSettingsHandler extends Handler {

	final static public int Stage1_Start = 1;

	private ASMProcessorActivity m_activity;
	private Context m_context;
	private String m_strRequest;
	RecordStore m_asmDbHelper;

	public ASMOpenSettingsHandler(ASMProcessorActivity activity, String request, RecordStore asmDbHelper) {
		m_activity = activity;
		m_strRequest = request;
		m_asmDbHelper = asmDbHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != Stage1_Start) {
			return;
		}
		ASMResponse response = new ASMResponse();
		response.setErrorCode(openSettings());
		Bundle b = new Bundle();
		b.putString("message", response.toJson());
		m_activity.responseToFidoClient(b, Activity.RESULT_OK);
	}

	private short openSettings() {
		AuthenticatorInfo2 authenticator;
		try {
			short index = JsonParser.parseString(m_strRequest).getAsJsonObject().get("authenticatorIndex").getAsShort();
			authenticator = m_asmDbHelper.findRecord(index);
		} catch (RuntimeException e) {
			return 1;
		}
		if (authenticator == null || !authenticator.getHasSettings()) {
			return 1;
		}
		try {
			OpenSettingsCommand cmd = new OpenSettingsCommand();
			cmd.setSetting((byte) authenticator.getAuthenticatorIndex());
			byte[] respTLV = new CommandProcessor().processCommand(m_context, cmd.toBytes());
			return OpenSettingsCmdResp.parse(respTLV).getStatusCode() == 0 ? (short) 0 : (short) 1;
		} catch (AuthException2 e) {
			return 1;
		}
	}

	public void setContext(Context context) {
		m_context = context;
	}
}
