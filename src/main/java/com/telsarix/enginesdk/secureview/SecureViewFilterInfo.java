/*
 * Describes one device filter rule made of an SDK level, a vendor and a model, and decides whether
 * the running device matches it. A rule is built from explicit values or from a comma-separated
 * string ordered SDK, vendor, model, where "ALL" leaves a field unset. filterOutThisDevice
 * compares each set field with the Build values and returns true only when at least one field is
 * set and every set field matches.
 */
package com.telsarix.enginesdk.secureview;

import android.os.Build;

import com.telsarix.enginesdk.SDKLogger;

public class SecureViewFilterInfo {
    private static final String TAG = "SecureViewFilterInfo";

    public static final int FILTER_INFO_ITEM_LENGTH = 3;
    private static final String FILTER_NONE = "ALL";

    private static final int FILTER_INFO_INDEX_SDK = 0;
    private static final int FILTER_INFO_INDEX_VENDOR = 1;
    private static final int FILTER_INFO_INDEX_MODEL = 2;

    private String deviceModel = null;
    private String deviceVendor = null;
    private Integer deviceSDK = null;

    public SecureViewFilterInfo(String filerInfoStr) {
        String[] filterInfos = filerInfoStr.split(",");
        // Any other item count, such as "ALL,acme", leaves all three fields null, so
        // filterOutThisDevice returns false.
        if (filterInfos.length != FILTER_INFO_ITEM_LENGTH)
            return;

        deviceModel = parseAtPosition(filterInfos[FILTER_INFO_INDEX_MODEL]);
        deviceVendor = parseAtPosition(filterInfos[FILTER_INFO_INDEX_VENDOR]);

        String strSDK = null;
        try {
            strSDK = parseAtPosition(filterInfos[FILTER_INFO_INDEX_SDK]);
            if (strSDK != null) {
                // Integer.decode also accepts hex, so "0x1C" yields 28.
                deviceSDK = Integer.decode(strSDK);
            }
        } catch (NumberFormatException e) {
            SDKLogger.debugLog(TAG, "device SDK not parsable");
            // An unparsable SDK becomes 0 rather than null, so the rule stays SDK-constrained
            // instead of unconstrained.
            deviceSDK = 0;
        }
    }

    /**
     * Trims the field and maps exactly "ALL" to null; " ALL " becomes null, while "all" is kept as
     * a value.
     */
    private String parseAtPosition(String pos) {
        String temp = pos;

        if (temp != null)
            temp = temp.trim();

        if (temp != null && temp.equals(FILTER_NONE)) {
            temp = null;
        }
        return temp;
    }

    public SecureViewFilterInfo(String model, String vendor, Integer sdk) {
        deviceModel = model;
        deviceVendor = vendor;
        deviceSDK = sdk;
    }

    public boolean filterOutThisDevice() {

        // A rule with no usable field filters nothing.
        if (deviceSDK == null && (deviceVendor == null || deviceVendor.length() <= 0) && (deviceModel == null || deviceModel.length() <= 0))
            return false;

        if (deviceSDK != null) {
            if (deviceSDK.compareTo(Build.VERSION.SDK_INT) != 0)
                return false;
        }

        if (deviceVendor != null && deviceVendor.length() > 0) {
            // Vendor is compared case-insensitively with Build.BRAND.
            if (deviceVendor.toLowerCase().equals(Build.BRAND.toLowerCase()) == false)
                return false;
        }

        if (deviceModel != null && deviceModel.length() > 0) {
            if (deviceModel.toLowerCase().equals(Build.MODEL.toLowerCase()) == false)
                return false;
        }

        SDKLogger.normalLog( TAG,  "Device filtered : " + getAsString());
        return true;
    }

    public String getAsString() {
        return "deviceModel : " + ((deviceModel != null) ? deviceModel : "null") + ", " + "deviceVendor : " + ((deviceVendor != null) ? deviceVendor : "null") + ", " + "deviceSDK : " + ((deviceSDK != null) ? deviceSDK : "null");
    }

    String getDeviceModel(){
        return deviceModel;
    }

    String getDeviceVendor(){
        return deviceVendor;
    }

    Integer getDeviceSDK(){
        return deviceSDK;
    }
}
