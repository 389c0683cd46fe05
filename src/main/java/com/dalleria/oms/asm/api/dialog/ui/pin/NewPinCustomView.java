/*
 * Runs a PIN entry screen on a TransKeyCtrl secure keypad, with three modes: registration (enter,
 * then re-enter), authentication, and a three-entry change mode, chosen from the "req" extra given
 * to process. The keypad calls back input for each key and done for each submission; done passes
 * the encrypted entry to checkPinCode, which stores it in one of three cipher slots and then
 * either validates it or goes straight to onSuccess. onSuccess decrypts the entries and derives a
 * wrap key from the PIN to return. On an authentication failure it counts the failure locally or
 * reports it to a server. Success, cancel, idle timeout, lock and error all end in doFinish, which
 * runs once, tears the view down and sends a bundle with a resultCode through the ResultReceiver.
 * process must run after construction, because it supplies the context, aaid and addinfo bundle
 * that later steps read.
 */
package com.dalleria.oms.asm.api.dialog.ui.pin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.support.error.ASMException;
import com.priretec.fido.support.text.MessageTextLookup;
import com.priretec.fido.support.text.LogMessageLookup;
import com.priretec.fido.support.crypto.HashCrypto;
import com.priretec.fido.support.crypto.CallbackTextLookup;
import com.dalleria.common.OPHandler;
import com.dalleria.common.history.OPHistoryManager;
import com.dalleria.common.listener.IOPAuthnrCancelCallback;
import com.dalleria.common.listener.IOPAuthnrErrorListener;
import com.dalleria.common.listener.IOPAuthnrStatusListener;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.oms.OMSManager;
import com.dalleria.oms.OMSPinDesign;
import com.dalleria.oms.OMSPinManager;
import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.asm.context.LocalFailCountContext;
import com.dalleria.touchen.onepass.sdk.context.LockStatusContext;
import com.dalleria.oms.asm.utility.ASMCheckUtility;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.asm.text.TtsLogLookup;
import com.dalleria.oms.auth.message.EventLogLookup;
import com.dalleria.oms.auth.message.SignResponse;
import com.dalleria.oms.auth.text.AccessibilityTextLookup;
import com.dalleria.oms.auth.utility.crypto.KeyDerivationException;
import com.dalleria.oms.auth.utility.crypto.ResultKeyLookup;
import com.dalleria.oms.auth.utility.crypto.KeyTextLookup;
import com.dalleria.oms.auth.utility.crypto.KeyDerivation;
import com.dalleria.oms.auth.support.TagTextLookup;
import com.dalleria.oms.bioserver.context.AccessibilityTagLookup;
import com.dalleria.oms.validator.IOnePassPinValidateResultCallback;
import com.softsecurity.transkey.ITransKeyActionListener;
import com.softsecurity.transkey.ITransKeyActionListenerEx;
import com.softsecurity.transkey.KeypadView;
import com.softsecurity.transkey.TransKeyActivity;
import com.softsecurity.transkey.TransKeyCipher;
import com.softsecurity.transkey.TransKeyCtrl;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 보안 키패드(TransKey)를 이용한 PIN 입력 View
 * 등록(MODE_REGIST), 인증(MODE_AUTH), 변경(MODE_CHANGE) 모드를 가진다.
 */
public class NewPinCustomView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, ITransKeyActionListener, ITransKeyActionListenerEx, IOnePassPinValidateResultCallback, IOPAuthnrCancelCallback {

	/**
	 * Public bundle key constants; ENC_DATA is used for encrypted values in the certificate-PIN
	 * path, and SR keys the decrypted value that authCertificatePin returns.
	 */
	public static final String BIO_DATA = "";

	public static final String ENC_DATA = "";

	public static final String SR = "strSR";

	public static final String ENC_SR = "";

	public static final String HASH_DATA = "hashData";

	private final String CLASS_NAME			= "NewPinCustomView";
	/**
	 * Message code on mNewPinHandler that calls m_tkMngr.done() once the last digit is typed; it
	 * must stay distinct from PIN_CANCEL_TIMER, which goes to the same handler.
	 */
	private final int LAST_PIN_CODE			        = 1;

	/**
	 * onSuccess compares this with the aaid string from addinfo; equality sends both registration
	 * and authentication down the certificate-PIN path using PinUtil and PinDBHelper, instead of
	 * the plain hash check.
	 */
	private final String PRIVATE_CERTIFICATE_PIN_AAID	= "";

	/**
	 * Passed to sendPinEvent(String) whenever the inline error is hidden; it is the last candidate
	 * that method checks, so it only matches text that matched no prompt or error string first.
	 */
	private final String HIDE_EVENT_MSG			= "Hide";

	/**
	 * Mode values held in current_Request; they are also written as integers into result bundles
	 * (1 for a registration result, 2 for authentication, MODE_CHANGE from onClick).
	 */
	private final int MODE_REGIST				= 1;					// PIN 등록

	private final int MODE_AUTH					= 2;					// PIN 인증

	/**
	 * Chosen by process when the intent has no "req" extra and getIntExtra returns the -1 default.
	 */
	private final int MODE_CHANGE				= 100;					// PIN 변경

	private Context mContext;
	/**
	 * Read for site_id, userid, key_id, wrap_key and aaid; only process sets it, so checkPinCode
	 * and onSuccess depend on process having run.
	 */
	private Bundle mAddInfo;										// 사용자 등록, 인증에 필요한 정보
	/**
	 * Raw aaid bytes from the intent, passed to the wrap-key helpers.
	 */
	private byte[] mAaid;

	private EditText mMainEditText;
	private ViewGroup mImgEditContainer;
	private ViewGroup mScrollView;
	private ViewGroup inputDataLayout;
	private View mLayoutPinContainer;
	private View[] mPinItems = null;
	private TextView mTxMtkHelp;	 								// mTKHelpTextView
	private TextView mTxMtkWongCount;
	private ImageView mIvErrorIcon;
	/**
	 * Each cipher/length/key triple holds one keypad submission; checkPinCode fills the triple
	 * chosen by onClickIndex (0, 1 or 2), and onSuccess and onClick read them back. initData nulls
	 * the cipher strings and zeroes the lengths but keeps the key arrays, which release wipes.
	 */
	private String re_chpherText = "";								// 암호화된 PIN
	private int re_dataLength;
	private byte[] re_secureKey = null;

	private String re_chpherText2 = "";								// 암호화된 PIN2(재입력)
	private int re_dataLength2;
	private byte[] re_secureKey2 = null;

	private String re_chpherText3 = "";								// 암호화된 PIN3
	private int re_dataLength3;
	private byte[] re_secureKey3 = null;

	/**
	 * One of MODE_REGIST, MODE_AUTH or MODE_CHANGE, or 0 before the first process call; getMode
	 * returns it, and _doFinish passes it back to initData to stay in the same mode.
	 */
	private int current_Request;									// 현재 실행된 모드
	/**
	 * Entry in progress: 0 for the first entry, 1 for the re-entry in registration. onSuccess
	 * advances it; a mismatch, reInputPin and onAuthFail reset it to 0. checkPinCode uses it to
	 * pick the cipher slot and to decide which entries get rule checks.
	 */
	private int onClickIndex = 0;									// 현재 입력 중인 PIN 순번
	/**
	 * Together these two flags decide what startKeyPad and onTouch do: nothing while the keypad is
	 * shown; a full showTransKeyPad the first time after a clear; otherwise only unhiding the
	 * keypad container. clearKeyPad and clearKeyPadData reset both.
	 */
	private boolean mIsViewCtrlKeypad = false;						// 키패드가 보여지고 있는 상태인지
	private boolean mCalledCtrlKeypad = false;						// 키패드가 최초로 기동되었는지 여부
	private TransKeyCtrl m_tkMngr;									// MTK

	private int mPinMaxLength = 6;									// PIN 길이
	/**
	 * Number of filled pin indicators; input raises and lowers it, and checkPin and unCheckPin use
	 * mInputCount - 1 as the indicator index.
	 */
	private int mInputCount = 0;									// 입력한 PIN 자리수
	/**
	 * Local failure counter used when the server does not supply verify counts; onAuthFail
	 * compares it with getVerifyCount, and sendPinEvent attaches it to the failure event.
	 */
	private int mLocalFailCnt = 0;									// 로컬 입력 fail 헤아리는 변수

	private PinUtil mPinUtil = null;

	private ResultReceiver mResultReceiver = null;
	private IOPAuthnrStatusListener mStatusListener;
	private IOPAuthnrErrorListener mErrorListener;
	/**
	 * Set by the first doFinish so that later finishes, keypad shows and detach cancels are
	 * ignored; process clears it for a new session, and isInputMode reports its negation.
	 */
	boolean mIsFinished = false;
	/**
	 * Set while an inline error is shown, so the next digit in the first registration entry
	 * restores the input prompt.
	 */
	boolean mIsShowError = false;
	/**
	 * Tells pinErrorMsg whether to restore and speak the input prompt after hiding the error;
	 * hideWongCount sets it.
	 */
	boolean mIsShowInputMsg = false;
	/**
	 * Stops done from processing the same submission twice; showTransKeyPad, and the first digit
	 * typed after an error, clear it again.
	 */
	private boolean mIsDone = false;

	/**
	 * Used only to post and cancel the delayed pinErrorMsg runnable.
	 */
	private OPHandler handler = new OPHandler();

	private Animation mShakeAni = null;

	private OMSPinDesign mPinDesign = null;
	private boolean mViewLoaded = false;

	// Animation
	private Animation mAnim;
	/**
	 * Resource ids of the enter and exit animations chosen by setAnimation; initView plays
	 * mAnimStart, and endAnimation plays mAnimEnd before finishing.
	 */
	private int mAnimStart;
	private int mAnimEnd;

	// Talk Back
	private TextToSpeech mTts;
	private AccessibilityManager mManager;

