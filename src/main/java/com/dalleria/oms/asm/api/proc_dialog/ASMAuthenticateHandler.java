/*
 * Runs one authenticate request as a staged state machine: the request JSON is parsed, the user is
 * verified, a sign command is built and signed, and a JSON response goes back through the
 * activity. handleMessage switches on a stage number, and each stage ends by sending the next
 * stage number through sendEmptyMessage. Dialogs and the secure-hardware helper report back with
 * bundles of flags, which the stages check in a fixed order. Stage 1 opens transactions on both
 * databases and stage 13 closes them, committing only on status 0. Call setContext and
 * setAdditionalInfo before startStage, since stages read both fields without null checks.
 */
package com.dalleria.oms.asm.api.proc_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.core.error.ASMException;
import com.priretec.fido.core.text.MessageTextLookup;
import com.priretec.fido.core.strings.CallbackTextLookup;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.context.data.ResponseMultiSignDataContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.oms.asm.ASMConst;
import com.dalleria.oms.asm.api.ASMAuthProc;
import com.dalleria.oms.asm.api.dialog.ASMAccessDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessOSFingerDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessOSFingerTeeDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSPassDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSilentDlgHelper;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassManagerActivitry;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerKeyChain;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerKeyChainRSA;
import com.priretec.fido.client.asm.protocol.AuthenticateIn;
import com.priretec.fido.client.asm.protocol.AuthenticateOut;
import com.dalleria.oms.asm.command.AuthenticateRequest;
import com.dalleria.oms.asm.command.AuthenticateResponse;
import com.priretec.fido.uaf.protocol.Transaction;
import com.dalleria.oms.asm.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.CustomCmdsContext;
import com.dalleria.touchen.onepass.sdk.context.ExtensionContext;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.asm.utility.CertTextLookup;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.auth.command.SignCmdResp;
import com.dalleria.oms.auth.command.SignCommand;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.oms.auth.command.UserNameKeyHandle;
import com.dalleria.oms.auth.register.AuthSigner;
import com.dalleria.oms.auth.process.UvTokenChecker;
import com.dalleria.oms.auth.utility.crypto.KeyTextLookup;
import com.dalleria.oms.auth.database.AuthRecord;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.touchen.onepass.biocertmanager.OPPrivateCertManager;
import com.dalleria.touchen.onepass.biocertmanager.callback.IOPResultCallback;
import com.dalleria.touchen.onepass.biocertmanager.util.OPCertManagerUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inherits handleMessage and sendEmptyMessage from ASMAuthProc, so every stage transition goes
 * through the same dispatch and one instance serves one request.
 */
public class ASMAuthenticateHandler extends ASMAuthProc{
	
	private static final String CLASS_NAME = "ASMAuthenticateHandler";
	
	/**
	 * Stage numbers start at 1 because a message with what 0 is read as "resume m_currentStage",
	 * so 0 must not name a real stage.
	 */
	public static final int Stage01_Start                       = 1; 
	public static final int Stage02_VerifyUVToken               = 2;
	public static final int Stage03_VerifyUser                  = 3;
	public static final int Stage04_CheckUserVerification       = 4;
	public static final int Stage05_CheckTransactionContent     = 5;
	public static final int Stage06_CheckUserConfirmTC          = 6;
	public static final int Stage07_GenerateSignCmd             = 7;
	public static final int Stage08_CallAuthSign                = 8;
	public static final int Stage09_CheckSignCmdResp            = 9;
	public static final int Stage10_SelectOneKeyHandle          = 10;
	public static final int Stage11_CheckKeyHandleSelection     = 11;
	public static final int Stage12_GenerateAuthenticateOut     = 12;
	public static final int Stage13_ReturnAuthenticateResponse  = 13;
	public static final int Stage14_ResetEnrollment             = 14;
	
	/**
	 * Runs between stage 12 and stage 13, and only when checkPrivateCertStatus set
	 * mCanUpdatePrivateCert during stage 1.
	 */
	public static final int Stage15_UpdatePrivateCert			= 15;
	
	/**
	 * Set to 1 only by createDlgHelper's hardware-backed finger branch; stages 1, 8 and 9 compare
	 * it with ASMConst.TEE_HANDLER to pick the hardware path.
	 */
	int handlerType = 0;
	
	private ASMProcessorActivity m_activity; 
	private String m_strRequest;   
	
	RecordStore m_asmDbHelper;
	AuthDbHelper m_authDbHelper;
	
	AuthenticateRequest m_request;
	AuthenticateIn m_authenticateIn;
	Transaction m_transaction;
	String m_newCustomChallenge;
	String m_finalChallenge;
	
	/**
	 * Chooses between the two helper families for the whole run: m_dlgHelper when true,
	 * m_dlgSDKHelper when false; only one of them is created.
	 */
	boolean m_isDlgHelper;
	ASMAccessDlgHelper m_dlgHelper;  
	ASMAccessDlgSDKHelper m_dlgSDKHelper;
	
	AuthenticatorInfo2 m_authenticator;
	
	/**
	 * Updated at the top of every stage, so a message with what 0 resumes the stage that last ran;
	 * stage 1's SDK re-enrolment path relies on this to land in stage 14.
	 */
	int m_currentStage; 
	
	/**
	 * Loaded from the ASM database in stage 1, replaced by the dialog's token in stage 4, and
	 * always written into the sign command's extension.
	 */
	byte[] m_uvToken;
	
	/**
	 * Candidate key handles for the sign command; stage 11 replaces the array with a single chosen
	 * handle before signing again.
	 */
	byte[][] m_keyHandles;
	/**
	 * One-slot out parameter for processTeeSignRequest: stage 8 clears slot 0, and a non-null
	 * value afterwards means a candidate key id came back to show in the dialog.
	 */
	byte[][] m_keyId = new byte[1][0];
	SignCmdResp m_signResp;
	
	/**
	 * Raw sign response; the SDK branch of stage 8 parses it once to decide on a retry, and stage
	 * 9 parses it again for the final status.
	 */
	byte[]  m_signRespTLV;
	private ResponseMultiSignDataContext[] mResponseMultiSignedData;
	private byte[] mPrivCertificate;
	private byte[] mPrivPublicKey;
	private byte[] mPrivPopSign;
	private byte[] mPrivProtectionSign;
	private AuthenticateOut m_authenticateOut;
	
	String mSelectedAaid;
	
	/**
	 * Final ASM status written into the response; 0 means success and is the only value that
	 * commits the database transactions.
	 */
	private short  m_statusCode;
	private String m_statusMessage;
	
	private Context m_context;
	
	byte[] m_signCmdTLV; 
	SignCommand m_signCmd;    
	
	private String AUTH_TOKEN;
	private Bundle mAddInfo;
	
	AdditionalInfoContext m_additionalInfoContext;
	/**
	 * Extra numeric detail sent beside the status; it starts at 1 and is overwritten with
	 * exception error codes or fixed values such as 6039 or 6092.
	 */
	private int m_detailStatusCode = 1;
	
	/**
	 * Set true by checkPrivateCertStatus only for one job type, which routes stage 12 into stage
	 * 15 instead of straight to stage 13.
	 */
	private boolean mCanUpdatePrivateCert = false;

	/**
	 * Wrap keys handed over by the verification dialog in stage 4; the non-hardware sign path
	 * tries the first, then the second when the SDK response status is not zero.
	 */
	byte[] m_tmpWrapKey;
	byte[] m_tmpWrapKey2;

