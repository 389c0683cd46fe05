/*
 * Drives one authenticator registration as a stage machine. Each numbered case of handleMessage
 * sets mCurrentStage, does one step and moves on by sending the next stage number, until stage 10
 * builds the reply for the activity. Stage 1 picks the authenticator and a dialog helper and makes
 * a key ID. Dialog stages collect the user verification token and wrap key. Stages 6 to 9 build
 * the register command, run it, check the response and store the result; stage 12 can add a
 * private certificate. State flows between stages through instance fields, and two database
 * transactions stay open from stage 1 to stage 10. Call setContext and setAdditionalInfo before
 * startStage, and release afterwards.
 */
package com.dalleria.oms.asm.api.proc_dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.model.AuthException;
import com.priretec.fido.auth.model.AuthException2;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.util.Base64Helper;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.oms.asm.api.ASMRegProc;
import com.dalleria.oms.asm.api.dialog.ASMAccessDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessOSFingerDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessOSFingerTeeDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSPassDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSilentDlgHelper;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassManagerActivitry;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerKeyChain;
import com.priretec.fido.client.asm.protocol.RegisterOut;
import com.dalleria.oms.asm.command.RegisterResponse;
import com.dalleria.oms.asm.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.CustomCmdsContext;
import com.dalleria.touchen.onepass.sdk.context.ExtensionContext;
import com.dalleria.oms.asm.database.RegisterResult;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.asm.database.VersionHolder;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.dalleria.oms.auth.database.AuthRecord;
import com.dalleria.oms.auth.command.RegisterCmdResp;
import com.dalleria.oms.auth.command.RegisterCmd;
import com.dalleria.oms.auth.command.OpenSettingsCmdResp;
import com.dalleria.oms.auth.utility.crypto.HmacSha1;
import com.dalleria.oms.auth.register.RegistrationHandler;
import com.dalleria.oms.auth.register.RegisterStringTable;
import com.dalleria.touchen.onepass.biocertmanager.OPPrivateCertManager;
import com.dalleria.touchen.onepass.biocertmanager.callback.IOPResultCallback;
import com.dalleria.touchen.onepass.biocertmanager.util.OPCertManagerUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * From ASMRegProc this class uses mCurrentStage, mASMRequest, mSelectedAuthenticator, both
 * database helpers, the response code and message, mActivity and sendEmptyMessage, which moves the
 * machine between stages.
 */
public class ASMRegisterHandler extends ASMRegProc 
{
	private static final String CLASS_NAME = "ASMRegisterHandler";
	/**
	 * Set by setContext. It is needed by the register calls, by the caller and persona ID lookups
	 * and by the certificate manager, and release clears it.
	 */
	private Context m_context;

	RegisterCmdResp mRegisterResponse;
	byte[] mRegisterCommandTLV;
	byte[] mRegisterResponseTLV;
	/**
	 * Filled with 32 new random bytes on each pass through stage 1. Its Base64 form goes to the
	 * dialogs as "key_id", and the raw bytes go to the software register call in stage 7.
	 */
	byte[] mTemporaryKeyId;
	/**
	 * Token returned by a dialog in stage 3 or 5 and saved under the AAID. Stage 6 places it as
	 * the trailer of the register command, so it must be set before stage 6 runs.
	 */
	byte[] mUVToken;
	/**
	 * Wrap key taken from dialog results when one is given. It is zero-filled after the stage 7
	 * register call and again in release.
	 */
	byte[] mTemporaryWrapKey;
	ASMAccessDlgHelper m_dlgHelper;
	ASMAccessDlgSDKHelper m_dlgSDKHelper;
	/**
	 * Set only in stage 6 when the additional info carries a custom challenge. Otherwise this and
	 * mFinalChallenge reach the response context as null.
	 */
	String mNewCustomChallenge;
	String mFinalChallenge;
	String mSelectedAaid;
	/**
	 * Set in stage 1. When true, every dialog stage goes through m_dlgHelper; when false, through
	 * m_dlgSDKHelper, with stage 11 in place of the enrollment check.
	 */
	boolean mIsAsmOwnAuthenticator ;
	/**
	 * Set only by createDlgHelper when it picks the TEE finger helper. It makes stage 4 skip the
	 * input dialog, stage 7 call registerWithTee and stage 8 check the bundle for errors.
	 */
	boolean mIsTEEAuthenticatorSelected;
	/**
	 * Taken from any incoming message whose bundle holds the token key. It is reported in the
	 * final response only when ASMUtility says the vendor pass module is loaded.
	 */
	private String AUTH_TOKEN;
	
	/**
	 * Made once and reused. Stage 1 fills it with the AAID, key ID, wrap key and the request's
	 * additional info, and it is then passed to every dialog call.
	 */
	private Bundle mAddInfo = null;

	private RegisterOut mRegisterOut;
	private byte[] mPrivCertificate=null;// 발급된 private Certificate 를 보관
	private byte[] mPrivPublicKey=null;
	private byte[] mPrivPOPSign=null;
	/**
	 * Only checkPrivateCertSatus sets this. Stage 9 reads it to choose stage 12 (certificate
	 * issuance) or stage 10 (reply).
	 */
	private boolean mCanIssuePrivateCert = false;
	AdditionalInfoContext m_AdditionalInfoContext;
	/**
	 * Detail code placed in the final bundle. It stays 1 unless an exception, an issuance result
	 * or a certificate check writes it.
	 */
	private int mDetailStatusCode = 1;

	public ASMRegisterHandler(ASMProcessorActivity activity, String requestID, RecordStore regRecordStore, AuthDbHelper authRecordStore) {
		super(activity, requestID, regRecordStore, authRecordStore);
		OnePassLogger.d(CLASS_NAME, "ASMRegisterHandler", RegisterStringTable.decodeString(""));
		OnePassLogger.d(CLASS_NAME, "ASMRegisterHandler", HmacSha1.decodeText(""));
	}
	

