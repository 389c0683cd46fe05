/*
 * Keeps SDK-wide settings and session data in static fields, so every caller in the process shares
 * one copy through static getters and setters. Several accessors write logger entries around the
 * read or write. A few compute their result: getAppName falls back to a string resource when no
 * name is set, getInt reports a missing map or key with negative codes, and getRetryCount turns
 * non-positive counts into zero. Setters must run before the matching getters return anything but
 * defaults or null. No accessor synchronizes.
 */
package com.dalleria.touchen.onepass.sdk.p;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.priretec.fido.uaf.metadata.CodeAccuracyDescriptor;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.callback.IOnePassAsmListUIHelper;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRegistry;
import com.dalleria.touchen.onepass.sdk.structs.DecodedText;

import java.util.HashMap;
import java.util.Map;

public class DataManager {

    private static final String TAG = "OPDataManager";
    private static String userName;
    private static String clientName;
    private static String deviceKey;
    private static Typeface typeface;
    private static Typeface iconTypeface;
    private static IOnePassAsmListUIHelper uiHelper;
    private static boolean debugMode;
    /**
     * Starts at 1 and changes only through setLoggingLevel.
     */
    private static int loggingLevel = 1;
    /**
     * The array reference is stored and handed back directly, so later changes to the caller's
     * array show through getSecretKey.
     */
    private static byte[] secretKey;
    private static String[] allowedOrigins;
    private static String packageName;
    private static String appPackageName;
    /**
     * True by default, so progress display is on until setShowProgress(false).
     */
    private static boolean showProgress = true;
    private static String[] options;
    private static String[] languages;
    private static Bundle extras;
    private static boolean strict;
    private static int retryCount;
    private static AuthenticatorRegistry sessionState;
    private static boolean enabled;
    /**
     * Starts at 1 until setMode assigns another value.
     */
    private static int mode =1;
    private static String lastError;
    private static String charset = "UTF-8";
    private static String appName;
    private static int timeout = 30;
    private static int count;
    private static String appId;
    /**
     * Defaults to 10 until setMaxRetries replaces it.
     */
    private static int maxRetries = 10;
    private static AdditionalInfoContext additionalInfo;
    /**
     * Created lazily by the first putInt; values are boxed Integers stored as Object, which getInt
     * casts back.
     */
    private static Map<String, Object> intValues;
    private static boolean ready;
    private static int retryDelay;

