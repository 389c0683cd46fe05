package com.telsarix.enginesdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Times of the packed assets. Assets change only with the package, so an asset counts as
 * modified when the package was last installed or updated.
 */
class SDKMetaData {
    private static volatile Context context;

    static void setContext(Context c) {
        context = c;
    }

    static long getLastModifiedTime(String assetPath) {
        Context c = context;
        if (c == null)
            return 0L;
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