	/**
	 * Stores the raw request and both database helpers; parsing waits for stage 1, so a malformed
	 * request surfaces as status 1 in the response, not as a constructor exception.
	 */
	public ASMAuthenticateHandler(ASMProcessorActivity activity, String strRequest, RecordStore asmDbHelper, AuthDbHelper authDbHelper){
		OnePassLogger.d(CLASS_NAME, "ASMAuthenticateHandler", MessageTextLookup.decode(""));

		m_activity = activity; 
		m_strRequest = strRequest;
		m_asmDbHelper = asmDbHelper;
		m_authDbHelper = authDbHelper;
		
		initData();
		
		OnePassLogger.d(CLASS_NAME, "ASMAuthenticateHandler", KeyTextLookup.decode(""));
	}
	
	/**
	 * Clears the helper reference and passes each sensitive byte buffer to
	 * OPByteUtils.initByteArray before the run starts; release does the same again at the end.
	 */
	private void initData(){
		m_dlgSDKHelper = null;

		OPByteUtils.initByteArray(m_tmpWrapKey);
		OPByteUtils.initByteArray(m_tmpWrapKey2);
		
		mResponseMultiSignedData = null;
		OPByteUtils.initByteArray(mPrivCertificate);
		OPByteUtils.initByteArray(mPrivPublicKey);
		OPByteUtils.initByteArray(mPrivPopSign);
		OPByteUtils.initByteArray(mPrivProtectionSign);
	}
	
	/**
	 * Decodes each base64url key handle in input order; an empty input array returns null instead
	 * of an empty array, so callers treat "no handles" as a single null case.
	 */
	private byte[][] base64urlDecoder(String[] b64keyHandles) {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		byte[][] decodedKeyHandles = null;
		
		int length = b64keyHandles.length;
		
		if(length == 0) {
			OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return null;
		}
		
		decodedKeyHandles = new byte[length][];
		
		for(int i = 0 ; i < length ; i++) {
			decodedKeyHandles[i] = Base64URLHelper.decode(b64keyHandles[i]);
		}
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		return decodedKeyHandles;

	}
	
	/**
	 * Any parse exception is logged and turned into null, which stage 1 maps to status 1 and an
	 * immediate response.
	 */
	private AuthenticateRequest createAuthenticateRequest() {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		AuthenticateRequest authRequest = null;
		
		try {
			authRequest = AuthenticateRequest.fromJSON(m_strRequest);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return null;
		} 
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		return authRequest;
	}
	
