/*
 * Connects the ASM dialog flow to the SPassManagerActivitry biometric screen for setup,
 * registration, authentication and deregistration. Each open...Dialog method runs in two phases.
 * Called with an empty data bundle, it starts SPassManagerActivitry with the verify type, the
 * optional additional info, job and app id, and the result receiver from m_activity, then returns.
 * Called again with a filled bundle, it reads resultCode and posts a Message to the handler given
 * at construction. On success it derives a wrap key with PBKDF2, encrypts fixed bytes under it and
 * checks the result against the nonce in the key handle's TokenRecord: registration stores that
 * value, while authentication and deregistration clear the nonce and report a wrap failure when
 * the values differ.
 */
package com.dalleria.oms.asm.api.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.StringTable;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassManagerActivitry;
import com.dalleria.oms.asm.api.proc_dialog.ASMAuthenticateHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMDeregisterHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMRegisterHandler;
import com.dalleria.oms.asm.context.CustomChallengeContext;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.TokenRecord;
import com.dalleria.oms.auth.utility.crypto.CryptoException;
import com.dalleria.oms.auth.utility.crypto.PasswordCipher;
import com.dalleria.oms.auth.register.OnePassMessageStrings;

import java.util.Arrays;

/**
 * Keeps the per-request settings read in the constructor. m_context, m_activity, m_handler,
 * m_authDbHelper and m_wrongPasscodeCnt are used here but not declared here, so they come from
 * ASMAccessDlgHelper.
 */
public class ASMAccessSPassDlgHelper extends ASMAccessDlgHelper {  
	private static final String CLASS_NAME = "ASMAccessSPassDlgHelper";

	/**
	 * Used only for the evaluate and enrollment queries; the dialog methods start a new
	 * SPassManagerActivitry through an Intent rather than going through this instance.
	 */
	private SPassManagerActivitry		mPassManafer;

	/**
	 * Intent extra key under which every launch sends mVerifyType as an int.
	 */
	public static final String VERIFY_TYPE = "veriyType";

	/**
	 * SERVICE_TYPE, JOB_TYPE and APPID_TYPE are set by the register, authenticate and deregister
	 * launches; REG_TYPE is set only by openSetupDialog, always with the value "reg".
	 */
	public static final String SERVICE_TYPE = "serviceType";
	public static final String REG_TYPE = "reg";
	public static final String ADDIDTIONAL_INFO = "additionalInfo";
	public static final String JOB_TYPE = "job";
	public static final String APPID_TYPE = "appid";
	/**
	 * Stays null unless the additional info context supplies a non-null job type; launches send it
	 * only when it is not blank.
	 */
	private String  mJob = null;
	private String mAppId = null;
	/**
	 * 1 selects fingerprint and 2 selects iris in isEnrollment; any other value makes isEnrollment
	 * return false.
	 */
	public int				mVerifyType;
	/**
	 * May be null; when set, its toJSON() output goes into every launch under the "additionalinfo"
	 * extra.
	 */
	private AdditionalInfoContext mAdditailnalInfo;


