package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SDK helpers: the device's id, a resource id by type and name, a SHA-256 hash.
 */
public class RaonUtil {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getResourceID(String type, String name, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static byte[] SHA256(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
