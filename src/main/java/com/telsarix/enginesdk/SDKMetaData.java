package com.telsarix.enginesdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Times of the packed assets. Assets change only with the package, so a packed asset counts as
 * modified when the package was last installed or updated; an asset not in the package has
 * time 0.
 */
class SDKMetaData {
    private static volatile Context context;

    static void setContext(Context c) {
        context = c;
    }

    static Context getContext() {
        return context;
    }

    static long getLastModifiedTime(String assetPath) {
        Context c = context;
        if (c == null)
            return 0L;
        try (InputStream ignored = c.getAssets().open(assetPath)) {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).lastUpdateTime;
        } catch (IOException | PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
