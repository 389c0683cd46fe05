package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zaltalix.app.R;

/**
 * Texts, colours and icons of the fingerprint dialog for its states: asking for a finger (title, hint), a failed
 * try, success, too many tries; and the name of its container layout.
 */
public class FingerPrintInterfaceUI {

    public static final String resName_containerLayout = "fido_finger_dialog";

    public static String GetTitleStr(Context context) {
        return context.getString(R.string.fido_finger_title);
    }

    public static String GetTitleStrFail(Context context) {
        return context.getString(R.string.fido_finger_title_fail);
    }

    public static String GetHintStr(Context context) {
        return context.getString(R.string.fido_finger_hint);
    }

    public static String GetHintStrFail(Context context) {
        return context.getString(R.string.fido_finger_hint_fail);
    }

    public static String GetFailStr(Context context) {
        return context.getString(R.string.fido_finger_fail);
    }

    public static String GetSuccessStr(Context context) {
        return context.getString(R.string.fido_finger_success);
    }

    public static int GetTitleColor(Context context) {
        return ContextCompat.getColor(context, R.color.fido_finger_title);
    }

    public static int GetHintColor(Context context) {
        return ContextCompat.getColor(context, R.color.fido_finger_hint);
    }

    public static int GetFailColor(Context context) {
        return ContextCompat.getColor(context, R.color.fido_finger_fail);
    }

    public static int GetSuccessColor(Context context) {
        return ContextCompat.getColor(context, R.color.fido_finger_success);
    }

    public static int GetHintIconResId(Context context) {
        return R.drawable.fido_finger_hint;
    }

    public static int GetFailIconResId(Context context) {
        return R.drawable.fido_finger_fail;
    }

    public static int GetSuccessIconResId(Context context) {
        return R.drawable.fido_finger_success;
    }

    public static int GetOverTryIconResId(Context context) {
        return R.drawable.fido_finger_over_try;
    }

    /** The text shown for a fingerprint error or help code: the system's own text. */
    public static String getFingerPrintInterfaceErrStr(int code, String systemText) {
        return systemText;
    }
}
