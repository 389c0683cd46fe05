package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalleria.touchen.onepass.sdk.structs.InfoJob;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app values the SDK sends with its messages, read once from the context (the constructor) and
 * kept until clear(); and the custom data of a challenge.
 */
public class SdkResources {
    private static String deviceId;
    private static String appInfo;

    public SdkResources(Context context) {
        deviceId = RaonUtil.getDeviceID(context);
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        appInfo = context.getPackageName() + "|" + version;
    }

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            new SdkResources(context);
        }
        return deviceId;
    }

    /** The id the server knows the device by (its "device MAC" fields). */
    public static String getDeviceMac(Context context) {
        return getDeviceId(context);
    }

    /** Package name and version of the app, "package|version". */
    public static String getAppInfo(Context context) {
        if (appInfo == null) {
            new SdkResources(context);
        }
        return appInfo;
    }

    public static void clear() {
        deviceId = null;
        appInfo = null;
    }

    /** The challenge's custom data: the job, the device id, and every string of extras (JSON). */
    public static String buildCustomData(InfoJob job, Context context, Bundle extras) {
        JSONObject data = new JSONObject();
        try {
            if (job != null) {
                data.put("job", job.getJob());
                data.put("mainJob", job.getMainJob());
                data.put("transType", job.getTransType());
            }
            data.put("deviceId", getDeviceId(context));
            if (extras != null) {
                for (String key : extras.keySet()) {
                    data.put(key, extras.getString(key));
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return data.toString();
    }
}
