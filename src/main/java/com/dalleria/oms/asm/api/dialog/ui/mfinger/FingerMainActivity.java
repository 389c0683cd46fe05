/*
 * Runs a fingerprint-gated HMAC-SHA256 check over a fixed message and reports the outcome to the
 * caller through a ResultReceiver taken from the launching intent. onCreate reads the request
 * code, receiver and on-screen list, checks fingerprint hardware, system services, the keystore
 * and enrolled fingerprints, may swap the key alias, and then calls doProcess, which calls
 * startAuth. startAuth prepares mMac with initCipher, creating the key when it is missing or
 * unusable, and shows FingerprintAuthenticationDialogFragment holding a CryptoObject around that
 * Mac. The dialog's callbacks then compute the MAC or report a code. Each shown outcome goes
 * through doFinish as a "resultCode" inside a "data" bundle: 0 success, 1 cancel, -1 general
 * error, -2 key or MAC failure, -3 key not found, 243 lockout, 244 key creation failure.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.priretec.fido.util.text.MessageTextLookup;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.utility.ASMUtility;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

public class FingerMainActivity extends ASMSuperProcessorActivity implements FingerPrintInterface {
    private final String CLASS_NAME = "FingerMainActivity";
    private final String DIALOG_FRAGMENT_TAG = "myFragment";
    /**
     * Fixed input whose HMAC is returned on success. The fingerprint adds nothing to these bytes;
     * it only unlocks the key that signs them.
     */
    private final String MESSAGE = "secret message" + "11";
    /**
     * Keystore alias used by createKey, initCipher, deleteKey and onOk. It is not final because
     * onCreate can replace it with the caller's "wrap_key" extra.
     */
    private String KEY_NAME = "RAON_MFiNGER_WARP";

    Button deleteKeyButton;
    Button okButton;

    private KeyguardManager mKeyguardManager;
    private FingerprintManager mFingerprintManager; //Context.FINGERPRINT_SERVICE
    private KeyStore mKeyStore;

    private KeyGenerator mKeyGenerator;

    /**
     * Request code from the "req" extra, with -1 when it is absent. doProcess starts
     * authentication only for 1 or 2, and onOk returns a result only when this is not -1.
     */
    int mCurrentRequest= -1 ;
    /**
     * Retry flag. doProcess resets it, and onOk sets it on the first failed doFinal so that a
     * second failure cancels instead of retrying.
     */
    private boolean mIsAuthFail = false;

    /**
     * The only channel back to the caller. doFinish clears it after sending, so any later result
     * is only logged.
     */
    private ResultReceiver mResultReceiver = null;
    private FingerprintAuthenticationDialogFragment mFragment;
    /**
     * Initialized by initCipher with the keystore key and wrapped in the dialog's CryptoObject.
     * doFinal is called on it in onOk once the dialog reports success.
     */
    private Mac mMac;
    /**
     * Holds the HMAC tag from onOk before it is put in the result bundle.
     */
    byte[] mEncryptedMessage;
    private String[] mOnScreenList = null;

    /**
     * Returns true only when the FingerprintManager service exists and reports detected hardware.
     * Enrolment is checked separately in onCreate.
     */
    private boolean isEnableOSFinger(Context context) {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        FingerprintManager fingerPrintManager = context.getSystemService(FingerprintManager.class);

        if (fingerPrintManager != null)
        {
            OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            boolean isHardwareDetected = fingerPrintManager.isHardwareDetected();

            if (isHardwareDetected) {
                OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                return true;
            }
        }

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        // When the dialog is up as the activity pauses, it is dismissed and a cancel (resultCode
        // 1) is reported, so the caller gets an answer. A visible fragment whose dialog is not
        // showing returns early and reports nothing.
        if (mFragment != null && mFragment.isVisible()) {
            if (mFragment.getDialog() == null || !mFragment.getDialog().isShowing()) {
                return;
            }
            mFragment.dismiss();
            onCancel();
        }
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    private void doProcess() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        // A fresh request starts with no recorded failure. Any request code other than 1 or 2,
        // including -1, starts nothing here.
        mIsAuthFail = false;
        switch (mCurrentRequest) {
            case 1 :
                startAuth();
                break;
            case 2 :
                startAuth();
                break;
        }
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        setContentView(getResourceId(MessageTextLookup.decode(""), MessageTextLookup.decode("")));

        // All three extras are read before any check, so error paths below can already reach the
        // receiver through doFinish.
        mCurrentRequest= getIntent().getIntExtra("req",-1);
        mResultReceiver = (ResultReceiver) getIntent().getParcelableExtra("receiver");
        mOnScreenList = getIntent().getStringArrayExtra("onScreen");


        // Each failed precondition reports -1 through passError and returns, so no keystore or
        // dialog work is attempted.
        if (!isEnableOSFinger(this)) {
            OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;
        }


        mKeyguardManager = (KeyguardManager) getSystemService(MessageTextLookup.decode(""));

        if (mKeyguardManager == null) {
            OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;
        }

        mFingerprintManager = (FingerprintManager) getSystemService(MessageTextLookup.decode(""));

        if (mFingerprintManager == null) {
            OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;
        }

        setCustomTheme();


        try {
            // If the keystore cannot be obtained, passError reports -1.
            mKeyStore = KeyStore.getInstance(MessageTextLookup.decode(""));
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode("") + e.getMessage());
            passError();
        }

        // Hardware alone is not enough: with no enrolled fingerprint the user could never
        // authenticate, so this also reports -1.
        if (!mFingerprintManager.hasEnrolledFingerprints()) {
            // This happens when no fingerprints are registered.
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;
        }

        // The AAID bytes become a String in the platform default charset. Only when
        // ASMUtility.isPrivateCertAuthnr accepts it and a "wrap_key" extra is present does that
        // alias replace KEY_NAME, and every later keystore call then uses the caller's alias.
        byte[] m_aaid = getIntent().getByteArrayExtra("aaid");
        if( m_aaid != null)
        {
            if( ASMUtility.isPrivateCertAuthnr(new String(m_aaid)) )
            {
                Intent intent = getIntent();
                String warp_key = getIntent().getStringExtra("wrap_key");
                if( warp_key != null )
                {
                    OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                    KEY_NAME = warp_key;
                }
            }
        }



        // Reached only after every check above has passed and KEY_NAME is final for this request.
        doProcess();

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    /**
     * Inflates a layout only to read its background colour, without showing it. A solid
     * ColorDrawable equal to the configured colour switches the activity theme. Other drawables,
     * or a missing LinearLayout, leave the theme unchanged.
     */
    private void setCustomTheme() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        // 기존의 화면을 가져 오기 위해 임시로 inflate 함.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(MessageTextLookup.decode(""));
        View view;
        // A positive id means a custom fingerprint layout was supplied. Otherwise the container
        // layout is resolved by name through getResourceId.
        if(OMSFingerPrintManager.GetFingerPrintLayout() > 0) {
            view = inflater.inflate(OMSFingerPrintManager.GetFingerPrintLayout(), null);
        }
        else
        {
            view = inflater.inflate(getResourceId(MessageTextLookup.decode(""), FingerPrintInterfaceUI.resName_containerLayout), null);
        }

        LinearLayout linearLayout = (LinearLayout)view.findViewById(getResourceId(MessageTextLookup.decode(""), MessageTextLookup.decode("")));

        // Switch the theme when the layout background matches the configured colour.
        if (linearLayout != null) {
            Drawable backgroundDrawable = linearLayout.getBackground();
            if (backgroundDrawable instanceof ColorDrawable) {
                int colorValue = ((ColorDrawable) backgroundDrawable).getColor();
                Color.parseColor(MessageTextLookup.decode(""));
                if (colorValue == Color.parseColor(MessageTextLookup.decode(""))) {
                    setTheme(getResourceId(MessageTextLookup.decode(""), MessageTextLookup.decode("")));
                }
            }
        }

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }


    /**
     * Reloads the keystore and removes the entry for KEY_NAME. onOk uses this so that the next
     * initCipher finds no key and a new one is generated. A failure reports -1.
     */
    public void deleteKey() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        try {
            mKeyStore.load(null);
            mKeyStore.deleteEntry(KEY_NAME);
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode("") + e.getMessage());
            passError();
        }
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    /**
     * Builds a new dialog fragment on each call, so the retry from onOk gets a fresh dialog. The
     * dialog is shown only when initCipher yields 0, either at once or after createKey. Every
     * other path ends in a result code.
     */
    public void startAuth() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        mFingerprintManager = (FingerprintManager) getSystemService(MessageTextLookup.decode(""));

        try {
            // A failure to get the generator reports -1 through passError.
            mKeyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, MessageTextLookup.decode(""));
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode("") + e.getMessage());
            passError();
        }

        mFragment = new FingerprintAuthenticationDialogFragment();

        mFragment.setFingerprintManager(mFingerprintManager);
        //Fingerprint Manager Intance를 Fragment에 전달

        int getCipherInited = initCipher();

        OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode("") + getCipherInited);

        if (getCipherInited == 0) {
            OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            // Set the crypto object in the dialog fragment.
            mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mMac));
            mFragment.setStage(
                    FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
            mFragment.setOnScreenList(mOnScreenList);
            // Back press and outside touches cannot dismiss the dialog, so the outcome arrives
            // only through the FingerPrintInterface callbacks.
            mFragment.setCancelable(false);
            mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);

        } else if (getCipherInited == 1) {
            // createKey has already reported 244 on failure, so this only returns.
            if (!createKey()) {
                OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""),
                        MessageTextLookup.decode(""));
                OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                return;
            }

            // Only one regeneration is tried. If the new key still cannot initialize the Mac, -2
            // is reported.
            if (initCipher() != 0) {
                OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                wrapKeyError();
                OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                return;
            }

            OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

            // Set the crypto object in the dialog fragment.
            mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mMac));
            mFragment.setStage(
                    FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
            mFragment.setOnScreenList(mOnScreenList);
            mFragment.setCancelable(false);
            mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);

        } else {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode("") + getCipherInited);
            wrapKeyError();
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;
        }
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    // Returns 0 when the MAC is ready, 1 when the key is missing or unusable, 255 on any other failure.
    private int initCipher() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        try {
            // Reloads the keystore and creates a new Mac on every call, so a Mac from an earlier
            // attempt is replaced. getKey uses no password, and a null result means the alias has
            // no key.
            mKeyStore.load(null);
            mMac = Mac.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256,
                    MessageTextLookup.decode(""));

            SecretKey secretKey = (SecretKey) mKeyStore.getKey(KEY_NAME, null);

            if( secretKey != null)
            {
                mMac.init(secretKey);
            }
            else
            {
                OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                return 1;
            }

            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

            return 0;

        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException | ProviderException e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode("") + e.getMessage());

            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return 1;

        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            // An exception outside the listed types gives 255, which startAuth turns into
            // wrapKeyError (-2).
            return 255;
        }
    }

    @Override
    public void onOk() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();

        try {
            mEncryptedMessage = mMac.doFinal(MESSAGE.getBytes());

        } catch (ProviderException e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode("") + e.getMessage());
            try {
                // The key is deleted only when the alias exists, so that the next request
                // regenerates it through initCipher returning 1.
                if (mKeyStore.containsAlias(KEY_NAME)) {
                    deleteKey();
                }
            } catch (Exception e2) {
                OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""),
                        MessageTextLookup.decode("") + e.getMessage());
                passError();
            }

            // With no known request (-1), nothing is sent here and the activity stays open.
            if (mCurrentRequest != -1) {
                bundle.putInt("resultCode", -2);
                returnMessage.putExtra("data", bundle);
                mFragment = null;
                doFinish(returnMessage);
            }
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;

        } catch (Exception e)  {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""),
                    MessageTextLookup.decode("") + e.getMessage());

            // Second failure in one request: it gives up with a cancel (resultCode 1).
            if (mIsAuthFail) {
                OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                onCancel();
                OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                return;

            } else {
                // First failure: retry the authentication once.
                mIsAuthFail = true;

                // Authentication is restarted only when the old fragment exists and is no longer
                // visible. Otherwise the flag stays set and nothing is restarted.
                if (mFragment != null && !mFragment.isVisible()) {
                    startAuth();
                }

                OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
                return;
            }
        }

        // Example for a successful request 1: the receiver gets a "data" bundle with resultCode 0
        // and the HMAC bytes.
        if (mCurrentRequest != -1) {
            bundle.putInt("resultCode", 0);
            bundle.putByteArray(MessageTextLookup.decode(""), mEncryptedMessage);
            returnMessage.putExtra("data", bundle);
            doFinish(returnMessage);
        }

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    @Override
    public void onCancel() {

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("resultCode", 1);
        returnMessage.putExtra("data", bundle);
        doFinish(returnMessage);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    /**
     * Its single View parameter lets a layout's onClick attribute bind to it. It behaves exactly
     * like onCancel.
     */
    public void onClickCancel (View view){
        onCancel();
    }


    /**
     * Sends the same payload as onCancel (resultCode 1) through a separate entry point.
     */
    public void dailogCancelEvent() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("resultCode", 1);
        returnMessage.putExtra("data", bundle);
        doFinish(returnMessage);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    @Override
    public void passError(int errorCode) {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        OnePassLogger.i(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode("") + errorCode);




        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("resultCode", errorCode);
        returnMessage.putExtra("data", bundle);
        doFinish(returnMessage);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    public void passError() {
        passError(-1);
    }

    @Override
    public void onLockout() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", 243);
        returnMessage.putExtra("data", bundle);
        doFinish(returnMessage);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    /**
     * Reports -2 when startAuth cannot prepare the Mac. onOk builds the same -2 result itself
     * after a ProviderException.
     */
    public void wrapKeyError() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", -2);
        returnMessage.putExtra("data", bundle);
        doFinish(returnMessage);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    /**
     * Reports resultCode -3 through doFinish.
     */
    public void keyNotFoundError() {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        Intent returnMessage = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", -3);
        returnMessage.putExtra("data", bundle);
        doFinish(returnMessage);

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }


    /**
     * Generates an HMAC-SHA256 key under KEY_NAME for signing only. Because it requires user
     * authentication, the Mac works only through the fingerprint CryptoObject. Because a new
     * enrolment invalidates it, a later initCipher fails and the key is regenerated. A failure
     * reports 244 and returns false.
     */
    public boolean createKey() {

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

        try {
            mKeyStore.load(null);

            mKeyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_HMAC_SHA256, MessageTextLookup.decode(""));
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_SIGN)
                    .setUserAuthenticationRequired(true);
            builder.setInvalidatedByBiometricEnrollment(true);
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();

            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

            return true;
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode("") + e.getMessage());
            passError(244);
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));

            return false;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Icon animation follows window focus, and only when a dialog fragment and its helper
        // exist.
        if( null != mFragment && mFragment.getFingerprintUiHelper() != null) {
            if (hasFocus) {
                mFragment.getFingerprintUiHelper().startIconAnimation();
            } else {
                mFragment.getFingerprintUiHelper().stopIconAnimation();
            }
        }

    }

    @Override
    public int getResourceId(String resType, final String resName) {
        // Resolves a resource by name and type in this package. Resources.getIdentifier returns 0
        // when none is found.
        return getResources().getIdentifier(resName, resType, getPackageName());
    }

    /**
     * Every result goes through this method. With no receiver it only logs and returns without
     * finishing the activity. Otherwise it sends DIALOG_RESULT with the intent's extras, so the
     * receiver sees a bundle whose "data" entry holds resultCode. For a cancel, that is {data:
     * {resultCode: 1}}.
     */
    private void doFinish(Intent intent) {
        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
        if (mResultReceiver == null) {
            OnePassLogger.w(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
            return;
        }

        //DIALOG_RESULT
        mResultReceiver.send(
                ASMProcessorActivity.DIALOG_RESULT,
                intent.getExtras());
        // Clearing the fragment and receiver before finish makes any later callback, such as
        // onPause during finishing, unable to send a second result.
        mFragment = null;
        mResultReceiver = null;
        finish();

        OnePassLogger.d(CLASS_NAME, MessageTextLookup.decode(""), MessageTextLookup.decode(""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