	/**
	 * Starts the registration with the first stage.
	 */
	public void startStage() {
		// 수행할 단계를 지정한다.
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
				HmacSha1.decodeText(""));
		// Stage 1 runs at once on the calling thread, because handleMessage is called directly
		// instead of sending the message.
		Message msg = new Message();
		msg.what = 1;
		handleMessage(msg);
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
				HmacSha1.decodeText(""));
	}

	public int getCurrentStage() {
		OnePassLogger.i(CLASS_NAME,  RegisterStringTable.decodeString(""),
				HmacSha1.decodeText("") + mCurrentStage);
		return mCurrentStage;
	}


	@Override
	public void handleMessage(Message msg) {
		
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
				HmacSha1.decodeText(""));
		
		// A message with what 0 re-runs the stage that is in progress, with the message's data.
		if(msg.what == 0) msg.what = mCurrentStage;
		
		Bundle bundle = msg.getData();
		// Any message whose bundle holds the token key updates AUTH_TOKEN, whichever stage it
		// targets.
		if ((bundle!=null)&&(bundle.getString(RegisterStringTable.decodeString(""))!=null))
		{
			// 결과 값 설정
			AUTH_TOKEN = bundle.getString(HmacSha1.decodeText(""));
		}
		
		OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""),
				HmacSha1.decodeText("") + msg.what);
		
		// Usual flow: 1, then 2 or 4 (own helper) or 11 (SDK helper); then 3 or 5 when the dialog
		// returns; then 6, 7, 8, 9, then 12 or 10. Every failure sets mASMResponseCode and jumps
		// to 10.
		switch (msg.what) {
		case 1: {
			/* ASM Init */
			mCurrentStage = 1;
			/* Check Arguments */
			mAuthDbHelper.beginTransaction();
			// Both transactions opened here end only in stage 10. They are committed only when the
			// response code is 0, so each error path leads to stage 10.
			mASMDbHelper.beginTransaction();
			mASMRequest = createRegisterRequest();
			if (mASMRequest == null) {
				mASMResponseCode = 1;
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),
						HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
						HmacSha1.decodeText(""));
				return;
			}
			/* Select Authenticator */
			short authenIndex = mASMRequest.getAuthenticatorIndex();
			// The request's authenticator index must match a stored record. An unknown index ends
			// with response code 1.
			mSelectedAuthenticator = mASMDbHelper.findRecord(authenIndex);
			if (mSelectedAuthenticator == null) {
				mASMResponseCode = 1;
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),
						HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
						HmacSha1.decodeText(""));
				return;
			}
			
			// On failure checkPrivateCertSatus has already set the codes and sent stage 10, so the
			// case only breaks here.
			if(!checkPrivateCertSatus(mSelectedAuthenticator.getAaid())){
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),
						HmacSha1.decodeText("")  );
				break;
			}
			
			// The branch below creates exactly one of the two helper kinds. A helper that cannot
			// be created ends with code 1.
			mIsAsmOwnAuthenticator  = ASMAccessDlgHelper.isPreDlgHelper(mSelectedAuthenticator.getAaid());
			mSelectedAaid = mSelectedAuthenticator.getAaid();
			
			if(mIsAsmOwnAuthenticator){
				m_dlgHelper = createDlgHelper(mSelectedAuthenticator.getAaid());
				if (m_dlgHelper == null) {
					mASMResponseCode = 1;
					sendEmptyMessage(10);
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),
							HmacSha1.decodeText("") );
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
							HmacSha1.decodeText(""));
					return;
				}
				m_dlgHelper.setContext(m_context);
			}
			else{
				// createDlgSDKHelper returns null when a helper already exists, and that case is
				// handled as a failure here.
				m_dlgSDKHelper = createDlgSDKHelper(mSelectedAuthenticator.getAaid());
				if (m_dlgSDKHelper == null) {
					mASMResponseCode = 1;
					sendEmptyMessage(10);
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),
							HmacSha1.decodeText("")	);
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
							HmacSha1.decodeText(""));
					return;
				}
			}
			if(mTemporaryKeyId!=null){
				mTemporaryKeyId = null;
			}

			
			// A new array each time, so a key ID from an earlier run is never reused.
			mTemporaryKeyId = new byte[32];
			try {
				CryptoHelper.generateRandom(mTemporaryKeyId);
			} catch (AuthException2 e) {
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("") + e.getMessage());		
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),HmacSha1.decodeText(""));
				sendEmptyMessage(10);
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
						HmacSha1.decodeText(""));
				break;
			}
			
			// Only the Base64 text of the key ID goes into the dialog bundle; stage 7 still uses
			// the raw bytes.
			String base64KeyId = Base64Helper.encode(mTemporaryKeyId);
			
			/**
			 * Register 수행 요청 데이터안에 Addinfo에 포함된 데이터 정보를 넣는다.
			 */
			if(mAddInfo==null){
				mAddInfo = new Bundle();
			}
			//데이터 셋팅
			mAddInfo.putString("aaid", mSelectedAuthenticator.getAaid());
			mAddInfo.putString("key_id", base64KeyId);

			//랩키 획득
			AuthRecord record = mAuthDbHelper.getAuthenticator(mSelectedAuthenticator.getAaid().getBytes());
			
			// The wrap key comes from the auth record stored under the AAID bytes, and its payload
			// is passed to the dialogs as "wrap_key".
			mAddInfo.putByteArray("wrap_key", record.getPayload());
			// Transaction, device, screen, site and user data are added only when
			// setAdditionalInfo supplied a context.
			if(m_AdditionalInfoContext!=null)
			{
				mAddInfo.putString("transaction_id", m_AdditionalInfoContext.getTrId());
				mAddInfo.putString("device_id",  m_AdditionalInfoContext.getDeviceId());
				mAddInfo.putStringArray("onScreen",  m_AdditionalInfoContext.getOnScreen());
				mAddInfo.putString("site_id",m_AdditionalInfoContext.getSitdId());
				mAddInfo.putString("",		m_AdditionalInfoContext.getSvcId());
				mAddInfo.putString("userid",m_AdditionalInfoContext.getUserId());
			}
			//평가 수행.
			if(mIsAsmOwnAuthenticator){
				// If the helper's check fails, the result is code 239 with no dialog shown.
				if(!m_dlgHelper.isEvaluate(mAddInfo)){
					mASMResponseCode = 239;
					sendEmptyMessage(10);
					break;
				}
				
				// These AAID tests decide the route. For a matching authenticator, enrollment is
				// reset and setup (stage 2) runs unless an enrollment exists, in which case the
				// flow goes straight to the register input (stage 4). Any other own authenticator
				// always gets setup first.
				if(!"".equals(mSelectedAuthenticator.getAaid()) &&
						!"".equals(mSelectedAuthenticator.getAaid())){
					if("".equals(mSelectedAuthenticator.getAaid())){
						m_dlgHelper.resetEnrollment(mSelectedAuthenticator.getAaid(), false, mAddInfo);
						sendEmptyMessage(2);
						break;
					}
					if(!m_dlgHelper.isEnrollment(mAddInfo)){
						m_dlgHelper.resetEnrollment(mSelectedAuthenticator.getAaid(), false, mAddInfo);
						sendEmptyMessage(2);
						break;
					}
					sendEmptyMessage(4);				
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
							HmacSha1.decodeText(""));
					break;
				}
				
				sendEmptyMessage(2);
			}
			else{
				// SDK helpers go through stage 11, which chooses between resetting enrollment and
				// the setup stage.
				sendEmptyMessage(11);
			}
			
		    break;
		}		
		case 2: {			
			mCurrentStage = 2;
			// An empty bundle marks the first entry into the stage. sendASMStatus only logs the
			// event.
			if(msg.getData().size()==0){
				sendASMStatus(4);
			}

			if(mIsAsmOwnAuthenticator){
			m_dlgHelper.openSetupDialog(mSelectedAuthenticator.getAaid().getBytes(),msg.getData(),mAddInfo);
			}
			else{
				if(m_dlgSDKHelper!=null)
					m_dlgSDKHelper.openSetupDlg(msg.getData(),mAddInfo);
			}
			break;
		}
		case 3: {
			mCurrentStage = 3;
			Bundle stageData = msg.getData();
			// Result flags are checked in a fixed order and the first true one wins. For example,
			// a bundle with both "usercancel" and "wrapfail" set ends with code 3, not 253.
			if(stageData.getBoolean("usercancel")){				
				mASMResponseCode = 3;				
				sendEmptyMessage(10);
				OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}

			
			if(stageData.getBoolean("licensefail")){				
				mASMResponseCode = 252;				
				sendEmptyMessage(10);
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			
			if(stageData.getBoolean("customkeyfail")){				
				mASMResponseCode = 239;				
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			
			if(stageData.getBoolean("wrapfail")){				
				mASMResponseCode = 253;				
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			
			if(stageData.getBoolean("verifyfail")){				
				mASMResponseCode = 254;				
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			
			if(stageData.getBoolean("samsungfail")){				
				// The vendor failure code is offset by 10000 and narrowed to a short, so a vendor
				// code of 5 becomes response code 10005.
				mASMResponseCode = (short)( stageData.getShort("samsungfailcode") + 10000);				
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			
			if(stageData.getBoolean("internalerror")){				
				// An internal error that gives no code, or code 0, is reported as 1. Its message,
				// if any, goes into "resultMsg".
				mASMResponseCode = stageData.getShort("internalerrorcode", (short)0);
				if(mASMResponseCode==0){
					mASMResponseCode = 1;				
				}
				mASMResponseMessage = stageData.getString("internalerrormessage");
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}


			// A wrap key is taken only when the bundle has one, so an earlier value survives a
			// result without it.
			byte[] wrapKeyArray = stageData.getByteArray(RegisterStringTable.decodeString(""));
			if(wrapKeyArray!=null){
				mTemporaryWrapKey = wrapKeyArray;
			}
				
				// The UV token is saved under the AAID before the command is built. If the update
				// fails, the result is code 1.
				mUVToken = stageData.getByteArray("uvtoken");
				boolean bfrcUpdate = mASMDbHelper.updateBytesByKey(mSelectedAuthenticator.getAaid(), mUVToken);
				if(bfrcUpdate==false)
				{
					mASMResponseCode = 1;
					sendEmptyMessage(10);
					OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
					OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
					break;
				}
				sendEmptyMessage(6);
			
			break;
		}
		case 4: {			
			// TEE authenticators skip the input dialog and go straight to stage 5.
			mCurrentStage = 4;
			if(mIsTEEAuthenticatorSelected){
				sendEmptyMessage(5);
				break;
			}
			if(msg.getData().size()==0){
				sendASMStatus(4);
			}
			if(mIsAsmOwnAuthenticator){
				m_dlgHelper.openRegisterInputDialog(mSelectedAuthenticator.getAaid().getBytes(),msg.getData(),mAddInfo);
			}
			else{
				if(m_dlgSDKHelper!=null)
					m_dlgSDKHelper.openRegDlg(msg.getData(), 5,mAddInfo);
			}
			break;
		}
		case 5: {
			mCurrentStage = 5;
			Bundle stageData = msg.getData();
			
			// The wrap key is read before the cancel and error checks, so one sent with a cancel
			// is still kept and later wiped in release.
			byte[] wrapKeyArray = stageData.getByteArray(HmacSha1.decodeText(""));
			if(wrapKeyArray!=null){
				mTemporaryWrapKey = wrapKeyArray;
			}
			
			if(stageData.getBoolean("usercancel")){				
				mASMResponseCode = 3;				
				sendEmptyMessage(10);
				
				OnePassLogger.w(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));

				break;
			}
			
			if(stageData.getBoolean("internalerror")){				
				mASMResponseCode = stageData.getShort("internalerrorcode", (short)0);
				if(mASMResponseCode==0){
					mASMResponseCode = 1;				
				}
				mASMResponseMessage = stageData.getString("internalerrormessage");
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));

				break;
			}

				
				/*
				 * 사용자 토큰 업데이트 수행
				 */
				mUVToken = stageData.getByteArray("uvtoken");
				// Same token update as in stage 3. Both dialog paths meet at stage 6 only after
				// the token is saved.
				boolean bfrcUpdate = mASMDbHelper.updateBytesByKey(mSelectedAuthenticator.getAaid(), mUVToken);
				if(bfrcUpdate==false)
				{
					mASMResponseCode = 1;
					sendEmptyMessage(10);
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					break;
				}
				
				sendEmptyMessage(6);
			
			
			break;
		}
		case 6: {
			mCurrentStage = 6;
			// The access token is built from the app ID, the blob stored for the AAID, the persona
			// ID and the caller ID. It becomes the nonce of the register command.
			byte[] customChallenge	=  createKHAccessToken(mSelectedAuthenticator.getAaid());
			if(customChallenge==null){
				mASMResponseCode = 1;
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			
			String customChallengeString = null;
			if(m_AdditionalInfoContext!=null)
			{
				 customChallengeString = m_AdditionalInfoContext.getCustomChallenge();
			}
			String finalChallengeString;
			// Without a custom challenge, the request's final challenge is hashed as it is.
			if(customChallengeString==null){
				    finalChallengeString = mASMRequest.getArgs().getFinalChallenge();
			}
			else
			{
			    // With a custom challenge, the JSON is parsed, an extension command is attached,
			    // and the TLV final challenge is rebuilt from the updated custom challenge.
			    String tlvchallange = mASMRequest.getArgs().getFinalChallenge();
				CustomChallengeContext customChallengeContext = CustomChallengeContext.fromJSON(customChallengeString);
				
				ExtensionContext ext = new ExtensionContext()	; 
				
				// The certificate command goes into the extension only when the job type matches;
				// otherwise an extension with no command settings is still attached.
				String webCmd = m_AdditionalInfoContext.getJobType();
				OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("") + webCmd);
				if(RegisterStringTable.decodeString("").equalsIgnoreCase(webCmd)){
					ext.setCommand(HmacSha1.decodeText(""));
					ext.setCertificate(	SPassManagerActivitry.CERTIFICATE );
				}
				
				CustomCmdsContext context = new CustomCmdsContext();
				context.addCommand(ext.getObject());
				customChallengeContext.setExtension(context.toJSONB64());
				
				// The rebuilt challenge is hashed below and also kept in mFinalChallenge, so the
				// caller gets back the exact text that was signed.
				String changeTlvchallange = ASMUtility.getNewFinalChallengeParmas(tlvchallange, customChallengeContext.getCustomChallenge());
				finalChallengeString = changeTlvchallange;
				mFinalChallenge	 =			changeTlvchallange;

				mNewCustomChallenge = customChallengeContext.toJSON();
			}
				
				// A null result means the encoding or the SHA-256 step failed, which ends with
				// code 1.
				byte[] finalChallenge = hashFinalChallenge(finalChallengeString);
				if(finalChallenge==null){
					mASMResponseCode = 1;
					sendEmptyMessage(10);
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					break;
				}
				// The command combines the hashed challenge, the access token and the fields of
				// the request.
				mRegisterCommandTLV = createRegisterCmdTLV(finalChallenge,customChallenge);
				if(mRegisterCommandTLV==null){
					mASMResponseCode = 1;
					sendEmptyMessage(10);
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					break;
				}
			sendEmptyMessage(7);
			
			break;
		}
		case 7: {
			mCurrentStage = 7;
			/**
			 * Register를 수행하는 부분입니다.
			 */
			Bundle stageData = msg.getData();
			RegistrationHandler handler = new RegistrationHandler();
			
			//TEE Authenticator Selected
			if(mIsTEEAuthenticatorSelected){
				// On the first TEE pass the bundle has no "resultCode", so registerWithTee runs. A
				// later pass that carries "resultCode" skips the call and keeps the earlier
				// response TLV.
				if(!stageData.containsKey("resultCode")){
					sendASMStatus(4);
					try {
						mRegisterResponseTLV = handler.registerWithTee(m_context, mRegisterCommandTLV, FingerKeyChain.getInstance());
						if(mRegisterResponseTLV==null){
							OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
							mASMResponseCode = 1;
							sendEmptyMessage(10);
							OnePassLogger.d(CLASS_NAME,  RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
							return;
						}
					} catch (AuthException2 e) {
						OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));		
						OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),HmacSha1.decodeText("") + e.getMessage());
						mDetailStatusCode = (short)e.getErrorCode();
						mASMResponseCode = 1;
						mASMResponseMessage = e.getMessage();
						sendEmptyMessage(10);
						OnePassLogger.d(CLASS_NAME,  RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
						return;
					}
					
				}
				// An own TEE authenticator shows the input dialog with the keychain's last key and
				// returns here. It neither wipes the wrap key nor sends stage 8 itself.
				if(mIsAsmOwnAuthenticator)  {
					stageData.putByteArray("keyId", 
							FingerKeyChain.getInstance().getLastKey() );
					OnePassLogger.printHex( CLASS_NAME, RegisterStringTable.decodeString(""),HmacSha1.decodeText(""),
						FingerKeyChain.getInstance().getLastKey()); 
					m_dlgHelper.openRegisterInputDialog(mSelectedAuthenticator.getAaid().getBytes(),stageData,mAddInfo);
					break;
				}
			}
			else
			{
				try {
					// The software path also keeps the attestation key and signature, which stage
					// 12 uses for certificate issuance.
					mRegisterResponseTLV = handler.register(m_context, mRegisterCommandTLV, mTemporaryWrapKey, mTemporaryKeyId);
					mPrivPublicKey = handler.getAttestationKey();
					mPrivPOPSign =  handler.getAttestationSignature();
					
				} catch (AuthException2 e) {
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));		
					OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("") + e.getMessage());
					mDetailStatusCode = (short)e.getErrorCode();	
					mASMResponseCode = 1;
					mASMResponseMessage = e.getMessage();
					sendEmptyMessage(10);
					OnePassLogger.d(CLASS_NAME,  RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					return;
				}
			}
			
			// The wrap key is zeroed once the command has run, since no later stage needs it.
			if(mTemporaryWrapKey!=null){
				Arrays.fill(mTemporaryWrapKey, (byte)0);
			}
			
			sendEmptyMessage(8);
			break;
		}
		case 8: {
			mCurrentStage = 8;

			// For TEE, isErrorBundle sets the code and sends stage 10 itself, so the stage only
			// returns.
			if(mIsTEEAuthenticatorSelected){
				if(isErrorBundle(msg)){		
					OnePassLogger.w(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
					return;
				}
			}
				
			try {
				// Parsing turns the response TLV into a status, a payload and key info. A parse
				// failure ends with code 1.
				mRegisterResponse = RegisterCmdResp.parse(mRegisterResponseTLV);
					
			} catch (AuthException2 e) {
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("") + e.getMessage());
				mASMResponseCode = 1;
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				break;
			}
			/**
			 * 사용자 인증이 정상적으로 됐는지를 Status Code로 알아낸다.
			 */
			if( mRegisterResponse.getStatus().shortValue() != 0x00){
				// A nonzero authenticator status is mapped by getASMErrorCode. For example, status
				// 5 becomes 3 (cancelled).
				mASMResponseCode = getASMErrorCode(mRegisterResponse.getStatus());
				
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return;
			}
			
			sendEmptyMessage(9);
			break;
		}
		case 9: {
			mCurrentStage = 9;
			
			// The assertion is the Base64 of the response payload, tagged with the stored
			// authenticator's assertion scheme.
			mRegisterOut = new RegisterOut();
			
			mRegisterOut.setAssertionScheme(mSelectedAuthenticator.getAssertionScheme());
			
			byte[] opsDataByte = mRegisterResponse.getPayload(); 
			
			mRegisterOut.setAssertion(Base64Helper
					.encode(opsDataByte)
					);
			
			RegisterResult resultToStore = createASMRegisterInfo();
			
			// The record must be saved before success is set. A failed insert ends with code 1,
			// and the transactions are then ended without being committed.
			boolean boolResult = mASMDbHelper.insertEvent(resultToStore);
			if (boolResult != true) {
				mASMResponseCode = 1;
				sendEmptyMessage(10);
				OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return;
			}
		
			{
					// Logs the signature of every stored registration record.
					ArrayList<RegisterResult> regResultSet = mASMDbHelper.readAll();
					for(int result=0;result<regResultSet.size();result++){
						OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("")+result+RegisterStringTable.decodeString("")+regResultSet.get(result).getSignature());
					}
			}
				
			// Success is set before issuance, so stage 12 keeps code 0 unless issuance fails.
			mASMResponseCode = 0;
			
			//PrivateCert 발급 필요한가? ( JobType 기준)
			if(mCanIssuePrivateCert){
				sendEmptyMessage(12);
			}
			else
				sendEmptyMessage(10);
			break;
		}
		case 10: {
			mCurrentStage = 10;
			// Final stage: everything before leads here, and it is the only place where the
			// transactions end and the activity gets a reply.
			RegisterResponse	regResp = new RegisterResponse();
			regResp.setStatusCode(mASMResponseCode);
			
			
			
			// Only a code of 0 attaches the output and marks both transactions successful; any
			// other code ends them without marking.
			if (mASMResponseCode == 0) {
				regResp.setResponseData(mRegisterOut);
				mAuthDbHelper.setTransactionSuccessful();
				mASMDbHelper.markTransactionSuccessful();
			} else {
				OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString("")+mASMResponseCode);
			}

			// If ending the transactions throws, the stage breaks and no reply is sent to the
			// activity.
			try {
				mAuthDbHelper.endTransaction();
				mASMDbHelper.finishTransaction();
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString("")+e.getMessage());
				OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
				OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
				break;
			}

			String returnMessageCode = regResp.toJSON();
			OnePassLogger.i(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString("")+returnMessageCode);

			Bundle responseBundle = new Bundle();
			responseBundle.putString("message", returnMessageCode);
			
			// The extra data holds the challenges and certificate fields gathered by
			// getRespAdditionanData.
			responseBundle.putString(HmacSha1.decodeText(""), getRespAdditionanData().toJSON());

			if(mASMResponseMessage!=null && !mASMResponseMessage.isEmpty())
				responseBundle.putString("resultMsg", mASMResponseMessage);

			// The detail status code goes out as an int, apart from the main response code.
			responseBundle.putInt(RegisterStringTable.decodeString(""), mDetailStatusCode);
			// release sets mActivity to null, so a stage 10 that runs after release sends nothing.
			if (mActivity != null) {
				mActivity.responseToFidoClient(responseBundle ,-1);
			}
		    break;
		}
		case 11: {
			mCurrentStage = 11;
			// These AAID tests decide whether the SDK helper resets enrollment or the flow goes to
			// setup in stage 2.
			if((!"".equals(mSelectedAuthenticator.getAaid()))&&(!"".equals(mSelectedAuthenticator.getAaid()))&&(!"".equals(mSelectedAuthenticator.getAaid())) ){	
				if(m_dlgSDKHelper!=null)
					m_dlgSDKHelper.resetEnrollment(msg.getData(), mAddInfo);
				break;
			}
			sendEmptyMessage(2);
			break;
		}
		case 12: {
			/**
			 * Request private certificate issuance
			 */
			mCurrentStage = 12;
			// Issuance finishes in its callback, which sends stage 10 itself. Only errors thrown
			// right away are handled here: an AuthException keeps its own detail code, and any
			// other exception uses 6039.
			try {
				requestIssue(mPrivPublicKey);
			} catch (AuthException e) {
				OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString("")+e.toString());
				mASMResponseCode = 1;
				mDetailStatusCode = e.getErrorCode();
				mASMResponseMessage = e.getMessage();

				sendEmptyMessage(10);
			}catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString("")+e.toString());
				mASMResponseCode = 1;
				mDetailStatusCode = 6039;
				mASMResponseMessage = e.getMessage();

				sendEmptyMessage(10);
			}


			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Checks "usercancel" (3), "verifyfail" (254), "wrapfail" (253) and "internalerror" (the given
	 * code, or 1) in that order. The first match sets the code, sends stage 10 and returns true. A
	 * null or clean bundle returns false.
	 */
	boolean isErrorBundle(Message msg){
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
				HmacSha1.decodeText(""));
		Bundle bundle = msg.getData();
		if(bundle ==null){
			OnePassLogger.w(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));

			return false;
		}
		if(bundle.getBoolean("usercancel")){				
			mASMResponseCode = 3;				
			sendEmptyMessage(10);
			OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			return true;
		}
		
	
		if(bundle.getBoolean("verifyfail")){				
			mASMResponseCode = 254;				
			sendEmptyMessage(10);
			OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			return true;
		}
		
		if(bundle.getBoolean("wrapfail")){				
			mASMResponseCode = 253;				
			sendEmptyMessage(10);
			OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			return true;
		}		
		
		if(bundle.getBoolean("internalerror")){				
			mASMResponseCode = bundle.getShort("internalerrorcode", (short)0);
			if(mASMResponseCode==0){
				mASMResponseCode = 1;				
			}
			mASMResponseMessage = bundle.getString("internalerrormessage");
			sendEmptyMessage(10);
			OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
			return true;
		}
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""),
				HmacSha1.decodeText(""));
		
		return false;
	}

	/**
	 * Builds the stored record from the AAID, the app ID, the Base64 caller ID, the current time
	 * in milliseconds, the Base64 public key and signature from the response's key info, and the
	 * Base64 persona ID.
	 */
	private RegisterResult createASMRegisterInfo(){
		OnePassLogger
		.d(CLASS_NAME,
				HmacSha1.decodeText(""),
				RegisterStringTable.decodeString(""));
		
		RegisterResult resultToStore = new RegisterResult();
		resultToStore.setUniqueId(mSelectedAuthenticator.getAaid());
		resultToStore.setAttestation(mASMRequest.getArgs().getAppID());
		resultToStore.setDisplayName(Base64Helper.encode(ASMUtility.getCallerID(m_context)));
		resultToStore.setTimestamp(System.currentTimeMillis());
		resultToStore.setPublicKey(Base64Helper.encode(mRegisterResponse.getKeyInfo().getPublicKey()));
		
		byte[] signbytes = mRegisterResponse.getKeyInfo().getSignature();
		resultToStore.setSignature(Base64Helper.encode(signbytes));
		
		OnePassLogger.i(CLASS_NAME,HmacSha1.decodeText(""),
				RegisterStringTable.decodeString("")+Base64Helper.encode(signbytes));
		
		resultToStore.setAuthenticatorName(Base64Helper.encode(ASMUtility.getPersonaId(m_context)));
		OnePassLogger
				.d(CLASS_NAME,
						HmacSha1.decodeText(""),
						RegisterStringTable.decodeString(""));
		return resultToStore;
				
				
	}

	/**
	 * Creates the KHAccessToken for the given AAID.
	 */
	private byte[] createKHAccessToken(String aaid){
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));		
		OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("")+aaid);
		// Returns whatever ASMUtility produces. Stage 6 treats a null here as failure.
		byte[] retKA256FBySign = ASMUtility.generateKHAccessToken(mASMRequest.getArgs().getAppID().getBytes(), mASMDbHelper.loadBlob(aaid),
				ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context));
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));		
		
		return retKA256FBySign;
	}
	
	private byte[] createRegisterCmdTLV(byte[] finalchallenge, byte[] nonce){
		OnePassLogger
		.d(CLASS_NAME,
				RegisterStringTable.decodeString(""),
				HmacSha1.decodeText(""));		
		
		RegisterCmd	regCmd = new RegisterCmd();
		// The authenticator index is narrowed to a byte, so only its low 8 bits are kept; index 3
		// stays 3, index 300 becomes 44.
		regCmd.setVersion(Byte.valueOf((byte) (mASMRequest.getAuthenticatorIndex().shortValue())));
		// Extra data is the app ID bytes and the public key field is the username bytes, both in
		// the platform's default charset.
		regCmd.setExtraData(mASMRequest.getArgs().getAppID().getBytes());
		regCmd.setKind(Short.valueOf(mASMRequest.getArgs().getAttestationType()));
		
		regCmd.setChallenge(finalchallenge);
		regCmd.setNonce(nonce);
		regCmd.setPublicKey(mASMRequest.getArgs().getUsername().getBytes());
		regCmd.setTrailer(mUVToken);
			
		byte[] registerCmdTLV;
		try {
			// An encoding failure returns null, which stage 6 turns into code 1.
			registerCmdTLV = regCmd.encode();	
		} catch (AuthException2 e) {
			OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("")+e.getMessage());
			OnePassLogger
					.d(CLASS_NAME,
							RegisterStringTable.decodeString(""),
							HmacSha1.decodeText(""));		
			return null;
		}	
		
		OnePassLogger
				.d(CLASS_NAME,
						RegisterStringTable.decodeString(""),
						HmacSha1.decodeText(""));		

		return registerCmdTLV;
	}
	
	private byte[] hashFinalChallenge(String finalChallengeString) {
		
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
		OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("")+finalChallengeString);
		byte[] finalChallenge = null;
		try {
			// The charset name comes from the string table. An unsupported charset returns null.
			finalChallenge = finalChallengeString.getBytes( (RegisterStringTable.decodeString("")) );
		} catch (UnsupportedEncodingException e2) {
			OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString("")+e2.getMessage());
			OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
			return null;
		}
		try {
				// The result is the 32-byte SHA-256 digest of the encoded challenge text.
				finalChallenge = CryptoHelper.hashWithSHA256(finalChallenge);
		} catch (AuthException2 e1) {
			OnePassLogger.e(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString("")+e1.getMessage());
			OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
			return null;
		}		
		
		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""), RegisterStringTable.decodeString(""));
		return finalChallenge;
		
	}

	public void setAdditionalInfo(AdditionalInfoContext additionalInfoContext)
	{
		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),  RegisterStringTable.decodeString(""));
		// Must be called before stage 1, because checkPrivateCertSatus, stage 12 and
		// canPrivateCertIssue use this context without a null check.
		m_AdditionalInfoContext = additionalInfoContext;
		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),  RegisterStringTable.decodeString(""));
	}
	
	/*******************************
	 * 리소스 해제를 수행한다. 
	 *******************************/
	public void release() {
	
		OnePassLogger.d(CLASS_NAME, "release",  RegisterStringTable.decodeString(""));
		// Clearing mActivity stops any later stage 10 from replying.
		mActivity = null;
		m_context = null;
		
		// Wipes the command, response, key and certificate buffers. The SDK helper is released as
		// well, while m_dlgHelper is left as it is.
		OPByteUtils.initByteArray(mRegisterCommandTLV);
		OPByteUtils.initByteArray(mRegisterResponseTLV);
		OPByteUtils.initByteArray(mPrivPublicKey);
		OPByteUtils.initByteArray(mPrivCertificate);
		
		OPByteUtils.initByteArray(mTemporaryKeyId);
		OPByteUtils.initByteArray(mTemporaryWrapKey);
		if(m_dlgSDKHelper!=null){
			m_dlgSDKHelper.release();
			m_dlgSDKHelper =null;
		}
		
		OnePassLogger.d(CLASS_NAME, "release",  HmacSha1.decodeText(""));

	}
	
	/**
	 * Only logs the given ASM status event.
	 */
	public void sendASMStatus(int event)
	{
		
		// Logs only; it sends nothing to the client.
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
		OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("")+ event);
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));

	}
	
	public void setContext(Context context)
	{
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
		// Stage 1 passes this context on to the own dialog helper, so it must be set first.
		m_context = context;
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
	}

	private ASMAccessDlgHelper createDlgHelper(String mSelectedAAID) {
		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
		OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText("")+mSelectedAAID);
		  
		// An existing helper is returned as it is; otherwise one is chosen from the AAID, and an
		// AAID that matches no branch returns null.
		if(m_dlgHelper==null){
			if (mSelectedAAID.contains("")||mSelectedAAID.contains("")){
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return new ASMAccessOSFingerDlgHelper(mActivity,mASMDbHelper,mAuthDbHelper,this);
			}
			else if(mSelectedAAID.contains("")){
				// Only this branch sets the TEE flag, which changes stages 4, 7 and 8.
				mIsTEEAuthenticatorSelected = true;
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return new ASMAccessOSFingerTeeDlgHelper(mActivity,mASMDbHelper,mAuthDbHelper, this);
			}
			else if(mSelectedAAID.contains("")||mSelectedAAID.contains("")){
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return new ASMAccessPinDlgHelper(mActivity,mASMDbHelper,mAuthDbHelper,this);
			}
			else if(mSelectedAAID.contains("")){
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return new ASMAccessSPassDlgHelper(mActivity,mASMDbHelper,mAuthDbHelper,this,1,m_AdditionalInfoContext,mASMRequest.getArgs().getAppID());
			}
			else if(mSelectedAAID.contains("")){
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return new ASMAccessSPassDlgHelper(mActivity,mASMDbHelper,mAuthDbHelper,this,2,m_AdditionalInfoContext,mASMRequest.getArgs().getAppID());
			}
			else if(mSelectedAAID.contains("")){
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return new ASMAccessSilentDlgHelper(mActivity,mASMDbHelper,mAuthDbHelper,this);
			}
			else
			{
				OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
				return null;
			}

		}else{
			OnePassLogger.i(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
		}

		OnePassLogger.d(CLASS_NAME, RegisterStringTable.decodeString(""), HmacSha1.decodeText(""));
		return m_dlgHelper;
	
	}
	
	private ASMAccessDlgSDKHelper createDlgSDKHelper(String mSelectedAAID) {
		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
		OnePassLogger.i(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString("")+mSelectedAAID);
		
		// A new SDK helper is made only when none exists; otherwise null is returned.
		if(m_dlgSDKHelper==null  ){
			OnePassLogger.i(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
			OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
			return ASMAccessDlgSDKHelper.getInstance(m_context, mASMDbHelper, mAuthDbHelper,this,mSelectedAAID,mActivity);
		}

		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
		return null;
	
	}
	
	private short getASMErrorCode(Short errorCode){
		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
		OnePassLogger.i(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString("")+errorCode);

		// Status 2 stays 2 and status 5 becomes 3. Any other status is negated, so 7 becomes -7.
		if(errorCode.shortValue()==2){
			OnePassLogger.i(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
			OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));

			return 2;
		}
		if(errorCode.shortValue()==5){
			OnePassLogger.i(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
			OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
			return 3;
		}
		
		OnePassLogger.d(CLASS_NAME, HmacSha1.decodeText(""),RegisterStringTable.decodeString(""));
		return (short) (errorCode.shortValue()*(-1));
	}

	
	/**
	 * Requests issuance of the private certificate for the given public key.
	 */
	private void requestIssue(byte[] publicKey) throws AuthException {

		OnePassLogger
				.i(	CLASS_NAME,
							RegisterStringTable.decodeString(""),
							HmacSha1.decodeText(""));		


		// A null key means no attestation key was captured. The code is 6089, and stage 12 handles
		// it.
		if (publicKey == null) {
			OnePassLogger.e(CLASS_NAME, RegisterStringTable.decodeString(""),
					HmacSha1.decodeText(""));
			throw new AuthException(6089, RegisterStringTable.decodeString(""));
		}
	
		
		OPPrivateCertManager privateCertHubServer = new OPPrivateCertManager(m_context);
		

		// No issue info gives 6090, and an issue type other than the expected one gives 6091.
		AdditionalIssueInfoContext issueCtx = m_AdditionalInfoContext.getIssueInfoContext();
		
		if(issueCtx ==null){
			OnePassLogger
					.e(	CLASS_NAME,
								HmacSha1.decodeText(""),
								RegisterStringTable.decodeString(""));

			throw new AuthException(6090,HmacSha1.decodeText(""));
		}
	
		if(!RegisterStringTable.decodeString("").equals(issueCtx.getIssueType() )){
			OnePassLogger
					.e(	CLASS_NAME,
								HmacSha1.decodeText(""),
								RegisterStringTable.decodeString(""));

			throw new AuthException(6091,HmacSha1.decodeText(""));
		}
	
		// Any earlier certificate is wiped before the new request starts.
		OPByteUtils.initByteArray(mPrivCertificate);
		OnePassLogger
				.i(	CLASS_NAME,
							RegisterStringTable.decodeString(""),
							HmacSha1.decodeText("")+ issueCtx.toString());
		
		// Sends the public key, the attestation signature and the code, auth code and address from
		// the issue info. The result comes back only through the callback below.
		privateCertHubServer.issue(
				publicKey,
				mPrivPOPSign,
				issueCtx.getRlCode(),
				issueCtx.getAuthCode(),
				issueCtx.getRlAddress(),
			   new IOPResultCallback() {
					@Override
					public void onResult(int result, String msg, Bundle bundle) {
						OnePassLogger.d(	CLASS_NAME,
								VersionHolder.mixChars(""),
								OpenSettingsCmdResp.decodeString(""));
						// 1200 counts as success only if the bundle holds a non-empty
						// "certificate"; an empty one gives detail code 6092.
						if(result == 1200){
							OnePassLogger
									.i(	CLASS_NAME,
												VersionHolder.mixChars(""),
												OpenSettingsCmdResp.decodeString("") + bundle.toString());

							// On success the response code is left at 0 from stage 9, so stage 10
							// commits and returns the certificate.
							mPrivCertificate = bundle.getByteArray("certificate");
							if (mPrivCertificate!=null && mPrivCertificate.length> 0) {
								
								sendEmptyMessage(10);
							} else 
							{
								OnePassLogger
								.e(	CLASS_NAME,
											VersionHolder.mixChars(""),
											OpenSettingsCmdResp.decodeString(""));
								mASMResponseCode = 1;
								mDetailStatusCode = 6092;				
								
								mASMResponseMessage =  VersionHolder.mixChars("");
								sendEmptyMessage(10);
							}
						} else {
							// Any other result goes to stage 10 with code 1, the result as the
							// detail code and the callback message as the text.
							mASMResponseCode = 1;
							mDetailStatusCode =result;
							mASMResponseMessage = msg;
							sendEmptyMessage(10);
						}
					}
				}
		);
	}
	
		
	private ResponseDataFromASMContext getRespAdditionanData(){
		ResponseDataFromASMContext asmContext = new ResponseDataFromASMContext();

		//Samsung 값 셋팅
		if(ASMUtility.isLoadedSamsungPass() )
			asmContext.setAuthToken(AUTH_TOKEN);

		// Each value is set only when present, apart from the challenges, which are set even when
		// null.
		asmContext.setFinalchallenge(mFinalChallenge);
		asmContext.setNewcustomchallenge(mNewCustomChallenge);
		if(mPrivCertificate != null)
			asmContext.setPrivateCertificate(mPrivCertificate);

		if(mPrivPublicKey!=null){
			asmContext.setPrivatePublickey(mPrivPublicKey);
			
			try {
				// If the public key info cannot be built, the exception is ignored and that field
				// is left unset.
				asmContext.setPrivateSequencePubkeyInfo(OPCertManagerUtil.getSequencePubkeyInfo(mPrivPublicKey));
			} catch (Exception e) {
			}
			
		}
		
		return asmContext;
	}
	
	
	/**
	 * PrivateCert 발급 수행이 가능한 경우를 
	 * JobType을 기준으로 결정한다.
	 */
	private boolean canPrivateCertIssue(String aaid)
	{
		final String webCmd = m_AdditionalInfoContext.getJobType();
		OnePassLogger
				.i(	CLASS_NAME,
							HmacSha1.decodeText(""), 	RegisterStringTable.decodeString("")+webCmd);
		
	
		// Returns true only when the job type matches and ASMUtility accepts the AAID as a private
		// certificate authenticator.
		if(!HmacSha1.decodeText("").equalsIgnoreCase(webCmd)){
			return false;
		}
		
		if( ASMUtility.isPrivateCertAuthnr(aaid)){
			return true;
			}
		
		return false;
	}	
	
	
	/**
	 * PrivateCert 발급 가능 여부 확인
	 * @param aaid
	 */
	private boolean checkPrivateCertSatus(String aaid)
	{
		
       	OnePassLogger
				.i(	CLASS_NAME,
							HmacSha1.decodeText(""),
							RegisterStringTable.decodeString(""));	
	
		// The flag is reset on every call, so a previous request never enables issuance.
		mCanIssuePrivateCert = false;
		String webCmd = m_AdditionalInfoContext.getJobType(); 

		// Job types other than the issuance one pass without enabling issuance.
		if(!HmacSha1.decodeText("").equalsIgnoreCase(webCmd)){		
			return true;
		}

		OnePassLogger
				.i(	CLASS_NAME,
							RegisterStringTable.decodeString(""),	
									HmacSha1.decodeText("")
									+			webCmd	);
		OnePassLogger
				.i(	CLASS_NAME,
							RegisterStringTable.decodeString(""),	
									HmacSha1.decodeText("")
									+			aaid	);	
		AdditionalIssueInfoContext issueCtx =
				m_AdditionalInfoContext.getIssueInfoContext();
		
		if(issueCtx !=null){
			OnePassLogger
					.i(CLASS_NAME, RegisterStringTable.decodeString(""),
							HmacSha1.decodeText("")+
							issueCtx.getIssueType());
			// Only the matching issue type enables issuance, and it also requires that ASMUtility
			// accepts the AAID. Otherwise the result is code 1 with detail 6097, stage 10 is sent
			// and the call returns false.
			if(RegisterStringTable.decodeString("").equals(issueCtx.getIssueType() )){
				// 인증기 타입 확인
				if(!ASMUtility.isPrivateCertAuthnr(aaid)){
					OnePassLogger.e(	CLASS_NAME,
											HmacSha1.decodeText(""),
											aaid +
											RegisterStringTable.decodeString(""));
					mASMResponseCode = 1;
					mDetailStatusCode = 6097;
					mASMResponseMessage = aaid + HmacSha1.decodeText("");

				sendEmptyMessage(10);
				return false;
			}
				mCanIssuePrivateCert = true;
			}
		}
		
			return true;
	}
}
