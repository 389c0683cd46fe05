package com.dalleria.oms.asm.api.dialog;

import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.BiometricPromptMainActivityKeyChainSign;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerMainActivityKeyChainSign;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;

/**
 * Dialogs of the TEE fingerprint authenticator: set up as the OS fingerprint one, but its key (FingerKeyChain)
 * signs only once the user's fingerprint is verified, so to register and authenticate the screen readies the key
 * the handler names (keyId) and verifies the user with it. Its answer goes to the handler's signing stage (8) as
 * the final result.
 */
public class ASMAccessOSFingerTeeDlgHelper extends ASMAccessOSFingerDlgHelper {

	public ASMAccessOSFingerTeeDlgHelper(ASMProcessorActivity activity, RecordStore recordStore, AuthDbHelper dbHelper, Handler handler) {
		super(activity, recordStore, dbHelper, handler);
	}

	private void sign(int req, byte[] aaid, Bundle data, Bundle options) {
		if (!data.containsKey("resultCode")) {
			m_context.startActivity(screenIntent(screen(BiometricPromptMainActivityKeyChainSign.class,
					FingerMainActivityKeyChainSign.class), req, options)
					.putExtra("aaid", new String(aaid))
					.putExtra("keyId", data.getByteArray("keyId")));
			return;
		}
		Bundle result = new Bundle();
		result.putBoolean("final_result", true);
		sendAnswer(8, aaid, data, result);
	}

	@Override
	public void openRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		sign(1, realKeyHandle, data, options);
	}

	@Override
	public void openAuthenticateInputDialog(byte[] realKeyHandle, Bundle data, Bundle options) {
		sign(2, realKeyHandle, data, options);
	}
}
