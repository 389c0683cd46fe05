/*
 * Holds the device's phone number and an operator code in static fields, filled either from the
 * platform TelephonyManager or from a number the caller supplies. loadDeviceInfo reads the line
 * number, blanks null and two specific values, and sorts the network operator name into code 83,
 * 76 or 75 by substring matches. storeNumberAndOperator uses the same branch structure but keeps
 * the caller's number as given. The getters return whatever the last loader stored, so before
 * either runs they give 0 and null.
 */
package com.dalleria.oms.auth.utility.crypto;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.priretec.fido.auth.crypto.SignatureVerifier2;
import com.dalleria.oms.auth.register.AuthSigner;

public class DeviceInfo {

    public static byte operatorCode;
    private static String phoneNumber = null;
    /**
     * Created lazily by getInstance; the class has no instance fields, so the instance carries no
     * data.
     */
    private static DeviceInfo instance = null;
    public static final int KIND_OTHER = 0;
    public static final int KIND_MOBILE = 1;

    public static DeviceInfo getInstance() {
        if (DeviceInfo.instance == null) {
            DeviceInfo.instance = new DeviceInfo();
        }
        return DeviceInfo.instance;
    }

    public static void loadDeviceInfo(final Context context) {
        // getLine1Number may return null, which is handled below, and it throws SecurityException
        // when the app lacks phone permission.
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(SignatureVerifier2.decodeString(""));
        DeviceInfo.phoneNumber = telephonyManager.getLine1Number();
        if (DeviceInfo.phoneNumber == null) {
            DeviceInfo.phoneNumber = "";
        }
        else if (DeviceInfo.phoneNumber.equals(AuthSigner.decryptString(""))) {
            DeviceInfo.phoneNumber = "";
        }
        else if (DeviceInfo.phoneNumber.equals(SignatureVerifier2.decodeString(""))) {
            DeviceInfo.phoneNumber = "";
        }
        // replace removes every occurrence of the second string, not only the leading one that
        // startsWith matched.
        if (DeviceInfo.phoneNumber.startsWith(AuthSigner.decryptString(""))) {
            DeviceInfo.phoneNumber = DeviceInfo.phoneNumber.replace(SignatureVerifier2.decodeString(""), "");
        }
        final String networkOperatorName = telephonyManager.getNetworkOperatorName();
        // Checked in order: a match on the first string gives 83, otherwise the compound test
        // gives 76, and anything else gives 75.
        if (networkOperatorName.indexOf(AuthSigner.decryptString("")) != -1) {
            DeviceInfo.operatorCode = 83;
        }
        else if (networkOperatorName.indexOf(SignatureVerifier2.decodeString("")) == -1
                && (networkOperatorName.indexOf(AuthSigner.decryptString("")) != -1
                || networkOperatorName.indexOf(SignatureVerifier2.decodeString("")) == -1)) {
            // Both branches assign 76, so any name that reaches here gets 76.
            if (networkOperatorName.indexOf(AuthSigner.decryptString("")) != -1) {
                DeviceInfo.operatorCode = 76;
            }
            else {
                DeviceInfo.operatorCode = 76;
            }
        }
        else {
            DeviceInfo.operatorCode = 75;
        }
        DebugLog.logMessage(SignatureVerifier2.decodeString("") + DeviceInfo.operatorCode + AuthSigner.decryptString("") + DeviceInfo.phoneNumber + SignatureVerifier2.decodeString("") + telephonyManager.getNetworkOperator() + AuthSigner.decryptString("") + telephonyManager.getNetworkOperatorName() + SignatureVerifier2.decodeString(""));
    }

    /**
     * The number is stored as passed, null included, with no blanking or prefix stripping;
     * operatorCode is set first.
     */
    public static void storeNumberAndOperator(final String phoneNumber, final Context context) {
        final String networkOperatorName = ((TelephonyManager)context.getSystemService(AuthSigner.decryptString(""))).getNetworkOperatorName();
        if (networkOperatorName.indexOf(SignatureVerifier2.decodeString("")) != -1) {
            DeviceInfo.operatorCode = 83;
        }
        else if (networkOperatorName.indexOf(AuthSigner.decryptString("")) == -1
                && (networkOperatorName.indexOf(SignatureVerifier2.decodeString("")) != -1
                || networkOperatorName.indexOf(AuthSigner.decryptString("")) == -1)) {
            if (networkOperatorName.indexOf(SignatureVerifier2.decodeString("")) != -1) {
                DeviceInfo.operatorCode = 76;
            }
            else {
                DeviceInfo.operatorCode = 76;
            }
        }
        else {
            DeviceInfo.operatorCode = 75;
        }
        DeviceInfo.phoneNumber = phoneNumber;
        DebugLog.logMessage(AuthSigner.decryptString("") + DeviceInfo.operatorCode + SignatureVerifier2.decodeString("") + DeviceInfo.phoneNumber + AuthSigner.decryptString(""));
    }

    public static byte getDefaultCode() {
        // 75 is the same code the classification falls back to.
        return 75;
    }

    public static int getDefaultKind() {
        // Equals KIND_OTHER.
        return 0;
    }

    public static String getPhoneNumber() {
        return DeviceInfo.phoneNumber;
    }

    public static byte getOperatorCode() {
        return DeviceInfo.operatorCode;
    }
}
