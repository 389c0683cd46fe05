/*
 * Runs a biometric signing dialog for an authenticator request and reports a numeric result to the
 * caller. onCreate reads the request type, key id, AAID and a ResultReceiver from the launching
 * Intent, checks device support and enrolled fingerprints, then doProcess either starts a
 * BiometricPrompt bound to a Signature from FingerKeyChain or FingerKeyChainRSA, or answers at
 * once. Each outcome becomes a Bundle with resultCode (and sometimes resultMsg) that doFinish
 * sends through the receiver at most once before finishing. Prompt errors map to codes,
 * cancellations to 1, and lockout to 243.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.priretec.fido.client.exception.ASMException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.OMSManager;
import com.dalleria.oms.asm.context.LocalFailCountContext;
import com.dalleria.oms.auth.common.MessageDecoder;
import com.dalleria.oms.auth.utility.crypto.TextCipher;
import com.dalleria.oms.auth.utility.crypto.StringCipher;
import com.dalleria.oms.auth.support.StringDecoder;

public class BiometricPromptMainActivityKeyChainSign extends ASMSuperProcessorActivity {

    private static final String CLASS_NAME = "BiometricPromptMainActivityKeyChainSign";

    /**
     * Request type from the "req" extra; -1 when the extra is absent, which makes doProcess do
     * nothing.
     */
    int currentRequest = -1;
    /**
     * Set to true once startAuth has called startAuthenticate without an ASMException.
     */
    boolean isShow = false;

    /**
     * Held only until doFinish sends a result; clearing it afterwards makes every later result
     * call a no-op.
     */
    private ResultReceiver mResultReceiver = null;
    /**
     * Counts rejected fingerprints during this prompt; the lockout branch uses it to choose
     * between code 243 and -1.
     */
    private int mAuthFailCount = 0;
    private BiometricPrompt mBiometricPrompt = null;
    private KeyguardManager mKeyguardManager;

    /**
     * Filled only on success with a new 16-byte array, which is what goes back under the success
     * key.
     */
    byte[] mEncryptedMessage;
    byte[] mKeyId;
    /**
     * Offset added to BiometricPrompt error codes, so BIOMETRIC_ERROR_NO_BIOMETRICS (11) is
     * reported as 2011.
     */
    private int BIOMETRICPROMPT_ERRORCODE = 2000;
    /**
     * An empty AAID selects the FingerKeyChainRSA signature; any other value selects
     * FingerKeyChain and triggers readyToSign first.
     */
    private String mAAID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));

        // The layout is resolved by name at runtime through getResourceId, so a missing resource
        // yields id 0.
        setContentView(getResourceId(StringCipher.decode(""), StringDecoder.decode("")));
        currentRequest =  getIntent().getIntExtra("req", -1);

        mKeyId = getIntent().getByteArrayExtra("keyId");


        mResultReceiver = getIntent().getParcelableExtra("receiver");
        mAAID = getIntent().getStringExtra("aaid");
        // Reset here so a count from a previous instance never affects the lockout decision.
        mAuthFailCount = 0;

        // Each of the three checks below reports -1 and returns early, so doProcess runs only on a
        // device that passes all of them.
        if (!isSupportBiometricPrompt()) {
            OnePassLogger.w(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            return;
        }


        if (!isHardwareSupported(this)) {
            OnePassLogger.w(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            return;
        }

        if (!isFingerprintAvailable(this)) {
            OnePassLogger.w(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            return;
        }

        doProcess();
        OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
    }

    /**
     * 이 페이지의 Navigation bar 모양을 설정한다.
     * (SDK 27 이후에서 light/dark 간 변경가능).
     */
    private void setLightNavigationBar() {
        View decorView = getWindow().getDecorView();
        Window window = getWindow();
        // API 27 and newer get light navigation bar flags, plus the light status bar flag when
        // OMSManager asks for it; older versions get a translucent navigation bar instead.
        if (Build.VERSION.SDK_INT >= 27) {

            if (OMSManager.GetLightStatusBar()) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        0x80000000);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | 0x80000000);
            }

        } else if (Build.VERSION.SDK_INT < 27) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    private void doProcess() {
        OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
        // Requests 1 and 2 both open the prompt; request 3 replies at once without authenticating;
        // any other value, including -1, sends nothing.
        switch (currentRequest) {
            case 1:
            case 2:
                startAuth();
                break;
            case 3:
                if (currentRequest != -1) {
                    Intent settingIntent = new Intent();
                    Bundle b = new Bundle();
                    // Request 3 reports success (0) with a new 16-byte array, the same shape the
                    // success callback sends.
                    b.putInt("resultCode", 0);
                    byte[] k = new byte[16];
                    b.putByteArray(StringCipher.decode(""), k);
                    settingIntent.putExtra("data", b);
                    this.setResult(ASMProcessorActivity.DIALOG_RESULT, settingIntent);
                    doFinish(settingIntent);
                }
                break;

            default:
                break;
        }

        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        // Any pause while the receiver is still held ends the session with cancel code 1; after a
        // result has been sent, doFinish ignores this.
        onCancel();
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never dismisses this activity; only logging
        // happens.
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        // A configuration change delivered here cancels the session with code 1, the same way as a
        // pause.
        onCancel();
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }


    public void startAuth() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));

        try {

            // The FingerKeyChain path needs readyToSign with the key id before startAuthenticate
            // asks it for a Signature.
            if(!mAAID.equals("")){

                FingerKeyChain.getInstance().readyToSign(mKeyId);
            }

            OnePassLogger.i(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
            startAuthenticate();

            isShow = true;
        } catch (ASMException e) {
            final int err = e.getErrorCode();
            // ASMException mapping: 248 becomes -1, 247 becomes 4 with the message, and every
            // other code, 246 and 245 included, is passed through unchanged with its message.
            if (err == 248) {
                returnResultWithCode(-1);
            } else if (err == 247) {
                returnResultWithCode(4, e.getMessage());
            } else if (err == 246 || err == 245) {
                returnResultWithCode(err, e.getMessage());
            } else  {
                returnResultWithCode(err, e.getMessage());
            }

        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }


    private void startAuthenticate() {
        OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
        // The prompt is built only on API 28 (P) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {


            mBiometricPrompt = new BiometricPrompt.Builder(this)
                    .setDescription(getDescStr(this))
                    .setTitle(getTitleStr(this))
                    .setSubtitle(getSubTitleStr(this))
                    .setNegativeButton(
                            getCancelStr(this),
                            getMainExecutor(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    OnePassLogger.i(CLASS_NAME, MessageDecoder.decode(""), TextCipher.decodeText(""));
                                    // The negative button reports cancel code 1 through the same
                                    // path as a pause.
                                    onCancel();

                                }
                            })
                    .build();

            CancellationSignal cancellationSignal = new CancellationSignal();
            BiometricPrompt.AuthenticationCallback authenticationCallback = getAuthenticationCallback();


            OnePassLogger.i(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            // The key chain chosen here must match the one prepared in startAuth; an empty AAID
            // uses the RSA chain, which startAuth does not prepare.
            if(mAAID.equals("")){
                mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(FingerKeyChainRSA.getInstance().getSignature()), cancellationSignal, getMainExecutor(), authenticationCallback);
            }else {
                mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(FingerKeyChain.getInstance().getSignature()), cancellationSignal, getMainExecutor(), authenticationCallback);
            }
        }

        OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
    }

    private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {

        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));
                OnePassLogger.i(CLASS_NAME, LocalFailCountContext.decode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(errorCode).toString());
                OnePassLogger.i(CLASS_NAME, LocalFailCountContext.decode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(errString).toString());
                // Timeout and user cancel both report 1; lockout is handled by fail count; every
                // other error reports 2000 plus the platform code, e.g.
                // BIOMETRIC_ERROR_HW_UNAVAILABLE (1) becomes 2001.
                switch (errorCode) {
                    case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:

                        onCancel();
                        break;

                    case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                        onCancel();
                        break;
                    case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
                    case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                        // With no rejected attempt counted in this prompt, lockout reports 243
                        // through onLockout; after one or more rejections it reports -1.
                        if (mAuthFailCount <= 0) {
                            onLockout();
                        } else if (mAuthFailCount > 0) {
                            returnResultWithCode(-1);

                        } else {
                            returnResultWithCode(BIOMETRICPROMPT_ERRORCODE + errorCode);
                        }
                        break;
                    default:

                        returnResultWithCode(BIOMETRICPROMPT_ERRORCODE + errorCode);
                        break;
                }

                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));

            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Help events only log; the prompt keeps running and no result is sent.
                super.onAuthenticationHelp(helpCode, helpString);
                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));
                OnePassLogger.i(CLASS_NAME, LocalFailCountContext.decode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(helpCode).toString());
                OnePassLogger.i(CLASS_NAME, LocalFailCountContext.decode(""), new StringBuilder().insert(0, StringDecoder.decode("")).append(helpString).toString());
                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), LocalFailCountContext.decode(""));

                Intent settingIntent = new Intent();
                Bundle b = new Bundle();
                byte[] k = new byte[16];
                mEncryptedMessage = k;
                // currentRequest is 1 or 2 whenever the prompt exists, so this sends resultCode 0
                // and the 16-byte array, then finishes.
                if (currentRequest != -1) {
                    b.putInt("resultCode", 0);
                    b.putByteArray(StringDecoder.decode(""), mEncryptedMessage);
                    settingIntent.putExtra("data", b);
                    setResult(ASMProcessorActivity.DIALOG_RESULT, settingIntent);
                    doFinish(settingIntent);

                }

                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected fingerprint keeps the prompt open; only the count changes, and it is
                // read later if a lockout error arrives.
                mAuthFailCount++;
                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));
                OnePassLogger.d(CLASS_NAME, LocalFailCountContext.decode(""), StringDecoder.decode(""));
            }
        };
    }

    private boolean isSupportBiometricPrompt() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        boolean isSupport  = false;
        // Support is decided by a single PackageManager system-feature query whose name comes from
        // StringDecoder.
        isSupport = getPackageManager().hasSystemFeature(StringDecoder.decode(""));
        if(isSupport) {
            OnePassLogger.i(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            return true;
        } else {
            OnePassLogger.d(CLASS_NAME, StringCipher.decode(""), StringDecoder.decode(""));
            return false;
        }
    }

    public static boolean isHardwareSupported(Context context) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        // Uses FingerprintManagerCompat, so the answer comes from the fingerprint service rather
        // than BiometricPrompt.
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        return fingerprintManager.isHardwareDetected();
    }

    public static boolean isFingerprintAvailable(Context context) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        // False when the hardware exists but no fingerprint is enrolled; onCreate then reports -1.
        return fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    public static boolean isBiometricPromptEnabled() {
        // True from API 28, the same bound startAuthenticate uses to build the prompt.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    public static boolean isPermissionGranted(Context context) {
        // The permission name comes from StringDecoder; the result is only the GRANTED comparison.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    public void passWrapkeyError() {
        // Sends code 4, the same code startAuth uses for ASMException 247.
        returnResultWithCode(4);
    }

    public void onCancel() {
        // Code 1 is the single cancel result shared by pause, configuration change, the negative
        // button, timeout and user cancel.
        returnResultWithCode(1);
    }

    public void onLockout() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        Intent settingIntent = new Intent();
        Bundle b = new Bundle();
        // Code 243 is sent only through the receiver; unlike returnResultWithCode, setResult is
        // not called here.
        b.putInt("resultCode", 243);
        settingIntent.putExtra("data", b);
        doFinish(settingIntent);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }

    public void returnResultWithCode(int code) {
        // A null message means the Bundle carries resultCode without a resultMsg entry.
        returnResultWithCode(code, null);
    }

    public void returnResultWithCode(int code, String msg) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        Intent settingIntent = new Intent();
        Bundle b = new Bundle();
        b.putInt("resultCode", code);
        if (msg != null)
            b.putString("resultMsg", msg);

        settingIntent.putExtra("data", b);
        // The result is both set on the activity and sent through the receiver, so a caller using
        // either channel gets the same Bundle.
        this.setResult(ASMProcessorActivity.DIALOG_RESULT, settingIntent);
        doFinish(settingIntent);
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }

    private void doFinish(Intent intent) {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
        // A null receiver means a result was already sent or none was passed in the Intent; the
        // activity is then not finished here.
        if (mResultReceiver == null) {
            OnePassLogger.w(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
            OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
            return;
        }

        mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, intent.getExtras());
        // Cleared right after sending so the onPause that follows finish() cannot send a second,
        // cancel, result.
        mResultReceiver = null;
        finish();
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), StringCipher.decode(""));
    }

    @Override
    public int getResourceId(String defType, String name) {
        // Looks up the id by name and type within this app's package; Resources.getIdentifier
        // returns 0 when no match exists.
        return getResources().getIdentifier(name, defType,
                getPackageName());
    }


    private String getTitleStr(Context context) {
        String title = OMSFingerPrintManager.GetBiometricTitle();
        // Falls back to the packaged title string when OMSFingerPrintManager supplies null or an
        // empty title.
        if (title == null || title.equals(""))
            return context.getResources().getString(getResourceId(StringCipher.decode(""), StringDecoder.decode("")));
        else
            return title;
    }

    private String getSubTitleStr(Context context) {

        String subtitle = OMSFingerPrintManager.GetBiometricSubTitle();
        // Only null triggers the fallback here, so an empty subtitle is passed to the prompt as
        // is.
        if (subtitle == null)
            return context.getResources().getString(getResourceId(StringCipher.decode(""), StringDecoder.decode("")));
        else
            return subtitle;
    }

    private String getDescStr(Context context) {
        String desc = OMSFingerPrintManager.GetBiometricDescription();
        // Null or empty descriptions fall back to the packaged string, as the title does.
        if (desc == null || desc.equals(""))
            return context.getResources().getString(getResourceId(StringDecoder.decode(""), StringCipher.decode("")));
        else
            return desc;
    }

    private String getCancelStr(Context context) {
        String canelStr = OMSFingerPrintManager.GetBiometricCancel();
        // The negative button label falls back to the packaged string when null or empty;
        // setNegativeButton is always given a label.
        if (canelStr == null || canelStr.equals(""))

            return context.getResources().getString(getResourceId(StringDecoder.decode(""), StringCipher.decode("")));
        else
            return canelStr;
    }


}
