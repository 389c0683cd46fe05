package com.dalleria.oms.asm.api.dialog;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.FingerMainActivity;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.biometric.BiometricPromptMainAcitivity;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;

/**
 * Dialogs of the OS fingerprint authenticator: the user is verified by the system's fingerprint (the biometric
 * prompt from Android 9 on, the fingerprint dialog before). Usable when the device has a fingerprint sensor;
 * enrolled when a fingerprint is enrolled in the system.
 */
public class ASMAccessOSFingerDlgHelper extends ASMAccessDlgHelper {

	public ASMAccessOSFingerDlgHelper(ASMProcessorActivity activity, RecordStore recordStore, AuthDbHelper dbHelper, Handler handler) {
		super(activity, recordStore, dbHelper, handler);
	}

	static Class<?> screen(Class<?> prompt, Class<?> dialog) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? prompt : dialog;
	}

	@Override
	public boolean isEvaluate(Bundle data) {
		FingerprintManager fingerprints = m_context.getSystemService(FingerprintManager.class);
		return fingerprints != null && fingerprints.isHardwareDetected();
	}

	@Override
	public boolean isEnrollment(Bundle data) {
		FingerprintManager fingerprints = m_context.getSystemService(FingerprintManager.class);
		return fingerprints != null && fingerprints.hasEnrolledFingerprints();
	}

	@Override
	public boolean resetEnrollment(String aaid, boolean preReg, Bundle options) {
		return true;
	}

	private void open(int req, int what, byte[] aaid, Bundle data, Bundle options) {
		if (data.size() == 0) {
			m_context.startActivity(screenIntent(screen(BiometricPromptMainAcitivity.class, FingerMainActivity.class), req, options)
					.putExtra("aaid", aaid));
			return;
		}
		sendAnswer(what, aaid, data, new Bundle());
	}

	@Override
	public void openSetupDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		open(1, 3, realKeyHandle, data, options);
	}

	@Override
	public void openRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		open(1, 5, realKeyHandle, data, options);
	}

	@Override
	public void openAuthenticateInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		open(2, 4, realKeyHandle, data, options);
	}
}
