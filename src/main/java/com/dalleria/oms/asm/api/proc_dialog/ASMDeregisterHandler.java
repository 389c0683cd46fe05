/*
 * Runs one deregistration request as a chain of stages on an Android Handler. startStage runs
 * stage 1 at once, and later stages are posted with sendEmptyMessage, so each runs on a later pass
 * of the looper. Stage 1 parses the request, opens transactions on both databases, finds the
 * authenticator and may hand off to a dialog or SDK helper. Stage 2 builds a KH access token and
 * command TLV, stage 3 runs it through CommandProcessor, and stage 4 checks the result and deletes
 * the stored row. Each failure sets m_statusCode and posts stage 5, which commits only on status
 * 0, ends both transactions and returns JSON to the activity.
 */
package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.util.EncodingUtil;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.ASMAccessDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSPassDlgHelper;
import com.priretec.fido.client.asm.protocol.DeregisterIn;
import com.dalleria.oms.asm.command.DeregisterRequest;
import com.dalleria.oms.asm.command.DeregisterResponse;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.asm.database.VersionHolder;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.storage.SdCardReadWriter;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.command.DeregisterCmdResp;
import com.dalleria.oms.auth.command.DeregisterCommand;
import com.dalleria.oms.auth.register.CommandProcessor;

public class ASMDeregisterHandler extends Handler {

	/**
	 * Values used as Message.what; none is 0, because handleMessage reads a what of 0 as a request
	 * to repeat the current stage.
	 */
	final static public int Stage1_Start = 1;
	final static public int Stage2_GenerateDeregisterCmd = 2;
	final static public int Stage3_CallDeregister = 3;
	final static public int Stage3_CallDeregister_OptionTask = 31;
	final static public int Stage4_CheckDeregisterCmdResp = 4;
	final static public int Stage5_ReturnDeregisterResponse = 5;
	final static public int Stage6_ResetEnrollment = 6;

	private static final String CLASS_NAME = "ASMDeregisterHandler";

	private ASMProcessorActivity m_activity;
	private String m_strRequest;

	/**
	 * Last stage entered, so a reply posted with what 0 re-enters that stage.
	 */
	int m_currentStage;

	RecordStore m_asmDbHelper;
	AuthDbHelper m_authDbHelper;

	DeregisterRequest m_request;
	private Context m_context;

	DeregisterIn m_deregisterIn;
	AuthenticatorInfo2 m_authenticator;

	byte[] m_deregisterCmdTLV;
	byte[] m_deregisterRespTLV;
	DeregisterCmdResp m_deregisterResp;

	/**
	 * Result passed to stage 5: 0 success, 1 general failure, 2 no token, 3 user cancel, 254
	 * verify failure, 10000 plus a helper code for helper failures.
	 */
	private short m_statusCode;
	/**
	 * Created lazily in stage 1 and reused by stage 6, so both stages hand the helper the same
	 * extra data.
	 */
	private Bundle mAddInfo = null;
	AdditionalInfoContext m_additionalInfoContext;
	/**
	 * Taken from an incoming message bundle and cleared each time a response's extra data is
	 * built.
	 */
	private String AUTH_TOKEN;

	ASMAccessSPassDlgHelper mAsmAccessSPassDlgHelper;
	ASMAccessDlgSDKHelper m_dlgSDKHelper;

	public ASMDeregisterHandler(ASMProcessorActivity activity, String request, RecordStore asmDbHelper,
			AuthDbHelper authDbHelper) {
		OnePassLogger.d(CLASS_NAME, "ASMDeregisterHandler", VersionHolder.decodeText(""));
		OnePassLogger.i(CLASS_NAME, "ASMDeregisterHandler", SdCardReadWriter.decodeText("") + request);
		m_activity = activity;
		m_strRequest = request;
		m_asmDbHelper = asmDbHelper;
		m_authDbHelper = authDbHelper;
		OnePassLogger.d(CLASS_NAME, "ASMDeregisterHandler", VersionHolder.decodeText(""));
	}

