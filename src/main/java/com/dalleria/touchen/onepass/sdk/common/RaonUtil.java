package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.dalleria.touchen.onepass.sdk.p.DataManager;
import android.provider.Settings;
import android.util.Base64;
import android.widget.TextView;

import com.dalleria.common.logger.OnePassLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK helpers: the device's id, a resource id by type and name, a SHA-256 hash.
 */
public class RaonUtil {

    private static String deviceId;
    private static final Map<String, Long> startTimes = new HashMap<>();

    /** The device id the app set (SetDeviceID), else the device's ANDROID_ID. */
    public static String getDeviceID(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void SetDeviceID(String id, Context context) {
        deviceId = id;
    }

    /** Forgets the device id the app set and the running time measurements. */
    public static void Release() {
        deviceId = null;
        startTimes.clear();
    }

    public static void checkTimeStart(String tag) {
        startTimes.put(tag, System.currentTimeMillis());
    }

    /** Logs the milliseconds since checkTimeStart(tag). */
    public static void checkTimeEnd(String tag) {
        Long start = startTimes.remove(tag);
        if (start != null) {
            OnePassLogger.i("RaonUtil", tag, (System.currentTimeMillis() - start) + " ms");
        }
    }

    public static void initByteArray(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    /** A DER certificate as PEM text. */
    public static String encodeToPEM(byte[] der) {
        if (der == null) {
            return null;
        }
        return "-----BEGIN CERTIFICATE-----\n" + Base64.encodeToString(der, Base64.DEFAULT)
                + "-----END CERTIFICATE-----\n";
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A copy of a receiver that can be put into an intent for another app: it forwards to the original. */
    public static ResultReceiver GetReceiverForSending(ResultReceiver receiver) {
        Parcel parcel = Parcel.obtain();
        receiver.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiver forSending = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return forSending;
    }

    public static int getResourceID(String type, String name, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** Gives the view the font the app set for the SDK's screens (OnePassManager.SetFont), bold when asked. */
    public static void setGlobalFont(Context context, TextView view, boolean bold) {
        Typeface typeface = DataManager.getTypeface();
        if (typeface != null) {
            view.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static byte[] SHA256(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    /** The certificate OID index of an authenticator type (its number); 0 when the type is no number. */
    public static int GetOID(String authType) {
        try {
            return Integer.parseInt(authType);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The SDK's own authenticators are those of the app's local AAID list (OnePassManager.SetLocalAAIDAllowList). */
    public static boolean IsRaonAuthenticator(String aaid) {
        String[] local = DataManager.getOptions();
        if (local == null || aaid == null) {
            return false;
        }
        for (String own : local) {
            if (aaid.equalsIgnoreCase(own)) {
                return true;
            }
        }
        return false;
    }

    /** Samsung Pass is there when its framework package is installed. */
    public static boolean isSupportedSamsungPass(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.samsung.android.authfw", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
