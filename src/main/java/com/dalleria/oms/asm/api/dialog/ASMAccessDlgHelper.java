package com.dalleria.oms.asm.api.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.util.StringTable;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.register.OnePassMessageStrings;

/**
 * Base of the dialogs of the ASM's own authenticators (PIN, OS fingerprint, TEE fingerprint, Samsung Pass,
 * silent). A handler stage calls an open*Dialog method twice: first with empty data, when the helper opens its
 * screen (the screen answers through the processor activity's receiver), then with the screen's answer, which the
 * helper turns into the message of the handler's next stage.
 */
public abstract class ASMAccessDlgHelper {

	// AAIDs of the authenticators the ASM serves with its own dialogs; hidden strings, read as the handlers read them.
	private static final String[] PRE_AAIDS = { StringTable.decode("") };

	protected ASMProcessorActivity m_activity;
	protected Context m_context;
	protected RecordStore m_asmDbHelper;
	protected AuthDbHelper m_authDbHelper;
	protected Handler m_handler;
	protected int m_wrongPasscodeCnt;

	public ASMAccessDlgHelper(ASMProcessorActivity activity, RecordStore recordStore, AuthDbHelper dbHelper, Handler handler) {
		m_activity = activity;
		m_asmDbHelper = recordStore;
		m_authDbHelper = dbHelper;
		m_handler = handler;
	}

	public static boolean isPreDlgHelper(String aaid) {
		if (aaid == null) {
			return false;
		}
		for (String pre : PRE_AAIDS) {
			if (aaid.contains(pre)) {
				return true;
			}
		}
		return false;
	}

	public void setContext(Context context) {
		m_context = context;
	}

	public abstract boolean isEvaluate(Bundle data);

	public abstract boolean isEnrollment(Bundle data);

	public abstract boolean resetEnrollment(String aaid, boolean preReg, Bundle options);

	public abstract void openSetupDialog(byte[] realKeyHandle, Bundle data, Bundle options);

	public abstract void openRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options);

	public abstract void openAuthenticateInputDialog(byte[] realKeyHandle, Bundle data, Bundle options);

	protected void returnErrorResponse() {
		m_activity.returnErrorResponseFromHelper();
	}

	/** The request to a screen: req (1: register, 2: authenticate), the options, and where to answer. */
	protected Intent screenIntent(Class<?> screen, int req, Bundle options) {
		Intent i = new Intent(m_context, screen);
		i.putExtra("req", req);
		i.putExtra("addinfo", options);
		if (options != null) {
			i.putExtra("onScreen", options.getStringArray("onScreen"));
		}
		i.putExtra("receiver", m_activity.getResultReceiver());
		return i;
	}

	/**
	 * Sends a screen's answer to the handler as the message of stage what: on success (resultCode 0) the key
	 * material the screen gave and a new user-verification token, else what went wrong (1: the user cancelled,
	 * 5: the user was not verified, 6: the network failed, -2: the wrap key failed, other: internal error).
	 */
	protected void sendAnswer(int what, byte[] aaid, Bundle data, Bundle result) {
		int resultCode = data.getInt("resultCode");
		switch (resultCode) {
		case 0:
			byte[] uvToken = new OnePassMessageStrings().getMessageBytes(m_context, null, aaid);
			if (uvToken == null) {
				result.putBoolean("internalerror", true);
				break;
			}
			m_wrongPasscodeCnt = 0;
			result.putByteArray("uvtoken", uvToken);
			result.putByteArray(StringTable.decode(""), data.getByteArray(StringTable.decode("")));
			break;
		case 1:
			result.putBoolean("usercancel", true);
			break;
		case 5:
			m_wrongPasscodeCnt++;
			result.putBoolean("verifyfail", true);
			result.putString("lockstatusinfo", data.getString("lockstatusinfo"));
			break;
		case 6:
			result.putBoolean("networkerror", true);
			result.putInt(StringTable.decode(""), data.getInt(StringTable.decode(""), -1));
			break;
		case -2:
			result.putBoolean("wrapfail", true);
			break;
		default:
			result.putBoolean("internalerror", true);
			result.putShort("internalerrorcode", (short) Math.abs(resultCode));
			result.putString("internalerrormessage", data.getString("resultMsg"));
			break;
		}
		Message msg = m_handler.obtainMessage();
		msg.what = what;
		msg.setData(result);
		m_handler.sendMessage(msg);
	}
}
