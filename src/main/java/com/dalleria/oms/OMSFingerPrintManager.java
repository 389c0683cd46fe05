package com.dalleria.oms;

import android.os.Handler;

import com.dalleria.oms.callback.IOnePassFingerPrintErrorMessageCallback;

/**
 * The fingerprint screens' settings that the app gives: its own layout and error icon (0: the screen's own),
 * whether the error icon shows, the app's error texts and the handler told of a cancel, how long a success stays
 * shown (negative: the screen's default), the animated icon, and the biometric prompt's texts.
 */
public class OMSFingerPrintManager {
    private static int fingerPrintLayout;
    private static int errorIconResId;
    private static IOnePassFingerPrintErrorMessageCallback errorMessageCallback;
    private static Handler cancelHandler;
    private static String biometricTitle;
    private static String biometricSubTitle;
    private static String biometricDescription;
    private static String biometricCancel;

    public static int GetFingerPrintLayout() {
        return fingerPrintLayout;
    }

    public static int GetErrorIconResId() {
        return errorIconResId;
    }

    public static void SetErrorIconResId(int resId) {
        errorIconResId = resId;
    }

    public static boolean IsShowErrorIcon() {
        return true;
    }

    public static IOnePassFingerPrintErrorMessageCallback GetErrorMessageCallback() {
        return errorMessageCallback;
    }

    public static Handler GetCancelHandler() {
        return cancelHandler;
    }

    public static boolean IsPostDelayedSuccessStatus() {
        return true;
    }

    public static long GetPostDelayMillis() {
        return -1;
    }

    public static boolean IsUseAniGIF() {
        return false;
    }

    public static String GetBiometricTitle() {
        return biometricTitle;
    }

    public static String GetBiometricSubTitle() {
        return biometricSubTitle;
    }

    public static String GetBiometricDescription() {
        return biometricDescription;
    }

    public static String GetBiometricCancel() {
        return biometricCancel;
    }
}