	/**
	 * Returns null when serialization throws AuthException2, which stage 2 turns into status 1.
	 */
	private byte[] createDeregisterCmdTLV(byte[] KHAccessToken) {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		DeregisterCommand deregCmd = new DeregisterCommand();
		// The Short index is narrowed to a byte, so an index of 300 is sent as 44.
		deregCmd.setStatusCode((byte) m_request.getAuthenticatorIndex().shortValue());
		deregCmd.setOptionalData(m_deregisterIn.getAppID().getBytes());
		// The request holds the key ID as a string, and EncodingUtil.decode turns it into raw
		// bytes for the command.
		deregCmd.setKeyId(EncodingUtil.decode(m_deregisterIn.getKeyID()));
		deregCmd.setToken(KHAccessToken);
		byte[] deregisterCmdTLV = null;
		try {
			deregisterCmdTLV = deregCmd.serialize();
		} catch (AuthException2 e) {
			OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
			return null;
		}
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		return deregisterCmdTLV;
	}

	/**
	 * Any exception from parse, not only format errors, gives null, and stage 1 then answers with
	 * status 1.
	 */
	private DeregisterRequest createDeregisterRequest() {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

		DeregisterRequest deregisterRequest;
		try {
			deregisterRequest = DeregisterRequest.parse(m_strRequest);

		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
			return null;
		}
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		return deregisterRequest;
	}

	/**
	 * Needs m_deregisterIn from stage 1 and m_context from setContext, because both feed the token
	 * inputs.
	 */
	private byte[] createKHAccessToken(String aaid) {
		OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
		OnePassLogger.i(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText("") + aaid);
		String keyid = m_deregisterIn.getKeyID();
		// Looks up the app ID stored for this AAID and key ID, which may differ from the one in
		// the request.
		String appid = m_asmDbHelper.queryValue(aaid, keyid);
		if (appid == null) {
			appid = m_deregisterIn.getAppID();
		} else if (appid.contains(VersionHolder.decodeText("")) || appid.contains(SdCardReadWriter.decodeText(""))) {
			if (compareAppId(m_deregisterIn.getAppID(), appid)) {
				// AppId가 같으면 기존 DB AppId 로 결정
			} else {
				appid = m_deregisterIn.getAppID();
			}
		} else {

			appid = m_deregisterIn.getAppID();
		}
		byte[] blob = m_asmDbHelper.loadBlob(aaid);

		byte[] pid = ASMUtility.getPersonaId(m_context);
		byte[] deviceid = ASMUtility.getCallerID(m_context);
		// Combines the chosen app ID bytes, the stored blob for the AAID, the persona ID and the
		// caller ID into the token placed in the command.
		byte[] khAccessToken = ASMUtility.generateKHAccessToken(appid.getBytes(), blob, pid, deviceid);

		OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
		return khAccessToken;
	}

	/**
	 * Keeps code 2 as it is and negates every other code: 5 gives -5 and -3 gives 3. A null
	 * argument throws when it is unboxed.
	 */
	private short getASMErrorCode(Short ASMAUTHErrorCode) {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + ASMAUTHErrorCode);
		short ASMErrorCode;
		if (ASMAUTHErrorCode == 2) {
			OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
			ASMErrorCode = 2;
			OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
			return ASMErrorCode;
		}