    public static String getLastError() {
        // Logs the stored value at info level before returning it, so every read leaves a log
        // entry.
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + lastError);
        return lastError;
    }

    public static void setLastError(String lastError) {
        // The new value is logged before the assignment, between two debug entries.
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + lastError);
        DataManager.lastError = lastError;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static void setUserName(String userName) {
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + userName);
        DataManager.userName = userName;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static String getUserName() {
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + userName);
        return DataManager.userName;
    }

    public static String getDeviceId(Context context) {
        // A null context returns an empty string without calling getDeviceID.
        if (context == null)
            return "";

        return RaonUtil.getDeviceID(context);
    }

    public static void setAppPackageName(String packageName) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + packageName);
        DataManager.appPackageName = packageName;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static void setDeviceKey(String deviceKey) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        // Unlike most other logging setters here, this info entry does not append the new value,
        // so the device key itself is kept out of the log.
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        DataManager.deviceKey = deviceKey;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static void setClientName(String clientName) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + clientName);
        DataManager.clientName = clientName;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static String getDeviceKey() {
        // Like the setter, the info entry omits the key value.
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        return DataManager.deviceKey;
    }

    public static String getClientName() {
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + clientName);
        return DataManager.clientName;
    }

    public static void setSessionState(AuthenticatorRegistry state) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        // Concatenating state calls its toString, or yields "null" when no state is passed.
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + state);
        DataManager.sessionState = state;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static void setMode(int mode) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + mode);
        DataManager.mode = mode;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static int getMode() {
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + mode);
        return DataManager.mode;
    }

    public static String getAppName(Context context) {
        // Used only when no name was set. context must then be non-null because getString is
        // called on it. The resource lookup result is not cached in appName, so each call repeats
        // the lookup.
        if (DataManager.appName == null) {

            final String resourceType = CodeAccuracyDescriptor.decodeString("");

            // Resource type and name both come from decoding calls; getResourceID turns them into
            // an id within the given context.
            final int resourceId = RaonUtil.getResourceID(resourceType, DecodedText.decodeString(""), context);

            // If the id matches no string resource, Android's getString throws
            // Resources.NotFoundException.
            return context.getString(resourceId);
        }
        return DataManager.appName;
    }

    public static void setAppName(String appName) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + appName);
        DataManager.appName = appName;
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
    }

    public static void setRetryCount(int retryCount) {
        OnePassLogger.d(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString(""));
        OnePassLogger.i(TAG, CodeAccuracyDescriptor.decodeString(""), DecodedText.decodeString("") + retryCount);
        // Ends after the info entry, without the trailing debug entry that the other logging
        // setters write.
        DataManager.retryCount = retryCount;
    }

    public static void putInt(String key, int value) {
        // Lazily created so that getInt can tell "never stored anything" apart from "key missing".
        if (DataManager.intValues == null)
            DataManager.intValues = new HashMap<String, Object>();

        DataManager.intValues.put(key, value);
    }

    /**
     * Returns -1 when no putInt ever ran, -2 when the key is absent, otherwise the stored value. A
     * stored -1 or -2 looks the same as these codes. Example: after putInt("a", 5), getInt("a")
     * returns 5 and getInt("b") returns -2.
     */
    public static int getInt(String key) {
        if (DataManager.intValues == null)
            return -1;

        if (!DataManager.intValues.containsKey(key))
            return -2;

        // The cast holds because putInt is the only writer of this private map and always boxes an
        // int.
        return (Integer) DataManager.intValues.get(key);
    }

    public static String getAppId() {
        return DataManager.appId;
    }

    public static void setLoggingLevel(int loggingLevel) {
        DataManager.loggingLevel = loggingLevel;
    }

    public static int getCount() {
        return count;
    }

    public static void setMaxRetries(int maxRetries) {
        DataManager.maxRetries = maxRetries;
    }

    public static void setAppId(final String appId) {
        DataManager.appId = appId;
    }

    public static int getLoggingLevel() {
        return DataManager.loggingLevel;
    }

    /**
     * The result depends only on the stored retryCount: a value of zero or below, such as -3,
     * returns 0, and a positive value such as 4 returns unchanged.
     */
    public static int getRetryCount(Context context) {
        if (retryCount <= 0) {
            return 0;
        }
        return retryCount;
    }

    public static Typeface getTypeface() {
        return DataManager.typeface;
    }

    public static Bundle getExtras() {
        return DataManager.extras;
    }

    public static AdditionalInfoContext getAdditionalInfo() {
        return DataManager.additionalInfo;
    }

    public static IOnePassAsmListUIHelper getUiHelper() {
        return DataManager.uiHelper;
    }

    public static AuthenticatorRegistry getSessionState() {
        return sessionState;
    }

    public static String getPackageName() {
        return DataManager.packageName;
    }

    public static void setIconTypeface(Typeface iconTypeface) {
        DataManager.iconTypeface = iconTypeface;
    }

    public static void setExtras(Bundle extras) {
        DataManager.extras = extras;
    }

    public static void setAdditionalInfo(AdditionalInfoContext additionalInfo) {
        DataManager.additionalInfo = additionalInfo;
    }

    public static void setUiHelper(IOnePassAsmListUIHelper uiHelper) {
        DataManager.uiHelper = uiHelper;
    }

    public static void setEnabled(boolean enabled) {
        DataManager.enabled = enabled;
    }

    public static void setSecretKey(final byte[] secretKey) {
        DataManager.secretKey = secretKey;
    }

    public static void setLanguages(String[] languages) {
        DataManager.languages = languages;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static byte[] getSecretKey() {
        return DataManager.secretKey;
    }

    public static String[] getLanguages() {
        return DataManager.languages;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static String getAppPackageName() {
        return DataManager.appPackageName;
    }

    public static void setShowProgress(boolean isShow) {
        DataManager.showProgress = isShow;
    }

    public static boolean isStrict() {
        return DataManager.strict;
    }

    public static int getMaxRetries() {
        return maxRetries;
    }

    public static Typeface getIconTypeface() {
        return DataManager.iconTypeface;
    }

    public static void setCount(int count) {
        DataManager.count = count;
    }

    public static void setTypeface(Typeface typeface) {
        DataManager.typeface = typeface;
    }

    public static void setDebugMode(boolean debugMode) {
        DataManager.debugMode = debugMode;
    }

    public static void setOptions(String[] options) {
        DataManager.options = options;
    }

    public static boolean isDebugMode() {
        return DataManager.debugMode;
    }

    public static String[] getOptions() {
        return DataManager.options;
    }

    public static void setPackageName(String packageName) {
        DataManager.packageName = packageName;
    }

    public static void setTimeout(int timeout) {
        DataManager.timeout = timeout;
    }

    public static void setStrict(boolean strict) {
        DataManager.strict = strict;
    }

    public static void setAllowedOrigins(String[] origins) {
        DataManager.allowedOrigins = origins;
    }

    public static boolean isShowProgress() {
        return DataManager.showProgress;
    }

    public static String[] getAllowedOrigins() {
        return DataManager.allowedOrigins;
    }

}
