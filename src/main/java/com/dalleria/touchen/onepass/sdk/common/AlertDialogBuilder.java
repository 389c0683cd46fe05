package com.dalleria.touchen.onepass.sdk.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The SDK's alert dialog builder.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
