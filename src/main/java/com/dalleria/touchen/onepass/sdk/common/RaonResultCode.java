package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.dalleria.common.error.OPResultCode;

/**
 * Result codes as the SDK hands them to the app, and their messages.
 */
public class RaonResultCode {

    /**
     * A UAF client error code (1..0xFF: wait, insecure transport, user cancelled, ...) becomes 9000 + code;
     * NO_ERROR (0) becomes RESULT_OK; the SDK's and server's own codes stay as they are.
     */
    public static int getTypedCode(int resultCode) {
        if (resultCode == 0) {
            return OPResultCode.RESULT_OK;
        }
        if (resultCode > 0 && resultCode <= 0xFF) {
            return 9000 + resultCode;
        }
        return resultCode;
    }

    /**
     * The message of a result code: the string resource op_err_(typed code), else op_err_default.
     */
    public static String getErrorMessage(int resultCode, Context context) {
        if (context == null) {
            return String.valueOf(resultCode);
        }
        int resId = RaonUtil.getResourceID("string", "op_err_" + getTypedCode(resultCode), context);
        if (resId == 0) {
            resId = RaonUtil.getResourceID("string", "op_err_default", context);
        }
        return resId == 0 ? String.valueOf(resultCode) : context.getString(resId);
    }
}
