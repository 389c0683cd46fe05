package com.dalleria.common.listener;

/**
 * How an authenticator's screen is asked to give up the user's verification (the app cancels it).
 */
public interface IOPAuthnrCancelCallback {
    void onAuthnrCancel();
}
