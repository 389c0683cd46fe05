/*
 * Parses ASM JSON replies into client state and, for register, authenticate and deregister, into a
 * final UAF result. GetInfo and getRegistration replies are stored on the ASM objects held by
 * ASMManager, and each advances one of its counters. Operation replies gather assertions and auth
 * tokens in static fields until the received count equals the request count that ASMRequester
 * reports. At that point the final challenge is passed to UAFProcessor, the result extras are
 * built and UAFClient.sendResult is called. All state is static and shared across calls, so
 * resetState and ASMRequester.resetState must clear it between operations; nonzero statuses are
 * turned into UAFException codes by throwResultException.
 */
package com.priretec.fido.client.asm.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.AuthenticateOut;
import com.priretec.fido.client.asm.protocol.GetInfoOut;
import com.priretec.fido.client.asm.protocol.GetRegistrationOut;
import com.priretec.fido.client.asm.protocol.RegisterOut;
import com.priretec.fido.client.process.UAFClient;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AuthenticationResponse;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.AuthenticatorSignAssertion;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.settings.OnePassSettings;

import java.util.ArrayList;

public class ASMResponder {
	
	private static final String CLASS_NAME = "ASMResponder";

	/**
	 * Assertions from each register reply, kept in arrival order and copied into the
	 * RegistrationResponse once every requested reply has arrived; resetState clears them.
	 */
	private static ArrayList<AuthenticatorRegistrationAssertion> regAssertion = new ArrayList<AuthenticatorRegistrationAssertion>();
	/**
	 * Assertions from each authenticate reply, kept in arrival order for the
	 * AuthenticationResponse and cleared by resetState.
	 */
	private static ArrayList<AuthenticatorSignAssertion> authAssertion = new ArrayList<AuthenticatorSignAssertion>();

	/**
	 * Replies counted so far for each operation. Each is compared with == against the matching
	 * ASMRequester request count, so the result is built exactly when the counts meet and not
	 * again until resetState sets them back to zero.
	 */
	private static int deregRecvCount = 0;
	private static int authRecvCount = 0;
	private static int regRecvCount = 0;
	
	/**
	 * Auth tokens gathered from the pending intent of each reply in the current operation, copied
	 * to an array in the result extras. resetState swaps in a new list, so an array already sent
	 * keeps its contents.
	 */
	private static ArrayList<String> AUTH_TOKENS = new ArrayList<String>();
	