	/**
	 * Message code for the idle-timeout cancel on mNewPinHandler.
	 */
	private static final int PIN_CANCEL_TIMER        = 2;
	/**
	 * The idle timer and its task are replaced on every key input, which restarts the standby
	 * countdown; _doFinish cancels them through stopPinCancelTimer.
	 */
	private TimerTask mTimerTask;
	private Timer mTimer;


	public NewPinCustomView(Context context) {
		super(context);

		OnePassLogger.i(CLASS_NAME, "NewPinCustomView", CallbackTextLookup.decode("") + context.toString());

		// Every constructor ends in initView(getMode()); current_Request is still 0 here, so
		// initView takes its default branch and inflates the registration layout until process
		// supplies a real mode.
		setBaseContext(context);
		initView(getMode());
	}

	public NewPinCustomView(Context context, AttributeSet attrs) {
		super(context, attrs);

		OnePassLogger.i(CLASS_NAME, "NewPinCustomView", SignResponse.decode("") + context.toString());

		setBaseContext(context);
		initView(getMode());
	}

	public NewPinCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		OnePassLogger.i(CLASS_NAME, "NewPinCustomView", CallbackTextLookup.decode("") + context.toString());

		setBaseContext(context);
		initView(getMode());
	}

	/**
	 * Rebuilds the whole view for a mode. It resets state through initData and inflates the auth
	 * layout, or the registration layout for every other mode. It looks up child views by resource
	 * name, fills in design defaults, creates the indicators and keypad, and shows the keypad with
	 * touch disabled until process calls enableViews(true).
	 */
	private void initView(int req)  {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + req);

		// Data 초기화
		initData(req);

		// Layout
		switch (req) {
			case MODE_AUTH:
				setContentView(mPinDesign.getAuthLayoutResId(mContext));
				break;
			case MODE_REGIST:
			default:
				setContentView(mPinDesign.getRegLayoutResId(mContext));
		}

		inputDataLayout = (ViewGroup) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""));

		// PIN Help Text
		mTxMtkHelp = (TextView) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""));
		setHelpMessage(mPinDesign.getPinInputStr(mContext));

		// 입력 Error
		mTxMtkWongCount = (TextView) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""));

		// 입력 Error 아이콘
		mIvErrorIcon = (ImageView) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""));

		// KeyPad 띄우기 위한 EditText
		mMainEditText = (EditText) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));
		// All three touch targets route to onTouch, which brings the keypad back after it has been
		// hidden.
		mMainEditText.setOnTouchListener(this);

		// ScrollView
		mScrollView = (ViewGroup) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));
		mScrollView.setOnTouchListener(this);

		// Image EditContainer
		mImgEditContainer = (ViewGroup) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));
		mImgEditContainer.setOnTouchListener(this);

		// Pin 입력 Layout
		mLayoutPinContainer = doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""));

		// Layout
		if(mLayoutPinContainer != null) {
			// The enter animation runs only if the pin container was found and the design asks for
			// one; setAnimation must set mAnimStart before loadAnimation reads it.
			if(mPinDesign.getAnimationType() != OMSPinDesign.AnimationType.NONE) {
				setAnimation(mPinDesign.getAnimationType());
				mAnim = AnimationUtils.loadAnimation(mContext, mAnimStart);
				mLayoutPinContainer.startAnimation(mAnim);
			}
		}

		// PIN 진행의 member 초기화
		if(mPinDesign.getPinCheckResId() == 0) {
			// Default indicator and error-icon drawables are written into the design object only
			// when its id is 0, so ids supplied by the design take precedence.
			mPinDesign.setPinCheckResId(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));	// Pin check 버튼
		}

		if(mPinDesign.getPinUncheckResId() == 0) {
			mPinDesign.setPinUncheckResId(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));	// PIn Uncheck 버튼
		}

		if (mIvErrorIcon != null) {
			if(mPinDesign.getErrorIconResId() == 0) {
				mPinDesign.setErrorIconResId(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));	// PinError 이미지
			}
			mIvErrorIcon.setImageResource(mPinDesign.getErrorIconResId());
		}

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + mPinMaxLength);

		// set pin item
		String digits = CallbackTextLookup.decode("") + mPinMaxLength + SignResponse.decode("");
		// setPinItem must run before the keypad starts, because startKeyPad calls unCheckPin,
		// which walks mPinItems.
		setPinItem();

		// KeyPad 위치 지정
		int keypadPosType = 4;

		// When the design finishes automatically at full length, digits is set to null; otherwise
		// it stays the string built around mPinMaxLength above.
		if(mPinDesign.isPinConfFinish()) {
			digits = null;
			keypadPosType = 4;
		}

		// KeyPad 구성 Intent 정의 및 TransKeyCtrl 생성
		initTransKeyPad(
				keypadPosType,
				1,
				"",
				"",
				mPinMaxLength,
				digits,
				5,
				(FrameLayout) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")),
				(EditText) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""))),
				(HorizontalScrollView) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""))),
				(LinearLayout) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""))),
				(ImageButton) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).findViewById(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""))),
				(RelativeLayout) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")));

		// 초기화
		initViewData();

		// KeyPad 띄움
		startKeyPad();

		// View Disable
		enableViews(false);

		// Marks the layout as built, so process can reuse it when the mode is unchanged.
		mViewLoaded = true;

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Maps the design's animation type to start and end resource ids; any other type leaves the
	 * previous ids in place.
	 */
	private void setAnimation(OMSPinDesign.AnimationType type) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		switch (type) {
			case DOWN_UP:
				mAnimStart = getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""));
				mAnimEnd = getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""));
				break;

			case UP_DOWN:
				mAnimStart = getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""));
				mAnimEnd = getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""));
				break;
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Plays the exit animation and defers _doFinish to its end callback, so the result is
	 * delivered only after the animation. If the context has already been released, it returns
	 * without finishing.
	 */
	private void endAnimation(final Bundle bundle) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		if(mContext == null) {
			return;
		}

		mAnim = AnimationUtils.loadAnimation(mContext, mAnimEnd);
		Animation.AnimationListener animationListener = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				_doFinish(bundle);
			}
		};
		mAnim.setAnimationListener(animationListener);
		mLayoutPinContainer.startAnimation(mAnim);

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Resets the visible state: clears the keypad data and restores the input prompt, which also
	 * emits a prompt event. It then hides and empties the error text and hides the error icon.
	 */
	private void initViewData()  {
		if(m_tkMngr != null) {
			m_tkMngr.ClearAllData();
		}

		//1
		setHelpMessage(mPinDesign.getPinInputStr(mContext));

		//2
		if(mTxMtkWongCount != null) {
			mTxMtkWongCount.setVisibility(View.INVISIBLE);
			mTxMtkWongCount.setText("");
		}

		//3 error icon
		showErrorIcon(false);
	}

	/**
	 * UI release
	 */
	public void release() {
		// Drops the keypad controller, wipes the three stored secure keys, shuts down
		// text-to-speech and clears the context. _doFinish calls this before notifying listeners,
		// so code after it must not rely on mContext or m_tkMngr.
		OnePassLogger.i(CLASS_NAME, "release", CallbackTextLookup.decode(""));

		m_tkMngr = null;
		mViewLoaded = false;

		OPByteUtils.initByteArray(re_secureKey);
		OPByteUtils.initByteArray(re_secureKey2);
		OPByteUtils.initByteArray(re_secureKey3);

		if (mTts != null) {
			try {
				mTts.stop();
				mTts.shutdown();
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, "release", SignResponse.decode("") + e.getMessage());
			}
		}
		mTts = null;

		setBaseContext(null);
	}

	/**
	 * Resets per-session state for mode req and reads the PIN length from the design;
	 * mPinMaxLength sizes mPinItems and the keypad, so it must be read before setPinItem and
	 * initTransKeyPad.
	 */
	private void initData(int req) {
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		mPinDesign = OMSPinDesign.getInstance();

		current_Request = req;

		mPinMaxLength = mPinDesign.getPinMaxLength();
		mIsViewCtrlKeypad = false;
		mInputCount = 0;
		mCalledCtrlKeypad = false;
		mLocalFailCnt = 0;
		onClickIndex = 0;

		re_chpherText = null;
		re_chpherText2 = null;
		re_chpherText3 = null;

		re_dataLength = 0;
		re_dataLength2 = 0;
		re_dataLength3 = 0;

		mIsDone = false;

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Entry point for each PIN session. It sets the context and intent data and creates a TTS
	 * engine that speaks the input prompt once ready. It rebuilds the view only when no layout
	 * exists or the mode changed, then enables touch and arms the close buttons and idle timer.
	 * Example: a second call with the same req reuses the layout and clears the keypad only when
	 * the design enables both custom view and keypad rearrangement.
	 */
	public void process(Intent intent, Context context) {
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		sendPinEvent(CallbackTextLookup.decode(""), SignResponse.decode(""));

		setBaseContext(context);

		mAaid = intent.getByteArrayExtra("aaid");
		mAddInfo = intent.getBundleExtra("addinfo");

		mIsFinished = false;

		// A missing req extra gives the -1 default, which selects MODE_CHANGE.
		int req = intent.getIntExtra("req", -1);

		if(req == -1) {
			req = MODE_CHANGE;
		}

		// TTS
		mManager = (AccessibilityManager) getApplicationContext().getSystemService(CallbackTextLookup.decode(""));
		mTts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.SUCCESS) {
					OnePassLogger.i(CLASS_NAME, LockStatusContext.decode(""), TtsLogLookup.decode("") + status);
				}

				speakText(mPinDesign.getPinInputStr(mContext));
			}
		});

		// Compares with current_Request before the assignment below overwrites it.
		if(mViewLoaded && current_Request == req) {
			if(mPinDesign.isEnableCustomView() && mPinDesign.isReArrangeKeypad()) {
				// init
				clearKeyPad();
			}
		} else {
			// init
			initView(req);
		}

		current_Request = req;

		enableViews(true);

		setCancelEvent();
		setCancelTimerEvent();

		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
	}

	/**
	 * Speaks only when accessibility and touch exploration are both on; QUEUE_FLUSH drops any
	 * speech still queued. It reads mManager, which process sets, so it requires a prior process
	 * call.
	 */
	private void speakText(String text) {
		if(mManager.isEnabled() && mManager.isTouchExplorationEnabled()) {
			OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + text);
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
			OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		}
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		boolean result = super.dispatchPopulateAccessibilityEvent(event);
		// In registration, adds the prompt for the current entry (input or re-input, by
		// onClickIndex) to accessibility events, so screen readers announce which entry is
		// expected.
		if(current_Request == MODE_REGIST && onClickIndex == 0) {
			event.getText().add(mPinDesign.getPinInputStr(mContext));
		} else if(current_Request == MODE_REGIST && onClickIndex == 1) {
			event.getText().add(mPinDesign.getPinReInputStr(mContext));
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		return result;
	}

	public void onClickCancel(View v) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		// cancel
		doCancel();

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Shows the keypad in one of three ways. If it is already shown, nothing happens. On the first
	 * call after a clear, it focuses the edit text, calls showTransKeyPad and resets every
	 * indicator. Otherwise it only makes the keypad container visible. It always leaves
	 * mIsViewCtrlKeypad true.
	 */
	private void startKeyPad() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		if (mIsViewCtrlKeypad)
		{
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		}
		else if(mCalledCtrlKeypad == false)
		{
			mMainEditText.requestFocus();
			showTransKeyPad(4);    // 한번만 호출

			mCalledCtrlKeypad = true;

			unCheckPin( true );
		}
		else
		{
			doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("")).setVisibility(View.VISIBLE);
		}

		mIsViewCtrlKeypad = true;
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Creates the TransKeyCtrl and passes it the intent from getIntentParam and the host views. It
	 * registers this view as both listener interfaces, so input and done are called back. Any
	 * exception is only logged.
	 */
	private void initTransKeyPad(int arrangeKey, int intentType, String editHint, String seccionKey, int editMaxLength, String useDigits,
								 int useFontCustom, FrameLayout containerAmountViewLayout, EditText editView,
								 HorizontalScrollView wrapScrollView, LinearLayout amountViewLayout, ImageButton clearUserInputButton,
								 RelativeLayout containerRelative)
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + arrangeKey);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + intentType);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + editHint);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + seccionKey);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + editMaxLength);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + useDigits);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + useFontCustom);

		try {
			m_tkMngr = new TransKeyCtrl(getBaseContext());
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + KeypadView.getVersion());

			Intent intent = getIntentParam(arrangeKey, intentType, editHint, seccionKey, editMaxLength, useDigits, useFontCustom, 20);

			m_tkMngr.init(intent, containerAmountViewLayout, editView, wrapScrollView, amountViewLayout, clearUserInputButton, containerRelative);
			m_tkMngr.setTransKeyListener(this);
			m_tkMngr.setTransKeyListenerEx(this);
		}
		catch (Exception e)
		{
			OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	@Override
	public void onClick(View v) {
		// Acts only on the view whose id resolves from the lookup. Each mode needs its stored
		// ciphers: one for MODE_AUTH, two for MODE_REGIST, three for MODE_CHANGE. If any is empty
		// it returns silently; otherwise it sends them with resultCode 0 to doFinish. Example: in
		// MODE_REGIST with only re_chpherText filled, the re_chpherText2 check returns before
		// anything is sent.
		if (v.getId() == getResourceId(SignResponse.decode(""), CallbackTextLookup.decode(""))) {
			Bundle addInfo = new Bundle();

			if(TextUtils.isEmpty(re_chpherText)) {
				return;
			}

			if(current_Request == MODE_AUTH) {
				addInfo.putString(SignResponse.decode(""), re_chpherText);
				addInfo.putByteArray(CallbackTextLookup.decode(""), re_secureKey);
				addInfo.putInt(SignResponse.decode(""), re_dataLength);
				addInfo.putInt("resultCode", 0);
				addInfo.putInt(CallbackTextLookup.decode(""), 2);

				doFinish(addInfo);
			} else {
				if(TextUtils.isEmpty(re_chpherText2)) {
					return;
				}

				if(current_Request == MODE_REGIST) {
					addInfo.putString(SignResponse.decode(""), re_chpherText);
					addInfo.putByteArray(CallbackTextLookup.decode(""), re_secureKey);

					addInfo.putInt(SignResponse.decode(""), re_dataLength);

					addInfo.putString(CallbackTextLookup.decode(""), re_chpherText2);
					addInfo.putByteArray(SignResponse.decode(""), re_secureKey2);
					addInfo.putInt(CallbackTextLookup.decode(""), re_dataLength2);

					addInfo.putInt("resultCode", 0);
					addInfo.putInt(SignResponse.decode(""), 1);

					doFinish(addInfo);
				} else {
					if(TextUtils.isEmpty(re_chpherText3)) {
						return;
					}

					if(current_Request == MODE_CHANGE) {
						addInfo.putString(CallbackTextLookup.decode(""), re_chpherText);
						addInfo.putByteArray(SignResponse.decode(""), re_secureKey);

						addInfo.putInt(CallbackTextLookup.decode(""), re_dataLength);

						addInfo.putString(SignResponse.decode(""), re_chpherText2);
						addInfo.putByteArray(CallbackTextLookup.decode(""), re_secureKey2);

						addInfo.putInt(SignResponse.decode(""), re_dataLength2);

						addInfo.putString(CallbackTextLookup.decode(""), re_chpherText3);
						addInfo.putByteArray(SignResponse.decode(""), re_secureKey3);

						addInfo.putInt(CallbackTextLookup.decode(""), re_dataLength3);

						addInfo.putInt("resultCode", 0);
						addInfo.putInt(SignResponse.decode(""), MODE_CHANGE);

						doFinish(addInfo);
					}
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes ACTION_DOWN only when the keypad is hidden, reopening it the same way
		// startKeyPad does; every other action, and any touch while the keypad is shown, returns
		// false so the event passes on.
		boolean result = false;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mIsViewCtrlKeypad)
				{

				}
				else {
					if (mCalledCtrlKeypad == false)
					{
						mMainEditText.requestFocus();
						showTransKeyPad(4);    // 한번만 호출

						mCalledCtrlKeypad = true;

						unCheckPin(true);
					}
					else
					{
						doFindViewById(SignResponse.decode(""), CallbackTextLookup.decode("")).setVisibility(View.VISIBLE);
					}

					mIsViewCtrlKeypad = true;

					result = true;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				break;

			default:
				break;
		}
		return result;
	}

	/**
	 * Skipped once the session has finished. It re-applies the controller's own secure key before
	 * showing the keypad, and clears mIsDone so the next done callback is accepted.
	 */
	private void showTransKeyPad(int direction)
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + direction);

		if(!mIsFinished) {
			m_tkMngr.setSecureKey(m_tkMngr.getSecureKey());
			m_tkMngr.showKeypad(direction);

			mIsDone = false;
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Builds the TransKeyActivity intent that configures the keypad. The keypad language value
	 * depends on the device locale: one value for each of two languages, and a default otherwise.
	 * The design's extra MTK parameters are added next, and the fixed extras written after them
	 * overwrite any design value under the same key.
	 */
	private Intent getIntentParam(int arrangeKey, int intentType, String editHint, String seccionKey, int editMaxLength, String useDigits,
								  int useFontCustom, int keypadMoveMaxWidth)
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + arrangeKey);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + intentType);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + editHint);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + seccionKey);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + editMaxLength);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + useDigits);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + useFontCustom);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + keypadMoveMaxWidth);


		Intent intent = new Intent(getApplicationContext(), TransKeyActivity.class);

		// Keypad Default Language Setting
		if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(CallbackTextLookup.decode("")))
		{
			intent.putExtra(SignResponse.decode(""), 0);
		}
		else if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(CallbackTextLookup.decode("")))
		{
			intent.putExtra(SignResponse.decode(""), 3);
		}
		else
		{
			intent.putExtra(CallbackTextLookup.decode(""), 1);
		}
		intent.putExtra(SignResponse.decode(""), true);
		intent.putExtra(CallbackTextLookup.decode(""), true);
		intent.putExtra(SignResponse.decode(""), true);

		// 디자인에 설정된 추가 MTK 파라미터
		if(mPinDesign.getMTKParams() != null) {
			intent.putExtras(mPinDesign.getMTKParams());
		}

		intent.putExtra(CallbackTextLookup.decode(""), arrangeKey);
		intent.putExtra(SignResponse.decode(""), intentType);
		intent.putExtra(CallbackTextLookup.decode(""), editHint);
		intent.putExtra(SignResponse.decode(""), false);
		intent.putExtra(CallbackTextLookup.decode(""), editMaxLength);
		intent.putExtra(SignResponse.decode(""), useDigits);
		intent.putExtra(CallbackTextLookup.decode(""), 1);
		intent.putExtra(SignResponse.decode(""), new byte[]{});
		intent.putExtra(CallbackTextLookup.decode(""), seccionKey);
		intent.putExtra(SignResponse.decode(""), 0);
		intent.putExtra(CallbackTextLookup.decode(""), false);
		intent.putExtra(SignResponse.decode(""), keypadMoveMaxWidth);
		intent.putExtra(CallbackTextLookup.decode(""), false);
		intent.putExtra(SignResponse.decode(""), true);
		intent.putExtra(CallbackTextLookup.decode(""), SignResponse.decode(""));
		intent.putExtra(CallbackTextLookup.decode(""), useFontCustom);

		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + intent.getExtras().toString());
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		return intent;
	}

	/**
	 * Stores the submission in the cipher slot for onClickIndex, then chooses validation by mode.
	 * MODE_AUTH and the registration re-entry go straight to onSuccess. The first registration
	 * entry and every MODE_CHANGE entry are decrypted and checked against the consecutive-digit,
	 * repeated-digit and reuse rules. Results arrive through onValidateCallBack, which done always
	 * passes as this view.
	 */
	private void checkPinCode(Bundle addInfo, int requestCode, IOnePassPinValidateResultCallback onValidateCallBack) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		String pinData = null;
		byte[] secureKey = null;
		int outputDataLength = 0;

		pinData = addInfo.getString(CallbackTextLookup.decode(""));
		addInfo.getString(SignResponse.decode(""));
		secureKey = addInfo.getByteArray(CallbackTextLookup.decode(""));
		outputDataLength = addInfo.getInt(SignResponse.decode(""), 0);

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + addInfo);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + requestCode);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + onClickIndex);

		// Slot choice: index 0 is the first entry, 1 the re-entry and 2 the third entry; any other
		// index stores nothing.
		if (onClickIndex == 0)
		{
			re_chpherText = pinData;
			re_dataLength = outputDataLength;
			re_secureKey = secureKey;
		} else if (onClickIndex == 1)
		{
			re_chpherText2 = pinData;
			re_dataLength2 = outputDataLength;
			re_secureKey2 = secureKey;
		} else if (onClickIndex == 2)
		{
			re_chpherText3 = pinData;
			re_dataLength3 = outputDataLength;
			re_secureKey3 = secureKey;
		}

		boolean isAvailable = true;	// 유효성 검사 결과
		byte[] plainData = null;

		if (requestCode == MODE_AUTH) {
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + requestCode);

			onValidateCallBack.onSuccess(null);

			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return;

		} else if ( requestCode == MODE_REGIST && onClickIndex != 0 ) {
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + requestCode);
			onValidateCallBack.onSuccess(null);
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return;

		} else {
			// 최종 입력 검증
			TransKeyCipher transKeyCipher = null;
			String reason = "";

			try {
				transKeyCipher = new TransKeyCipher(CallbackTextLookup.decode(""));
				transKeyCipher.setSecureKey(secureKey);

				plainData = new byte[outputDataLength];
				// After a failed decryption the rule checks below still run on the buffer, and
				// each failing check overwrites reason, so the message of the last failing rule is
				// the one reported. Example: a failed decrypt followed by a failed repeat check
				// reports the repeated-digit message.
				if (transKeyCipher.getDecryptCipherData(pinData, plainData))
				{
					// success
				} else {
					OnePassLogger.e(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
					reason = SignResponse.decode("");
					isAvailable = false;
				}

				//연속성
				if (!mPinDesign.isUseConsecutivePin())
				{
					//연속성 비밀번호 검증
					if(ASMCheckUtility.checkSeqA(plainData, mPinDesign.getPwSeqLength()))
					{
						// Runs only when the design disallows consecutive PINs; a true result from
						// checkSeqA counts as passing, and only false sets the consecutive-digit
						// reason.
						OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
					}
					else
					{
						OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
						reason = mPinDesign.getPinConsecutiveStr(mContext);
						isAvailable = false;
					}
				}

				//반복성
				if (!mPinDesign.isUseSamePin())
				{
					//반복성 비밀번호 검증
					if(ASMCheckUtility.passwd_count_same(plainData, mPinDesign.getPwSameLength()))
					{
						// Runs only when the design disallows repeated digits; a true result from
						// passwd_count_same counts as passing, and false sets the repeated-digit
						// reason.
						OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
					}
					else
					{
						OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
						reason = mPinDesign.getPinSameStr(mContext);
						isAvailable = false;
					}
				}

				OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + isAvailable);

				if (isAvailable)
				{
					if(mPinDesign.getPinReuseCount() > 0)
					{
						// PIN 재사용 정책에 걸리는 값인지 검사
						OPHistoryManager mHistoryMgr = new OPHistoryManager(mContext);
						// Hashes the PIN the same way onSuccess does before updatePasscode
						// (getRealWrapKey, then getRealPassCode), so history entries can match;
						// changing either derivation breaks reuse detection. A true result means
						// the PIN is in the recent history and is rejected.
						if(mHistoryMgr.isEnableReUsePassCode(
								"",
								mAddInfo.getString("site_id"),
								mAddInfo.getString(""),
								mAddInfo.getString("userid"),
								getRealPassCode(getRealWrapKey(mAaid, plainData))) )
						{
							//재사용 불가
							onValidateCallBack.onError(mPinDesign.getPinReuseMsg(mContext), null);
							return;
						}
					}

					// The external validator is consulted only for the first entry and gets this
					// view as its callback. plainData is zeroed in the finally block as soon as
					// onValidate returns, so a validator must read the digits before returning.
					if(OMSPinManager.GetValidator() == null || onClickIndex != 0)
					{
						onValidateCallBack.onSuccess(null);
					}
					else
					{
						OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
						OMSPinManager.GetValidator().onValidate(plainData, this);
					}
				}
				else
				{
					onValidateCallBack.onError(reason, null);
				}
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
				onValidateCallBack.onError(e.getMessage(), null);
			} finally {
				if (plainData != null) {
					// Wipes the decrypted digits on every exit from the try block, including the
					// error returns.
					Arrays.fill(plainData, (byte) 0);
				}
			}
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Decrypts one stored entry into a buffer of the recorded length. A failed decryption is only
	 * logged and the buffer is still returned; the result is null only if an exception is thrown
	 * before the buffer is allocated.
	 */
	private byte[] getPlainData(String pinData, byte[] secureKey, int outDataLength)
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		byte[] plainData = null;
		TransKeyCipher transKeyCipher;

		try {
			transKeyCipher = new TransKeyCipher(CallbackTextLookup.decode(""));
			transKeyCipher.setSecureKey(secureKey);

			plainData = new byte[outDataLength];
			if (transKeyCipher.getDecryptCipherData(pinData, plainData))
			{
				// success
			} else {
				OnePassLogger.w(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			}
		}catch(Exception e) {
			OnePassLogger.e(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + e.getMessage());
		}

		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		return plainData;
	}

	/**
	 * Derives a key from the device wrap key followed by the given bytes, with a fixed byte string
	 * as the second derivation input. Example: a 16-byte device key and a 6-byte input form a
	 * 22-byte array, with the input starting at offset 16. Returns null if derivation fails.
	 */
	private byte[] getRealWrapKeyForSetup(byte[] aaid, byte[] pinnum)
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		KeyDerivation keyDer = new KeyDerivation();
		byte[] realwk = null;
		try {
			// 기기 Wrap Key 뒤에 입력값을 이어 붙여 키를 유도한다.
			byte[] deviceSpec = ASMUtility.GetRealWrapKey(getApplicationContext());
			byte[] mergePinNumber = new byte[deviceSpec.length + pinnum.length];
			System.arraycopy(deviceSpec, 0, mergePinNumber, 0, deviceSpec.length);
			System.arraycopy(pinnum, 0, mergePinNumber, deviceSpec.length, pinnum.length);
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

			realwk = keyDer.deriveKey(mergePinNumber, "SALT_PLACEHOLDER".getBytes(), 1024, 32);
		} catch (KeyDerivationException e) {
			OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return null;
		}

		return realwk;
	}

	/**
	 * Derives the wrap key from the PIN bytes, with the "wrap_key" bytes from addinfo as the
	 * second derivation input and the same numeric parameters as getRealWrapKeyForSetup; returns
	 * null if derivation fails.
	 */
	private byte[] getRealWrapKey(byte[] aaid, byte[] pinnum)
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		KeyDerivation keyDer = new KeyDerivation();
		byte[] realwk = null;
		try {
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

			realwk = keyDer.deriveKey(pinnum, mAddInfo.getByteArray("wrap_key"), 1024, 32);
		} catch (KeyDerivationException e) {
			OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return null;
		}

		return realwk;
	}

	/**
	 * Encrypts a fixed byte string under the wrap key. The authentication branch of onSuccess
	 * reverses this with HashCrypto.decrypt and compares against the same string, so both places
	 * must use identical bytes. Returns null on ASMException.
	 */
	private byte[] getRealPassCode( byte[] realWrapKey )
	{
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		byte[] hashData = null;
		try
		{
			hashData = HashCrypto.encrypt(realWrapKey, "SALT_PLACEHOLDER".getBytes());
		}
		catch (ASMException e)
		{
			OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return null;
		}
		return hashData;
	}

	/**
	 * Resolves a resource id by name. The first argument goes to getIdentifier as the resource
	 * type and the second as the entry name, the reverse of what the parameter names suggest.
	 * getIdentifier returns 0 when nothing matches.
	 */
	private int getResourceId(String resName, String resId) {
		return getResources().getIdentifier(resId, resName, mContext.getPackageName());
	}

	/**
	 * If the design finishes on cancel, finishes with a cancel result. Otherwise it wipes the
	 * typed digits and indicators and reopens the keypad from scratch. Both flags are reset before
	 * startKeyPad, so the keypad is shown through showTransKeyPad instead of only being unhidden.
	 */
	public void cancel(Intent u2fRequestIntentData) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		if(mPinDesign.isCancelFinish())
		{
			doCancel();
		} else
		{
			mIsViewCtrlKeypad = false;
			m_tkMngr.ClearAllData();
			mInputCount = 0;
			unCheckPin(true);
			mCalledCtrlKeypad = false;

			startKeyPad();
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Resets keypad input and flags without touching the indicators or reopening the keypad;
	 * showErrorMsg uses it so the indicators stay as they are while the error is shown.
	 */
	private void clearKeyPadData() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		mIsViewCtrlKeypad = false;
		if (m_tkMngr != null)
		{
			m_tkMngr.ClearAllData();
		}
		mInputCount = 0;
		mCalledCtrlKeypad = false;

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Full reset: clears keypad data, unchecks every indicator and resets the flags, then reopens
	 * the keypad unless isKeyboard is false, as in _doFinish.
	 */
	private void clearKeyPad(boolean isKeyboard) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		mIsViewCtrlKeypad = false;
		if (m_tkMngr != null)
		{
			m_tkMngr.ClearAllData();
		}
		mInputCount = 0;
		unCheckPin(true);
		mCalledCtrlKeypad = false;

		if (isKeyboard == true) {
			startKeyPad();
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	private void clearKeyPad() {
		clearKeyPad(true);
	}

	/**
	 * Called by the keypad when an entry is submitted. A null intent is ignored, and mIsDone drops
	 * repeat calls until the keypad is shown again. Every indicator must be tagged as checked;
	 * otherwise the too-short message is shown and the keypad is cleared. Example: with length 6
	 * and five digits typed, index 5 is still false, so the entry is rejected.
	 */
	public void done(Intent intent) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		mIsViewCtrlKeypad = false;

		if(intent == null) {
			OnePassLogger.w(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return;
		}

		if(mIsDone) return;

		mIsDone = true;

		for (int i = 0; i < mPinMaxLength; i++) {
			if ((boolean) mPinItems[i].getTag() == false) {
				// 짧음
				showErrorMsg(mPinDesign.getPinMinSizeStr(mContext), mPinDesign.getShowErrorMsgType(), false);
				clearKeyPad();
				OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
				return;
			}
		}

		Bundle extra = intent.getExtras();

		checkPinCode(extra, current_Request, this);
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Keypad key callback: code 0 adds a digit, 1 removes the last one and 2 clears all; any other
	 * code only restarts the idle timer, which every call restarts first.
	 */
	public void input(int keyCode) {
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));

		setCancelTimerEvent();

		if (keyCode == 0)
		{
			if(mPinDesign.getPinFailResId() != mPinDesign.getPinCheckResId())
			{
				OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + this.mInputCount);
				// When the failure drawable differs from the check drawable, the first digit after
				// an error cancels the pending delayed reset and resets the indicators and mIsDone
				// at once, so the new entry is not wiped 1600 ms later.
				if(this.mInputCount == 0) {
					handler.removeCallbacks(pinErrorMsg);
					unCheckPin(true);
					mIsDone = false;
				}
			}

			// In inline error mode, a new digit hides the error text and icon; in the first
			// registration entry it also restores and speaks the input prompt if an error had been
			// shown.
			if(mPinDesign.getShowErrorMsgType() == 1) {
				if (mTxMtkWongCount != null) {
					mTxMtkWongCount.setVisibility(View.INVISIBLE);
					sendPinEvent(HIDE_EVENT_MSG);
				}

				showErrorIcon(false);
				OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + onClickIndex + SignResponse.decode("") + mIsShowError);
				if(current_Request == MODE_REGIST) {
					if(onClickIndex == 0 && mIsShowError) {
						setHelpMessage(mPinDesign.getPinInputStr(mContext));
						speakText(mPinDesign.getPinInputStr(mContext));
						mIsShowError = false;
					}
				}
			}

			// Raises the count and marks the next indicator. With auto-finish on, reaching full
			// length posts LAST_PIN_CODE, so the keypad submits itself. Example: with length 6,
			// the count goes from 5 to 6, indicator index 5 is checked and the message is sent.
			if (mPinMaxLength >= mInputCount) {
				mInputCount++;
				checkPin();

				if (mPinDesign.isPinConfFinish() && (mPinMaxLength == mInputCount)) {
					mNewPinHandler.sendEmptyMessage(LAST_PIN_CODE);
				}
			}
		} else if (keyCode == 1)
		{
			// Backspace unchecks the indicator at count minus one before decrementing; at count 0
			// nothing changes.
			if (mInputCount > 0) {
				unCheckPin(false);
				mInputCount--;
			}
		} else if (keyCode == 2) {
			unCheckPin(true);
			mInputCount = 0;
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Single exit point. The first call sets mIsFinished and every later call returns at once, so
	 * competing finishes from the timer, buttons or detach produce one result. With an animation
	 * configured, _doFinish runs from the animation end callback instead.
	 */
	private void doFinish(final Bundle addInfo) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		if(mIsFinished) {
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return;
		}

		mIsFinished = true;

		if(mPinDesign.getAnimationType() != OMSPinDesign.AnimationType.NONE) {
			endAnimation(addInfo);
		} else {
			_doFinish(addInfo);
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Tears down in a fixed order: disable touch, stop the idle timer, reset the view and keypad
	 * without reopening, reset data in the same mode, then release. Only then are the status
	 * listener and the ResultReceiver told; the receiver gets DIALOG_RESULT with the result under
	 * "data". Without a receiver, the result is dropped after the status callback.
	 */
	private void _doFinish(final Bundle addInfo) {
		// View disable
		enableViews(false);

		stopPinCancelTimer();

		// init
		initViewData();
		clearKeyPad(false);
		initData(getMode());

		release();

		if(mStatusListener != null) {
			OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			mStatusListener.onAuthnrFinish(this, 4, null);
			OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		}

		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		if (mResultReceiver == null) {
			OnePassLogger.w(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));

			return;
		} else {
			sendPinEvent(SignResponse.decode(""), CallbackTextLookup.decode(""));

			Bundle bundle = new Bundle();
			bundle.putBundle("data", addInfo);
			mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, bundle);
		}
	}

	/**
	 * Maps a typed-digit count of 1 to 6 to a string resource for the spoken length; any other
	 * count returns the initial empty result. Example: a count of 3 returns the third resource
	 * string.
	 */
	private String changeLengthCheckString(int value)
	{
		String result = "";
		switch (value) {
			case 1:
				result = getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));
				break;

			case 2:
				return getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));

			case 3:
				return getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));

			case 4:
				return getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));

			case 5:
				return getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));

			case 6:
				result = getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));
				break;
		}

		return result;
	}

	/**
	 * Builds mPinItems with one entry per PIN digit. Without the container layout it uses existing
	 * views found by a base name plus a 1-based index. Otherwise it inflates one item layout per
	 * digit, falling back to a second id inside each item. Every indicator swallows touches, and
	 * the container announces the current length through checkPinLengthVoice.
	 */
	private void setPinItem() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		final LinearLayout layoutPinView = (LinearLayout)doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""));

		mPinItems = new View[mPinMaxLength];

		if(layoutPinView == null) {
			OnePassLogger.w(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

			for (int i = 0; i < mPinMaxLength; i++) {
				// Example: for index 0 the looked-up name ends in 1, and for index 5 it ends in 6.
				mPinItems[i] = doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode("") + (i + 1));

				mPinItems[i].setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
			}

			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return;
		}

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(CallbackTextLookup.decode(""));

		for(int i = 0; i < layoutPinView.getChildCount(); i++) {
			layoutPinView.removeView(layoutPinView.getChildAt(i));
		}

		for(int i = 0; i < mPinMaxLength; i++) {
			View pinItems = inflater.inflate(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")), null);

			View pinItem = pinItems.findViewById(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));

			if(pinItem == null) {
				pinItem = pinItems.findViewById(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode("")));
			}

			mPinItems[i] = pinItem;
			mPinItems[i].setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			layoutPinView.addView(pinItems);
			layoutPinView.setFocusable(true);
			layoutPinView.setFocusableInTouchMode(true);
			layoutPinView.setEnabled(true);

			layoutPinView.setAccessibilityDelegate(new AccessibilityDelegate() {
				@Override
				public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
					super.onInitializeAccessibilityNodeInfo(host, info);
					OnePassLogger.d(CLASS_NAME, AccessibilityTagLookup.decode(""), AccessibilityTextLookup.decode(""));
				}

				@Override
				public void sendAccessibilityEvent(View host, int eventType) {
					super.sendAccessibilityEvent(host, eventType);
					OnePassLogger.d(CLASS_NAME, AccessibilityTagLookup.decode(""), AccessibilityTextLookup.decode(""));
					OnePassLogger.d(CLASS_NAME, AccessibilityTagLookup.decode(""), AccessibilityTextLookup.decode("") + eventType);

					checkPinLengthVoice(layoutPinView);
				}
			});
		}

		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
	}

	/**
	 * Sets the container's content description: a fixed string when nothing is typed, otherwise
	 * the count string from changeLengthCheckString followed by a suffix string.
	 */
	private void checkPinLengthVoice(View view) {
		String text = "";

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + this.mInputCount);
		if(this.mInputCount == 0) {
			text = getString(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));
			view.setContentDescription(text);

		} else if(this.mInputCount > 0) {
			text = changeLengthCheckString(this.mInputCount) + getString(getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));
			view.setContentDescription(text);
		}
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + text);
	}

	/**
	 * Marks the indicator for the newest digit; its true tag is what done later checks for
	 * completeness.
	 */
	private void checkPin() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		if(mPinItems[mInputCount - 1] != null) {
			mPinItems[mInputCount - 1].setTag(true);
			mPinItems[mInputCount - 1].setBackgroundResource(checkPinResId());
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * With isNum true, every indicator is reset to unchecked; with false, only the one at
	 * mInputCount - 1, so callers must decrement afterwards, as input does.
	 */
	private void unCheckPin(boolean isNum) {
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + isNum);
		if(isNum)		// 전체초기화
		{
			for (int i = 0; i < mPinItems.length; i++) {
				if(mPinItems[i] != null) {
					mPinItems[i].setTag(false);
					mPinItems[i].setBackgroundResource(uncheckPinResId());
				}
			}

			OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			return;
		}

		if(mPinItems[mInputCount - 1] != null) {
			mPinItems[mInputCount - 1].setTag(false);
			mPinItems[mInputCount - 1].setBackgroundResource(uncheckPinResId());
		}

		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
	}

	/**
	 * Uses the design's drawable id when it is positive, otherwise looks up a default resource by
	 * name; checkPinResId below follows the same rule.
	 */
	private int uncheckPinResId() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		if (mPinDesign.getPinUncheckResId() > 0)
		{
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return mPinDesign.getPinUncheckResId();
		} else
		{
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		}
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		return getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	private int checkPinResId() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		if (mPinDesign.getPinCheckResId() > 0)
		{
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return mPinDesign.getPinCheckResId();
		} else
		{
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		}
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		return getResourceId(CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Speaks the message, then shows it inline with the error icon (type 1) or as a toast, and
	 * emits a pin event. Keypad data is cleared either way. If the failure drawable differs from
	 * the check drawable, pinErrorMsg resets the indicators after 1600 ms; otherwise the keypad
	 * reopens at once. isVoiceGuide restores the prompt immediately in the toast case and is also
	 * passed on to hideWongCount.
	 */
	private void showErrorMsg(String errorMsg, int errorType, boolean isVoiceGuide) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + errorMsg);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + errorType);
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + isVoiceGuide);

		speakText(errorMsg);
		if(errorType == 1) {
			mIsShowError = true;

			if (mTxMtkWongCount != null) {
				mTxMtkWongCount.setVisibility(View.VISIBLE);
				mTxMtkWongCount.setText(errorMsg);
			}
			showErrorIcon(true);
			sendPinEvent(errorMsg);
		} else {
			Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			sendPinEvent(errorMsg);

			if (isVoiceGuide) {
				setHelpMessage(mPinDesign.getPinInputStr(mContext));
				speakText(mPinDesign.getPinInputStr(mContext));
			}
		}

		clearKeyPadData();

		if (mPinDesign.getPinFailResId() != mPinDesign.getPinCheckResId()) {
			hideWongCount(isVoiceGuide);
		} else {
			startKeyPad();
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Replaces any pending reset with a new one, so several errors within 1600 ms lead to a single
	 * reset 1600 ms after the last one.
	 */
	private void hideWongCount(boolean isVoiceGuide) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		mIsShowInputMsg = isVoiceGuide;

		handler.removeCallbacks(pinErrorMsg);
		handler.postDelayed(pinErrorMsg, 1600);

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Delayed reset after an error: hides the text and icon, restores and speaks the prompt if
	 * asked to, emits the hide event, and clears the indicators and keypad, which also reopens it.
	 */
	private Runnable pinErrorMsg = new Runnable() {

		@Override
		public void run() {
			OnePassLogger.d(CLASS_NAME, TagTextLookup.decode(""), LogMessageLookup.decode(""));

			if (mTxMtkWongCount != null)
				mTxMtkWongCount.setVisibility(View.INVISIBLE);

			showErrorIcon(false);

			if(mIsShowInputMsg) {
				setHelpMessage(mPinDesign.getPinInputStr(mContext));
				speakText(mPinDesign.getPinInputStr(mContext));
			}

			sendPinEvent(HIDE_EVENT_MSG);

			mIsShowError = false;

			unCheckPin(true);
			clearKeyPad();

			OnePassLogger.d(CLASS_NAME, TagTextLookup.decode(""), LogMessageLookup.decode(""));
		}
	};
	/**
	 * Returns true only when both arrays are non-empty and equal. A null or empty input also shows
	 * a toast; two null arrays compare equal in Arrays.equals, but the earlier check has already
	 * set the result to false.
	 */
	private boolean comparePinNumber(byte[] pinNumber1, byte[] pinNumber2) {
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		boolean mBchk = true;

		if (pinNumber1 == null || pinNumber1.length <= 0 || pinNumber2 == null || pinNumber2.length <= 0) {
			OnePassLogger.w(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));

			mBchk = false;

			Toast.makeText(mContext, getString(getResourceId(SignResponse.decode(""), CallbackTextLookup.decode(""))), Toast.LENGTH_LONG).show();
		}

		if (!Arrays.equals(pinNumber1, pinNumber2)) {
			OnePassLogger.w(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			mBchk = false;
		}

		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		return mBchk;
	}

	/**
	 * Callback after an entry passes validation. In registration, the first success switches to
	 * the re-entry prompt. The second compares both decrypted entries and, on a match, derives and
	 * returns the wrap key with its hash. In authentication it derives the key from the entry and
	 * checks it against the stored record. A failure marks the indicators, optionally shakes them,
	 * and counts the failure.
	 */
	@Override
	public void onSuccess(Bundle result) {
		String mUserId = "";
		byte[] plainData = null;

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + current_Request);

		// The aaid string in addinfo selects the certificate-PIN branches below, which requires
		// process to have set addinfo.
		mUserId = mAddInfo.getString("aaid");
		Bundle bundle = new Bundle();

		if (current_Request == MODE_REGIST)
		{
			if (onClickIndex == 0) {
				onClickIndex = 1;
				clearKeyPad();
				setHelpMessage(mPinDesign.getPinReInputStr(mContext));
				speakText(mPinDesign.getPinReInputStr(mContext));
				startKeyPad();
			} else if (onClickIndex == 1) {

				// Both entries are decrypted again from their stored ciphers; the decrypted arrays
				// are wiped on both the mismatch and match paths.
				byte[] plainData1 = getPlainData(re_chpherText, re_secureKey, re_dataLength);
				byte[] plainData2 = getPlainData(re_chpherText2, re_secureKey2, re_dataLength2);

				boolean isValidation = comparePinNumber(plainData1, plainData2);
				OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + isValidation);

				if (!isValidation) {
					OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

					// A mismatch returns to the first entry, so the user has to enter the PIN
					// twice again.
					onClickIndex = 0;

					showErrorMsg(mPinDesign.getPinNotSameStr(mContext), mPinDesign.getShowErrorMsgType(), true);

					// Clear
					clearKeyPad();

					startKeyPad();
					OPByteUtils.initByteArray(plainData1);
					OPByteUtils.initByteArray(plainData2);
				} else {
					Bundle encRegData = new Bundle();
					byte[] wrapKey = null;
					// In the certificate-PIN path, the wrap key is derived from the hash returned
					// by registCertificatePin rather than from the PIN bytes.
					if (mUserId.equals(PRIVATE_CERTIFICATE_PIN_AAID)) {
						encRegData = registCertificatePin(plainData1);
						byte[] encRegHash = encRegData.getByteArray("");
						byte[] strSR = encRegData.getByteArray("");
						wrapKey = getRealWrapKeyForSetup(mAaid, encRegHash);
						bundle.putByteArray(ENC_DATA, strSR);
						bundle.putByteArray("", encRegHash);
					} else
					{
						// Plain registration derives the key from the PIN and returns its hash.
						// When reuse limits are on, the same hash is added to the history, so
						// checkPinCode can later reject this PIN.
						wrapKey = getRealWrapKey(mAaid, plainData1);
						byte[] hashRealWrapKey = getRealPassCode(wrapKey);
						bundle.putByteArray("", hashRealWrapKey);

						if(mPinDesign.getPinReuseCount() > 0)
						{
							OPHistoryManager mHistoryMgr = new OPHistoryManager(mContext);
							mHistoryMgr.updatePasscode(
									"",
									mAddInfo.getString("site_id"),
									mAddInfo.getString(""),
									mAddInfo.getString("userid"),
									hashRealWrapKey,
									mPinDesign.getPinReuseCount());
						}
					}

					bundle.putByteArray(CallbackTextLookup.decode(""), wrapKey);
					bundle.putInt(SignResponse.decode(""), 1);
					bundle.putInt("resultCode", 0);
					OPByteUtils.initByteArray(plainData1);
					OPByteUtils.initByteArray(plainData2);

					doFinish(bundle);
				}
			}
		} else if (current_Request == MODE_AUTH)
		{
			plainData = getPlainData(re_chpherText, re_secureKey, re_dataLength);

			boolean isAvailable = true;
			byte[] realWapKey = null;
			if (mUserId.equals(PRIVATE_CERTIFICATE_PIN_AAID)) {
				Bundle authCertificatePinData = authCertificatePin();
				byte[] decSR = authCertificatePinData.getByteArray(SR);
				byte[] decPinHash = authCertificatePinData.getByteArray("");
				byte[] decEncPinHash = authCertificatePinData.getByteArray(ENC_DATA);
				// 사용자가 현재 입력한 PIN에 대한 Hash를 만든다.
				byte[] hashPinHash = mPinUtil != null ? mPinUtil.getKey(plainData, decSR) : null;

				// authCertificatePin above assigns mPinUtil before the hash is made, so it must be
				// called first. A matching hash derives the wrap key from the stored encrypted
				// hash; a mismatch fails the attempt.
				if (OPByteUtils.compareByteArray(decPinHash, hashPinHash)) {
					realWapKey = getRealWrapKeyForSetup(mAaid, decEncPinHash);
				} else {
					isAvailable = false;
				}
			} else {
				realWapKey = getRealWrapKey(mAaid, plainData);

				// Loads the stored record by key_id and succeeds only if decrypting it with the
				// derived key yields the fixed byte string used by getRealPassCode. A wrong PIN
				// gives a different key, so the bytes differ or decryption throws; both count as
				// failure.
				byte[] hashData = new PinDBHelper(getApplicationContext()).select(mAddInfo.getString("key_id"));
				try {
					isAvailable = Arrays.equals("SALT_PLACEHOLDER".getBytes(), HashCrypto.decrypt(realWapKey, hashData));
					if (!isAvailable)
					{
						OnePassLogger.w(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
					}
				} catch (ASMException e) {
					OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
					OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
					isAvailable = false;
				}
			}

			// The decrypted PIN is wiped before either outcome is handled.
			OPByteUtils.initByteArray(plainData);
			if (isAvailable) {
				bundle.putByteArray(CallbackTextLookup.decode(""), realWapKey);
				bundle.putInt(SignResponse.decode(""), 2);
				bundle.putInt("resultCode", 0);

				doFinish(bundle);

			} else {
				// With a distinct failure drawable, every indicator shows the failure state; with
				// shake enabled, onAuthFail runs from mAnimationListener after the animation ends
				// instead of immediately.
				if (mPinDesign.getPinFailResId() != mPinDesign.getPinCheckResId()) {
					for (int i = 0; i < mPinItems.length; i++) {
						if (mPinItems[i] != null) {
							mPinItems[i].setBackgroundResource(mPinDesign.getPinFailResId());
						}
					}
				}

				if (mPinDesign.isPinFailShakeAnimation()) {
					if (mShakeAni == null) {
						mShakeAni = AnimationUtils.loadAnimation(mContext, getResourceId(CallbackTextLookup.decode(""), SignResponse.decode("")));
						mShakeAni.setAnimationListener(mAnimationListener);
					}
					((LinearLayout) doFindViewById(CallbackTextLookup.decode(""), SignResponse.decode(""))).startAnimation(mShakeAni);
				} else {
					onAuthFail();
				}

			}
		}

		// Reset on every path, so when the keypad next reopens from the hidden state,
		// showTransKeyPad is called again instead of only unhiding the container.
		mCalledCtrlKeypad = false;
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Validator failure: speaks the reason, then shows it inline and hides it after a delay, or
	 * shows it as a long toast. It then emits the event and resets the keypad and indicators
	 * immediately.
	 */
	@Override
	public void onError(final String errorMsg, final Bundle data) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + errorMsg);

		speakText(errorMsg);

		if(mPinDesign.getShowErrorMsgType() == 1) {
			if (mTxMtkWongCount != null) {
				mTxMtkWongCount.setVisibility(View.VISIBLE);
				mTxMtkWongCount.setText(errorMsg);
			}
			showErrorIcon(true);
			hideWongCount(false);
		} else {
			Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
		}

		sendPinEvent(errorMsg);
		clearKeyPad();
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Finishes with resultCode 5 once the allowed failures are used up, attaching the server's
	 * lock status JSON when one is given.
	 */
	private void onVerifyFail(final String filedName)
	{
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + filedName);

		Bundle closeInfo = new Bundle();
		closeInfo.putInt(SignResponse.decode(""), 2);
		if (filedName != null)
			closeInfo.putString("lockstatusinfo", filedName);
		closeInfo.putInt("resultCode", 5);

		doFinish(closeInfo);
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

	}

	/**
	 * Finishes with resultCode 6 and the network status code.
	 */
	private void onNetWorkFail(final int netStatCode) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + netStatCode);

		Bundle closeInfo = new Bundle();

		closeInfo.putInt(CallbackTextLookup.decode(""), 2);
		closeInfo.putInt("resultCode", 6);
		closeInfo.putInt(SignResponse.decode(""), netStatCode);

		doFinish(closeInfo);
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Finishes with resultCode -1 for server replies that cannot be used or parsed.
	 */
	private void onError() {
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));

		Bundle closeInfo = new Bundle();

		closeInfo.putInt(SignResponse.decode(""), 2);
		closeInfo.putInt("resultCode", -1);

		doFinish(closeInfo);

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * After a server-counted failure that did not lock, returns to the first entry and reopens the
	 * keypad. It first shows a failure message, unless fewer than 2 attempts are allowed: the
	 * plain message when localFailType is 0, otherwise the message with counts.
	 */
	private void reInputPin(int realFailCnt, int verifyCount, int lockStatus, int localFailType) {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		// 입력 초기화
		onClickIndex = 0;

		if(mPinDesign.getVerifyCount() < 2) {
			if(mTxMtkWongCount != null)
				mTxMtkWongCount.setVisibility(View.INVISIBLE);

			showErrorIcon(false);
		} else {
			showErrorMsg((localFailType == 0) ? mPinDesign.getPinFailMsg(mContext) : mPinDesign.getPinFailMsgCntStr(verifyCount, realFailCnt, mContext), mPinDesign.getShowErrorMsgType(), false);
		}

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		// Clear
		clearKeyPad();
		startKeyPad();

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Prepares the certificate-PIN record. It makes sure the PinUtil keys exist, creating them if
	 * needed, and produces a new value with makeSR. It encrypts that value under the
	 * "PinKeystoreRSA" key and uses it to encrypt and hash the PIN. Returns null if key creation
	 * fails or encryption or hashing yields nothing.
	 */
	private Bundle registCertificatePin(byte[] plainData) {
		Bundle bundle = new Bundle();

		new PinDBHelper(getApplicationContext()).getData(mAddInfo.getString("key_id"));

		mPinUtil = PinUtil.getInstance(getApplicationContext());

		/*
		 * PIN 등록시 Key가 있는 지 체크하고
		 * 없을 경우 새로 생성한다.
		 */
		if(!mPinUtil.isKeyExist()) {
			try {
				if(!mPinUtil.createNewKeys(getApplicationContext())) {
					OnePassLogger.w(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
					OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
					return null;
				}
			} catch(Exception e) {
				OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + e.getMessage());
				OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
				OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
				return null;
			}
		}

		byte[] SRData = mPinUtil.makeSR();
		byte[] encSR = mPinUtil.encryptSR("PinKeystoreRSA", SRData);

		if(encSR == null || encSR.length <= 0) {
			OnePassLogger.w(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return null;
		}

		byte[] encHashData = mPinUtil.encryptAndHash(plainData, SRData);

		if(encHashData == null || encHashData.equals("")) {
			OnePassLogger.w(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return null;
		}

		bundle.putByteArray("", encHashData);
		bundle.putByteArray(ENC_DATA, encSR);

		return bundle;
	}

	/**
	 * Reverses registCertificatePin: loads the record for key_id and decrypts its stored value
	 * with the same keystore alias. It uses that value to decrypt the stored hash, and returns
	 * both along with the stored encrypted hash.
	 */
	private Bundle authCertificatePin() {
		Bundle bundle = new Bundle();

		PinDBData data = new PinDBHelper(getApplicationContext()).getData(mAddInfo.getString("key_id"));

		mPinUtil = PinUtil.getInstance(getApplicationContext());

		byte[] decSR = mPinUtil.decryptSR("PinKeystoreRSA", data.getEncSR());
		byte[] decHash = mPinUtil.decryptHash(decSR, data.getEncHash());

		bundle.putByteArray(SR, decSR);
		bundle.putByteArray("", decHash);
		bundle.putByteArray(ENC_DATA, data.getEncHash());

		return bundle;
	}

	private String getString(int resId) {
		return mContext.getString(resId);
	}

	private Context getApplicationContext() {
		return mContext.getApplicationContext();
	}

	/**
	 * Turns displayed text into an event code by substring match, checking in a fixed order and
	 * taking the first hit; text that matches nothing gets a null code, which the two-argument
	 * overload drops. Checking the re-input prompt before the input prompt keeps one from being
	 * taken for the other when one contains the other.
	 */
	private void sendPinEvent(String pinLayoutText) {
		if(mErrorListener == null) {
			return;
		}

		String code = null;
		if(pinLayoutText.contains(mPinDesign.getPinConsecutiveStr(mContext))) {
			code = CallbackTextLookup.decode("");
		} else if(pinLayoutText.contains(mPinDesign.getPinSameStr(mContext))) {
			code = SignResponse.decode("");
		} else if(pinLayoutText.contains(mPinDesign.getPinNotSameStr(mContext))) {
			code = CallbackTextLookup.decode("");
		} else if(pinLayoutText.contains(mPinDesign.getPinFailMsg(mContext))) {
			code = SignResponse.decode("");
		} else if(pinLayoutText.contains(mPinDesign.getPinReInputStr(mContext))) {
			code = CallbackTextLookup.decode("");
		} else if(pinLayoutText.contains(mPinDesign.getPinInputStr(mContext))) {
			code = SignResponse.decode("");
		} else if(pinLayoutText.contains(HIDE_EVENT_MSG)) {
			code = CallbackTextLookup.decode("");
		}

		sendPinEvent(code, pinLayoutText);
	}

	/**
	 * Notifies the error listener only when one is set and the code is non-empty; for one specific
	 * code it also attaches the local failure count and the allowed count.
	 */
	private void sendPinEvent(String code, String pinLayoutMsg) {
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + pinLayoutMsg);

		if(mErrorListener == null) {
			return;
		}

		if(code == null || code.isEmpty())
		{
			OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
			return;
		}

		Bundle info = null;
		if(SignResponse.decode("").equals(code)) {
			info = new Bundle();
			info.putInt(CallbackTextLookup.decode(""), mLocalFailCnt);
			info.putInt(SignResponse.decode(""), mPinDesign.getVerifyCount());
		}

		mErrorListener.onAuthnrError(code, pinLayoutMsg, 4, info);
	}

	@Override
	public void onAuthnrCancel() {
		doCancel();
	}

	public void _doCancel(){
		doCancel();
	}

	/**
	 * The cancel callback, _doCancel, onClickCancel, detach, the idle timeout and cancel() all end
	 * here with resultCode 1, which doFinish delivers at most once.
	 */
	private void doCancel() {
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		Bundle closeInfo = new Bundle();

		closeInfo.putInt("resultCode", 1);
		doFinish(closeInfo);
	}

	/**
	 * Removal from the window before a result counts as a cancel, so a session removed mid-entry
	 * still reports resultCode 1; after a finish it does nothing.
	 */
	@Override
	public void onDetachedFromWindow() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
		super.onDetachedFromWindow();

		if(mIsFinished) {
			OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
			return;
		}

		enableViews(false);

		doCancel();

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Relays orientation changes to the keypad controller.
		m_tkMngr.showKeypad_changeOrientation();
	}

	/**
	 * Calls onAuthFail when the failure shake animation ends, so failure counting waits for the
	 * animation.
	 */
	private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			OnePassLogger.d(CLASS_NAME, DeregisterIn.decodeText(""), EventLogLookup.decode(""));

			onAuthFail();
			OnePassLogger.d(CLASS_NAME, DeregisterIn.decodeText(""), EventLogLookup.decode(""));
		}
	};

	/**
	 * Receives LAST_PIN_CODE to submit the keypad and PIN_CANCEL_TIMER to cancel on timeout; the
	 * timeout passes through this handler instead of running doCancel on the Timer's own thread.
	 */
	private OPHandler mNewPinHandler = new OPHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case LAST_PIN_CODE:
					m_tkMngr.done();
					break;

				case PIN_CANCEL_TIMER:
					doCancel();
					break;
			}
		}
	};

	/**
	 * Restarts the idle countdown; a standby time of 0 or less turns it off.
	 */
	private void setCancelTimerEvent() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		stopPinCancelTimer();

		if(mPinDesign.getStandbyTimer() > 0) {
			startPinCancelTimer();
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Makes each configured close view finish with resultCode 1, skipping ids not found in this
	 * layout; since process calls it every time, it replaces earlier listeners on the same views.
	 */
	private void setCancelEvent() {
		if(!(mPinDesign.getCloseResIds() == null || mPinDesign.getCloseResIds().length <= 0)) {
			for(int i=0; i < mPinDesign.getCloseResIds().length; i++) {
				View v = findViewById(mPinDesign.getCloseResIds()[i]);

				if(v == null) {
					OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + i);
					continue;
				}

				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), MessageTextLookup.decode(""));
						Bundle closeBundle = new Bundle();
						closeBundle.putInt("resultCode", 1);
						doFinish(closeBundle);

						OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), MessageTextLookup.decode(""));
					}
				});
			}
		}
	}

	/**
	 * Schedules a one-shot cancel after getStandbyTimer seconds. Example: a standby value of 30
	 * schedules it 30000 ms later.
	 */
	private void startPinCancelTimer() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		stopPinCancelTimer();

		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mNewPinHandler.sendEmptyMessage(PIN_CANCEL_TIMER);
			}
		};

		mTimer = new Timer();
		mTimer.schedule(mTimerTask, mPinDesign.getStandbyTimer() * 1000);

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Cancels the Timer, which ends its thread, and the task; it does nothing when nothing is
	 * scheduled.
	 */
	private void stopPinCancelTimer() {
		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));

		if(mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		if(mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Counts a failed authentication. With server-side counting it reports the failure, and
	 * resHandler decides what follows. Otherwise it raises mLocalFailCnt, emits the failure event,
	 * and shows the count message when at least 2 attempts are allowed. Example: with 3 allowed,
	 * the third failure calls onVerifyFail; with 1 allowed, the first does, after hiding any error
	 * text.
	 */
	private void onAuthFail() {
		OnePassLogger.d(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));

		if(OMSManager.IsUseVerifyCountFromServer()) {
			LocalFailCountContext failCount = new LocalFailCountContext();
			failCount.sendToServerFailAuth(mContext, mAddInfo, resHandler);
		} else {
			mLocalFailCnt++;
			sendPinEvent(SignResponse.decode(""), mPinDesign.getPinFailMsg(mContext));

			if (mPinDesign.getVerifyCount() < 2) {
				if(mTxMtkWongCount != null)
					mTxMtkWongCount.setVisibility(View.INVISIBLE);
				showErrorIcon(false);
			}
			else
				showErrorMsg(mPinDesign.getPinFailMsgCntStr(mLocalFailCnt, mPinDesign.getVerifyCount(), mContext), mPinDesign.getShowErrorMsgType(), false);

			// Exact equality: the count starts at 0 in initData and rises by 1 each time, so with
			// an allowed count of 0 or less this limit is never reached.
			if (mLocalFailCnt == mPinDesign.getVerifyCount()) {
				onVerifyFail(null);
				return;
			} else {
				OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
				onClickIndex = 0;
			}
		}

		OnePassLogger.d(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Shows the icon only when the design enables it and isShow is true; in every other case it
	 * hides the icon if one exists.
	 */
	public void showErrorIcon(boolean isShow) {
		OMSPinDesign design = OMSPinDesign.getInstance();
		if(design.isShowErrorIcon() && isShow) {
			if(mIvErrorIcon != null) {
				mIvErrorIcon.setVisibility(View.VISIBLE);
			}
		} else if(mIvErrorIcon != null) {
			mIvErrorIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Handles the server reply to a reported local failure. On a successful request with the
	 * expected tag it parses resultCode. A matching code leads to re-entry when lockStatus is 0, a
	 * lock finish when a lock context was parsed, and onError otherwise. Any other resultCode is
	 * parsed as an integer network status, and a failed request passes its status code. Parse
	 * exceptions end in onError.
	 */
	private OPHandler resHandler = new OPHandler() {
		@Override
		public void handleMessage(Message msg) {
			OnePassLogger.d(CLASS_NAME, ResultKeyLookup.decodeText(""), KeyTextLookup.decode(""));
			String tag = msg.getData().getString(ResultKeyLookup.decodeText(""));
			String responseBody = msg.getData().getString(KeyTextLookup.decode(""));
			boolean isSuccess = msg.getData().getBoolean(ResultKeyLookup.decodeText(""));
			OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), ResultKeyLookup.decodeText("") + tag);

			if(isSuccess) {
				switch (tag) {
					case "reportLocalAuthFail":
						OnePassLogger.i(CLASS_NAME, KeyTextLookup.decode(""), ResultKeyLookup.decodeText(""));

						int realFailCnt = -1;
						int verifyCount = -1;
						int lockStatus = -1;
						int localFailType = -1;
						String resultData = null;
						LockStatusContext lockStatusContext = null;

						try {
							JSONObject resultObject = new JSONObject(responseBody);
							String resultCode = resultObject.getString("resultCode");
							if ("".equals(resultCode)) {
								resultData = resultObject.getString("resultData");
								if (resultData != null) {
									lockStatusContext = LockStatusContext.fromJSON(resultData);
									// The allowed count becomes the server's local allowance plus
									// one and is stored into the design, so later messages use it.
									// Example: an allowance of 4 sets the verify count to 5.
									realFailCnt = lockStatusContext.getLocalFailAllowCnt() + 1;
									verifyCount = lockStatusContext.getLocalFailCnt();
									lockStatus = lockStatusContext.getLockStatus();
									localFailType = lockStatusContext.getLocalFailType();
									mPinDesign.setVerifyCount(realFailCnt);
								}

								// If resultData was absent, lockStatus stays -1 and no context
								// exists, so the final else calls onError.
								if (lockStatus == 0) {
									sendPinEvent(KeyTextLookup.decode(""), mPinDesign.getPinFailMsg(mContext));
									reInputPin(realFailCnt, verifyCount, lockStatus, localFailType);
								} else if (lockStatusContext != null) {
									sendPinEvent(ResultKeyLookup.decodeText(""), mPinDesign.getPinFailMsg(mContext));
									onVerifyFail(lockStatusContext.toJSON());
								} else {
									onError();
								}
							} else {
								// Network error
								onNetWorkFail(Integer.parseInt(resultCode));
							}
						} catch (Exception e) {
							OnePassLogger.e(CLASS_NAME, KeyTextLookup.decode(""), ResultKeyLookup.decodeText("") + e.getMessage());
							onError();
						}
						break;
				}
			} else {
				int statusCode = msg.getData().getInt(KeyTextLookup.decode(""));
				// Network Error
				onNetWorkFail(statusCode);
			}

			OnePassLogger.d(CLASS_NAME, ResultKeyLookup.decodeText(""), KeyTextLookup.decode(""));
		}
	};

	/**
	 * Layout Enable
	 * @param isEnable
	 */
	private void enableViews(boolean isEnable) {
		// Only toggles keypad touch handling; with a null controller, before creation or after
		// release, it does nothing.
		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + isEnable);

		if(m_tkMngr != null) {
			m_tkMngr.setOnTouchEnable(isEnable);
		}
	}

	/**
	 * View 바꾸는 함수
	 * @param layoutResID
	 */
	private void setContentView(int layoutResID) {
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		// Replaces all children with the inflated layout; attachToRoot true adds it directly under
		// this view.
		this.removeAllViews();

		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(SignResponse.decode(""));
		mInflater.inflate(layoutResID, this, true);

		OnePassLogger.i(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode(""));
	}

	/**
	 * Help Message TextView의 명을 변경
	 * @param message   변경될 메세지 명
	 */
	private void setHelpMessage(String message) {
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode(""));
		OnePassLogger.i(CLASS_NAME, SignResponse.decode(""), CallbackTextLookup.decode("") + message);

		// Every help message also goes to sendPinEvent, so prompt changes reach the error
		// listener.
		if(mTxMtkHelp != null) {
			mTxMtkHelp.setText(message);
		}

		sendPinEvent(message);
	}

	/**
	 * Unchecked cast to the caller's view type; a missing view is logged and returned as null,
	 * leaving null handling to the caller.
	 */
	private <T extends View> T doFindViewById(String resId, String rName) {
		View v = findViewById(getResourceId(resId, rName));

		if(v == null) {
			OnePassLogger.e(CLASS_NAME, CallbackTextLookup.decode(""), SignResponse.decode("") + rName);
		}

		return (T) v;
	}


	/**
	 * 에러 이벤트용
	 * @param errorCallback
	 */
	public void setAuthnrErrorListener(IOPAuthnrErrorListener errorCallback) {
		this.mErrorListener = errorCallback;
	}

	public IOPAuthnrErrorListener getAuthnrErrorListener() {
		return mErrorListener;
	}

	/**
	 * @return  현재 상태 Mode값
	 */
	public int getMode() {
		// Also used by the constructors and _doFinish to keep the current mode across resets.
		return current_Request;
	}

	/**
	 * 다이알로그 동작 여부
	 * @return  true 다이알로그가 동작 중
	 */
	public boolean isInputMode() {
		return !mIsFinished;
	}

	/**
	 * Dialog Send가 끝난 시점에 이벤트
	 * @param mStatusListener
	 */
	public void setAuthnrStatusListener(IOPAuthnrStatusListener mStatusListener) {
		this.mStatusListener = mStatusListener;
	}

	public IOPAuthnrStatusListener getAuthnrStatusListener() {
		return mStatusListener;
	}

	/**
	 * Returns this view, whose onAuthnrCancel finishes with a cancel result.
	 */
	public IOPAuthnrCancelCallback getCancelCallback() {
		return this;
	}

	public Context getBaseContext() {
		return mContext;
	}

	/**
	 * release sets this to null, so methods that read mContext need process to set it again.
	 */
	public void setBaseContext(Context context) {
		this.mContext = context;
	}

	/**
	 * Must be set before a finish for the result bundle to be delivered; otherwise _doFinish drops
	 * it after notifying the status listener.
	 */
	public void setResultReceiver(ResultReceiver mResultReceiver) {
		this.mResultReceiver = mResultReceiver;
	}
}
