package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.oms.OMSFingerPrintManager;
import com.zaltalix.app.R;

/**
 * The fingerprint dialog over a fingerprint screen: while shown at the FINGERPRINT_AUTH stage it listens for a
 * finger (FingerprintUiHelper, with the screen's crypto object) and reports the outcome to its screen
 * (FingerPrintInterface): verified, error, lockout, or cancelled (also by its cancel button).
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    public enum Stage { FINGERPRINT_AUTH }

    private FingerprintManager mFingerprintManager;
    private FingerprintManager.CryptoObject mCryptoObject;
    private Stage mStage = Stage.FINGERPRINT_AUTH;
    private String[] mOnScreenList;
    private FingerprintUiHelper mFingerprintUiHelper;

    public void setFingerprintManager(FingerprintManager fingerprintManager) {
        mFingerprintManager = fingerprintManager;
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    public void setStage(Stage stage) {
        mStage = stage;
    }

    public void setOnScreenList(String[] onScreenList) {
        mOnScreenList = onScreenList;
    }

    public FingerprintUiHelper getFingerprintUiHelper() {
        return mFingerprintUiHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = OMSFingerPrintManager.GetFingerPrintLayout() > 0 ? OMSFingerPrintManager.GetFingerPrintLayout() : R.layout.fido_finger_dialog;
        View v = inflater.inflate(layout, container, false);
        View cancel = v.findViewById(R.id.fido_finger_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancel();
            }
        });
        mFingerprintUiHelper = new FingerprintUiHelper(mFingerprintManager, (ImageView) v.findViewById(R.id.fido_finger_icon),
                (TextView) v.findViewById(R.id.fido_finger_desc), (TextView) v.findViewById(R.id.fido_finger_error),
                (ImageView) v.findViewById(R.id.fido_finger_error_icon), cancel, this, getActivity());
        mFingerprintUiHelper.setOnScreen(mOnScreenList != null && mOnScreenList.length > 0);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStage == Stage.FINGERPRINT_AUTH) {
            mFingerprintUiHelper.startListening(mCryptoObject);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mFingerprintUiHelper.stopListening();
    }

    private FingerPrintInterface screen() {
        return (FingerPrintInterface) getActivity();
    }

    @Override
    public void onAuthenticated() {
        dismissAllowingStateLoss();
        screen().onOk();
    }

    @Override
    public void onError(int errMsgId) {
        dismissAllowingStateLoss();
        screen().passError(errMsgId);
    }

    @Override
    public void onLockout() {
        dismissAllowingStateLoss();
        screen().onLockout();
    }

    @Override
    public void onCancel() {
        dismissAllowingStateLoss();
        screen().onCancel();
    }
}