	/**
	 * ASM의 getInfo 응답을 처리하여 Authenticator 정보를 ASM에 추가한다.
	 * */
    public static void handleGetInfoResponse(Context context, int reqID, String jsonInfo, boolean isFinish) throws UAFException {
    	
    	OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    	
    	OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + reqID);
    	OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + jsonInfo);
    	OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + isFinish);
    	
    	// reqID carries the ASM index offset by 134217728, so reqID 134217730 selects element 2 of
    	// ASMManager's list.
    	ASM asm = (ASM) ASMManager.getASMList().elementAt(reqID - 134217728);

		ASMResponse resp = new ASMResponse(Authenticator.decode(""));

		resp.fromJson(jsonInfo);
		
		short status = resp.getStatusCode();
		
		// Any nonzero status ends processing here: throwIfError always throws, for example turning
		// status 2 into code 1, with no extras attached.
		if (status != 0) {
			OnePassLogger.e(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			
			throwIfError(status);
		}

		GetInfoOut info = (GetInfoOut) resp.getResponseData();
		
		AuthenticatorInfo authenticators[] = info.getAuthenticators();

		// When empty info is not allowed, an ASM that reports no authenticators aborts with code
		// 5. When it is allowed, an empty reply is an error only on the finishing reply and only
		// while no ASM is in the stopping list.
		if (OnePassSettings.isEmptyInfoAllowed() == false) {
			if (authenticators == null || authenticators.length == 0) {
				OnePassLogger.e(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
				OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
				
				throw new UAFException(5);
			}
		} else {
			if (isFinish) {
				ASM[] stopping_list = ASMManager.getStoppingList();
				// stopping이 있는 상태에서는 무시
				if (stopping_list.length <= 0) {
					if (authenticators == null || authenticators.length == 0) {
						OnePassLogger.e(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
						OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
						
						throw new UAFException(5);
					}
				}
			}
		}
		
		// With an allowed-AAID list set, only authenticators whose AAID matches an entry are kept.
		// Example: allowed {A,B} and reported {A,C} give count 1 and an array of length 2 whose
		// second slot stays null; the array is passed as is. If nothing matches, every reported
		// authenticator is added instead.
		if (OnePassSettings.getAllowedAaids() != null && OnePassSettings.getAllowedAaids().length > 0) {
			
			AuthenticatorInfo[] appAuthenticators = new AuthenticatorInfo[OnePassSettings.getAllowedAaids().length];
			int count = 0;
			
			for (AuthenticatorInfo authenticator : authenticators) {
				for (String origin : OnePassSettings.getAllowedAaids()) {
					if (authenticator.getAaid().equals(origin)) {
						appAuthenticators[count++] = authenticator;
						break;
					}
				}
			}
			
			OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + count);
			
			if (count > 0) {
				asm.addAuthenticators(appAuthenticators);
			} else {
				asm.addAuthenticators(authenticators);
			}
			
		} else {
			asm.addAuthenticators(authenticators);
		}
		
		// Reached only after a successful reply, because the error paths above throw first, so
		// currentASMCount tracks how many getInfo replies were stored.
		ASMManager.currentASMCount++;
		
		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));

    }
    /**
	 * getRegistration 응답을 처리하여 ASM에 등록 정보를 설정한다.
	*/
    public static void handleGetRegistrationResponse(int reqID, String jsonInfo) throws UAFException {
    	
    	OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    	
    	OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + reqID);
    	OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + jsonInfo);
    	
    	// reqID packs the ASM index in bits 16 to 23 and the registration index in the low 16
    	// bits, offset by 32768. For example, 0x00028003 gives asmID 2 and regID 3.
    	int asmID = (reqID >>> 16) & 0xFF;
    	int regID = (reqID & 0xFFFF) - 32768;

		ASMResponse resp = new ASMResponse(Authenticator.decode(""));

		resp.fromJson(jsonInfo);

		short status = resp.getStatusCode();
		
		if (status != 0) {
			OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			
			throwIfError(status);
		}
		
		GetRegistrationOut getReg = (GetRegistrationOut) resp.getResponseData(); 
		
		// A reply with no registration data leaves the ASM untouched but is still counted below,
		// so currentAppRegisterCount advances once per successful reply either way.
		if (getReg != null && getReg.getAppRegistrations() != null)
		{
			ASM asm = (ASM) ASMManager.getASMList().get(asmID);
			asm.setRegistrations(regID, getReg.getAppRegistrations());
			
		}
		
		ASMManager.currentAppRegisterCount++;
		
		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
		
    }
    
	/**
	 * 등록 응답을 처리한다.
	 * 모든 응답을 수신하면 RegistrationResponse를 만들어 결과를 전달한다.
	*/
    public static void handleRegisterResponse(Context context, String jsonResp, Intent pending_intent, boolean isFinish) throws UAFException {
    	
    	OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    	
    	OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + jsonResp);
    	OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + isFinish);
    	
		ASMResponse resp = new ASMResponse(RegReq.decode(""));

		resp.fromJson(jsonResp);

		short status = resp.getStatusCode();
		
		if (status != 0) {
			OnePassLogger.e(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
			OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
			
			// Unlike the getInfo path, this passes the pending intent's extras, so statuses 254,
			// 253 and negative codes can carry a message taken from them. The call always throws.
			throwResultException(status, pending_intent.getExtras());
		}
		

		RegisterOut out = (RegisterOut) resp.getResponseData();
		
		AuthenticatorRegistrationAssertion assertion = new AuthenticatorRegistrationAssertion();
		assertion.setAssertionScheme(out.getAssertionScheme());
		assertion.setAssertion(out.getAssertion());
		
		// Each reply adds one assertion and bumps the counter before its token is collected. The
		// response is assembled only when the counter equals the number of register requests
		// ASMRequester sent.
		regAssertion.add(assertion);
		regRecvCount++;
		
		collectAuthToken(pending_intent);
		
		if (ASMRequester.getRegRequestCount() == regRecvCount) {
			// Runs before the response is built, so any final challenge carried in the pending
			// intent reaches UAFProcessor first. fcParams are read from UAFProcessor afterwards.
			processFinalChallenge(pending_intent);
			
			RegistrationResponse regResp = new RegistrationResponse();
			regResp.setHeader(UAFProcessor.getRegRequest().getHeader());
			regResp.setFcParams(UAFProcessor.getFcParams());
			
			for (int i = 0; i < regAssertion.size(); i++) {
				regResp.addAssertion(regAssertion.get(i));
			}
			
			UAFMessage msg = new UAFMessage();
			msg.setUafProtocolMessage(regResp.toJson());
			
			Intent intent = new Intent();
			intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
			intent.putExtra("message", msg.toJSON());
			intent.putExtra("errorCode", (short) 0);

			intent.putExtra(Authenticator.decode(""), pending_intent.getStringExtra(RegReq.decode("")));
			
			// Tokens from every reply of this operation go out as one string array. The copy is
			// taken before resetState replaces the list.
			String[] auth_tokens = AUTH_TOKENS.toArray(new String[AUTH_TOKENS.size()]);
			intent.putExtra(Authenticator.decode(""), auth_tokens);
			
			// 상태 리셋
			ASMRequester.resetState();
			
			// Requester and responder state are both cleared before the result is sent, so the
			// next operation starts from zero counts and empty lists.
			resetState();
						
			// When isFinish is set the context must be an Activity, because it is cast and
			// finished before the result is sent.
			if (isFinish) {
				((Activity) context).finish();
			}
			
			UAFClient.getInstance().sendResult(intent.getExtras(), Activity.RESULT_OK);
		}
		
		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
				
    }

    
	/**
	 * 인증 응답을 처리한다.
	 * 모든 응답을 수신하면 AuthenticationResponse를 만들어 결과를 전달한다.
	*/
    public static void handleAuthenticateResponse(Context context, String jsonResp, Intent pending_intent, boolean isFinish ) throws UAFException {
    	
    	OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    	
    	OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + jsonResp);
    	OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + isFinish);

		ASMResponse resp = new ASMResponse(RegReq.decode(""));

		resp.fromJson(jsonResp);

		short status = resp.getStatusCode();
		
		if (status != 0) {
			OnePassLogger.e(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
			OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
			
			// Uses the same status mapping as the register path, with the pending intent's extras
			// available for message text.
			throwResultException(status, pending_intent.getExtras());
		}
		
		AuthenticateOut out = (AuthenticateOut) resp.getResponseData();
		AuthenticatorSignAssertion asertion = new AuthenticatorSignAssertion();
		asertion.setAssertionScheme(out.getAssertionScheme());
		asertion.setAssertion(out.getAssertion());
		
		authAssertion.add(asertion);
		authRecvCount++;
		
		collectAuthToken(pending_intent);
		
		// Mirrors the register path: the AuthenticationResponse is built only once the reply count
		// reaches ASMRequester's authenticate request count, and its assertions follow arrival
		// order.
		if (ASMRequester.getAuthRequestCount() == authRecvCount) {
			processFinalChallenge(pending_intent);
            
			AuthenticationResponse authResp = new AuthenticationResponse();
			authResp.setHeader(UAFProcessor.getAuthRequest().getHeader());
			authResp.setFcParams(UAFProcessor.getFcParams());

			for (int i = 0; i < authAssertion.size(); i++) {
				authResp.addAssertion(authAssertion.get(i));
			}
			
			UAFMessage msg = new UAFMessage();
			msg.setUafProtocolMessage(authResp.toJson());
			
			Intent intent = new Intent();
			intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
			intent.putExtra("message", msg.toJSON());
			intent.putExtra("errorCode", (short) 0);

			intent.putExtra(Authenticator.decode(""), pending_intent.getStringExtra(RegReq.decode("")));
						
			String[] auth_tokens = AUTH_TOKENS.toArray(new String[AUTH_TOKENS.size()]);
			intent.putExtra(Authenticator.decode(""), auth_tokens);

			// 상태 리셋
			ASMRequester.resetState();
			
			resetState();
					
			if (isFinish) {
				((Activity) context).finish();
			}
			
			UAFClient.getInstance().sendResult(intent.getExtras(), Activity.RESULT_OK);
            
		}
		
		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));

    }
    
	/**
	 * 등록 해제 응답을 처리한다.
	*/
    public static void handleDeregisterResponse(Context context, String jsonResp, Intent pending_intent, boolean isFinish) throws UAFException {
    	
    	OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    	
    	OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + jsonResp);
    	OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + isFinish);
    	
		ASMResponse resp = new ASMResponse(null);

		resp.fromJson(jsonResp);

		short status = resp.getStatusCode();
		
		// Status 1 is accepted here as well as 0, so such a reply still counts toward completion.
		// Other nonzero statuses throw through throwIfError, without the pending extras.
		if (status != 0 && status != 1) {
			OnePassLogger.e(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			
			throwIfError(status);
		}
		
		deregRecvCount++;
		
		collectAuthToken(pending_intent);
		
		// Deregistration replies carry no assertions, so the result holds only the intent type,
		// the error code and the two values copied from the pending intent, with no message entry.
		if (ASMRequester.getDeregRequestCount() == deregRecvCount) {

			OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			processFinalChallenge(pending_intent);
            
			Intent intent = new Intent();
			intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
			intent.putExtra("errorCode", (short) 0);

			intent.putExtra(RegReq.decode(""), pending_intent.getStringExtra(Authenticator.decode("")));
			
			String[] auth_tokens = AUTH_TOKENS.toArray(new String[AUTH_TOKENS.size()]);
			intent.putExtra(RegReq.decode(""), auth_tokens);
			
			if (isFinish) {
				((Activity) context).finish();
			}

			UAFClient.getInstance().sendResult(intent.getExtras(), Activity.RESULT_OK);
		} else {
			// Logs the expected and received counts while replies are still outstanding.
			OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + ASMRequester.getDeregRequestCount());
			OnePassLogger.i(CLASS_NAME, Authenticator.decode(""), RegReq.decode("") + deregRecvCount);
		}
		
		OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));

    }
    
	/**
	 * Turns an ASM status into a UAFException and always throws. The fixed mappings are 1 to 255,
	 * 2 to 1, 3 to 3, 239 to 239, 252 to 242 and 251 to 243. Statuses from 10000 to 29999 pass
	 * through unchanged, and negatives are negated, so -5 becomes code 5. Anything else, including
	 * 0, becomes 255.
	 */
	private static void throwResultException(int status, Bundle pending_extras) throws UAFException
	{
		OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + status);
		OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode("") + pending_extras);
		
		if (status == 1)
		{
			throw new UAFException(255);
		}
		else if (status == 2)
		{
			throw new UAFException(1);
		}
		else if (status == 3)
		{
			throw new UAFException(3);
		}
		else if (status == 254)
		{
			// Status 254 becomes code 241, and a detail message is read from the extras only when
			// extras were given.
			UAFException ex = new UAFException(241, RegReq.decode(""));
			
			if (pending_extras != null) {
				ex.setDetailMessage(pending_extras.getString(Authenticator.decode("")));
			}
			
			throw ex;
		}
		else if (status == 253)
		{
			// Status 253 becomes code 240. With extras, the message is their resultMsg entry, or a
			// default string when that entry is absent.
			String msg = RegReq.decode("");
			
			if (pending_extras != null) {
				msg = pending_extras.getString("resultMsg", Authenticator.decode(""));
			}
			
			throw new UAFException(240, msg);
		}
		else if (status == 239)
		{
			throw new UAFException(239, RegReq.decode(""));
		}
		else if (status == 252)
		{
			throw new UAFException(242, Authenticator.decode(""));
		}
		else if (status == 251)
		{
			throw new UAFException(243, RegReq.decode(""));
		}
		else if (status < 30000 && status >= 10000)
		{
			throw new UAFException(status);
		}
		else if (status < 0)
		{
			// With extras, the resultMsg entry is attached as the message. throwIfError passes
			// null, so negative statuses from it carry only the code.
			if (pending_extras != null) {
				String msg = pending_extras.getString("resultMsg", Authenticator.decode(""));
				throw new UAFException(status * -1, msg);
			} else {
				throw new UAFException(status * -1);
			}
		}
		else
		{
			throw new UAFException(255);
		}
	}
    
	/**
	 * Entry point with no extras, used for getInfo, getRegistration and deregister errors. It
	 * always throws.
	 */
	public static void throwIfError(int status) throws UAFException
	{
		throwResultException(status, null);
	}
    
    
    /**
     * Clears the shared assertions, counters and token list. The list is replaced rather than
     * cleared, so an array taken from it earlier is not affected.
     */
    public static void resetState() {
    	
    	OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    	
		regAssertion.clear();
		authAssertion.clear();
		
		deregRecvCount = 0;
		authRecvCount = 0;
		regRecvCount = 0;
		
		AUTH_TOKENS = new ArrayList<String>();
		
		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    }
    
    /**
     * Clears the stored extras setting, then reads a JSON extra from the pending intent. If that
     * extra holds a non-empty final challenge, it is stored on UAFProcessor. A null intent or a
     * missing extra returns without setting anything.
     */
    private static void processFinalChallenge(Intent pending_intent) {
    	
    	OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    	
    	OnePassSettings.setExtras(null);
    	
    	if (pending_intent == null) {
    		OnePassLogger.w(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    		OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    		return;
    	}
    	
		String jsonData = pending_intent.getExtras().getString(Authenticator.decode(""));
		
		if (jsonData == null) {
    		OnePassLogger.w(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    		return;
    		
    	}

		ResponseDataFromASMContext data = ResponseDataFromASMContext.fromJSON(jsonData);

		String finalChall = data.getFinalchallenge();
		
		if (finalChall != null && !finalChall.isEmpty()){
			OnePassLogger.i(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
			UAFProcessor.setFinalChallenge(finalChall);
		}
    	
    	OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    }
    
    /**
     * Reads a JSON extra from the pending intent and appends its auth token to AUTH_TOKENS. A null
     * intent, a missing extra or a null token adds nothing, so the token array can be shorter than
     * the number of replies.
     */
    private static void collectAuthToken(Intent pending_intent) {
    	
    	OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    	
    	if (pending_intent == null) {
    		OnePassLogger.w(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    		return;
    	}
    	
    	OnePassSettings.setExtras(null);
    	
    	if (pending_intent == null) {
    		OnePassLogger.w(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    		OnePassLogger.d(CLASS_NAME, RegReq.decode(""), Authenticator.decode(""));
    		return;
    	}
    	
		String jsonData = pending_intent.getExtras().getString(RegReq.decode(""));
		
		if (jsonData == null) {
    		OnePassLogger.w(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    		OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    		return;
    		
    	}
		
		
		if (AUTH_TOKENS == null) {
			AUTH_TOKENS = new ArrayList<String>();
		}

		ResponseDataFromASMContext data = ResponseDataFromASMContext.fromJSON(jsonData);

		String authToken = data.getAuthToken();
		
		if (authToken != null) {
			AUTH_TOKENS.add(authToken);
		}
    	
    	OnePassLogger.d(CLASS_NAME, Authenticator.decode(""), RegReq.decode(""));
    }

    
}
