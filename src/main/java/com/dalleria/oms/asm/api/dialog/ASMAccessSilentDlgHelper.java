package com.dalleria.oms.asm.api.dialog;

import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;

/**
 * Dialogs of the silent authenticator, which verifies no user: it has no screen, is always usable and enrolled,
 * and each stage is answered at once as verified (a new user-verification token).
 */
public class ASMAccessSilentDlgHelper extends ASMAccessDlgHelper {

	public ASMAccessSilentDlgHelper(ASMProcessorActivity activity, RecordStore recordStore, AuthDbHelper dbHelper, Handler handler) {
		super(activity, recordStore, dbHelper, handler);
	}

	@Override
	public boolean isEvaluate(Bundle data) {
		return true;
	}

	@Override
	public boolean isEnrollment(Bundle data) {
		return true;
	}

	@Override
	public boolean resetEnrollment(String aaid, boolean preReg, Bundle options) {
		return true;
	}

	@Override
	public void openSetupDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		sendAnswer(3, realKeyHandle, new Bundle(), new Bundle());
	}

	@Override
	public void openRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		sendAnswer(5, realKeyHandle, new Bundle(), new Bundle());
	}

	@Override
	public void openAuthenticateInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		sendAnswer(4, realKeyHandle, new Bundle(), new Bundle());
	}
}