		ASMErrorCode = (short) (ASMAUTHErrorCode * -1);
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		return ASMErrorCode;
	}

	public int getCurrentStage() {
		OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + m_currentStage);
		return m_currentStage;
	}

	/**
	 * Calls handleMessage directly instead of posting, so stage 1 runs on the caller's thread
	 * before this method returns.
	 */
	public void startStage() {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		Message m = new Message();
		m.what = Stage1_Start;
		this.handleMessage(m);
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
	}

	@Override
	public void handleMessage(Message msg) {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

		// A message with what 0 is sent to whatever stage ran last; stage 1 relies on this for
		// stage 6.
		if (msg.what == 0)
			msg.what = m_currentStage;
		// Message.getData creates an empty Bundle when none is set, so this check always passes.
		Bundle b = msg.getData();
		if (b != null) {
			if (b.getString(SdCardReadWriter.decodeText("")) != null)
				AUTH_TOKEN = b.getString(VersionHolder.decodeText(""));
		}
		OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + msg.what);
		switch (msg.what) {

		case Stage1_Start:// 1
			m_currentStage = Stage1_Start;
			// transaction enable
			m_authDbHelper.beginTransaction();
			m_asmDbHelper.beginTransaction();

			// Create Deregister Requirement
			m_request = createDeregisterRequest();

			// A null request means parsing failed; stage 5 still runs to close the transactions
			// opened above.
			if (m_request == null) {
				// bad format

				m_statusCode = 1;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

				OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}

			m_deregisterIn = m_request.getArgs();
			short authenticatorIndex = m_request.getAuthenticatorIndex();
			m_authenticator = m_asmDbHelper.findRecord(authenticatorIndex);

			// With no record for the index, the request ends with status 1 and no dialog is shown.
			if (m_asmDbHelper.findRecord(authenticatorIndex) == null) {

				m_statusCode = 1;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

			} else {
				// The AAID picks the path; the first two branches open the deregister input dialog
				// in mode 1 or 2, give the helper this handler and post no stage from here.
				if ("".equals(m_authenticator.getAaid())) {

					mAsmAccessSPassDlgHelper = new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper,
							this, 1, m_additionalInfoContext,
							m_deregisterIn.getAppID());
					mAsmAccessSPassDlgHelper.setContext(m_context);
					mAsmAccessSPassDlgHelper.openDeRegisterInputDialog(m_authenticator.getAaid().getBytes(),
							msg.getData(), null);
				} else if ("".equals(m_authenticator.getAaid())) {
					mAsmAccessSPassDlgHelper = new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper,
							this, 2, m_additionalInfoContext,
							m_deregisterIn.getAppID());
					mAsmAccessSPassDlgHelper.setContext(m_context);
					mAsmAccessSPassDlgHelper.openDeRegisterInputDialog(m_authenticator.getAaid().getBytes(),
							msg.getData(), null);

				} else if ("".equals(m_authenticator.getAaid())
						|| "".equals(m_authenticator.getAaid())) {
					// reset the enrollment through the PIN dialog helper, then build the command
					ASMAccessDlgHelper asmAccessDlg;
					// The PIN helper gets this handler and resets the enrollment for the request's
					// key ID before the command is built.
					asmAccessDlg = new ASMAccessPinDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this);
					asmAccessDlg.setContext(m_context);
					Bundle b2 = new Bundle();
					b2.putString("key_id", m_deregisterIn.getKeyID());
					asmAccessDlg.resetEnrollment(m_authenticator.getAaid(), false, b2);
					// break, not return, so control falls to the trailing log line in
					// handleMessage.
					this.sendEmptyMessage(Stage2_GenerateDeregisterCmd);
					break;
				} else if (("".equals(m_authenticator.getAaid()) ||
						"".equals(m_authenticator.getAaid()) ||
						"".equals(m_authenticator.getAaid()) ||
						"".equals(m_authenticator.getAaid())) &&
						((m_dlgSDKHelper = ASMAccessDlgSDKHelper.getInstance(m_context, m_asmDbHelper,
								m_authDbHelper, this, m_authenticator.getAaid(), m_activity)) != null)) {

					OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
					// Set before the hand-off so a helper reply posted with what 0 comes back to
					// stage 6.
					m_currentStage = Stage6_ResetEnrollment;
					if (mAddInfo == null) {
						mAddInfo = new Bundle();
					}

					mAddInfo.putString("aaid", m_authenticator.getAaid());
					mAddInfo.putString("key_id", m_deregisterIn.getKeyID());

					// Transaction and device IDs are added only when setAdditionalInfo supplied a
					// context.
					if (m_additionalInfoContext != null) {
						mAddInfo.putString("transaction_id", m_additionalInfoContext.getTrId());
						mAddInfo.putString("device_id", m_additionalInfoContext.getDeviceId());
					}
					m_dlgSDKHelper.resetEnrollment(msg.getData(), mAddInfo);
					OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

					return;

				} else {
					// Authenticators that need no helper go straight to building the command.
					this.sendEmptyMessage(Stage2_GenerateDeregisterCmd);
				}
			}
			break;

		case Stage2_GenerateDeregisterCmd:// 2
			m_currentStage = Stage2_GenerateDeregisterCmd;
			// Messages posted with sendEmptyMessage carry an empty Bundle, so every flag below
			// reads false and the normal path is taken.
			Bundle dataStage2 = msg.getData();

			// do UI error case
			if (dataStage2.getBoolean("usercancel")) { // user cancel

				m_statusCode = 3;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

				OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}

			if (dataStage2.getBoolean("samsungfail")) { // Samsung pass error case

				// The helper's code is offset by 10000, so code 7 gives status 10007; the short
				// cast wraps codes above 22767.
				short samsungfailcode = dataStage2.getShort("samsungfailcode");
				m_statusCode = (short) (10000 + samsungfailcode);
				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

				OnePassLogger.w(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}

			if (dataStage2.getBoolean("verifyfail")) {

				// Verify failure reports status 254.
				m_statusCode = 0x00fe;
				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

				OnePassLogger.w(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}

			dataStage2.getBoolean("wrapfail");
			// The token depends on fields from stage 1, so stage 2 must not run before it.
			byte[] KHAccessToken = createKHAccessToken(m_authenticator.getAaid());

			if (KHAccessToken == null) {

				m_statusCode = 2;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

				OnePassLogger.w(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}

			// The command TLV is kept in a field so that stage 3, which runs on a later message,
			// can send it.
			m_deregisterCmdTLV = createDeregisterCmdTLV(KHAccessToken);

			if (m_deregisterCmdTLV == null) {

				m_statusCode = 1;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);

				OnePassLogger.w(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}

			this.sendEmptyMessage(Stage3_CallDeregister);

			break;

		case Stage3_CallDeregister:// 3
			m_currentStage = Stage3_CallDeregister;

			// call OMS module
			this.m_deregisterRespTLV = new CommandProcessor().processCommand(m_context, m_deregisterCmdTLV);

			this.sendEmptyMessage(Stage4_CheckDeregisterCmdResp);

			break;
		case Stage4_CheckDeregisterCmdResp:// 4
			m_currentStage = Stage4_CheckDeregisterCmdResp;
			try {
				// A response that cannot be parsed gives status 1.
				m_deregisterResp = DeregisterCmdResp.parse(m_deregisterRespTLV);
			} catch (AuthException2 e) {
				OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + e.getMessage());
				m_statusCode = 1;
				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				return;
			}

			// Any nonzero result code from the command is reported as status 1, not passed on.
			if (m_deregisterResp.getResultCode() != 0) {
				m_statusCode = 1;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);
				OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				return;
			}
			// The row is removed inside the open transaction, so it stays deleted only if stage 5
			// commits.
			if (!m_asmDbHelper.deleteRow(m_deregisterIn.getAppID(), m_deregisterIn.getKeyID())) {
				OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				m_statusCode = 1;

				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));

				return;
			}
			m_statusCode = 0;

			this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);
			break;

		case Stage5_ReturnDeregisterResponse:// 5
			m_currentStage = Stage5_ReturnDeregisterResponse;
			DeregisterResponse resp = new DeregisterResponse();
			resp.setStatusCode(m_statusCode);
			// Transactions are marked successful only on status 0; on any other status ending them
			// rolls back the row delete and any other writes.
			if (m_statusCode == 0) {
				m_authDbHelper.setTransactionSuccessful();
				m_asmDbHelper.markTransactionSuccessful();
			}
			// If ending either transaction throws, the method returns without responding to the
			// activity.
			try {
				m_authDbHelper.endTransaction();
				m_asmDbHelper.finishTransaction();
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				OnePassLogger.e(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + e.getMessage());
				OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
				return;
			}

			String response = resp.toJSON();
			OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + response);

			Intent intent = new Intent();

			b = new Bundle();
			b.putString("message", response);
			// RESULT_OK is sent whatever the outcome; success or failure is carried by the status
			// code in the JSON.
			int resultCode = Activity.RESULT_OK;

			// Building the extra data consumes AUTH_TOKEN, so each token goes out in at most one
			// response.
			b.putString(SdCardReadWriter.decodeText(""), getRespAdditionanData().toJSON());
			intent.putExtras(b);
			// The bundle goes straight to the activity; the Intent built above is not passed on.
			m_activity.responseToFidoClient(b, resultCode);

			break;

		// Reached again through what 0 while a helper reset is in progress; without a helper the
		// request ends with status 1.
		case Stage6_ResetEnrollment:
			m_currentStage = Stage6_ResetEnrollment;
			if (m_dlgSDKHelper != null) {
				OnePassLogger.i(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
				m_dlgSDKHelper.resetEnrollment(msg.getData(), mAddInfo);
			} else {
				m_statusCode = 1;
				this.sendEmptyMessage(Stage5_ReturnDeregisterResponse);
			}
			break;
		}

		OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
	}

	/**
	 * Must be called before startStage, since stage 1 passes this context to the dialog helpers
	 * and reads its IDs.
	 */
	public void setAdditionalInfo(AdditionalInfoContext additionalInfoContext) {
		OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
		m_additionalInfoContext = additionalInfoContext;
		OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
	}

	/**
	 * Clears the activity and context; stage 5 uses m_activity, so call this only after the
	 * response has been delivered.
	 */
	public void release() {
		OnePassLogger.d(CLASS_NAME, "release", VersionHolder.decodeText(""));
		this.m_activity = null;
		m_context = null;
		if (m_dlgSDKHelper != null)
			m_dlgSDKHelper.release();
		OnePassLogger.d(CLASS_NAME, "release", SdCardReadWriter.decodeText(""));
	}

	/**
	 * Must be set before startStage, since the dialog helpers, the token inputs and
	 * CommandProcessor all take this context.
	 */
	public void setContext(Context context) {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		m_context = context;
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
	}

	/**
	 * Resets the enrollment of a key through the PIN dialog helper when it applies to the AAID.
	 * 
	 * @param aaid
	 *            AAID
	 * @param keyId
	 *            Key ID
	 */
	public static void ResetEnrollment(String aaid, String keyId) {

		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + aaid);
		OnePassLogger.i(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText("") + keyId);

		ASMAccessDlgHelper dlgHelper = null;

		// A PIN helper is built with all null arguments and used only when isPreDlgHelper accepts
		// the AAID and the AAID holds the marker.
		if (ASMAccessDlgHelper.isPreDlgHelper(aaid)) {
			if (aaid.contains("")) {
				dlgHelper = new ASMAccessPinDlgHelper(null, null, null, null);
			}

			if (null != dlgHelper) {
				Bundle b2 = new Bundle();
				b2.putString("key_id", keyId);
				dlgHelper.resetEnrollment(aaid, false, b2);
			}
		}

		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
	}

	private ResponseDataFromASMContext getRespAdditionanData() {
		ResponseDataFromASMContext rData = new ResponseDataFromASMContext();
		// The token is added only when the ASMUtility check passes; in every case it is cleared
		// below.
		if (ASMUtility.isLoadedSamsungPass()) {
			rData.setAuthToken(AUTH_TOKEN);
		}
		AUTH_TOKEN = null;
		return rData;
	}

	/**
	 * Each app ID that holds either marker is reduced to its query part first, so two IDs with
	 * different bases but the same query part compare equal.
	 */
	private Boolean compareAppId(String ssoAppId, String dbAppId) {
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""), VersionHolder.decodeText(""));
		if (ssoAppId.contains(SdCardReadWriter.decodeText("")) || ssoAppId.contains(VersionHolder.decodeText(""))) {
			ssoAppId = getQueryString(ssoAppId);
		}
		if (dbAppId.contains(SdCardReadWriter.decodeText("")) || dbAppId.contains(VersionHolder.decodeText(""))) {
			dbAppId = getQueryString(dbAppId);
		}
		OnePassLogger.d(CLASS_NAME, SdCardReadWriter.decodeText(""),
				VersionHolder.decodeText("") + ssoAppId + SdCardReadWriter.decodeText("") + dbAppId);
		if (ssoAppId.equals(dbAppId)) {
			OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
			return true;
		} else {
			OnePassLogger.d(CLASS_NAME, VersionHolder.decodeText(""), SdCardReadWriter.decodeText(""));
			return false;
		}
	}

	private String getQueryString(String ssoAppId) {
		// split takes a regular expression; for a string of the form A, separator, B, separator, C
		// this returns B, and with no separator it returns the input unchanged.
		String[] arr = ssoAppId.split(VersionHolder.decodeText(""));
		if (arr.length > 1) {
			return arr[1];
		}

		return ssoAppId;
	}

	private String getBaseUrl(String ssoAppId) {
		// Returns the part before the first separator; a string made only of separators splits
		// into an empty array and is returned unchanged.
		String[] arr = ssoAppId.split(SdCardReadWriter.decodeText(""));
		if (arr.length > 0) {
			return arr[0];
		}

		return ssoAppId;
	}
}
