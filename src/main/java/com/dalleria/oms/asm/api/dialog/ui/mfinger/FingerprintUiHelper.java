/*
 * Drives a fingerprint prompt on top of the platform FingerprintManager: startListening begins
 * authentication, the platform then calls the four AuthenticationCallback methods overridden here,
 * and each one updates the supplied icon, text views, error icon and cancel button before
 * reporting to the Callback. A help message or a failed match shows a message and schedules
 * mResetErrorTextRunnable on mUiHandler to restore the hint after ERROR_TIMEOUT_MILLIS. A hard
 * error shows its message, clears every pending runnable and then passes a mapped code through
 * sendErrorCode after a delay. Success is reported at once or after a display delay, depending on
 * OMSFingerPrintManager settings. mSelfCancelled, set by stopListening, makes every callback
 * ignore the events that our own cancel produces, and release drops the views, context and
 * Callback so the null checks throughout skip later UI updates and reports.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.asm.oms_ql;
import com.dalleria.oms.asm.v.oms_mk;
import com.dalleria.oms.bioserver.context.oms_c;
import com.dalleria.oms.callback.IOnePassFingerPrintErrorMessageCallback;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    private static final String CLASS_NAME = "FingerprintUiHelper";

    //FingerPrint Event를 처리해주는 manager
    private FingerprintManager mFingerprintManager;

    //fingerprint 센서 아이콘
    private ImageView mIcon;

	/**
	 * Needed for every resource lookup below; set to null by release, and mResetErrorTextRunnable
	 * and showError check it to decide whether the UI can still be touched.
	 */
	private Context mContext;
    // icon animation
    private AnimationDrawable mIconAniDrawale = null;

    //오류 발생시 상태정보를 표시하는 텍스트뷰 컨트롤
    private TextView mDescTextView, mErrorTextView;

    // 오류발생시  취소 아이콘을 해당 컨트롤에 보여주도록 표시하는 아이콘
    private ImageView mIvErrorIcon;

    /**
     * Set only when the platform reports FINGERPRINT_ERROR_LOCKOUT and cleared nowhere in this
     * class, so from then on showError uses the over-try icon instead of the fail icon.
     */
    private boolean mTryOver = false;

    /**
     * Runs every delayed step: the hint reset, the delayed error report and the delayed success
     * report. Any removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    private OPHandler mUiHandler = new OPHandler();

    // 인식 성공시 적용되어야 하는 대기 시간, 디폴트는 1.3 초이며 외부에서 값 변경 가능
    private static final long SUCCESS_DELAY_MILLIS = 1300l;
    
    // 인식 오류가 발생했을때 나타낼 수 있는 메시지를 보여주는 기본 시간이며, 사용자가 다시 인식시도 할 만한 기본시간
    private static final long ERROR_TIMEOUT_MILLIS = 1600;

    //FingerPrint 이벤트 발생 처리에 따른 결과를 전달하는 callback
    private Callback mCallback;

    //fingerprint 센서 인식 이벤트 발생을 취소하기 위한 객체
    private CancellationSignal mCancellationSignal;
    
    //취소 버튼
    private View mCancelButton;

    /**
     * Flag that indicate whether we've called {@link CancellationSignal#cancel()}.
     */
    private boolean mSelfCancelled;

    // 설정되면 오류 발생 후 오류 코드를 대기 없이 바로 전달한다.
    private boolean mIsOnScreen = false;

    /**
     * Counts onAuthenticationFailed calls since construction. It is never reset by startListening,
     * so it spans several listening sessions of the same helper. It decides how a lockout is
     * reported, to the error-message callback and in sendErrorCode.
     */
    private int mAuthFailCount = 0;

    /**
     * Constructor for {@link FingerprintUiHelper}.
     */
    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                               ImageView icon, TextView descTextView, TextView errorText, ImageView ivErrorIcon, View cancel_button, Callback callback, Context context) {
    	// The hint and title text are set here so the prompt has content before startListening
    	// runs. mContext must already be assigned before the error-icon default is looked up,
    	// because getResourceId reads it.
    	OnePassLogger.d(CLASS_NAME, CLASS_NAME, oms_ql.D(""));
    	
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mDescTextView = descTextView;
        mErrorTextView = errorText;
        mCallback = callback;
        mContext = context;
        mIvErrorIcon = ivErrorIcon;
        mAuthFailCount = 0;
        mCancelButton = cancel_button;
        mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetHintColor(context));
        mErrorTextView.setText(FingerPrintInterfaceUI.GetHintStr(context));
        mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(context));
        mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStr(context));

        if(mIvErrorIcon != null) {
            // A resource id of 0 means none has been configured, so a default is looked up by name
            // from this package and stored back globally. If the lookup also finds nothing, the
            // icon is set to id 0.
            if(OMSFingerPrintManager.GetErrorIconResId() == 0) {
                //디폴트 이미지가 리소스에 있으므로 디폴트값을 설정
                OMSFingerPrintManager.SetErrorIconResId(getResourceId(oms_mk.D(""), oms_ql.D("")));
            }

            mIvErrorIcon.setImageResource(OMSFingerPrintManager.GetErrorIconResId());

            // The error icon starts hidden; showError makes it visible and the reset runnable
            // hides it again.
            showErrorIcon(false);
        }
        OnePassLogger.d(CLASS_NAME, CLASS_NAME, oms_mk.D(""));
    }

    private void showErrorIcon(boolean flag) {
        if(mIvErrorIcon != null) {
            // The icon appears only when both the global setting allows it and the caller asks for
            // it. Every other combination leaves it INVISIBLE, so it keeps its layout space.
            if(OMSFingerPrintManager.IsShowErrorIcon() && flag == true) {
                mIvErrorIcon.setVisibility(View.VISIBLE);
            } else {
                mIvErrorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean isFingerprintAuthAvailable() {
    	// After release the manager is null, so this returns false and startListening does
    	// nothing.
    	if(mFingerprintManager == null) {
    		return false;
    	}

        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        // When no hardware is present or no fingerprint is enrolled, no CancellationSignal is
        // created, so a later stopListening is a no-op and no callbacks arrive.
        if (!isFingerprintAuthAvailable()) {
            OnePassLogger.w(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            return;
        }
        mCancellationSignal = new CancellationSignal();
        // Cleared for each new session so that events from this authenticate call are handled,
        // even after an earlier stopListening.
        mSelfCancelled = false;
        // The line below prevents the false positive inspection from Android Studio
        // noinspection ResourceType
        mFingerprintManager
                .authenticate(cryptoObject, mCancellationSignal, 0, this, null);

        //fingerpirnt 센서 그림을 색깔 없는 원래로 돌려놓음
        setIconResource(FingerPrintInterfaceUI.GetHintIconResId(mContext), false);
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    public void stopListening() {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        if (mCancellationSignal != null) {
            // The flag has to be set before cancel(), because the platform answers a cancel with
            // an onAuthenticationError that must be ignored. Nulling the signal makes repeated
            // calls harmless.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    @Override
    public void onAuthenticationError(final int errMsgId, CharSequence errString) {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));

        String asmErrStr = FingerPrintInterfaceUI.getFingerPrintInterfaceErrStr(errMsgId, errString.toString());

        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(asmErrStr).toString());
        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(errMsgId).toString());

        // Returning here also leaves the cancel button enabled, since only a genuine error
        // disables it.
        if (mSelfCancelled) {
            //사용자가 취소를 한 경우에는 오류를 처리하지 않음
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(mSelfCancelled).toString());
            return;
        } else {
            // The button stays disabled for the rest of this flow, because showError(..., true)
            // below clears the reset runnable that would re-enable it.
            if(mCancelButton != null) {
                mCancelButton.setEnabled(false);
            }
        }

        if(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            //오류 타입이 너무많이 시도해서 막힌 경우에는 다른 취소 메시지를 오버라이딩해서 출력
            mTryOver = true;
        }

        final int errorCode = errMsgId;

        IOnePassFingerPrintErrorMessageCallback fingerPrintErrorCallback = OMSFingerPrintManager.GetErrorMessageCallback();
        // When an error-message callback is registered, its returned string replaces the
        // translated platform message, and it also receives the fail count.
        if (fingerPrintErrorCallback != null) {
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));

            int onePassErrCode = errMsgId;

            // 지문 잠금 오류는 인증 실패 이력 유무에 따라 별도의 코드로 전달함
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                if(mAuthFailCount > 0) {
                    onePassErrCode = 241;
                } else {
                    onePassErrCode = 243;
                }
            } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                if(mAuthFailCount > 0) {
                    onePassErrCode = 241;
                } else {
                    onePassErrCode = 243;
                }
            }

            String errMsg = fingerPrintErrorCallback.onAuthenticationError(onePassErrCode, asmErrStr, mAuthFailCount);
            showError(errMsg, true);
        } else {
            showError(asmErrStr, true);
        }

        // The error message stays visible for 1600 ms before the Callback hears of it, or 0 ms
        // after setOnScreen(true). The post comes after showError because showError with true
        // clears the handler, which would otherwise drop this runnable.
        long showTimeMillis = getErrorTimeoutMillis();

        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendErrorCode(errorCode);
            }
        }, showTimeMillis);

        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    /**
     * 전달된 에러코드에 따라서 잠금, 취소, 오류 중 하나로 전달
     * @param errMsgId
     */
    private void sendErrorCode(int errMsgId) {
        // With FINGERPRINT_ERROR_LOCKOUT and two earlier failed matches, onError(-1) is called;
        // with no failed match, onLockout. A user cancel goes to onCancel. Any other code is
        // shifted by 2000, so platform error 5 reaches onError as 2005.
        if(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ||
                errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
            if(mAuthFailCount > 0) {
                doError(-1);
            } else {
                doLockout();
            }
        } else if(errMsgId == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
            doCancel();
        } else {
            doError(errMsgId + 2000);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        String displayStr = FingerPrintInterfaceUI.getFingerPrintInterfaceErrStr(helpMsgId, helpString.toString());

        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(helpMsgId).toString());
        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(displayStr).toString());

        if (mSelfCancelled) {
            //사용자가 취소를 한 경우에는 오류를 처리하지 않음
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(mSelfCancelled).toString());
            return;
        }
        // Message 1 goes to whatever cancel handler is registered globally, and is sent for each
        // help and failed-match event.
        if(OMSFingerPrintManager.GetCancelHandler() != null) {
            OMSFingerPrintManager.GetCancelHandler().sendEmptyMessage(1);
        }
        // Passing false shows the message only temporarily: mResetErrorTextRunnable is scheduled
        // to restore the hint, and the fail count is not touched.
        showError(displayStr, false);

        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    @Override
    public void onAuthenticationFailed() {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        if (mSelfCancelled) {
            //사용자가 취소를 한 경우에는 오류를 처리하지 않음
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(mSelfCancelled).toString());
            return;
        }
        // Counted before the display so that a lockout arriving later is reported through the
        // fail-count branch.
        mAuthFailCount++;

        if(OMSFingerPrintManager.GetCancelHandler() != null) {
            OMSFingerPrintManager.GetCancelHandler().sendEmptyMessage(1);
        }
        showError(FingerPrintInterfaceUI.GetFailStr(mContext), false);

        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));

        if (mSelfCancelled) {
            //사용자가 취소를 한 경우에는 오류를 처리하지 않음
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(mSelfCancelled).toString());
            return;
        }

        // 인식 성공 메시지를 지정 시간 동안 보여줄지 체크함
        if(OMSFingerPrintManager.IsPostDelayedSuccessStatus() == false) {
            //오류를 처리하는 Handler를 제거
            if(mUiHandler != null) {
                mUiHandler.removeCallbacksAndMessages(null);
            }

            doAuthenticated();
        } else {
            long successDelayTimeMillis = OMSFingerPrintManager.GetPostDelayMillis();
            // Only a negative configured delay falls back to 1300 ms; 0 is kept and posts the
            // report with no wait.
            if(successDelayTimeMillis < 0) {
                successDelayTimeMillis = SUCCESS_DELAY_MILLIS;
            }

            setIconResource(FingerPrintInterfaceUI.GetSuccessIconResId(mContext));

            // Clearing here keeps a queued hint reset from overwriting the success text during the
            // delay.
            if(mUiHandler != null) {
                mUiHandler.removeCallbacksAndMessages(null);
            }
            // 성공 메시지를 보여주기전에 오류 메시지를 숨겨야 하므로(글자가 겹쳐지는 것을 피하기 위해서 )
            if(mDescTextView != null) {
                mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStr(mContext));
                mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
            }
            if(mErrorTextView != null) {
                mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetSuccessColor(mContext));
                mErrorTextView.setText(FingerPrintInterfaceUI.GetSuccessStr(mContext));
            }

            if(mUiHandler != null) {
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doAuthenticated();
                    }
                },successDelayTimeMillis);
            }
        }

        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    /**
     * Shared display step for every error kind. flag true marks a final error and cancels all
     * pending runnables without scheduling a reset; false schedules mResetErrorTextRunnable after
     * ERROR_TIMEOUT_MILLIS. Each false call posts another reset, so several quick failures queue
     * several resets.
     */
    private void showError(CharSequence error, Boolean flag) {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(error).toString());

        // All view updates are skipped once release has nulled the context, but the handler step
        // below still runs.
        if(mContext != null) {
	        showErrorIcon(true);
	
	        // The lockout icon takes precedence over the plain fail icon; setIconResource animates
	        // either one when animation is enabled.
	        if(mTryOver) {
	            setIconResource(FingerPrintInterfaceUI.GetOverTryIconResId(mContext));
	        } else {
	            setIconResource(FingerPrintInterfaceUI.GetFailIconResId(mContext));
	        }
	        if(mErrorTextView != null) {
	            mErrorTextView.setText(error);
	            mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetFailColor(mContext));
	        } else {
	            OnePassLogger.e(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
	        }
	
	        if(mDescTextView != null) {
	            mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStr(mContext));
	            mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
	        } else {
	            OnePassLogger.e(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
	        }
        }

        if(mUiHandler != null) {
            if(flag == true) {
                mUiHandler.removeCallbacksAndMessages(null);
            } else {
                mUiHandler.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
            }
        } else {
            OnePassLogger.e(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        }

        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    /**
     * Only the context used for resources and for the reset runnable's guard is replaced; the
     * views and the manager stay as they are.
     */
    public void setContext(Context context) {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        mContext = context;
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }
    
    /**
     * The first argument is used as the resource type and the second as the resource name, both
     * within the context's package. The platform returns 0 when nothing matches. mContext must be
     * non-null, so this cannot be used after release.
     */
    public int getResourceId(String pVariableName, String pResourcename) {
        return mContext.getResources().getIdentifier(pResourcename, pVariableName, mContext.getPackageName());
    }

    /**
     * References are dropped before stopListening is called; that works because stopListening only
     * touches the CancellationSignal and the self-cancel flag. mCancelButton, mIvErrorIcon and
     * mUiHandler keep their values.
     */
    public void release() {
        OnePassLogger.d(CLASS_NAME, "release", oms_ql.D(""));
        mFingerprintManager = null;
        mCallback = null;
        mResetErrorTextRunnable = null;
        mDescTextView = null;
        mErrorTextView = null;
        mIcon = null;
        mContext = null;

        stopListening();

        // Clearing the handler drops any queued hint reset, error report or success report, so the
        // Callback hears nothing after release.
        if(mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        OnePassLogger.d(CLASS_NAME, "release", oms_mk.D(""));
    }

    /**
     * Restores the waiting state after a temporary error: it re-enables the cancel button, hides
     * the error icon, sets the animated hint icon and shows the fail variants of the hint and
     * title strings. It does nothing once the context has been released.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            OnePassLogger.d(CLASS_NAME, FailAuthContext.D(""), oms_c.D(""));
            if(mContext == null) {
                OnePassLogger.i(CLASS_NAME, FailAuthContext.D(""), oms_c.D(""));
                return;
            }
            if(mCancelButton != null) {
                mCancelButton.setEnabled(true);
            }

            showErrorIcon(false);

            setIconResource(FingerPrintInterfaceUI.GetHintIconResId(mContext));
            if(mErrorTextView != null) {
                mErrorTextView.setText(FingerPrintInterfaceUI.GetHintStrFail(mContext));
                mErrorTextView.setTextColor(FingerPrintInterfaceUI.GetHintColor(mContext));
            } else {
                OnePassLogger.e(CLASS_NAME, FailAuthContext.D(""), oms_c.D(""));
            }
            if(mDescTextView != null) {
                mDescTextView.setText(FingerPrintInterfaceUI.GetTitleStrFail(mContext));
                mDescTextView.setTextColor(FingerPrintInterfaceUI.GetTitleColor(mContext));
            } else {
                OnePassLogger.e(CLASS_NAME, FailAuthContext.D(""), oms_c.D(""));
            }

            OnePassLogger.d(CLASS_NAME, FailAuthContext.D(""), oms_c.D(""));
        }
    };

    /**
     * 아이콘 이미지가 animation list인 경우 애니메이션을 시작하도록 처리
     */
    public void startIconAnimation() {
        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));

        // Animation is controlled globally; when it is off, the icon keeps showing the first frame
        // of whatever drawable was set.
        if(OMSFingerPrintManager.IsUseAniGIF() == false) {
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            return;
        }

        if(mIcon == null) {
            OnePassLogger.e(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            return;
        }

        Drawable dr = mIcon.getDrawable();
        if(dr == null) {
            OnePassLogger.e(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            return;
        }

        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), new StringBuilder().insert(0, oms_mk.D("")).append(dr.toString()).toString());
        // Only an AnimationDrawable can be started; the reference is kept so stopIconAnimation can
        // stop the same drawable later, and it is cleared for any other drawable.
        if(dr instanceof AnimationDrawable) {
            mIconAniDrawale =  (AnimationDrawable) dr;
            if(mIconAniDrawale != null) {
                mIconAniDrawale.start();
            }
        } else {
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            mIconAniDrawale = null;
        }

        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
    }

    public void stopIconAnimation() {
        OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));


        // Uses the same global switch as startIconAnimation, so with animation off nothing is
        // stored and nothing needs stopping.
        if(OMSFingerPrintManager.IsUseAniGIF() == false) {
            OnePassLogger.i(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            return;
        }

        if(mIconAniDrawale != null) {
            mIconAniDrawale.stop();
            mIconAniDrawale = null;
        }
    }

    /**
     * The one-argument form always animates; startListening uses the two-argument form with false
     * to show a static hint icon.
     */
    private void setIconResource(int resId) {
        setIconResource(resId, true);
    }

    private void setIconResource(int resId, boolean isAni) {
        // The running animation is stopped before the image changes, so an earlier
        // AnimationDrawable cannot keep running once it has been replaced.
        stopIconAnimation();
        if(mIcon == null) {
            OnePassLogger.e(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
            return;
        }

        mIcon.setImageResource(resId);
        if(isAni == false) {
            return;
        }

        // after setting image resource
        startIconAnimation();
    }

    private void doAuthenticated() {
    	OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        // Each report helper checks the Callback because release sets it to null while delayed
        // runnables or platform callbacks may still arrive.
        if (mCallback != null) {
            mCallback.onAuthenticated();
        }
    }

    private void doError(int error) {
    	OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        if (mCallback != null) {
            mCallback.onError(error);
        }
    }

    private void doLockout() {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        if (mCallback != null) {
            mCallback.onLockout();
        }
    }

    private void doCancel() {
        OnePassLogger.d(CLASS_NAME, oms_ql.D(""), oms_mk.D(""));
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    /**
     * With setOnScreen(true), an error is passed on to the Callback without the 1600 ms display
     * wait.
     */
    private long getErrorTimeoutMillis() {
        if (mIsOnScreen == true) {
            return 0;
        } else {
            return ERROR_TIMEOUT_MILLIS;
        }
    }

    public void setOnScreen(boolean isOnScreen) {
        mIsOnScreen = isOnScreen;
    }

    /**
     * Callback for when {@link FingerprintUiHelper} wants to
     * notify the outside world of certain events.
     */
    public interface Callback {

        void onAuthenticated();

        /**
         * Receives -1 for a lockout after failed matches, or the platform error code plus 2000 for
         * other errors.
         */
        void onError(int errMsgId);

        void onLockout();

        void onCancel();
    }
    
}
