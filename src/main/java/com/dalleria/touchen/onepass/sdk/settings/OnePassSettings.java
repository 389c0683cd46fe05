package com.dalleria.touchen.onepass.sdk.settings;

import android.os.Bundle;

/**
 * Settings of the FIDO client: the authenticators the app allows, whether an ASM may answer with no authenticator,
 * and the extras handed on with a result.
 */
public class OnePassSettings {
    private static String[] allowedAaids;
    private static boolean emptyInfoAllowed;
    private static Bundle extras;

    public static String[] getAllowedAaids() {
        return allowedAaids;
    }

    public static boolean isEmptyInfoAllowed() {
        return emptyInfoAllowed;
    }

    public static void setExtras(Bundle bundle) {
        extras = bundle;
    }
}
