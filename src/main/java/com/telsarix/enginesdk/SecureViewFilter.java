package com.telsarix.enginesdk;

import android.content.Context;

/**
 * Keeps the time until which remote-control apps are excused from the secure view.
 */
class SecureViewFilter {
    private static final String PREFS = "telsarix_secureview";
    private static final String KEY_REMOTE_EXCEPTION_UNTIL = "remoteExceptionDateUntil";

    static void setRemoteExceptionDateUntil(Context context, long until) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_REMOTE_EXCEPTION_UNTIL, until).apply();
    }
}
