package com.dalleria.oms.asm.api.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.util.StringTable;
import com.dalleria.oms.asm.api.dialog.ui.pin.NewPinCustomView;
import com.dalleria.oms.asm.api.dialog.ui.pin.PinDBHelper;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;

/**
 * Dialogs of the PIN authenticator: the PIN pad (NewPinCustomView) is laid over the calling screen to take a new
 * PIN (req 1) or check the PIN (req 2) of a key (key_id of the options). A PIN is enrolled for a key once its
 * pass code is kept (PinDBHelper), which the PIN pad checks the PIN against.
 */
public class ASMAccessPinDlgHelper extends ASMAccessDlgHelper {

	public ASMAccessPinDlgHelper(ASMProcessorActivity activity, RecordStore recordStore, AuthDbHelper dbHelper, Handler handler) {
		super(activity, recordStore, dbHelper, handler);
	}

	@Override
	public boolean isEvaluate(Bundle data) {
		return true;
	}

	@Override
	public boolean isEnrollment(Bundle data) {
		return new PinDBHelper(m_context).select(data.getString("key_id")) != null;
	}

	@Override
	public boolean resetEnrollment(String aaid, boolean preReg, Bundle options) {
		return m_context != null && new PinDBHelper(m_context).delete(options.getString("key_id"));
	}

	private void open(int req, int what, byte[] aaid, Bundle data, Bundle options) {
		if (data.size() == 0) {
			NewPinCustomView pinView = new NewPinCustomView(m_context);
			pinView.setResultReceiver(m_activity.getResultReceiver());
			((Activity) m_context).addContentView(pinView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			pinView.process(new Intent().putExtra("req", req).putExtra("aaid", aaid).putExtra("addinfo", options), m_context);
			return;
		}
		if (req == 1 && data.getInt("resultCode") == 0) {
			new PinDBHelper(m_context).insert(options.getString("key_id"), data.getByteArray(StringTable.decode("")),
					data.getByteArray(NewPinCustomView.ENC_DATA));
		}
		sendAnswer(what, aaid, data, new Bundle());
	}

	@Override
	public void openSetupDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		open(1, 3, realKeyHandle, data, options);
	}

	@Override
	public void openRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		open(2, 5, realKeyHandle, data, options);
	}

	@Override
	public void openAuthenticateInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		open(2, 4, realKeyHandle, data, options);
	}
}
