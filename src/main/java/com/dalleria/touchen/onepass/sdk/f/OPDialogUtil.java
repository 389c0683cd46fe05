package com.dalleria.touchen.onepass.sdk.f;

import android.content.Context;

/**
 * The title of the SDK's dialogs: the app's name.
 */
public class OPDialogUtil {

    public static String getDialogTitle(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
