package com.telsarix.enginesdk.rc;

import android.content.Context;

/**
 * Request for the installed apps of the given types (RootChecker.TYPE_APP bits).
 */
public class AppListElement {
    private final Context context;
    private final int appType;

    public AppListElement(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public Context getContext() {
        return context;
    }

    public int getAppType() {
        return appType;
    }
}
