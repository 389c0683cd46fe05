/*
 * Holds one parsed threat-category policy for a target: the raw JSON, a service number, a category
 * bit mask and up to three package-name exception lists. Instances come only from the two
 * factories. newPolicy parses a supplied JSON object and clears mask bits for categories switched
 * off in serviceItems. newDefaultPolicy wraps a lazily built shared JSON that marks every flagged
 * category on. Consumers test categories with isEnabled or read the mask and lists; only the
 * device info can change after construction.
 */
package com.telsarix.enginesdk.atsc;

import com.telsarix.enginesdk.SDKLogger;
import com.telsarix.enginesdk.mdti.ThreatAppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ATSCPolicy {

    private static final String TAG = "ATSCPolicy";

    /**
     * Either the parsed input or the shared default object from DefaultPolicy; getJsonObject
     * returns this same reference.
     */
    private final JSONObject jsonObject;
    private final String target;
    private final int serviceNumber;
    /**
     * Bit mask of enabled categories, tested bit by bit in isEnabled.
     */
    private final int categoryFlag;
    /**
     * Trimmed package names, or null when the key is absent; an empty array gives a zero-length
     * array here, unlike the two rc lists.
     */
    private final String[] exceptions;
    private final String[] rcRemoteExceptions;
    private final String[] rcVpnExceptions;
    /**
     * Null until setDeviceInfo is called.
     */
    private String rcDeviceInfo;

    /**
     * A failed default-JSON build reaches here as a null object, so newDefaultPolicy then throws
     * IllegalArgumentException. The arrays are stored as passed and may be null.
     */
    private ATSCPolicy(JSONObject jsonObject, String target, int serviceNumber, String[] exceptions, String[] rcRemoteExceptions, String[] rcVpnExceptions, int categoryFlag) {
        if (jsonObject == null)
            throw new IllegalArgumentException("Invalid argument : jsonObject is null");
        if (target == null)
            throw new IllegalArgumentException("Invalid argument : target is null");

        this.jsonObject = jsonObject;
        this.target = target;
        this.serviceNumber = serviceNumber;
        this.exceptions = exceptions;
        this.categoryFlag = categoryFlag;
        this.rcRemoteExceptions = rcRemoteExceptions;
        this.rcVpnExceptions = rcVpnExceptions;
        this.rcDeviceInfo = null;
    }

    private static class JSON_KEY {
        static final String REGISTRATION_DATE = "registrationDate";
        static final String SERVICE_NUMBER = "serviceNumber";
        static final String SERVICE_ITEMS = "serviceItems";
        static final String EXCEPTIONS = "exceptions";
        static final String RC_REMOTE_EXCEPTIONS = "rcRemoteExceptions";
        static final String RC_VPN_EXCEPTIONS = "rcVpnExceptions";
        static final String PACKAGE_NAME = "packageName";
    }

    /**
     * The first successful call caches the JSON in a static field, and the class lock keeps
     * concurrent first calls from building it twice. If building throws, the cache goes back to
     * null and the next call tries again.
     */
    private static class DefaultPolicy {
        private static JSONObject defaultPolicyJSON = null;

        static JSONObject getJSONObject() {
            synchronized (DefaultPolicy.class) {
                if (defaultPolicyJSON == null) {
                    try {
                        defaultPolicyJSON = new JSONObject();
                        JSONObject serviceItemsObj = new JSONObject();

                        defaultPolicyJSON.put(JSON_KEY.SERVICE_NUMBER, -1);
                        // In org.json, putting null removes the key, so the default object holds
                        // only serviceNumber and serviceItems.
                        defaultPolicyJSON.put(JSON_KEY.EXCEPTIONS, null);
                        defaultPolicyJSON.put(JSON_KEY.RC_REMOTE_EXCEPTIONS, null);
                        defaultPolicyJSON.put(JSON_KEY.RC_VPN_EXCEPTIONS, null);
                        // Categories with flag 0 are left out of serviceItems; every other
                        // category is set to true by name.
                        for (ThreatAppInfo.ThreatCategory category : ThreatAppInfo.THREAT_CATEGORY_MAP.values()) {
                            if (category.flag != 0)
                                serviceItemsObj.put(category.name, true);
                        }
                        defaultPolicyJSON.put(JSON_KEY.SERVICE_ITEMS, serviceItemsObj);
                    } catch (Throwable e) {
                        SDKLogger.normalLog(TAG, "fail to create default policy json: " + e.getMessage());
                        defaultPolicyJSON = null;
                    }
                }
                return defaultPolicyJSON;
            }
        }
    }

    /**
     * The mask is a literal, not derived from the default JSON, and all exception lists are null.
     */
    public static ATSCPolicy newDefaultPolicy(String target) {
        // 1015: every category enabled
        return new ATSCPolicy(DefaultPolicy.getJSONObject(), target, -1, null, null, null, 1015);
    }

    /**
     * serviceItems must be an object and serviceNumber an int; otherwise JSONException is thrown.
     * Any failure, including a null jsonObject, is logged and rethrown.
     */
    public static ATSCPolicy newPolicy(String target, JSONObject jsonObject) throws JSONException {
        try {
            JSONObject serviceItems = jsonObject.getJSONObject(JSON_KEY.SERVICE_ITEMS);

            int categoryFlag = 1015;
            for (ThreatAppInfo.ThreatCategory category : ThreatAppInfo.THREAT_CATEGORY_MAP.values()) {
                // A category stays enabled unless serviceItems maps its name to false; a
                // hypothetical category with flag 4 set to false turns 1015 & ~4 into 1011.
                if (category.flag != 0
                        && !serviceItems.optBoolean(category.name, true))
                    categoryFlag &= ~category.flag;
            }

            String[] exceptions = null;
            String[] rcRemoteExceptions = null;
            String[] rcVpnExceptions = null;
            if (jsonObject.has(JSON_KEY.EXCEPTIONS)) {
                JSONArray exceptionArray = jsonObject.getJSONArray(JSON_KEY.EXCEPTIONS);
                exceptions = new String[exceptionArray.length()];
                for (int i = 0; i < exceptionArray.length(); i++) {
                    // Each entry must be an object with a packageName string, or the whole parse
                    // fails.
                    exceptions[i] = exceptionArray.getJSONObject(i).getString(JSON_KEY.PACKAGE_NAME).trim();
                }
            }
            if (jsonObject.has(JSON_KEY.RC_REMOTE_EXCEPTIONS)) {
                JSONArray rcRemoteExceptionArray = jsonObject.getJSONArray(JSON_KEY.RC_REMOTE_EXCEPTIONS);
                // An empty rc array leaves the list null rather than zero-length.
                if (rcRemoteExceptionArray.length() != 0) {
                    rcRemoteExceptions = new String[rcRemoteExceptionArray.length()];
                    for (int i = 0; i < rcRemoteExceptionArray.length(); i++) {
                        rcRemoteExceptions[i] = rcRemoteExceptionArray.getJSONObject(i).getString(JSON_KEY.PACKAGE_NAME).trim();
                    }
                }
            }
            if (jsonObject.has(JSON_KEY.RC_VPN_EXCEPTIONS)) {
                JSONArray rcVpnExceptionArray = jsonObject.getJSONArray(JSON_KEY.RC_VPN_EXCEPTIONS);
                if (rcVpnExceptionArray.length() != 0) {
                    rcVpnExceptions = new String[rcVpnExceptionArray.length()];
                    for (int i = 0; i < rcVpnExceptionArray.length(); i++) {
                        rcVpnExceptions[i] = rcVpnExceptionArray.getJSONObject(i).getString(JSON_KEY.PACKAGE_NAME).trim();
                    }
                }
            }

            return new ATSCPolicy(jsonObject, target, jsonObject.getInt(JSON_KEY.SERVICE_NUMBER), exceptions, rcRemoteExceptions, rcVpnExceptions, categoryFlag);
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "fail to parse Policy JSON: " + e.toString());
            throw e;
        }
    }

    /**
     * True only when every bit of checkingFlag is set in the mask. For example, mask 1011 with
     * checkingFlag 4 gives 0, so false; a checkingFlag of 0 always gives true.
     */
    public boolean isEnabled(int checkingFlag) {
        return (categoryFlag & checkingFlag) == checkingFlag;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(
                "ATSCPolicy \n" +
                        "target: " + target + ", " + "\n" +
                        "serviceNumber: " + serviceNumber + ", " + "\n" +
                        "categoryFlag: " + categoryFlag + ", " + "\n" +
                        "rcDeviceInfo: " + rcDeviceInfo + ", " + "\n" +
                        "exceptions: "
        );

        // Each entry is followed by a comma and a space; a null list prints as null.
        if (exceptions != null)
            for (String e : exceptions)
                builder.append(e + ", ");
        else
            builder.append("null");

        builder.append("\n" + "rcRemoteExceptions: ");
        if (rcRemoteExceptions != null)
            for (String e : rcRemoteExceptions)
                builder.append(e + ", ");
        else
            builder.append("null");

        builder.append("\n" + "rcVpnExceptions: ");
        if (rcVpnExceptions != null)
            for (String e : rcVpnExceptions)
                builder.append(e + ", ");
        else
            builder.append("null");

        return builder.toString();
    }

    public int getCategoryFlag() {
        return categoryFlag;
    }

    public String[] getExceptions() {
        return exceptions;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getRcDeviceInfo() {
        return rcDeviceInfo;
    }

    public String[] getRcRemoteExceptions() {
        return rcRemoteExceptions;
    }

    public String[] getRcVpnExceptions() {
        return rcVpnExceptions;
    }

    public int getServiceNumber() {
        return serviceNumber;
    }

    public String getTarget() {
        return target;
    }

    public void setDeviceInfo(String rcDeviceInfo) {
        this.rcDeviceInfo = rcDeviceInfo;
    }

    public static class IDENTIFICATION_TYPE {
        public static final int ANDROID_ID = 1;
    }

    public static class DEVICE_JSON_KEY {
        public static final String TYPE = "type";
        public static final String IDENTIFICATION = "identification";
        public static final String REMOTE_PACKAGE_NAME = "remotePackageName";
        public static final String REGISTRATION_DATE = "registrationDate";
    }
}