	/**
	 * The bundle is only logged; the answer comes entirely from mPassManafer.isPassEvaluate on the
	 * base context.
	 */
	@Override
	public boolean isEvaluate(Bundle data) {

		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""),
				StringTable.decode(""));

		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""),
				StringTable.decode("")+ data);

		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""),
				StringTable.decode(""));
		return mPassManafer.isPassEvaluate(m_context);
	}

	/**
	 * Asks the pass manager about the modality chosen by mVerifyType. With nType 3, for example,
	 * neither branch runs and false is returned without querying the manager.
	 */
	@Override
	public boolean isEnrollment(Bundle data)
	{
		boolean retValue =false;

		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""),
				StringTable.decode(""));

		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""),
				StringTable.decode("")+data);
		// 1: fingerprint, 2: iris
		if (mVerifyType == 1)
		{
			retValue = mPassManafer.isPassEnrollmentFingerPrint(m_context);
		} else if (mVerifyType == 2) {
			retValue = mPassManafer.isPassEnrollmentIrisPrint(m_context);
		}

		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""),
				StringTable.decode(""));

		return retValue;
	}

	/**
	 * Stores the verify type and app id, creates the pass manager and keeps the additional info
	 * context. A null ctxAddtion leaves both mAdditailnalInfo and mJob null, and launches then
	 * omit those extras.
	 */
	public ASMAccessSPassDlgHelper(ASMProcessorActivity activity, RecordStore recordStore, AuthDbHelper dbHelper, Handler handler,
			int nType, AdditionalInfoContext ctxAddtion, String appid)
	{
		super(activity, recordStore, dbHelper, handler);
		OnePassLogger.d(CLASS_NAME, CLASS_NAME, StringTable.decode(""));

		OnePassLogger.i(CLASS_NAME, CLASS_NAME,CustomChallengeContext.decode("")+nType);

		OnePassLogger.i(CLASS_NAME, CLASS_NAME,StringTable.decode("")+appid);

		this.mVerifyType = nType;

		mPassManafer = new SPassManagerActivitry();

		String jobType = null;   
		if(ctxAddtion != null)
			jobType = ctxAddtion.getJobType();

		// A null job type leaves mJob at its null default instead of overwriting it.
		if (null != jobType)
		{
			mJob = jobType;
		}

		mAdditailnalInfo = ctxAddtion;
		mAppId = appid;

		OnePassLogger.d(CLASS_NAME, CLASS_NAME, CustomChallengeContext.decode(""));
	}

	/**
	 * Setup launches the screen in registration mode with REG_TYPE, but without a service type,
	 * job or app id. The result phase posts what 1 on success and what 3 for every failure;
	 * m_handler must be an ASMRegisterHandler, or the cast throws ClassCastException.
	 */
	@Override
	public void openSetupDialog(byte[] realKeyHandle, Bundle data, Bundle options)
	{
		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));

		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""),StringTable.decode("")+ data);

		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode("") + options);

		// An empty bundle marks the first call. Any non-empty bundle is treated as the launched
		// activity's result, so the caller must not pass extra keys on the first call.
		if(data.size() == 0)
		{
			Intent i = new Intent(m_context, SPassManagerActivitry.class);
			i.putExtra(VERIFY_TYPE, mVerifyType);
			i.putExtra(REG_TYPE, "reg");
			if(mAdditailnalInfo != null)
				i.putExtra("additionalinfo", mAdditailnalInfo.toJSON());

			i.putExtra("receiver",m_activity.getResultReceiver());
			m_context.startActivity(i);

			OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
			return;
		}

		// Bundle.getInt returns 0 for a missing key, so a non-empty bundle without resultCode is
		// handled as success.
		int resultCode = data.getInt("resultCode");

		ASMRegisterHandler privAuthHandler;
		Message msg;
		Bundle result;
		switch (resultCode) {
		// Success carries an empty result bundle; only msg.what tells the handler the outcome.
		case 0: // success
			privAuthHandler = (ASMRegisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 1;
			result = new Bundle();

			msg.setData(result);
			privAuthHandler.sendMessage(msg);
			break;
		case 1: // canceled by the user
			privAuthHandler = (ASMRegisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 3;
			result = new Bundle();
			result.putBoolean("usercancel", true);

			msg.setData(result);
			privAuthHandler.sendMessage(msg);
			break;
		case -2: // Samsung Pass failure
			privAuthHandler = (ASMRegisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 3;
			result = new Bundle();
			result.putBoolean("samsungfail", true);
			result.putShort("samsungfailcode", data.getShort(CustomChallengeContext.decode("")));

			msg.setData(result);
			privAuthHandler.sendMessage(msg);
			break;
		// Setup has no verification case, so -1 also lands here. The code is negated and cast to
		// short: resultCode -5 gives internalerrorcode 5, and resultCode 7 gives -7.
		default:
			privAuthHandler = (ASMRegisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 3;
			result = new Bundle();
			result.putBoolean("internalerror", true);
			result.putShort("internalerrorcode", (short)(resultCode*(-1)));

			msg.setData(result);
			privAuthHandler.sendMessage(msg);
			break;
		}

		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
	}

	/**
	 * Registration sends the service type plus the job and app id extras when they are not blank.
	 * Success posts what 5 with the uv token and the derived wrap key; every failure posts what 3
	 * through the ASMRegisterHandler.
	 */
	@Override
	public void openRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options)
	{
		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""),StringTable.decode("")+ data);

		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode("")+options);

		if(data.size() == 0)
		{
			Intent i = new Intent(m_context, SPassManagerActivitry.class);
			i.putExtra(VERIFY_TYPE, mVerifyType);
			i.putExtra(SERVICE_TYPE, CustomChallengeContext.decode(""));
			if(mAdditailnalInfo != null)
				i.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			
			// trim() removes surrounding whitespace, so a job made only of spaces is not sent.
			if(mJob != null && !mJob.trim().toString().equals(""))
				i.putExtra(JOB_TYPE, mJob);
			if(mAppId != null && !mAppId.trim().toString().equals(""))
				i.putExtra(APPID_TYPE, mAppId);

			i.putExtra("receiver",m_activity.getResultReceiver());
			m_context.startActivity(i);
		} else {
			int resultCode = data.getInt("resultCode");

			ASMRegisterHandler privAuthHandler;
			Message msg;
			Bundle result;
			byte[] wrapKey = null;
			byte[] uvToken = null;
			switch (resultCode) {
			case 0: // success
				// The wrap key is derived from the byte array the activity returned in its result
				// bundle.
				wrapKey = getRealWrapKey(realKeyHandle, data.getByteArray(CustomChallengeContext.decode("")));
				TokenRecord regInfo = m_authDbHelper.getConfig(realKeyHandle);
				// During registration a mismatch is not an error. The nonce is replaced with the
				// value computed from the new wrap key and saved, and later authenticate and
				// deregister calls compare against it.
				if (!Arrays.equals(regInfo.getNonce(),getRealPassCode(wrapKey))) {
					regInfo.setNonce(getRealPassCode(wrapKey));
					m_authDbHelper.updateConfig(regInfo);
				}

				// The uv token is built by OnePassMessageStrings for this key handle and passed to
				// the handler under "uvtoken".
				OnePassMessageStrings messageStrings = new OnePassMessageStrings();
				uvToken = messageStrings.getMessageBytes(m_context, null, realKeyHandle);

				// A successful verification resets the wrong-passcode count kept by the base
				// class.
				m_wrongPasscodeCnt = 0;

				privAuthHandler = (ASMRegisterHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 5;
				result = new Bundle();
				// The false flags are set explicitly, so the handler can read usercancel and
				// internalerror without relying on missing-key defaults.
				result.putBoolean("usercancel", false);
				result.putBoolean("internalerror", false);
				result.putByteArray("uvtoken", uvToken);
				result.putByteArray(StringTable.decode(""),wrapKey);

				msg.setData(result);
				privAuthHandler.sendMessage(msg);

				break;
			case 1: // canceled by the user
				privAuthHandler = (ASMRegisterHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 3;
				result = new Bundle();
				result.putBoolean("usercancel", true);

				msg.setData(result);
				privAuthHandler.sendMessage(msg);

				break;
			case -2: // Samsung Pass failure
				privAuthHandler = (ASMRegisterHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 3;
				result = new Bundle();
				result.putBoolean("samsungfail", true);
				result.putShort("samsungfailcode", data.getShort(StringTable.decode("")));

				msg.setData(result);
				privAuthHandler.sendMessage(msg);

				break;
			// -1 is reported as a verification failure, separate from the internal-error default.
			case -1: // verification failed
				privAuthHandler = (ASMRegisterHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 3;
				result = new Bundle();
				result.putBoolean("verifyfail", true);

				msg.setData(result);
				privAuthHandler.sendMessage(msg);
				break;
			// Any code other than 0, 1, -2 and -1 becomes an internal error with the negated code
			// cast to short, e.g. resultCode -4 gives 4.
			default:
				privAuthHandler = (ASMRegisterHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 3;
				result = new Bundle();
				result.putBoolean("internalerror", true);
				result.putShort("internalerrorcode", (short)(resultCode*(-1)));

				msg.setData(result);
				privAuthHandler.sendMessage(msg);
				break;
			}
		}
		OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
	}

	/**
	 * Authentication uses the same launch extras as registration. Every outcome posts what 4
	 * through an ASMAuthenticateHandler, and the flags in the bundle tell the handler which
	 * outcome it was.
	 */
	@Override
	public void openAuthenticateInputDialog(byte[] realKeyHandle, Bundle data, Bundle options)
	{
		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
		OnePassLogger.i(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode("") + data);
		OnePassLogger.i(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode("") + options);

		if(data.size() == 0)
		{
			Intent i = new Intent(m_context, SPassManagerActivitry.class);
			i.putExtra(VERIFY_TYPE, mVerifyType);
			i.putExtra(SERVICE_TYPE, StringTable.decode(""));
			if(mAdditailnalInfo != null)
				i.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			if(mJob != null && !mJob.trim().toString().equals(""))
				i.putExtra(JOB_TYPE, mJob);
			if(mAppId != null && !mAppId.trim().toString().equals(""))
				i.putExtra(APPID_TYPE, mAppId);

			i.putExtra("receiver",m_activity.getResultReceiver());

			m_context.startActivity(i);

			OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
			return;
		}

		byte[] wrapKey = null;
		byte[] uvToken = null;
		int resultCode = data.getInt("resultCode");
		ASMAuthenticateHandler privAuthHandler;
		Message msg;
		Bundle result;
		switch (resultCode) {
		case 0: // success
			wrapKey = getRealWrapKey(realKeyHandle, data.getByteArray(StringTable.decode("")));
			TokenRecord regInfo = m_authDbHelper.getConfig(realKeyHandle);
			// A mismatch means the derived key does not reproduce the nonce saved at registration.
			// The nonce is cleared and saved, so later comparisons against a non-null pass code
			// also fail until registration stores a nonce again.
			if (!Arrays.equals(regInfo.getNonce(),getRealPassCode(wrapKey))) {
				regInfo.setNonce(null);
				m_authDbHelper.updateConfig(regInfo);
				privAuthHandler = (ASMAuthenticateHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 4;
				result = new Bundle();
				result.putBoolean("wrapfail", true);

				msg.setData(result);
				privAuthHandler.sendMessage(msg);

				OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));

				// The early return skips the closing log and sends no second message.
				return;
			}
			OnePassMessageStrings messageStrings = new OnePassMessageStrings();
			uvToken = messageStrings.getMessageBytes(m_context, null, realKeyHandle);
			// A missing uv token sends the base error response instead of a handler message.
			if (uvToken == null) {
				OnePassLogger.e(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));

				returnErrorResponse();
				OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
				return;
			}

			// The count is reset only after both the nonce check and the uv token build have
			// passed.
			m_wrongPasscodeCnt = 0;

			privAuthHandler = (ASMAuthenticateHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 4;
			result = new Bundle();
			// All four flags are written as false so the handler sees an explicit success.
			result.putBoolean("usercancel", false);
			result.putBoolean("verifyfail", false);
			result.putBoolean("wrapfail", false);
			result.putBoolean("internalerror", false);
			result.putByteArray("uvtoken", uvToken);
			result.putByteArray(CustomChallengeContext.decode(""), wrapKey);

			msg.setData(result);
			privAuthHandler.sendMessage(msg);

			break;
		case 1: // canceled by the user
			privAuthHandler = (ASMAuthenticateHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 4;
			result = new Bundle();
			result.putBoolean("usercancel", true);

			msg.setData(result);
			privAuthHandler.sendMessage(msg);

			break;
		case -2: // Samsung Pass failure
			privAuthHandler = (ASMAuthenticateHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 4;
			result = new Bundle();
			result.putBoolean("samsungfail", true);
			result.putShort("samsungfailcode", data.getShort(CustomChallengeContext.decode("")));

			msg.setData(result);
			privAuthHandler.sendMessage(msg);

			break;
		case -1: // verification failed
			privAuthHandler = (ASMAuthenticateHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 4;
			result = new Bundle();
			result.putBoolean("verifyfail", true);

			msg.setData(result);
			privAuthHandler.sendMessage(msg);
			break;
		default:
			privAuthHandler = (ASMAuthenticateHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 4;
			result = new Bundle();
			result.putBoolean("internalerror", true);
			result.putShort("internalerrorcode", (short)(resultCode*(-1)));

			msg.setData(result);
			privAuthHandler.sendMessage(msg);
			break;
		}

		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
	}

	/**
	 * Deregistration follows the same steps as authentication, but every outcome posts what 2
	 * through an ASMDeregisterHandler.
	 */
	public void openDeRegisterInputDialog(byte[] realKeyHandle, Bundle data, Bundle options)
	{
		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));

		OnePassLogger.i(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode("")+ data);

		// As in the other dialogs, an empty bundle only starts the activity; the result arrives on
		// a later call with a filled bundle.
		if(data.size() == 0)
		{
			OnePassLogger.w(CLASS_NAME, StringTable.decode(""),
					CustomChallengeContext.decode(""));
			Intent i = new Intent(m_context, SPassManagerActivitry.class);
			i.putExtra(VERIFY_TYPE, mVerifyType);
			i.putExtra(SERVICE_TYPE, StringTable.decode(""));
			if(mAdditailnalInfo != null)
				i.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			if(mJob != null && !mJob.trim().toString().equals(""))
				i.putExtra(JOB_TYPE, mJob);
			if(mAppId != null && !mAppId.trim().toString().equals(""))
				i.putExtra(APPID_TYPE, mAppId);

			i.putExtra("receiver",m_activity.getResultReceiver());

			m_context.startActivity(i);
			OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
			return;
		}

		OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));

		byte[] wrapKey;
		byte[] uvToken;
		ASMDeregisterHandler privDeregHandler;
		Message msg;
		Bundle result;

		int resultCode = data.getInt("resultCode");

		switch (resultCode) {
		case 0: // success
			OnePassLogger.i(CLASS_NAME, StringTable.decode(""),
					CustomChallengeContext.decode(""));
			wrapKey = getRealWrapKey(realKeyHandle, data.getByteArray(StringTable.decode("")));
			TokenRecord regInfo = m_authDbHelper.getConfig(realKeyHandle);
			// A mismatch clears the stored nonce and reports wrapfail, which blocks deregistration
			// under a key that no longer matches.
			if (!Arrays.equals(regInfo.getNonce(),getRealPassCode(wrapKey))) {
				OnePassLogger.i(CLASS_NAME, CustomChallengeContext.decode(""),
						StringTable.decode(""));
				regInfo.setNonce(null);
				this.m_authDbHelper.updateConfig(regInfo);
				privDeregHandler = (ASMDeregisterHandler)m_handler;

				msg = m_handler.obtainMessage();
				msg.what = 2;
				result = new Bundle();
				result.putBoolean("wrapfail", true);

				msg.setData(result);
				privDeregHandler.sendMessage(msg);

				OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
				return;
			}
			OnePassMessageStrings messageStrings = new OnePassMessageStrings();
			uvToken = messageStrings.getMessageBytes(m_context, null, realKeyHandle);
			// With no uv token the base error response is sent and the method stops without a
			// handler message.
			if (uvToken == null) {
				OnePassLogger.e(CLASS_NAME, CustomChallengeContext.decode(""),
						StringTable.decode(""));
				returnErrorResponse();
				OnePassLogger.d(CLASS_NAME, CustomChallengeContext.decode(""), StringTable.decode(""));
				return;
			}

			// The wrong-passcode count is cleared only on this fully successful path.
			this.m_wrongPasscodeCnt = 0;

			privDeregHandler = (ASMDeregisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 2;
			result = new Bundle();
			result.putBoolean("usercancel", false);
			result.putBoolean("verifyfail", false);
			result.putBoolean("wrapfail", false);
			result.putBoolean("internalerror", false);
			result.putByteArray("uvtoken", uvToken);
			result.putByteArray(CustomChallengeContext.decode(""), wrapKey);

			msg.setData(result);
			privDeregHandler.sendMessage(msg);
			break;
		case 1: // canceled by the user
			OnePassLogger.i(CLASS_NAME, StringTable.decode(""),
					CustomChallengeContext.decode(""));
			privDeregHandler = (ASMDeregisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 2;
			result = new Bundle();
			result.putBoolean("usercancel", true);

			msg.setData(result);
			privDeregHandler.sendMessage(msg);
			break;
		case -2: // Samsung Pass failure
			OnePassLogger.w(CLASS_NAME, CustomChallengeContext.decode(""),
					StringTable.decode(""));
			privDeregHandler = (ASMDeregisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 2;
			result = new Bundle();
			result.putBoolean("samsungfail", true);
			result.putShort("samsungfailcode", data.getShort(CustomChallengeContext.decode("")));

			msg.setData(result);
			privDeregHandler.sendMessage(msg);
			break;
		case -1: // verification failed
			OnePassLogger.w(CLASS_NAME, StringTable.decode(""),
					CustomChallengeContext.decode(""));
			privDeregHandler = (ASMDeregisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 2;
			result = new Bundle();
			result.putBoolean("verifyfail", true);

			msg.setData(result);
			privDeregHandler.sendMessage(msg);
			break;
		// Codes outside 0, 1, -2 and -1 are reported as internal errors, with the code negated and
		// cast to short.
		default:
			privDeregHandler = (ASMDeregisterHandler)m_handler;

			msg = m_handler.obtainMessage();
			msg.what = 2;
			result = new Bundle();
			result.putBoolean("internalerror", true);
			result.putShort("internalerrorcode", (short)(resultCode*(-1)));

			msg.setData(result);
			privDeregHandler.sendMessage(msg);
			break;
		}
		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
	}

	/**
	 * Stretches the returned bytes with PBKDF2-HMAC-SHA1 into a 32-byte key, using 1024 iterations
	 * and a salt fixed in code, so the same input bytes always give the same key. On
	 * CryptoException it sends the base error response and returns null.
	 */
	private byte[] getRealWrapKey(byte[] realKeyHandle, byte[] data)
	{
		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));

		byte[] wrapKey = null;
		PasswordCipher pc = new PasswordCipher();
		try {
			OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));

			wrapKey =pc.pbkdf2HmacSha1(data, "SALT_PLACEHOLDER".getBytes(), 1024, 32);
		}
		catch (CryptoException e) {
			OnePassLogger.e(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode("")+e.getMessage());
			super.returnErrorResponse();
			OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
			return null;
		}
		return wrapKey;
	}

	/**
	 * Encrypts fixed bytes under the wrap key; the result is what gets compared with, or stored
	 * as, the TokenRecord nonce. On AuthException2 it sends the base error response and returns
	 * null.
	 */
	private byte[] getRealPassCode(byte[] wrapKey) {
		OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));

		byte[] realPassCode = null;
		try{
			OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
			realPassCode = CryptoHelper.encryptwithWrapKey(wrapKey,
					"SALT_PLACEHOLDER".getBytes());
		}catch(AuthException2 e){
			OnePassLogger.e(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode("")+e.getMessage());
			super.returnErrorResponse();
			OnePassLogger.d(CLASS_NAME, StringTable.decode(""), CustomChallengeContext.decode(""));
			return null;
		}
		return realPassCode;
	}

	/**
	 * Resolves a resource by type (the id argument) and name in this app's package through
	 * Resources.getIdentifier, which returns 0 when nothing matches.
	 */
	public int getResourceId(String id, String name)
	{
		return this.m_context.getResources().getIdentifier(name, id, m_context.getPackageName());
	}

	/**
	 * Always reports success without touching the pass manager or the database; all arguments are
	 * ignored.
	 */
	@Override
	public boolean resetEnrollment(String aaid, boolean preReg, Bundle options)
	{
		return true;
	}


}
