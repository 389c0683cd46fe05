package com.telsarix.enginesdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Device metadata the SDK sends along. The Android ID is given as "0x" + the settings value.
 */
public class MetadataManager {

    public enum ID {
        METADATA_ID_ANDROID_ID
    }

    public static String getString(ID id) {
        Context c = SDKMetaData.getContext();
        if (c == null || id != ID.METADATA_ID_ANDROID_ID)
            return null;
        return Updater.getAndroidId(c);
    }
}
