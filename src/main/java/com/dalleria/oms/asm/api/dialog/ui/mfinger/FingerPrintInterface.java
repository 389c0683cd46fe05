package com.dalleria.oms.asm.api.dialog.ui.mfinger;

/**
 * A fingerprint screen, as its dialog reports to it: verified (onOk), given up (onCancel), failed with an error
 * code, or locked out after too many tries.
 */
public interface FingerPrintInterface {
    void onOk();

    void onCancel();

    void passError(int errorCode);

    void onLockout();
}
