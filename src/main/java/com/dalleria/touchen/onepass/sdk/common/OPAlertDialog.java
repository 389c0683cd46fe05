package com.dalleria.touchen.onepass.sdk.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The alert the SDK's screens show (back key confirmation, permission refused).
 */
public class OPAlertDialog extends AlertDialog.Builder {

    public OPAlertDialog(Context context) {
        super(context);
    }
}
