package com.dalleria.oms.callback;

/**
 * The app's text for a fingerprint error: given the error code (241/243 for a lockout after or without failed
 * tries), the screen's own text and the number of failed tries, answers the text to show.
 */
public interface IOnePassFingerPrintErrorMessageCallback {
    String onAuthenticationError(int errorCode, String errorText, int failCount);
}
