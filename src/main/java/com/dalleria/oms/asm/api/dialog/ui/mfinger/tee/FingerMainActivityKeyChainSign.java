/*
 * An activity that gates a signing key behind fingerprint authentication and reports the outcome
 * to a caller through a ResultReceiver. onCreate reads the request extras, checks that fingerprint
 * support, a keyguard service and enrolled fingerprints are present, and then lets doProcess pick
 * between showing the fingerprint dialog and returning success at once. startAuth builds the
 * dialog fragment, in the non-empty AAID case with a signature from FingerKeyChain wrapped in a
 * CryptoObject. The fragment then calls back through the FingerPrintInterface methods. Every
 * result path builds a bundle with a "resultCode" and ends in doFinish, which delivers it only
 * once.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.priretec.fido.client.exception.ASMException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.FingerPrintInterface;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.FingerPrintInterfaceUI;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.FingerprintAuthenticationDialogFragment;
import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.auth.util.StringDecoder;

public class FingerMainActivityKeyChainSign extends ASMSuperProcessorActivity
        implements FingerPrintInterface {

    /**
     * Static, so the service handles and the current dialog fragment are shared by every instance
     * of this activity; doFinish clears mFragment when a result is delivered.
     */
    static KeyguardManager mKeyguardManager;
    static FingerprintManager mFingerprintManager;
    static FingerprintAuthenticationDialogFragment mFragment;
    private static final String DIALOG_FRAGMENT_TAG = "myFragment";
    private static final String CLASS_NAME = "FingerMainActivityKeyChainSign";
    byte[] mEncryptedMessage;
    byte[] mKeyId;
    /**
     * Taken from the "req" extra; -1 means no request code was passed, which keeps the OK and
     * delete buttons visible and makes doProcess do nothing.
     */
    int currentRequest = -1;
    Button okButton, deleteButton;
    boolean isShow = false;
    private String mAAID = null;
    private ResultReceiver mResultReceiver = null;
    private String[] mOnScreenList = null;

    /**
     * Returns false only when no FingerprintManager service exists; hardware detection is only
     * logged, so any non-null manager yields true.
     */
    private boolean isEnableOSFinger(Context context) {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));

        FingerprintManager fingerManager = context.getSystemService(FingerprintManager.class);
        if (fingerManager == null) {
            OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            return false;
        }
        if(fingerManager.isHardwareDetected()){
            OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        }
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        super.onPause();
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));

        // Leaving the screen while the dialog is up counts as a cancel and reports result code 1.
        // If the fragment is visible but its dialog is not showing, nothing is dismissed or
        // reported.
        if (mFragment != null && mFragment.isVisible()) {
            if (mFragment.getDialog() == null || !mFragment.getDialog().isShowing()) {
                return;
            }
            mFragment.dismiss();
            this.onCancel();
        }
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));

        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
    }

    private void doProcess() {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        // Requests 1 and 2 both show the fingerprint dialog, and request 3 reports success without
        // any authentication. Any other value, including -1, falls through, so the activity stays
        // open and waits for a button press.
        switch (currentRequest) {
            case 1:
                startAuth();
                break;
            case 2:
                startAuth();
                break;
            case 3:
                if (currentRequest != -1) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("resultCode", 0);
                    // A freshly allocated 16-byte array holds only zeros, so the success result
                    // carries that zero-filled payload.
                    byte[] opError = new byte[16];
                    bundle.putByteArray(FailAuthContext.decode(""), opError);
                    resultIntent.putExtra("data", bundle);
                    setResult(ASMProcessorActivity.DIALOG_RESULT, resultIntent);
                    doFinish(resultIntent);
                }
                break;
        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), FailAuthContext.decode(""));
    }

    @SuppressWarnings({ "deprecation"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        setContentView(getResourceId(FailAuthContext.decode(""),
                StringDecoder.decode("")));
        // All request extras are read before the checks below, because returnResultWithCode needs
        // mResultReceiver to deliver a failure.
        currentRequest = getIntent().getIntExtra("req", -1);
        mKeyId = getIntent().getByteArrayExtra("keyId");
        mAAID = getIntent().getStringExtra("aaid");
        mResultReceiver = getIntent().getParcelableExtra("receiver");
        mOnScreenList = getIntent().getStringArrayExtra("onScreen");
        // The checks run in order and each failure reports -1 and returns early. This keeps
        // startAuth from running without a FingerprintManager or without enrolled fingerprints.
        boolean isSupport = isEnableOSFinger(this);
        if(!isSupport){
            OnePassLogger.w(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            return ;
        }
        mKeyguardManager = (KeyguardManager) getSystemService(FailAuthContext.decode(""));
        if (null == mKeyguardManager) {
            OnePassLogger.w(CLASS_NAME, StringDecoder.decode(""),
                    FailAuthContext.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), FailAuthContext.decode(""));
            return;
        }
        mFingerprintManager = (FingerprintManager) getSystemService(StringDecoder.decode(""));
        if (mFingerprintManager == null) {
            OnePassLogger.w(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            return;
        }
        if (!mFingerprintManager.hasEnrolledFingerprints()) {
            OnePassLogger.w(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            returnResultWithCode(-1);
            OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            return;
        }
        // The theme is chosen from an inflated layout before the buttons are looked up and
        // doProcess may show the dialog.
        setCustomTheme();
        okButton = (Button) findViewById(getResourceId(FailAuthContext.decode(""), StringDecoder.decode("")));
        // A null button means the layout has no view under that resource name, since getResourceId
        // yields 0 for unknown names.
        if (okButton != null) {
            if (currentRequest != -1) {
                okButton.setVisibility(View.GONE);
            }
            okButton.setText(getResourceId(FailAuthContext.decode(""), StringDecoder.decode("")));
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAuth();
                }
            });
        }
        deleteButton = (Button) findViewById(getResourceId(FailAuthContext.decode(""), StringDecoder.decode("")));
        if (deleteButton != null) {
            if (currentRequest != -1) {
                deleteButton.setVisibility(View.GONE);
            }
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteKey();
                }
            });
        }
        doProcess();
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));

    }

    /**
     * An empty AAID selects the FingerKeyChainRSA store, and any other AAID selects
     * FingerKeyChain. Either way the store is loaded with a null parameter and its last key is
     * removed. Any exception, including one from a null mAAID, ends the activity with result -1.
     */
    public void deleteKey() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), FailAuthContext.decode(""));
        try {
            if (mAAID.equals("")) {
                FingerKeyChainRSA.getInstance().getKeyStore().load(null);
                FingerKeyChainRSA.getInstance().removeKey(FingerKeyChainRSA.getInstance().getLastKey());
            } else {
                FingerKeyChain.getInstance().getKeyStore().load(null);
                FingerKeyChain.getInstance().removeKey(FingerKeyChain.getInstance().getLastKey());
            }
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, StringDecoder.decode(""),  FailAuthContext.decode("") + e.getMessage());
            returnResultWithCode(-1);
        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), FailAuthContext.decode(""));
    }

    /**
     * The layout is inflated only to inspect its container's background and is never attached to a
     * window. A custom layout is used when OMSFingerPrintManager reports a resource id above zero,
     * otherwise a named default. The theme switch happens only when the background is a solid
     * ColorDrawable whose color equals the parsed value.
     */
    private void setCustomTheme() {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        LayoutInflater fingerPrintLay = (LayoutInflater) getSystemService(FailAuthContext.decode(""));
        View fingerPrintView;
        LinearLayout containerLayout;
        if (OMSFingerPrintManager.GetFingerPrintLayout() > 0)
            fingerPrintView = fingerPrintLay.inflate(OMSFingerPrintManager.GetFingerPrintLayout(), null);
        else
            fingerPrintView = fingerPrintLay.inflate(getResourceId(StringDecoder.decode(""), FingerPrintInterfaceUI.resName_containerLayout), null);

        containerLayout = (LinearLayout) fingerPrintView.findViewById(getResourceId(FailAuthContext.decode(""), StringDecoder.decode("")));

        if(containerLayout != null) {
            Drawable background = containerLayout.getBackground();
            if(background instanceof ColorDrawable) {
                int backgroundColor = ((ColorDrawable) background).getColor();
                Color.parseColor(FailAuthContext.decode(""));
                if(backgroundColor == Color.parseColor(StringDecoder.decode("")) ) {
                    setTheme(getResourceId(FailAuthContext.decode(""), StringDecoder.decode("")));
                }
            }
        }
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
    }
    /**
     * Each call creates a new fragment and replaces the static one. The dialog is made
     * non-cancelable, so it ends only through the FingerPrintInterface callbacks or onPause. mAAID
     * must be non-null here.
     */
    public void startAuth() {
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), FailAuthContext.decode(""));

        mFingerprintManager = (FingerprintManager) getSystemService(StringDecoder.decode(""));
        mFragment = new FingerprintAuthenticationDialogFragment();
        mFragment.setFingerprintManager(mFingerprintManager);
        mFragment.setOnScreenList(mOnScreenList);
        // With an empty AAID the dialog runs without a CryptoObject, so a match proves only user
        // presence and unlocks no key.
        if (mAAID.equals("")) {
            OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            mFragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
            mFragment.setCancelable(false);
            mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
            isShow = true;

        } else {
            try {
                // readyToSign must run before getSignature so that the Signature handed to the
                // CryptoObject is prepared for mKeyId and is unlocked by a successful fingerprint
                // match.
                FingerKeyChain.getInstance().readyToSign(mKeyId);
                OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
                mFragment.setCryptoObject(new FingerprintManager.CryptoObject(FingerKeyChain.getInstance().getSignature()));
                mFragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
                mFragment.setCancelable(false);
                mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
                isShow = true;
            } catch (ASMException e) {
                // Error mapping: 248 becomes -1 with no message, and 247 becomes 4 with the
                // exception message. All other codes, 246 and 245 included, are passed through
                // unchanged with the message.
                int errCode = e.getErrorCode();
                if (errCode == 248) {
                    returnResultWithCode(-1);
                } else if(errCode == 247) {
                    returnResultWithCode(4, e.getMessage());
                } else if(errCode == 246) {
                    returnResultWithCode(errCode, e.getMessage());
                } else if(errCode == 245) {
                    returnResultWithCode(errCode, e.getMessage());
                } else {
                    returnResultWithCode(errCode, e.getMessage());
                }
            }
        }
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
    }
    @Override
    public int getResourceId(String resClazz, String resName) {
        // Resolves a resource by name and type within this app's package, and returns 0 when no
        // such resource exists.
        return getResources().getIdentifier(resName, resClazz, getPackageName());
    }

    @Override
    public void onOk() {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        mEncryptedMessage = new byte[16];
        // Without a request code no result is sent and the activity stays open after a successful
        // match.
        if (currentRequest != -1) {
            bundle.putInt("resultCode", 0);
            bundle.putByteArray(FailAuthContext.decode(""), mEncryptedMessage);
            resultIntent.putExtra("data", bundle);
            setResult(ASMProcessorActivity.DIALOG_RESULT, resultIntent);
            doFinish(resultIntent);
        }
        OnePassLogger.d(CLASS_NAME, StringDecoder.decode(""), FailAuthContext.decode(""));
    }

    public void returnResultWithCode(int resultCode) {
        returnResultWithCode(resultCode, null);
    }

    /**
     * Sets the activity result and also pushes the same bundle through doFinish. resultMsg is
     * added only when it is non-null. For example, a cancel produces a bundle with resultCode 1
     * and no message.
     */
    public void returnResultWithCode(int resultCode, String resultMsg) {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        OnePassLogger.i(CLASS_NAME, FailAuthContext.decode(""),  StringDecoder.decode("") + resultCode);

        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", resultCode);
        if (resultMsg != null) {
            bundle.putString("resultMsg", resultMsg);
        }
        resultIntent.putExtra("data", bundle);
        setResult(ASMProcessorActivity.DIALOG_RESULT, resultIntent);
        doFinish(resultIntent);
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
    }
    public void onClickCancel(View view) {
        onCancel();
    }
    @Override
    public void onCancel() {
        // Result code 1 marks a user cancel. onPause also reaches it when the dialog is dismissed
        // there.
        returnResultWithCode(1);
    }
    @Override
    public void passError(int errorCode) {
        // The fragment's error code is forwarded unchanged as the result code.
        returnResultWithCode(errorCode);
    }

    @Override
    public void onLockout() {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // Lockout is reported as code 243. Unlike the other paths, setResult is not called, so the
        // code reaches only the ResultReceiver.
        int resultCode = 243;
        bundle.putInt("resultCode", resultCode);
        resultIntent.putExtra("data", bundle);
        doFinish(resultIntent);
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
    }

    private void doFinish(Intent intent) {
        OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
        // Without a receiver the activity neither reports nor finishes, and stays open. This also
        // makes any call after the first delivery a no-op, since the receiver is cleared below.
        if (mResultReceiver == null) {
            OnePassLogger.w(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            OnePassLogger.d(CLASS_NAME, FailAuthContext.decode(""), StringDecoder.decode(""));
            return;
        }

        // The receiver gets the intent's extras, so the result bundle sits under the "data" key
        // rather than at the top level.
        mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, intent.getExtras());
        // Clearing the static fragment and the receiver before finish() keeps a later onPause or
        // callback from sending a second result.
        mFragment = null;
        mResultReceiver = null;
        finish();
    }

    // Touches on the activity itself are swallowed; the dialog fragment handles input.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items keeps the options menu empty.
        return true;
    }
}
