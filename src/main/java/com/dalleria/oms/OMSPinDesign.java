package com.dalleria.oms;

import android.content.Context;
import android.os.Bundle;

import com.zaltalix.app.R;

/**
 * The PIN pad's look and rules (one for the app): its layouts and images (0: the pad's own), PIN length, the
 * rules for a new PIN (no runs of consecutive or repeated digits of 3, no reuse), the number of tries, its
 * texts, and how it shows errors and closes.
 */
public class OMSPinDesign {

    public enum AnimationType { NONE, DOWN_UP, UP_DOWN }

    private static OMSPinDesign instance;

    private int pinCheckResId;
    private int pinUncheckResId;
    private int errorIconResId;
    private int verifyCount = 5;

    public static OMSPinDesign getInstance() {
        if (instance == null) {
            instance = new OMSPinDesign();
        }
        return instance;
    }

    public AnimationType getAnimationType() {
        return AnimationType.NONE;
    }

    public int getRegLayoutResId(Context context) {
        return 0;
    }

    public int getAuthLayoutResId(Context context) {
        return 0;
    }

    public int[] getCloseResIds() {
        return null;
    }

    public Bundle getMTKParams() {
        return null;
    }

    public int getPinCheckResId() {
        return pinCheckResId;
    }

    public void setPinCheckResId(int resId) {
        pinCheckResId = resId;
    }

    public int getPinUncheckResId() {
        return pinUncheckResId;
    }

    public void setPinUncheckResId(int resId) {
        pinUncheckResId = resId;
    }

    public int getPinFailResId() {
        return pinCheckResId;
    }

    public int getErrorIconResId() {
        return errorIconResId;
    }

    public void setErrorIconResId(int resId) {
        errorIconResId = resId;
    }

    public boolean isShowErrorIcon() {
        return true;
    }

    public int getPinMaxLength() {
        return 6;
    }

    public boolean isUseConsecutivePin() {
        return false;
    }

    public int getPwSeqLength() {
        return 3;
    }

    public boolean isUseSamePin() {
        return false;
    }

    public int getPwSameLength() {
        return 3;
    }

    public int getPinReuseCount() {
        return 0;
    }

    public int getVerifyCount() {
        return verifyCount;
    }

    public void setVerifyCount(int count) {
        verifyCount = count;
    }

    public int getStandbyTimer() {
        return 0;
    }

    public int getShowErrorMsgType() {
        return 1;
    }

    public boolean isCancelFinish() {
        return true;
    }

    public boolean isEnableCustomView() {
        return OMSManager.ismEnableCustomView();
    }

    public boolean isPinConfFinish() {
        return true;
    }

    public boolean isPinFailShakeAnimation() {
        return false;
    }

    public boolean isReArrangeKeypad() {
        return true;
    }

    public String getPinInputStr(Context context) {
        return context.getString(R.string.fido_pin_input);
    }

    public String getPinReInputStr(Context context) {
        return context.getString(R.string.fido_pin_reinput);
    }

    public String getPinNotSameStr(Context context) {
        return context.getString(R.string.fido_pin_not_same);
    }

    public String getPinConsecutiveStr(Context context) {
        return context.getString(R.string.fido_pin_consecutive);
    }

    public String getPinSameStr(Context context) {
        return context.getString(R.string.fido_pin_same);
    }

    public String getPinMinSizeStr(Context context) {
        return context.getString(R.string.fido_pin_min_size);
    }

    public String getPinFailMsg(Context context) {
        return context.getString(R.string.fido_pin_fail);
    }

    public String getPinFailMsgCntStr(int failCount, int verifyCount, Context context) {
        return context.getString(R.string.fido_pin_fail_count, failCount, verifyCount);
    }

    public String getPinReuseMsg(Context context) {
        return context.getString(R.string.fido_pin_reuse);
    }
}