	/**
	 * Builds the key-handle access token from four inputs: the app id bytes, the blob stored for
	 * this aaid, the persona id and the caller id, so the token is tied to both the app and the
	 * calling identity.
	 */
	private byte[] createKHAccessToken(String aaid) throws ASMException {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		byte[] khAccessToken = null;
		
		AuthenticateIn authenticateIn = m_authenticateIn;
		
		byte[] key = m_asmDbHelper.loadBlob(aaid);
		
		// Throws ASMException out to stage 7, which copies its error code and message into the
		// response.
		khAccessToken = ASMUtility.generateKHAccessToken(authenticateIn.getAppID().getBytes(), key, ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context));
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		return khAccessToken;
	}
	
	/**
	 * Fills a SignCommand from the run's state and serialises it; the object is kept in m_signCmd
	 * so stage 11 can swap its key handles and serialise again without rebuilding it.
	 */
	private byte[] createSignCmdTLV(byte[] finalchallengeHash, byte[] khAccessToken) {
		OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
		
		m_signCmd = new SignCommand();
		
		// The authenticator index from the request is narrowed to a byte as the command type, so
		// only its low 8 bits survive; an index of 258 becomes type 2.
		short commandType = m_request.getAuthenticatorIndex();
		m_signCmd.setType(Byte.valueOf((byte)commandType));
		
		m_signCmd.setKeyId(m_authenticateIn.getAppID().getBytes());
		m_signCmd.setPayload(finalchallengeHash);
		m_signCmd.setItems(m_keyHandles);
		m_signCmd.setSignedData(khAccessToken);
		// Transaction content goes into the command only after stage 5 has picked a transaction;
		// without one the extra field stays unset.
		if(m_transaction != null) {
			byte[] trxContent = Base64URLHelper.decode(m_transaction.getContent());
			m_signCmd.setExtra(trxContent);
		}
		m_signCmd.setExtension(m_uvToken);
		
		byte[] signCmd = null;
		
		try {
			// A serialisation failure returns null, which stage 7 maps to status 1.
			signCmd = m_signCmd.serialize();
		} catch (AuthException2 e) {
			OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return null;
		}
		
		OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
		return signCmd;
	}
	
	/**
	 * Chooses a dialog helper class by testing the aaid for marker substrings in a fixed order, so
	 * the first matching branch wins when an aaid holds more than one marker.
	 */
	private ASMAccessDlgHelper createDlgHelper(String aaid) {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));

		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + aaid);
		
		// Returns null when a helper already exists or no marker matches, and stage 1 reports
		// either case as status 1.
		if(m_dlgHelper == null) {
			OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));

			if(aaid.contains("") || aaid.contains("")) {

				return new ASMAccessOSFingerDlgHelper(m_activity, m_asmDbHelper,  m_authDbHelper, this);
			}
			else if(aaid.contains("")){
				// Records that the hardware-backed finger helper is in use so later stages take
				// the hardware signing path.
				handlerType = 1;

				return new ASMAccessOSFingerTeeDlgHelper(m_activity, m_asmDbHelper,  m_authDbHelper, this);
			}
			else if(aaid.contains("") || aaid.contains("")) {

				return new ASMAccessPinDlgHelper(m_activity, m_asmDbHelper,  m_authDbHelper, this);
			}
			else if(aaid.contains("")) {

				// The same helper class serves two aaid families and is told which one by the mode
				// argument, 1 here and 2 below.
				return new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper,  m_authDbHelper, this, 1, m_additionalInfoContext, m_authenticateIn.getAppID());
			}
			else if(aaid.contains("")) {

				return new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper,  m_authDbHelper, this, 2, m_additionalInfoContext, m_authenticateIn.getAppID());
			}
			else if(aaid.contains("")) {

				return new ASMAccessSilentDlgHelper(m_activity, m_asmDbHelper,  m_authDbHelper, this);
			}
		}
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		return null;
	}
		
	/**
	 * Gets an SDK dialog helper from ASMAccessDlgSDKHelper.getInstance for aaids that
	 * isPreDlgHelper does not accept; it returns null if one is already held.
	 */
	private ASMAccessDlgSDKHelper createDlgSDKHelper(String aaid) {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + aaid);
		
		if(m_dlgSDKHelper == null) {
			OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));

			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return ASMAccessDlgSDKHelper.getInstance(m_context, m_asmDbHelper,  m_authDbHelper, this, aaid, m_activity);
		}
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		return null;
	}
	
	/**
	 * Maps an authenticator sign status to the ASM status: 2 stays 2, 5 becomes 3, 253 stays 253,
	 * and any other value is negated, so status 7 becomes -7.
	 */
	private short getASMErrorCode(Short errorCode) {
		OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
		OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + errorCode);
		
		if(errorCode.shortValue() == 2) {
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return 2;
		}
		else if(errorCode.shortValue() == 5) {
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return 3;
		}
		else if(errorCode.shortValue() == 253) {
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return 253;
		}
		else {
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return (short)(errorCode.shortValue() * -1);
		}
	}
	
	/**
	 * Finds stored key handles for this aaid, app id, caller and persona; with no requested key
	 * ids it takes every matching record, otherwise only the requested ones that exist.
	 */
	private byte[][] getKeyHandles(String aaid) {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + aaid);
		
		byte[][] decodedKHs = null;
		
		String facetID = m_authenticateIn.getAppID();
		String[] keyIDs = m_authenticateIn.getKeyIDs();
		String validKeyId = null;
		String uk = null;
		
		// get caller id
		byte[] tmpUsername = ASMUtility.getCallerID(m_context);
		// A missing caller id or persona id returns null because both are part of the record
		// lookup key, and stage 7 then replies with status 239.
		if(tmpUsername == null) {
			OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return null;
		} else {
			uk = Base64URLHelper.encode(tmpUsername);
			OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + uk);
		}
		
		// get persona id
		byte[] tmpInstall = ASMUtility.getPersonaId(m_context);
		if(tmpInstall == null) {
			OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return null;
		} else {
			validKeyId = Base64URLHelper.encode(tmpInstall);
			OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + validKeyId);
		}

		// With no key ids in the request, all handles registered for this app and identity are
		// candidates, and more than one leads to the user-selection stages.
		if(keyIDs == null) {
			String[] encodedKHs = m_asmDbHelper.findValues(aaid, facetID, uk, validKeyId);
			
			if(encodedKHs == null) {
				OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + facetID);
				OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				return null;
			} else {
				// Also stores the decoded handles in m_keyHandles; the caller assigns the returned
				// value there anyway.
				m_keyHandles = base64urlDecoder(encodedKHs);
				OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				return m_keyHandles;
			}
		} else {
			List<byte[]> lstSelKHs = new ArrayList<byte[]>();
			String selKH;
			int selKHCnt = 0;
			// Requested ids that have no stored handle are logged and skipped, so three ids with
			// one unknown give two handles in the order requested.
			for(int i = 0 ; i < keyIDs.length ; i++) {
				selKH = m_asmDbHelper.findValue(aaid, facetID, uk, validKeyId, keyIDs[i]);
				if(selKH == null) {
					OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + aaid);
					OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + keyIDs[i]);
				} else {
					byte[] kh = Base64URLHelper.decode(selKH);
					selKHCnt++;
					lstSelKHs.add(kh);
				}
			}
			
			decodedKHs = new byte[selKHCnt][];
			lstSelKHs.toArray(decodedKHs);
			
			OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + selKHCnt);
			
			// Only when none of the requested ids matched is the result null; one match is enough
			// to go on.
			if(selKHCnt == 0) {
				OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				return null;
			} else {
				OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
				return decodedKHs;
			}
		}
	}
	
	/**
	 * Entry point: runs stage 1 directly on the caller's thread instead of queueing it, so the
	 * first stage runs before this method returns.
	 */
	public void startStage() {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		Message msg = new Message();
		msg.what = Stage01_Start;
		
		handleMessage(msg);
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
	}

	@Override
	public void handleMessage(Message msg) {
		OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
		
		Bundle b = msg.getData();
		// Captures an auth token from any incoming bundle, so a token sent back by a dialog at any
		// stage is kept for the final response data.
		if(b!= null && b.getString(KeyTextLookup.decode("")) != null)
		{
			this.AUTH_TOKEN = b.getString(MessageTextLookup.decode(""));
		}
	
		// A what of 0 means "continue where we are", so replies that do not name a stage resume
		// m_currentStage.
		if(msg.what == 0){ 
			msg.what = m_currentStage;
		}
		
		OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + msg.what);
		switch (msg.what) {
			case Stage01_Start:
	        {
				m_currentStage = Stage01_Start;

				// Both transactions stay open until stage 13; every failure path below therefore
				// goes through stage 13 so they are always ended.
				m_authDbHelper.beginTransaction();
				m_asmDbHelper.beginTransaction();
				
				AuthenticateRequest request = createAuthenticateRequest();
				m_request = request;
				
				if(m_request == null) {
					OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					
					m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				} else {
					m_authenticateIn = request.getArgs();
				}
				
				// The authenticator index from the request selects the authenticator record; an
				// unknown index gives null and status 1.
				short command = m_request.getAuthenticatorIndex();
				AuthenticatorInfo2 authenticator = m_asmDbHelper.findRecord(command);
				m_authenticator = authenticator;
				
				if(m_authenticator == null) {
					m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					break;
				}
				
				// The aaid decides between the built-in dialog helpers and the SDK helper, and is
				// also kept in mSelectedAaid for the challenge and response stages.
				m_isDlgHelper = ASMAccessDlgHelper.isPreDlgHelper(m_authenticator.getAaid());
				mSelectedAaid = m_authenticator.getAaid();
				
				
				if(m_isDlgHelper) {
					ASMAccessDlgHelper dlgHelper =  createDlgHelper(m_authenticator.getAaid());
					m_dlgHelper = dlgHelper;
					if(m_dlgHelper == null) {
						OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						
						m_statusCode = 1;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					} else {
						// Passes the context that setContext stored; the helper needs it before
						// any evaluate or enrolment check below.
						m_dlgHelper.setContext(m_context);
					}
				} else {
					ASMAccessDlgSDKHelper dialogSdkHelper = createDlgSDKHelper(m_authenticator.getAaid());
					m_dlgSDKHelper = dialogSdkHelper;
					if(m_dlgSDKHelper == null) {
						OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						
						m_statusCode = 1;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					} 
				}
				
				String[] keyIDs = m_authenticateIn.getKeyIDs();
				
				// mAddInfo is created once and then filled with the aaid, the first requested key
				// id (or null) and the stored wrap key, and every helper call in the run receives
				// it.
				if(mAddInfo == null){
					mAddInfo = new Bundle();
				}
				mAddInfo.putString("aaid", m_authenticator.getAaid());
				mAddInfo.putString("key_id", keyIDs == null ? null : keyIDs[0]);
				
				OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + (keyIDs == null ? null : keyIDs[0]));
				
				// The authenticator record's payload becomes the wrap key sent to helpers, and its
				// tag is later matched against certificate info by aaid.
				AuthRecord wrapKeyData = m_authDbHelper.getAuthenticator(m_authenticator.getAaid().getBytes());
				mAddInfo.putByteArray("wrap_key", wrapKeyData.getPayload());
				if(m_additionalInfoContext != null){
					mAddInfo.putString("transaction_id", m_additionalInfoContext.getTrId());
					mAddInfo.putString("device_id", m_additionalInfoContext.getDeviceId());
					mAddInfo.putString("packageNm", m_additionalInfoContext.getPackageNm());
					mAddInfo.putString("aaid", m_authenticator.getAaid());
					mAddInfo.putString("serviceURL", m_additionalInfoContext.getServiceURL());
					mAddInfo.putString("job", m_additionalInfoContext.getJob());
					mAddInfo.putStringArray("onScreen", m_additionalInfoContext.getOnScreen());
				}
				
				OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + m_additionalInfoContext.getJobType());

				// The private certificate status is checked only for two job types and only when
				// the record's tag names a private-cert authenticator; an ASMException is mapped
				// to status 1 with its code and message.
				if((KeyTextLookup.decode("").equals(m_additionalInfoContext.getJobType()) || MessageTextLookup.decode("").equals(m_additionalInfoContext.getJobType())) &&
						ASMUtility.isPrivateCertAuthnr(new String(wrapKeyData.getTag()))){
					try{
						checkPrivateCertStatus(wrapKeyData.getTag());
					}catch(ASMException e){
						OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.toString());
						m_statusCode = 1;
						m_detailStatusCode = e.getErrorCode();
						m_statusMessage = e.getMessage();
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
				}
				
				if(m_isDlgHelper) {
					// Built-in helpers first check the device can evaluate, then enrolment; a
					// missing enrolment is reset here and reported as status 239 right away.
					if(!m_dlgHelper.isEvaluate(mAddInfo)) {
						m_statusCode = 239;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
					
					if(!m_dlgHelper.isEnrollment(mAddInfo)) {
						m_dlgHelper.resetEnrollment(m_authenticator.getAaid(), false, mAddInfo);

						m_statusCode = 239;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
				} else {
					// The SDK helper resets enrolment itself and replies later; setting the stage
					// to 14 means its reply, sent with what 0, ends the run with status 239.
					if(!m_dlgSDKHelper.isEnrollment(mAddInfo)) {

						m_dlgSDKHelper.resetEnrollment(msg.getData(), mAddInfo);

						m_currentStage = Stage14_ResetEnrollment;
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
				}
				
				// get uv token
				m_uvToken = m_asmDbHelper.queryBytes(m_authenticator.getAaid());

				
				// The hardware-backed path skips token checks and user verification here and goes
				// straight to the transaction check, since verification happens inside stage 8.
				if(handlerType == ASMConst.TEE_HANDLER) {
					sendEmptyMessage(Stage05_CheckTransactionContent);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				UvTokenChecker uvChecker = new UvTokenChecker();
				boolean isNotTimeOut = uvChecker.checkTimeout(m_context, m_authenticator.getAaid().getBytes());
				
				// When checkTimeout returns true, the user is asked to verify again in stage 3
				// without checking the stored token.
				if(isNotTimeOut) {

					sendEmptyMessage(Stage03_VerifyUser);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				if(m_uvToken == null) {
					OnePassLogger.w(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					sendEmptyMessage(Stage03_VerifyUser);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}

				sendEmptyMessage(Stage02_VerifyUVToken);
	        	break;
			}
	        
	        // Checks the stored token; a token that fails verification sends the user to stage 3
	        // instead of failing the run.
	        case Stage02_VerifyUVToken:
	        {
	        	m_currentStage = Stage02_VerifyUVToken;
				
	        	UvTokenChecker uvChecker = new UvTokenChecker();
	        	
	        	boolean isVerified = uvChecker.verifyUVToken(m_context, m_uvToken, m_authenticator.getAaid().getBytes());
	        					
				if(!isVerified) {
					sendEmptyMessage(Stage03_VerifyUser);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				sendEmptyMessage(Stage05_CheckTransactionContent);
				
	        	break;
			}
	        
			// Opens the verification UI; the dialog's result comes back as a stage 4 message
			// carrying flags, wrap keys and a fresh token.
			case Stage03_VerifyUser:
	        {
				m_currentStage = Stage03_VerifyUser;
				
				// An empty bundle marks the first opening of the dialog, so the status hook is
				// sent only then.
				if(msg.getData().size() == 0){
					sendASMStatus(1);
				}
				
				if(m_isDlgHelper) {
					m_dlgHelper.openAuthenticateInputDialog(m_authenticator.getAaid().getBytes(), msg.getData(), mAddInfo);
				} else {
					// The SDK helper receives the incoming bundle, a fixed mode value of 5 and the
					// shared extra info.
					m_dlgSDKHelper.openAuthDlg(msg.getData(), 5, mAddInfo);
				}
				break;
			}
	        
			// Reads the verification result; each failure flag is checked in a fixed order and the
			// first one set decides the status, so a bundle with both usercancel and verifyfail
			// yields 3.
			case Stage04_CheckUserVerification:
	        {
				m_currentStage = Stage04_CheckUserVerification;
				
				Bundle data = msg.getData();
				byte[] tmpwrapkey = data.getByteArray(KeyTextLookup.decode(""));  
				byte[] tmpwrapkey2 = data.getByteArray(MessageTextLookup.decode(""));
				
				// Wrap keys are replaced only when present, so a reply without them keeps any keys
				// from an earlier reply.
				if(tmpwrapkey != null){
					this.m_tmpWrapKey = tmpwrapkey;
				}
				if(tmpwrapkey2 != null){
					this.m_tmpWrapKey2 = tmpwrapkey2;
				}
				
				boolean b_cancel = data.getBoolean("usercancel");
				if(b_cancel) {
					m_statusCode = 3;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("samsungfail");
				if(b_cancel) {
					// The flag's own code is offset by 10000 so it cannot collide with ASM codes;
					// a code of 5 is reported as 10005.
					m_statusCode = (short) (data.getShort("samsungfailcode") + 10000);
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("verifyfail");
				if(b_cancel) {
					m_statusCode = 254;
										
					// A new message carries lockstatusinfo because stage 13 reads it from the
					// bundle of the message that triggered it.
					Message failMessage = new Message();
			        Bundle msgbundle = new Bundle();
			        
			        msgbundle.putString("lockstatusinfo", data.getString("lockstatusinfo"));
			        
			        failMessage.setData(msgbundle);
					failMessage.what = Stage13_ReturnAuthenticateResponse;
					
					sendMessage(failMessage);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("licensefail");
				if(b_cancel) {
					m_statusCode = 252;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("customkeyfail");
				if(b_cancel) {
					m_statusCode = 239;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("wrapfail");
				if(b_cancel) {
					m_statusCode = 253;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("networkerror");
				if(b_cancel) {
					// The network error code is read as an int and narrowed to short, with -1 when
					// the key is missing.
					m_statusCode = (short)data.getInt(KeyTextLookup.decode(""), -1);
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					return;
				}
				
				b_cancel = data.getBoolean("internalerror");
				if(b_cancel) {
					// A missing or zero internal error code falls back to 1, so an internal error
					// never reports success.
					m_statusCode = data.getShort("internalerrorcode", (short)0);
					if(m_statusCode == 0){
						m_statusCode = 1;
					}
					m_statusMessage = data.getString("internalerrormessage");
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					return;
				}
				
				// The fresh token is written back per aaid so a later run can reuse it in stage 2;
				// failing to store it fails the run with status 1.
				m_uvToken = data.getByteArray("uvtoken");
				
				boolean ret = m_asmDbHelper.updateBytesByKey(m_authenticator.getAaid(), m_uvToken);
				if(!ret) {
					m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					return;
				}
				
				sendEmptyMessage(Stage05_CheckTransactionContent);
	        	break;
			}
	        
			// Shows transaction content for the user to confirm; only the first transaction is
			// used, and the confirm dialog's answer arrives as stage 6.
			case Stage05_CheckTransactionContent:
	        {
	        	m_currentStage = Stage05_CheckTransactionContent;
		 		
	 			Transaction[] transactions = m_authenticateIn.getTransaction();

	 			if(transactions == null) {
	 				sendEmptyMessage(Stage07_GenerateSignCmd);
					OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
	 				return;
	 			}
	 			
	 			m_transaction = selectTransaction(transactions);
	 			
	 			// Text content is base64url-decoded and shown as text, PNG content is shown as an
	 			// image, and any other content type ends the run with status 1.
	 			if("text/plain".equalsIgnoreCase(m_transaction.getContentType())) {
		 			String trxContent = new String(Base64URLHelper.decode(m_transaction.getContent()));
		 	
		 			m_activity.openTransactionContentConfirmDialog(trxContent);
	 			}
	 			else if("image/png".equalsIgnoreCase(m_transaction.getContentType())) {
	 				byte[] trxContent = Base64URLHelper.decode(m_transaction.getContent());
	 				
		 			m_activity.openTransactionImageConfirmDialog(trxContent);
	 			}
	 			else {
	 				m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
	 			}
	        	
	        	break;
			}
	        
	        // A missing or false userconfirm flag is read as a refusal and reported as status 3,
	        // the same as a cancel.
	        case Stage06_CheckUserConfirmTC:
	        {
	        	m_currentStage = Stage06_CheckUserConfirmTC;
	        	
	        	Bundle data = msg.getData();
	        	
				boolean b_cancel = data.getBoolean("userconfirm");
				if(!b_cancel) {
					m_statusCode = 3;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					return;
				}
				
				sendEmptyMessage(Stage07_GenerateSignCmd);
				
	        	break;
			}
	        
			// Builds the sign command: access token, then a hash of the final challenge, then key
			// handles, then serialisation, any failure ending the run.
			case Stage07_GenerateSignCmd:
	        {
				m_currentStage = Stage07_GenerateSignCmd;
					
				byte[] khAccessToken;
				try {
					khAccessToken = createKHAccessToken(m_authenticator.getAaid());
				} catch (ASMException e) {
					OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + e.toString());
					m_statusCode = 1;
					m_detailStatusCode = e.getErrorCode();
					m_statusMessage = e.getMessage();
					
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					return;
				}
				
				if(khAccessToken == null) {
					m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
					return;
				}
				
				// With extra info present, a custom challenge is merged into the final challenge
				// except for private-cert authenticators, which sign the plain final challenge.
				if(m_additionalInfoContext != null){
					String customChallenge = m_additionalInfoContext.getCustomChallenge();
					String finalChallenge = null;
					if(customChallenge != null && !ASMUtility.isPrivateCertAuthnr(mSelectedAaid)){
						finalChallenge = m_authenticateIn.getFinalChallenge();
						// The custom challenge JSON gets an extension holding one command chosen
						// by job type; certificate and sign-data values come from static fields on
						// the activity class.
						CustomChallengeContext customChallengeContext = CustomChallengeContext.fromJSON(customChallenge);
						
						ExtensionContext extContext = new ExtensionContext();
						String jobType = m_additionalInfoContext.getJobType();
						
						OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("")+jobType);
						
						if(MessageTextLookup.decode("").equalsIgnoreCase(jobType)){
							extContext.setCommand(KeyTextLookup.decode(""));
							extContext.setCertificate(SPassManagerActivitry.CERTIFICATE);
						}else if(MessageTextLookup.decode("").equalsIgnoreCase(jobType)){
							extContext.setCommand(KeyTextLookup.decode(""));
							extContext.setSignedData(SPassManagerActivitry.SIGN_DATA);
							extContext.setSignedDataList(SPassManagerActivitry.SIGN_DATA_LIST);
							extContext.setMultiSignedData(SPassManagerActivitry.SIGN_DATA_MULTI);
						}else if(MessageTextLookup.decode("").equalsIgnoreCase(jobType)){
							extContext.setCommand(KeyTextLookup.decode(""));
							extContext.setCertificate(SPassManagerActivitry.CERTIFICATE);
						}else{
							extContext.setCommand(MessageTextLookup.decode(""));
						}
						
						CustomCmdsContext customCmdsContext = new CustomCmdsContext();
						customCmdsContext.addCommand(extContext.getObject()); 
						
						customChallengeContext.setExtension(customCmdsContext.toJSONB64());
						
						// The merged challenge and the new custom challenge JSON are kept so
						// getRespAdditionanData can return them beside the assertion.
						finalChallenge = ASMUtility.getNewFinalChallengeParmas(finalChallenge, customChallengeContext.getCustomChallenge());
						m_finalChallenge = finalChallenge;
						
						m_newCustomChallenge = customChallengeContext.toJSON();
					}else{
						finalChallenge = m_authenticateIn.getFinalChallenge();
					}
					
					// The hash of whichever final challenge was chosen becomes the command
					// payload.
					byte[] finalchallengeHash = hashFinalChallenge(finalChallenge);	
					
					if(finalchallengeHash == null) {
						m_statusCode = 1;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						return;
					}
					
					m_keyHandles = getKeyHandles(m_authenticator.getAaid());
					
					// No key handle for this app and identity means nothing is registered,
					// reported as status 239.
					if(m_keyHandles == null) {
						OnePassLogger.w(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						m_statusCode = 239;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
					
					m_signCmdTLV = createSignCmdTLV(finalchallengeHash, khAccessToken);
					
					if(m_signCmdTLV == null) {
						m_statusCode = 1;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						return;
					}
					
					OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					
					sendEmptyMessage(Stage08_CallAuthSign);
				}else{
					String finalChallenge = m_authenticateIn.getFinalChallenge();
					
					byte[] finalchallengeHash = hashFinalChallenge(finalChallenge);	
					
					if(finalchallengeHash == null) {
						m_statusCode = 1;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						return;
					}
					
					m_keyHandles = getKeyHandles(m_authenticator.getAaid());
					
					if(m_keyHandles == null) {
						OnePassLogger.w(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						m_statusCode = 239;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
					
					m_signCmdTLV = createSignCmdTLV(finalchallengeHash, khAccessToken);
					
					if(m_signCmdTLV == null) {
						m_statusCode = 1;
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						return;
					}
					
					OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					
					sendEmptyMessage(Stage08_CallAuthSign);
				}
				
	        	break;
			}

			// Signs the serialised command; the hardware path may loop through the finger dialog
			// several times before a final result, while the other path signs at once with the
			// wrap keys.
			case Stage08_CallAuthSign:
	        {
				m_currentStage = Stage08_CallAuthSign;
				
				AuthSigner signProcessor = new AuthSigner();
				signProcessor.setAdditionalInfo(m_additionalInfoContext);
				
				if(handlerType == ASMConst.TEE_HANDLER) {
					Bundle data = msg.getData();
					// A bundle with resultCode is an intermediate dialog event, passed straight
					// back to the dialog without signing.
					if(data.containsKey("resultCode")) {
						m_dlgHelper.openAuthenticateInputDialog(m_authenticator.getAaid().getBytes(), data, null);
						break;
					} else {
						// A final_result bundle from the dialog means verification finished; after
						// the error flags are checked, the command is signed with the key chain
						// chosen by the selected aaid.
						boolean isFinalResult = data.getBoolean("final_result");
						if(isFinalResult) {
							if(!isErrorBundle(msg)) { 
								try {
									if("".equals(mSelectedAaid)) {
										m_signRespTLV = signProcessor.processTeeSignRequest(m_context, m_signCmdTLV, FingerKeyChainRSA.getInstance(), m_keyId);
										mResponseMultiSignedData = signProcessor.getResponseContexts();
									}else {
										m_signRespTLV = signProcessor.processTeeSignRequest(m_context, m_signCmdTLV, FingerKeyChain.getInstance(), m_keyId);
									}
								} catch (AuthException2 e) {
									OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.toString());
									m_statusCode = 1;
									m_detailStatusCode = e.getErrorCode();
									m_statusMessage = e.getMessage();
									
									sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
									OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
									return;
								}
								
								sendEmptyMessage(Stage09_CheckSignCmdResp);
								break;
							} else {
								// isErrorBundle has already set the status and sent stage 13, so
								// this stage must stop without sending anything more.
								break; // error already handled in method by calling sendEmptyMessage with error status
							}
						}
						
						// get candidate key handle list and send to UI
						m_keyId[0] = null;
						try {
							if("".equals(mSelectedAaid)) {
								signProcessor.processTeeSignRequest(m_context, m_signCmdTLV, FingerKeyChainRSA.getInstance(), m_keyId);
							}else {
								signProcessor.processTeeSignRequest(m_context, m_signCmdTLV, FingerKeyChain.getInstance(), m_keyId);
							}
						} catch (AuthException2 e) {
							OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.toString());
							m_statusCode = 1;
							m_detailStatusCode = e.getErrorCode();
							m_statusMessage = e.getMessage();
							
							sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
							OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
							return;
						}
						
						// A returned key id is put in the bundle and the dialog is reopened to
						// verify the user for it; with none, control falls through to stage 9.
						if(m_keyId[0] != null) {
							sendASMStatus(1);
							data.putByteArray("keyId", m_keyId[0]);
							m_dlgHelper.openAuthenticateInputDialog(m_authenticator.getAaid().getBytes(), data, null);
							break;
						}
					}
				} else {
					try {
						// Signs with the first wrap key, and also keeps the multi-sign data, the
						// public key and two signatures for later stages and the response.
						m_signRespTLV = signProcessor.processSignRequest(m_context, m_signCmdTLV, m_tmpWrapKey);
						mResponseMultiSignedData = signProcessor.getResponseContexts();
						mPrivPublicKey = signProcessor.getPublicKey();
						mPrivProtectionSign = signProcessor.getFirstSignature();
						mPrivPopSign = signProcessor.getSecondSignature();

						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + m_isDlgHelper);
						
						// Only the SDK path parses the response here; a non-zero status triggers
						// one retry with the second wrap key from the dialog, and stage 9 judges
						// that retry.
						if(!m_isDlgHelper){
							try{
								m_signResp = SignCmdResp.parse(m_signRespTLV);
							}catch(AuthException2 e){
								m_statusCode = 1;
								m_detailStatusCode = e.getErrorCode();
								m_statusMessage = e.getMessage();
								
								sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
								OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
								return;
							}
							
							short statusCode = m_signResp.getStatus();
							OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + statusCode);
							if(statusCode != 0x0000){
								m_signRespTLV = signProcessor.processSignRequest(m_context, m_signCmdTLV, m_tmpWrapKey2);
							}
						}
					} catch (AuthException2 e) {
						OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.toString());
						m_statusCode = 1;
						m_detailStatusCode = e.getErrorCode();
						m_statusMessage = e.getMessage();
						
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
				}
				
				sendEmptyMessage(Stage09_CheckSignCmdResp); 
				break;
			}
	        
			// Parses the final response, maps a non-zero status through getASMErrorCode, and picks
			// user selection or output building.
			case Stage09_CheckSignCmdResp:
	        {
				m_currentStage = Stage09_CheckSignCmdResp;
				
				// On the hardware path the triggering message is checked for error flags first;
				// when one is set the status and stage 13 are already handled.
				if(handlerType == ASMConst.TEE_HANDLER) {
					if(isErrorBundle(msg)) {
						OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
						return;
					}
				}
				
				try{
					m_signResp = SignCmdResp.parse(m_signRespTLV);
				}catch(AuthException2 e){
					m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				if(m_signResp.getStatus() != 0) {
					m_statusCode = getASMErrorCode(m_signResp.getStatus());

					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				// Entries in the response mean several key handles matched and the user must pick
				// one before a single signature is made.
				UserNameKeyHandle[] userNames = m_signResp.getEntries();
				if(userNames != null) {
					sendEmptyMessage(Stage10_SelectOneKeyHandle);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				sendEmptyMessage(Stage12_GenerateAuthenticateOut);
	        	break;
			}
			
			// Shows the user names from the response; the choice returns as stage 11 with
			// usernameindex or usercancel.
			case Stage10_SelectOneKeyHandle:
	        {
				m_currentStage = Stage10_SelectOneKeyHandle;
				
				m_activity.openSelectUserNameDialog(m_signResp.getEntries());
				
				break;
			}
			
	        case Stage11_CheckKeyHandleSelection:
	        {
	        	m_currentStage = Stage11_CheckKeyHandleSelection;
	        	
				Bundle data = msg.getData();
				
				boolean b_cancel = data.getBoolean("usercancel");
				if(b_cancel) {
					m_statusCode = 3;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				// The chosen index addresses m_keyHandles, so the dialog entries must follow the
				// same order as the handles sent in the command.
				int usernameindex = data.getInt("usernameindex");
				
				byte[] selectedKeyHandle = m_keyHandles[usernameindex];
				
				// Narrows the command to the single chosen handle and sends it back to stage 8, so
				// the second signing yields one assertion.
				m_keyHandles = new byte[1][];
				m_keyHandles[0] = selectedKeyHandle;
				m_signCmd.setItems(m_keyHandles);
				
				try {
					m_signCmdTLV = m_signCmd.serialize();
				} catch (AuthException2 e) {
					OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.getMessage());
					m_statusCode = 1;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				sendEmptyMessage(Stage08_CallAuthSign);
				
				break;
			}
	        
			// Builds the output from the authenticator's assertion scheme and the
			// base64url-encoded response payload, and sets status 0 before the final stages.
			case Stage12_GenerateAuthenticateOut:
	        {
				m_currentStage = Stage12_GenerateAuthenticateOut;
				
				m_authenticateOut = new AuthenticateOut();
				
				m_authenticateOut.setAssertionScheme(m_authenticator.getAssertionScheme());
				
				byte[] assertion = m_signResp.getPayload();
				String strAssertion = Base64URLHelper.encode(assertion);
				m_authenticateOut.setAssertion(strAssertion);
				
				m_statusCode = 0; 
				if(mCanUpdatePrivateCert){
					sendEmptyMessage(Stage15_UpdatePrivateCert);
				}else{
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
				}
	        	break;
			}
	        
			// Starts the asynchronous certificate update; on success the callback in requestUpdate
			// sends stage 13, so this stage only reports synchronous failures.
			case Stage15_UpdatePrivateCert:
	        {
	        	m_currentStage = Stage15_UpdatePrivateCert;
	        	
	        	try{
		        	requestUpdate(mPrivPublicKey, mPrivPopSign, mPrivProtectionSign, m_authenticator.getAaid().getBytes());
	        	} catch(ASMException e){
	        		OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.toString());
					m_statusCode = 1;
					m_detailStatusCode = e.getErrorCode();
					m_statusMessage = e.getMessage();
					
	        		sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
	        		break;
	        	}
	        	catch(Exception e){
	        		OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + e.toString());
					m_statusCode = 1;
					// Exceptions that are not ASMException get the fixed detail code 6039.
					m_detailStatusCode = 6039;
					m_statusMessage = e.getMessage();
					
	        		sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
	        		break;
	        	}
	        	
	        	break;
			}
	        
			// Builds and sends the final response: commits both transactions only on status 0,
			// always ends them, then passes the JSON, extra data and status details to the
			// activity.
			case Stage13_ReturnAuthenticateResponse:
	        {
				m_currentStage = Stage13_ReturnAuthenticateResponse;
				
				AuthenticateResponse authenticateResponse = new AuthenticateResponse();
				authenticateResponse.setStatusCode(m_statusCode);
				
				if(m_statusCode == 0) {
					authenticateResponse.setResponseData(m_authenticateOut);

					m_authDbHelper.setTransactionSuccessful();
					m_asmDbHelper.markTransactionSuccessful();
				}
				
				// When ending a transaction throws, the error is logged and no response is sent to
				// the caller.
				try{
					m_authDbHelper.endTransaction();
					m_asmDbHelper.finishTransaction();
				}catch(Exception e){
					OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("")+e.getMessage());
					OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
					return;
				}
				
				String sresponse = authenticateResponse.toJSON();
				
				OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("") + sresponse);
				
				Intent intent = new Intent();
		        Bundle bundle = new Bundle();
		        
		        bundle.putString("message", sresponse); 
		        
		        // The extra data JSON goes in the bundle under its own key, next to the response
		        // message.
		        String removed = getRespAdditionanData().toJSON();
		        bundle.putString(KeyTextLookup.decode(""), removed);
		        
		        if(m_statusCode == 0){
		        	sendASMStatus(2);
		        }else{
		        	sendASMStatus(3);
		        }
		        
		        if(m_statusMessage != null && !m_statusMessage.isEmpty()){
		        	bundle.putString("resultMsg", m_statusMessage);
		        }
		        
				bundle.putInt(MessageTextLookup.decode(""), m_detailStatusCode);
		        
				// Reads lockstatusinfo from the bundle of the message that started this stage,
				// which is set only by the verify-failure path of stage 4.
				String lockStatusinfo = b.getString("lockstatusinfo");
				if(lockStatusinfo != null && !lockStatusinfo.isEmpty()){
					bundle.putString("lockstatusinfo", lockStatusinfo);
				}
				
		        intent.putExtras(bundle);
		        		        
		        if(m_activity != null){
		        	// The result code passed with the bundle is always -1; success or failure is
		        	// carried in the response JSON.
		        	m_activity.responseToFidoClient(bundle, -1);
		        }else{
		        	OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
		        }
		        
	        	break;
			}
	        
			// Reached only after the SDK helper's enrolment reset resumes the run; it always ends
			// with status 239.
			case Stage14_ResetEnrollment:
	        {
	        	m_statusCode = 239;
			
				sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
				OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
				break;
	        }
	        
		}
		OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));

	}
	
	public int getCurrentStage() {
		return m_currentStage;
	}
	
	/**
	 * Checks a reply bundle for failure flags in a fixed order; on the first one set it records
	 * the status, sends stage 13 and returns true, so callers must stop at once.
	 */
	boolean isErrorBundle(Message msg) {
		OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
		
		OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode("")+msg);
		
		Bundle b = msg.getData();
		if(b == null) {
			OnePassLogger.w(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return false;
		}
		
		boolean b_cancel = b.getBoolean("usercancel");
		if(b_cancel) {
			m_statusCode = 3;
			sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return true;
		}
		
		b_cancel = b.getBoolean("verifyfail");
		if(b_cancel) {
			m_statusCode = 254;
			sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return true;
		}
		
		b_cancel = b.getBoolean("wrapfail");
		if(b_cancel) {
			// Unlike stage 4, this check also copies internalerrormessage for a wrap failure, so
			// the response can carry its reason.
			m_statusCode = 253;
			m_statusMessage = b.getString("internalerrormessage");
			sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
			OnePassLogger.d(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			return true;
		}
		
		b_cancel = b.getBoolean("networkerror");
		if(b_cancel) {
			m_statusCode = (short)b.getInt(KeyTextLookup.decode(""), -1);
			sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return true;
		}
		
		b_cancel = b.getBoolean("internalerror");			
		if(b_cancel) {
			m_statusCode = b.getShort("internalerrorcode", (short)0);
			if(m_statusCode == 0){
				m_statusCode = 1;
			}
			m_statusMessage = b.getString("internalerrormessage");
			sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return true;
		}
		
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		return false;
	}
	
	/**
	 * Encodes the final challenge as UTF-8 and hashes it with ASMUtility.hashWithSHA256; either
	 * failure gives null, which stage 7 maps to status 1.
	 */
	private byte[] hashFinalChallenge(String finalChallenge) {
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
	
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + finalChallenge);
		
		byte[] buf = null;
		try {
			buf = finalChallenge.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return null;
		}
		
		byte[] finalchallengeHash = null;
		try {
			finalchallengeHash = ASMUtility.hashWithSHA256(buf);
		} catch (AuthException2 e) {
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			return null;
		}
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
        return finalchallengeHash;
	}
	
	/**
	 * Only the first transaction is used; stage 5 calls this only with a non-null array.
	 */
	private Transaction selectTransaction(Transaction[] transactions) {
		return transactions[0]; // selects the first one
	}

	/**
	 * Drops the activity and context, passes each key handle and key id to
	 * OPByteUtils.initByteArray, releases the SDK helper and zero-fills both wrap keys.
	 */
	public void release () {
		m_activity = null;
		m_context = null;
		int i = 0;
		
		if ( m_keyHandles != null ) {
			for (i=0; i< m_keyHandles.length; i++ ) {
				OPByteUtils.initByteArray(m_keyHandles[i]);
	        }
			m_keyHandles = null;
	    }
		
		if ( m_keyId != null ) {
			for (i=0; i< m_keyId.length; i++ ) {
				OPByteUtils.initByteArray(m_keyId[i]);
	        }
			m_keyId = null;
	    }
		
		if(m_dlgSDKHelper != null) m_dlgSDKHelper.release();
		
		OPByteUtils.initByteArray(mPrivPopSign);
		OPByteUtils.initByteArray(mPrivProtectionSign);
		OPByteUtils.initByteArray(mPrivCertificate);
		OPByteUtils.initByteArray(mPrivPublicKey);
		// The wrap keys are zero-filled in place with Arrays.fill, so any copy holding the same
		// array reference sees zeros afterwards.
		if(m_tmpWrapKey != null) Arrays.fill(m_tmpWrapKey, (byte)0x00);
		if(m_tmpWrapKey2 != null) Arrays.fill(m_tmpWrapKey2, (byte)0x00);
	}

	public void setContext(Context context){
		m_context = context; 
	}
	
	/**
	 * Same as startStage: builds a stage 1 message and handles it on the calling thread.
	 */
	public void startStageTest(){
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		Message msg = new Message();
		msg.what = Stage01_Start;
		
		handleMessage(msg);
		
		OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
	}

	/**
	 * Builds the extra response data: auth token, merged final challenge, new custom challenge,
	 * and sign or certificate results chosen by job type.
	 */
	private ResponseDataFromASMContext getRespAdditionanData() {
		ResponseDataFromASMContext resContext = new ResponseDataFromASMContext();
		
		if(ASMUtility.isLoadedSamsungPass()){
			resContext.setAuthToken(AUTH_TOKEN);
		}
		
		resContext.setFinalchallenge(m_finalChallenge);
		resContext.setNewcustomchallenge(m_newCustomChallenge);
		
		if(m_additionalInfoContext != null){
			String jobType = m_additionalInfoContext.getJobType();
		
			if(MessageTextLookup.decode("").equalsIgnoreCase(jobType)){
				// Depending on the selected aaid, the multi-sign data comes from this handler or
				// from the activity class's static fields; each source is set to null after
				// copying so a later response cannot reuse it.
				if(!"".equals(mSelectedAaid) && !"".equals(mSelectedAaid)){
					if(mResponseMultiSignedData != null) {
						resContext.setMultiSignedData(mResponseMultiSignedData);
						mResponseMultiSignedData = null;
					}
				}else{
					resContext.setP7SignedData(SPassManagerActivitry.SIGN_DATA);
					SPassManagerActivitry.SIGN_DATA = null;
					resContext.setP7SignedDataList(SPassManagerActivitry.SIGN_DATA_LIST);
					SPassManagerActivitry.SIGN_DATA_LIST = null;
					resContext.setMultiSignedData(SPassManagerActivitry.SIGN_DATA_MULTI);
					SPassManagerActivitry.SIGN_DATA_MULTI = null;
				}
			}else if(KeyTextLookup.decode("").equalsIgnoreCase(jobType)){
				// For the certificate job the issued certificate and the public key are added; if
				// deriving the sequence key info throws, both public key fields are left out and
				// only the error is logged.
				if(mPrivCertificate != null){
					resContext.setPrivateCertificate(mPrivCertificate);
				}
				
				if(mPrivPublicKey != null){
					try {
						resContext.setPrivateSequencePubkeyInfo(OPCertManagerUtil.getSequencePubkeyInfo(mPrivPublicKey));
						resContext.setPrivatePublickey(mPrivPublicKey);
					} catch (Exception e) {
						OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("")+e.toString());
					}
				}
			}
		}
		
		return resContext;
	}
	
	/**
	 * Finds the certificate info whose aaid bytes equal the record tag and checks its status; a
	 * missing match gives 6067, missing certificate info gives 6099.
	 */
	private void checkPrivateCertStatus(byte[] wrapKey) throws ASMException{
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
		
		if(m_additionalInfoContext != null && m_additionalInfoContext.getCertInfoContext() != null){
			AdditionalCertInfoContext[] arrCertInfos = m_additionalInfoContext.getCertInfoContext();
			AdditionalCertInfoContext certInfo = null;
			for(AdditionalCertInfoContext tmpCertInfo : arrCertInfos){
				byte[] lAaid = tmpCertInfo.getAaid().getBytes();
				if(Arrays.equals(lAaid, wrapKey)){
					certInfo = tmpCertInfo;
					break;
				}
			}
			
			if(certInfo == null){
				OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
				throw new ASMException(6067, KeyTextLookup.decode(""));
			}
			
			String statusCode = certInfo.getStatusCode();
			if(statusCode.isEmpty() || !statusCode.equals("")){
				OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("")+statusCode);
				// A numeric status becomes the error code itself, so "-3" throws with -3, while a
				// non-numeric status throws with 6067.
				throw new ASMException(statusCode.matches("-?\\d+") ? Integer.valueOf(statusCode).intValue() : 6067, MessageTextLookup.decode(""));
			}
			
			String jobType = m_additionalInfoContext.getJobType();
			// Only one job type allows the post-sign certificate update; any other job type clears
			// the flag.
			if(KeyTextLookup.decode("").equalsIgnoreCase(jobType)){
				mCanUpdatePrivateCert = true;
			}else{
				mCanUpdatePrivateCert = false;
			}
		}else{
			OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			throw new ASMException(6099, MessageTextLookup.decode(""));
		}
		
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
	}
	
	/**
	 * Checks the public key and certificate and issue info, then asks OPPrivateCertManager to
	 * update the certificate; the result arrives in the callback, which ends the run.
	 */
	private void requestUpdate(byte[] publicKey, byte[] pop, byte[] protectionBlob, byte[] wrapKey) throws ASMException{
		OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));

		// A null or empty public key means signing produced none, reported as 6089 before any
		// lookups.
		if((publicKey == null) || (publicKey.length <= 0)){
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			throw new ASMException(6089, MessageTextLookup.decode(""));
		}
		
		AdditionalCertInfoContext certInfo = null;
		
		AdditionalCertInfoContext[] arrCertInfos = m_additionalInfoContext.getCertInfoContext();
		for(AdditionalCertInfoContext tmpCertInfo : arrCertInfos){
			byte[] lAaid = tmpCertInfo.getAaid().getBytes();
			if(Arrays.equals(lAaid, wrapKey)){
				certInfo = tmpCertInfo;
				break;
			}
		}
		
		if(certInfo == null){
			OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			throw new ASMException(6067, KeyTextLookup.decode(""));
		}
		
		String statusCode = certInfo.getStatusCode();
		if(statusCode.isEmpty() || !statusCode.equals("")){
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode("")+statusCode);
			throw new ASMException(statusCode.matches("-?\\d+") ? Integer.valueOf(statusCode).intValue() : 6067, MessageTextLookup.decode(""));
		}
		
		AdditionalIssueInfoContext issueInfo = m_additionalInfoContext.getIssueInfoContext();
		// Missing issue info gives 6090 and an issue type mismatch gives 6091.
		if(issueInfo == null){
			OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			throw new ASMException(6090, KeyTextLookup.decode(""));
		}
		
		if(!MessageTextLookup.decode("").equals(issueInfo.getIssueType())){
			OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), MessageTextLookup.decode(""));
			throw new ASMException(6091, KeyTextLookup.decode(""));
		}

		OPPrivateCertManager privateCertManager = new OPPrivateCertManager(m_context);
		
		issueInfo = m_additionalInfoContext.getIssueInfoContext();
		if(issueInfo == null){
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			throw new ASMException(6090, MessageTextLookup.decode(""));
		}
		
		if(!KeyTextLookup.decode("").equals(issueInfo.getIssueType())){
			OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), KeyTextLookup.decode(""));
			throw new ASMException(6091, MessageTextLookup.decode(""));
		}
		
		// The update uses the signing outputs plus the matched certificate's serial number and the
		// issue info's RL code and address.
		privateCertManager.update(publicKey, pop, protectionBlob, certInfo.getSerialNumber(), issueInfo.getRlCode(), issueInfo.getRlAddress(), new IOPResultCallback(){

			@Override
			public void onResult(int resultCode, String message, Bundle extraData) {
				OnePassLogger.d(CLASS_NAME, CertTextLookup.decodeText(""), CallbackTextLookup.decode(""));
				// Result 1200 with a non-empty certificate keeps it for the response; 1200 without
				// a certificate gives detail 6092, and any other result becomes the detail code
				// with its message.
				if (resultCode == 1200){
					OnePassLogger.i(CLASS_NAME, CertTextLookup.decodeText(""), CallbackTextLookup.decode("")+extraData.toString());
					mPrivCertificate = extraData.getByteArray("certificate");
					if(mPrivCertificate == null || mPrivCertificate.length <= 0){
						OnePassLogger.e(CLASS_NAME, CertTextLookup.decodeText(""), CallbackTextLookup.decode(""));
						m_statusCode = 1;
						m_detailStatusCode = 6092;
						m_statusMessage = CertTextLookup.decodeText("");
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					}else{
						sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
					}
				} else {
					m_statusCode = 1;
					m_detailStatusCode = resultCode;
					m_statusMessage = message;
					sendEmptyMessage(Stage13_ReturnAuthenticateResponse);
				} 
			}
		});
		
		return;
	}
	
	public void sendASMStatus(int curStage) {
		
	}
	
	/**
	 * Must be called before stage 1, which reads the job type from this object.
	 */
	public void setAdditionalInfo(AdditionalInfoContext info) {
		m_additionalInfoContext = info;
 	}
}
