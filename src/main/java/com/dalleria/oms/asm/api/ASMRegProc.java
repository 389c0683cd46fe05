package com.dalleria.oms.asm.api;

import android.os.Handler;

import com.dalleria.oms.asm.command.RegisterRequest;
import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;

/**
 * Base of the ASM's Register handler: the processor activity that started it, the Register request (JSON) it
 * serves, the ASM and authenticator databases, and the state of the run: its stage, the authenticator chosen,
 * and the status code and message of the response being built.
 */
public abstract class ASMRegProc extends Handler {

	protected ASMProcessorActivity mActivity;
	protected String mRequest;
	protected RecordStore mASMDbHelper;
	protected AuthDbHelper mAuthDbHelper;

	protected RegisterRequest mASMRequest;
	protected AuthenticatorInfo2 mSelectedAuthenticator;
	protected int mCurrentStage;
	protected short mASMResponseCode;
	protected String mASMResponseMessage;

	protected ASMRegProc(ASMProcessorActivity activity, String request, RecordStore asmDbHelper, AuthDbHelper authDbHelper) {
		mActivity = activity;
		mRequest = request;
		mASMDbHelper = asmDbHelper;
		mAuthDbHelper = authDbHelper;
	}

	/** The Register request read from the JSON given; null when it is not one. */
	protected RegisterRequest createRegisterRequest() {
		try {
			return RegisterRequest.parse(mRequest);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
