/*
 * Collects device identity data on Android and turns it into framed packets, hashed identifier
 * strings and JSON reports. The constructor gathers OS, model, app version, network type and
 * telephony data into a DeviceInfo2 and an EthInfoManager. exchangePacket later serializes those,
 * with a CustomerInfo, into a separate buffer that is encrypted and framed in the shared packet.
 * buildInfoString picks an identifier recipe per command code, hashes it, and records which
 * sources it used in four static one-letter codes that getInfoCodes joins. Derived identifiers are
 * saved with encryptToFile and read back with decryptFromFile, so the same id survives across
 * runs; getWidevineId, getAuthValue and buildInfoString all rely on that file store.
 */
package com.bradevan.mobile.android.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;

import com.bradevan.mobile.android.CollectionInfoManager;
import com.bradevan.mobile.android.io.PacketBuffer;
import com.bradevan.mobile.android.util.Base64Codec;
import com.bradevan.mobile.android.util.ByteHex;
import com.bradevan.mobile.android.util.CipherSession;
import com.bradevan.mobile.android.util.NetworkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoManager {
    public DeviceInfo2 deviceInfo;
    public EthInfoManager ethernetInfo;
    public CustomerInfo infoPacket;
    /**
     * Static, so every instance and every static caller shares these four codes. buildInfoString
     * clears all four before choosing a recipe, getDeviceIdByType overwrites idCode, and
     * getInfoCodes reports them, so they reflect only the most recent call.
     */
    public static String infoCode = "";
    public static String idCode = "";
    public static String authCode = "";
    public static String sourceCode = "";
    /**
     * Backing array for packet, fixed at 1024 bytes, so every frame exchangePacket appends has to
     * fit in it.
     */
    private byte[] packetBuffer;
    /**
     * Outgoing frame. exchangePacket appends to it across calls, and getPacketBytes returns the
     * bytes written so far, measured by its tag.
     */
    private PacketBuffer packet;
    private String networkType;
    private TelephonyManager telephonyManager;

    /**
     * Returns the trace key stored on deviceInfo, which setUserKey assigns.
     */
    private String getDeviceInfoData() {
        return this.deviceInfo.getTraceKey();
    }

    public DeviceInfoManager(Context aContext) {
        this.initialize(aContext);
    }

    /**
     * Order matters: the network type and TelephonyManager are fetched before EthInfoManager is
     * built, because its constructor takes both. Any exception nulls the collected objects and is
     * only logged, so the instance still constructs, but later methods that dereference deviceInfo
     * or ethernetInfo will throw NullPointerException.
     */
    private void initialize(Context context) {
        try {
            this.packetBuffer = new byte[1024];
            this.packet = null;
            this.packet = new PacketBuffer(this.packetBuffer, (byte) 0);
            Log.i("I3G-DeviceInfo", "phoneCoPacket end");
            this.networkType = NetworkUtil.getNetworkType(context, false);
            Log.i("I3G-DeviceInfo", "getNetworkTypeName end");
            // "phone" is the TELEPHONY_SERVICE name; the manager is used here only to hand to
            // EthInfoManager.
            this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
            Log.i("I3G-DeviceInfo", "getSystemService end");
            this.deviceInfo = null;
            this.deviceInfo = new DeviceInfo2();
            DeviceInfo2 deviceInfo2 = this.deviceInfo;
            // The uuid field of the device info is filled from the ANDROID_ID setting, not from a
            // random UUID.
            String android_id = getAndroidId(context);
            deviceInfo2.uuid = android_id;
            this.deviceInfo.setOsVersion(Build.VERSION.RELEASE);
            this.deviceInfo.osLanguage = DeviceInfo2.getLanguage3();
            this.deviceInfo.deviceModel = Build.MODEL;
            this.deviceInfo.appVersion = NetworkUtil.getAppVersion(context);
            this.deviceInfo.certCount = this.deviceInfo.countCertFiles();
            Log.i("I3G-PIM", "setInfo 2 end");
            Log.i("I3G-DeviceInfo", "PhoneInfoManager.setInfo end");
            this.ethernetInfo = null;
            this.ethernetInfo = new EthInfoManager(context, this.telephonyManager, this.networkType);
            Log.i("I3G-DeviceInfo", "ethInfoManager end");
        } catch (Exception e) {
            this.packetBuffer = null;
            this.telephonyManager = null;
            this.deviceInfo = null;
            this.ethernetInfo = null;
            Log.e("I3G-DeviceInfo", "init error", e.fillInStackTrace());
        }
    }

    /**
     * Appends one frame to the shared packet: a 0xFF start byte, a mode byte (1 or 2; nothing for
     * any other value), the session id, the encrypted body if there is one, and a 0xF8 end byte.
     * The body is built in its own 1024-byte buffer so a failure there leaves the header intact.
     * infoPacket must be set through setInfoPacket first; otherwise its encode call throws inside
     * the try and the body holds only the device and Ethernet data.
     */
    public final void exchangePacket(Context context, int gcmParam) throws NoSuchAlgorithmException, IOException {
        byte[] localBuffer = new byte[1024];
        PacketBuffer localPacket = new PacketBuffer(localBuffer, (byte) 0);

        CipherSession cipherSession = new CipherSession();
        // Mode 1 only regenerates the session id, while mode 2 initializes the session before
        // encryption; either way the id read next is written into the header.
        if (gcmParam == 1) {
            cipherSession.regenerateSessionId();
        } else if (gcmParam == 2) {
            cipherSession.init("", ZERO_IV);
        }
        int sessionId = cipherSession.getSessionIdValue();

        this.packet.putByte((byte)0xFF);
        if (gcmParam == 1) {
            this.packet.putByte((byte)1);
        } else if (gcmParam == 2) {
            this.packet.putByte((byte)2);
        }
        this.packet.putInt(sessionId);

        // Each encoder appends to localPacket in turn. An exception stops the remaining encoders
        // and is logged, and the frame carries on with whatever was already written.
        try {
            this.deviceInfo.buildPacket(context, localPacket);
            this.ethernetInfo.encodeData(localPacket);
            this.infoPacket.encode(localPacket);
        } catch (Exception e) {
            Log.e("I3G-DeviceInfo", "data set error", e.fillInStackTrace());
            Log.e("I3G-DeviceInfo", e.toString());
        }

        byte[] encData = null;
        try {
            byte[] localBytes = localPacket.getBuffer();
            int localTag = localPacket.getTag();
            // localTag marks how many bytes of localBuffer were written, so only that prefix is
            // passed on for encryption.
            encData = encryptPacket(cipherSession, gcmParam, localBytes, localTag);
        } catch (Exception e) {
            Log.e("I3G-DeviceInfo", "data encrypt error", e.fillInStackTrace());
            Log.e("I3G-DeviceInfo", e.toString());
        }

        // In mode 1, or when encryption throws, encData stays null and the frame is just header
        // then 0xF8, with no body.
        if (encData != null) {
            this.packet.putBytes(encData, (short)encData.length);
        }
        this.packet.putByte((byte)0xF8);
    }

    /**
     * Returns null for mode 1 and for any mode other than 2. For mode 2 it copies the first
     * localTag bytes and returns the output of encryptGcm on them.
     */
    private static byte[] encryptPacket(CipherSession cipherSession, int gcmParam, byte[] localBytes, int localTag) {
        byte[] encData = null;

        if (gcmParam == 1) {
            return null;
        } else if (gcmParam == 2) {
            byte[] dataToEncrypt = ByteHex.copyBytes(localBytes, localTag);
            encData = cipherSession.encryptGcm(dataToEncrypt);
            cipherSession.decryptGcm(encData);
        }

        return encData;
    }

    /**
     * Returns ByteHex.copyBytes of the shared buffer up to the packet tag, so unused bytes past
     * the written length are left out.
     */
    public final byte[] getPacketBytes() {
        return ByteHex.copyBytes(this.packet.getBuffer(), this.packet.getTag());
    }

    /**
     * Replaces the CustomerInfo that exchangePacket encodes; darkMode and the five strings go
     * straight to its constructor.
     */
    private void setInfoPacket(Context context, int darkMode, String arg1, String arg2, String arg3, String arg4, String arg5) {
        if (this.infoPacket != null) {
            this.infoPacket = null;
        }
        this.infoPacket = new CustomerInfo(context, darkMode, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Hash of the Wi-Fi info string, the same recipe as command 11 in buildInfoString; returns ""
     * when that string is empty instead of hashing an empty input.
     */
    private String getEncodedId() {
        if (this.ethernetInfo.getWifiInfoString().equals("")) {
            return "";
        } else {
            HashEncoder hashEncoder = new HashEncoder();
            return HashEncoder.hash(this.ethernetInfo.getWifiInfoString());
        }
    }

    private String getMacAddress() {
        return this.ethernetInfo.getMacAddress();
    }

    /**
     * Same input as command 21 of buildInfoString, except the IMEI is used as is, with no fallback
     * id.
     */
    private String getEncodedCompositeId() {
        HashEncoder hashEncoder = new HashEncoder();
        String wifiInfo = this.ethernetInfo.getWifiInfoString() + "$" + DeviceInfo2.wrapInfo(this.deviceInfo.getImei());
        return HashEncoder.hash(wifiInfo);
    }

    /**
     * Returns an id for the given command and records its source in the shared idCode: "I" for the
     * IMEI, "U" for DeviceIdInfo.getDeviceId, "W" for the Widevine id. Command 21 prefers the IMEI
     * and falls back to DeviceIdInfo, 22 always uses DeviceIdInfo, and 31 prefers the IMEI and
     * falls back to Widevine.
     */
    public final String getDeviceIdByType(Context context, int nCmd) {
        String imei = this.deviceInfo.getImei();
        if (nCmd == 21) {
            // A blank IMEI, or one equal to the fifteen-zero placeholder, counts as missing and
            // selects the fallback.
            boolean isValid = imei.trim().length() > 0 && !imei.equalsIgnoreCase("000000000000000");
            if (isValid) {
                idCode = "I";
            } else {
                new DeviceIdInfo();
                imei = DeviceIdInfo.getDeviceId(context);
                idCode = "U";
            }
        } else if (nCmd == 22) {
            new DeviceIdInfo();
            imei = DeviceIdInfo.getDeviceId(context);
            idCode = "U";
        } else if (nCmd == 31) {
            Log.i("I3G-DeviceInfo", "imei......................" + imei);
            boolean valid = imei.trim().length() > 0 && !imei.equalsIgnoreCase("000000000000000");
            if (valid) {
                idCode = "I";
            } else {
                imei = getWidevineId(context);
                idCode = "W";
            }
        } else {
            // Any other command returns "" and leaves idCode as it was.
            imei = "";
        }
        return imei;
    }

    public static String getAndroidId(Context context) {
        // "android_id" is Settings.Secure.ANDROID_ID. The lookup can return null, and callers that
        // concatenate it will then write the text "null".
        String android_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        Log.i("I3G-DeviceInfo", "android_id.................."+android_id);
        return android_id;
    }

    /**
     * Lookup order: "" when Widevine use is off, then the cached file value, then a MediaDrm read,
     * then earlier saved auth data, then a random UUID. Anything found after the cache check is
     * saved with encryptToFile, so later calls return the same value from the file.
     */
    public static String getWidevineId(Context context) {
        boolean isWidevineUse = CollectionInfoManager.getInstance().getWidevineUse();
        int widevineTimeout = CollectionInfoManager.getInstance().getWidevineTimeoutMs();
        String widevineId = WIDEVINE_DEFAULT_ID;
        if (!isWidevineUse) return "";
        String cachedWidevineId = decryptFromFile("I3G_WIDEVINE_ID", context);
        // A cached value equal to WIDEVINE_DEFAULT_ID is treated as absent, so the DRM read is
        // tried again.
        if (cachedWidevineId.length()>0 && !cachedWidevineId.equals(WIDEVINE_DEFAULT_ID)) {
            Log.i("I3G-DeviceInfo", "keystore I3G_WIDEVINE_ID 에서 추출 : " + cachedWidevineId);
            return cachedWidevineId;
        }
        final String WIDEVINE_PROPERTY_DEVICE_ID = "deviceUniqueId";
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // MediaDrm may block, so the id is read on a worker thread with a timeout
            Future<String> future = executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    MediaDrm widevineDrm = new MediaDrm(WIDEVINE_UUID);
                    try {
                        byte[] wID = widevineDrm.getPropertyByteArray(WIDEVINE_PROPERTY_DEVICE_ID);
                        String id = android.util.Base64.encodeToString(wID, android.util.Base64.DEFAULT).trim();
                        Log.i("I3G-DeviceInfo", "WIDEVINE_ID 생성 : " + id);
                        return id;
                    } finally {
                        // MediaDrm.close() exists only from API 28; older releases need release()
                        // instead.
                        if (Build.VERSION.SDK_INT >= 28) {
                            widevineDrm.close();
                        } else {
                            widevineDrm.release();
                        }
                    }
                }
            });
            try {
                // Waits at most widevineTimeout milliseconds. A timeout, or any exception thrown
                // inside the task, leaves WIDEVINE_DEFAULT_ID, which selects the fallback below.
                widevineId = future.get(widevineTimeout, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                widevineId = WIDEVINE_DEFAULT_ID;
                e.fillInStackTrace();
            }
            // shutdown accepts no new tasks but does not interrupt a task that is still blocked
            // after the timeout.
            executor.shutdown();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A real id is cached, so later calls return it from the file without opening MediaDrm.
        if (!widevineId.equals(WIDEVINE_DEFAULT_ID)) {
            encryptToFile("I3G_WIDEVINE_ID", widevineId, context);
            return widevineId;
        } else {
            // The fallback looks for a Widevine-sourced id saved by earlier auth recipes, in the
            // order 41, 31, 410, and ends with "Widevine" plus a random UUID. Whichever value wins
            // is cached, so even the random one stays stable while the file and its key remain.
            String widevineAuth = getAuthValue(context, "41");
            if (widevineAuth.length() == 0) {
                widevineAuth = getAuthValue(context, "31");
            }
            if (widevineAuth.length() == 0) {
                widevineAuth = getAuthValue(context, "410");
            }
            if (widevineAuth.length() == 0) {
                widevineAuth = "Widevine" + UUID.randomUUID().toString();
                Log.i("I3G-DeviceInfo", "WIDEVINE_ID in U-DATA 실패 -> UUID 생성 : " + widevineAuth);
            } else {
                Log.i("I3G-DeviceInfo", "WIDEVINE_ID in U-DATA 성공 : " + widevineAuth);
            }
            encryptToFile("I3G_WIDEVINE_ID", widevineAuth, context);
            return widevineAuth;
        }
    }

    // Returns the stored id whose source code is 'W' from the saved auth data, or "" if none.
    private static String getAuthValue(Context context, String gCode) {
        // The code file holds the two-letter source code, for example "AW". The index of 'W' in it
        // says which bracketed record in the data file holds the Widevine id.
        String authCode = decryptFromFile("I3G_AUTH_CODE_" + gCode, context);
        int authCodePosition = -1;
        for (int i = 0; i < authCode.length() ; i++) {
            if (authCode.charAt(i) == 'W') {
                authCodePosition = i;
                break;
            }
        }
        if (authCodePosition >= 0) {
            String authDatas = decryptFromFile("I3G_AUTH_" + gCode, context);
            authDatas = authDatas.trim();
            // Splitting on "[" gives an empty first element when the data starts with "[", so
            // record i sits at index i + 1. Example: code "AW" gives position 1; data
            // "[a:1]$[b:2]" splits into "", "a:1]$", "b:2]"; index 2 is "b:2]", and splitting that
            // on ":" returns "b".
            String[] deviceAuths = authDatas.split("\\[");
            // Fewer records than the code implies means the data doesn't match it, so "" is
            // returned instead of indexing past the end.
            if (deviceAuths.length <= authCodePosition + 1) {
                return "";
            }
            String deviceAuth =  deviceAuths[authCodePosition+1].trim();
            deviceAuth = deviceAuth.trim();
            String[] deviceAuthArr = deviceAuth.split("\\:");
            if (deviceAuthArr.length == 0) {
                return "";
            }
            return deviceAuthArr[0];
        }
        return "";
    }


    /**
     * For example, "M_I_A_W" after command 121, or "M_U__" after the default recipe; codes that
     * were left empty produce adjacent underscores.
     */
    public static String getInfoCodes() {
        return infoCode+"_"+idCode+"_"+authCode+"_"+sourceCode;
    }

    /**
     * Builds the identifier input for one command and returns its hash. It returns "" for 23 and
     * 24, and for 11 when there is no Wi-Fi info. On the branches that check for saved data,
     * recipes 31, 41 and 410 reuse the stored raw value and two-letter code, so they give the same
     * hash and restore the codes instead of reading hardware again. version is used only by the
     * default recipe.
     */
    private String buildInfoString(Context context, int version, int nCmd) {
        HashEncoder encoder = new HashEncoder();
        String result = "";
        // Cleared first so codes left by an earlier call can't leak into this result.
        infoCode = "";
        idCode = "";
        authCode = "";
        sourceCode = "";
        if (nCmd == 11) {
            if (this.ethernetInfo.getWifiInfoString().equals("")) {
                // Returns before any code is set, so all four codes stay blank.
                return "";
            }
            result = HashEncoder.hash(this.ethernetInfo.getWifiInfoString());
            infoCode = "M";
        } else if (nCmd == 21) {
            // getDeviceIdByType sets idCode here, so the codes end up as "M" plus "I" or "U".
            String deviceId = getDeviceIdByType(context, 21);
            deviceId = DeviceInfo2.wrapInfo(deviceId);
            String combined = this.ethernetInfo.getWifiInfoString() + "$" + deviceId;
            infoCode = "M";
            result = HashEncoder.hash(combined);
        } else if (nCmd == 31) {
            String authValue = decryptFromFile("I3G_AUTH_31", context);
            // decryptFromFile returns "" when the file is missing or can't be decrypted, and that
            // case triggers a fresh build.
            if (authValue == "") {
                String myMac =  this.ethernetInfo.getMacAddress();
                String authInfo = "";
                // These MAC strings count as no usable MAC, so the record is built from the
                // Android id in the same bracketed layout as a Wi-Fi record.
                if (myMac.equals("00-00-00-00-00-00") || myMac.equals("") || myMac.equals("02-00-00-00-00-00")) {
                    String androidId = getAndroidId(context);
                    authInfo = "[" + androidId + ":1:0:wlan0];";
                    infoCode = "A";
                } else {
                    authInfo = this.ethernetInfo.getWifiInfoString();
                    infoCode = "M";
                }
                String deviceId = getDeviceIdByType(context, nCmd);
                deviceId = DeviceInfo2.wrapInfo(deviceId);
                authValue = authInfo + "$" + deviceId;
                encryptToFile("I3G_AUTH_31", authValue, context);
                // Saves the code pair, for example "AW" when the Android id and the Widevine id
                // were used, so the else branch can restore both codes later.
                encryptToFile("I3G_AUTH_CODE_31", infoCode+idCode, context);
            } else {
                String infoCodes = decryptFromFile("I3G_AUTH_CODE_31", context);
                // Only a two-character code is restored; anything else leaves infoCode and idCode
                // blank.
                if (infoCodes.length() == 2) {
                    infoCode = infoCodes.substring(0,1);
                    idCode = infoCodes.substring(1);
                }
            }
            result = HashEncoder.hash(authValue);
        } else if (nCmd == 41) {
            String authInfo = "";
            String authValue = "";

            // Through API 28 the value is rebuilt on every call from Wi-Fi info and the device id
            // and overwrites the stored copy. Later releases reuse the stored copy when there is
            // one.
            if (Build.VERSION.SDK_INT <= 28) {
                authInfo = getDeviceIdByType(context, 21 );
                authInfo = DeviceInfo2.wrapInfo(authInfo);
                String combined = this.ethernetInfo.getWifiInfoString() + "$" + authInfo;
                infoCode = "M";
                authValue = combined;
                encryptToFile("I3G_AUTH_41", authValue, context);
                encryptToFile("I3G_AUTH_CODE_41", infoCode+idCode, context);
            } else {
                authValue = decryptFromFile("I3G_AUTH_41", context);
                if (authValue == "") {
                    authInfo = getAndroidId(context);
                    authInfo = "[" + authInfo + ":1:0:wlan0];";
                    infoCode = "A";
                    // idCode is set to "W" directly, regardless of what getWidevineId returns, and
                    // that call returns "" when Widevine use is off.
                    String deviceId = getWidevineId(context);
                    deviceId = DeviceInfo2.wrapInfo(deviceId);
                    idCode = "W";
                    authValue = authInfo + "$" + deviceId;
                    encryptToFile("I3G_AUTH_41", authValue, context);
                    encryptToFile("I3G_AUTH_CODE_41", infoCode+idCode, context);
                } else {
                    String infoCodes = decryptFromFile("I3G_AUTH_CODE_41", context);
                    if (infoCodes.length() == 2) {
                        infoCode = infoCodes.substring(0,1);
                        idCode = infoCodes.substring(1);
                    }
                }
            }
            result = HashEncoder.hash(authValue);
        } else if (nCmd == 23 || nCmd == 24) {
            result = "";
        } else if (nCmd == 121) {
            // Combines several sources, the Wi-Fi info with an IMEI, the Android id and the
            // Widevine id, and sets all four codes, giving "M_I_A_W".
            String combined = "";
            String myAuth = "";
            if (Build.VERSION.SDK_INT <= 28) {
                String imei = this.deviceInfo.getImei();
                imei = DeviceInfo2.wrapInfo(imei);
                combined = this.ethernetInfo.getWifiInfoString() + "$" + imei;
                infoCode = "M";
                idCode = "I";
            } else {
                // Above API 28 only a previously saved IMEI is used. A stored value of length 0 or
                // 1 leaves result as "", so an empty value is wrapped and hashed in its place.
                String imei = decryptFromFile("I3G_WDATA_IMEI", context);
                if (imei.length() > 1) {
                    result = imei;
                }
                String wrappedImei = DeviceInfo2.wrapInfo(result);
                combined = this.ethernetInfo.getWifiInfoString() + "$" + wrappedImei;
                infoCode = "M";
                idCode = "I";
            }
            String androidId = getAndroidId(context);
            authCode = "A";
            String widevineId = getWidevineId(context);
            sourceCode = "W";
            // For example, combined "W$X" with ids "a" and "b" gives "W$X#[a]#[b]" before hashing.
            String rootValue = combined + "#[" + androidId + "]#[" + widevineId + "]";
            result = HashEncoder.hash(rootValue);
        } else if (nCmd == 410) {
            String authInfo = "";
            String authValue = "";
            // Through API 28 this matches command 41 but writes its own files, I3G_AUTH_410 and
            // I3G_AUTH_CODE_410.
            if (Build.VERSION.SDK_INT <= 28) {
                authInfo = getDeviceIdByType(context, 21 );
                authInfo = DeviceInfo2.wrapInfo(authInfo);
                String combined = this.ethernetInfo.getWifiInfoString() + "$" + authInfo;
                infoCode = "M";
                authValue = combined;
                encryptToFile("I3G_AUTH_410", authValue, context);
                encryptToFile("I3G_AUTH_CODE_410", infoCode+idCode, context);
            } else {
                authValue = decryptFromFile("I3G_AUTH_410", context);
                // This local variable shadows the static authCode field, so the static code stays
                // "" for this command.
                String authCode;
                if (authValue == "") {
                    // Reuse the data saved for code 41 when it was built from MAC and IMEI
                    authCode = decryptFromFile("I3G_AUTH_CODE_41", context);
                    // The code-41 data is reused only when its saved code is exactly "MI".
                    if ("MI".equals(authCode)) {
                        authValue = decryptFromFile("I3G_AUTH_41", context);
                    } else {
                        authValue = "";
                        authCode = "";
                    }
                } else {
                    authCode = decryptFromFile("I3G_AUTH_CODE_410", context);
                }
                // When neither stored value is usable, the value is built from the Widevine id as
                // the record and the Android id as the id, saved with code "WA".
                if (authValue == "") {
                    String widevineId = getWidevineId(context);
                    authInfo = "[" + widevineId + ":1:0:wlan0];";
                    infoCode = "W";
                    String androidId = getAndroidId(context);
                    androidId = DeviceInfo2.wrapInfo(androidId);
                    idCode = "A";
                    authValue = authInfo + "$" + androidId;
                    encryptToFile("I3G_AUTH_410", authValue, context);
                    encryptToFile("I3G_AUTH_CODE_410", infoCode+idCode, context);
                } else if (authCode.length() == 2) {
                    infoCode = authCode.substring(0, 1);
                    idCode = authCode.substring(1);
                }
            }
            result = HashEncoder.hash(authValue);
        } else {
            // Any other command hashes a bracketed record of the literal 400, version, MAC and
            // DeviceIdInfo id. For example, version 3 gives "[400:3:<mac>:<id>]", with codes "M"
            // and "U".
            new DeviceIdInfo();
            String rootValue = "[400:" + version + ":" + this.ethernetInfo.wifiInfo.getMacAddress() + ":" + DeviceIdInfo.getDeviceId(context) + "]";
            infoCode = "M";
            idCode = "U";
            result = HashEncoder.hash(rootValue);
        }
        return result;
    }

    /**
     * Sets the three keys checkPackages reports to the failure form: empty pkg-json, "fail", and
     * the message. Each caller returns right after calling it.
     */
    private static void putFailure(Map<String, String> result, String errorMsg) {
        result.put("pkg-json", "");
        result.put("result", "fail");
        result.put("error", errorMsg);
    }

    /**
     * Writes pkg-json, result and error into the map. Packages in the uninstalled list are
     * skipped. Packages from the three listed installers are reported with unknown 1, and other
     * packages are reported with unknown 0 only when named in the specified list. For each
     * reported package, its granted requested permissions that appear in the permission list are
     * attached.
     */
    public static void checkPackages(Context context, Map<String, String> result, String specifiedPkgs, String uninstalledPkgs, String rldPermissions) {
        JSONArray specifiedPkgList = null;
        JSONArray uninstalledPkgList = null;
        JSONArray dangerousPermList = null;

        // Each list is optional: null or "" leaves it null, which turns its filter off. A
        // malformed list stops with failure before any package is read.
        if ((specifiedPkgs != null) && (!specifiedPkgs.equals(""))) {
            try {
                specifiedPkgList = new JSONArray(specifiedPkgs);
            } catch (JSONException e) {
                putFailure(result,"faild to make targetBlackPkg-jsonArray");
                return;
            }
        }
        if ((uninstalledPkgs != null) && (!uninstalledPkgs.equals(""))) {
            try {
                uninstalledPkgList = new JSONArray(uninstalledPkgs);
            } catch (JSONException e2) {
                putFailure(result,"faild to make targetWhitePkg-jsonArray");
                return;
            }
        }
        if ((rldPermissions != null) && (!rldPermissions.equals(""))) {
            try {
                dangerousPermList = new JSONArray(rldPermissions);
            } catch (JSONException e3) {
                Log.i("I3G-DeviceInfo", "JSONException : failed to make targetPermission-jsonArray");
                putFailure(result,"faild to make targetPermission-jsonArray");
                return;
            }
        }

        PackageManager pm = context.getPackageManager();
        JSONArray dummyPkgList = new JSONArray();
        int specMatchCnt = 0;
        // GET_PERMISSIONS fills requestedPermissions and their flags, which the permission check
        // below needs.
        List<PackageInfo> pkgList = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo pkg : pkgList) {
            // A package named in this list is skipped entirely, even when its installer would
            // match.
            if (uninstalledPkgList != null) {
                boolean pass = true;
                int j = 0;
                try {
                    for (; j < uninstalledPkgList.length(); j++) {
                        if (uninstalledPkgList.getString(j).equals(pkg.packageName)) {
                            pass = false;
                            break;
                        }
                    }
                    if (!pass) {
                        continue;
                    }
                } catch (JSONException e) {
                    Log.i("I3G-DeviceInfo", "JSONException : faild to getString(" + j + ") from jsonArrayTargetWhitePkg");
                    putFailure(result,"faild to getString(" + j + ") from jsonArrayTargetWhitePkg");
                    return;
                }
            }
            JSONObject pkgJson = new JSONObject();
            String installer = pm.getInstallerPackageName(pkg.packageName);
            boolean unknown = false;
            boolean isSpec = false;
            // Packages from the system installers are always reported; others only when listed
            if ("com.google.android.packageinstaller".equals(installer) || "com.google.android.apps.nbu.files".equals(installer) || "android".equals(installer)) {
                isSpec = true;
                unknown = true;
                specMatchCnt++;
            } else {
                // With no specified list, packages from other installers are never reported.
                if (specifiedPkgList == null) {
                    continue;
                }
                int i = 0;
                try {
                    // unknown stays false for listed packages, and isSpec is true only after a
                    // match.
                    while (i < specifiedPkgList.length()) {
                        if (specifiedPkgList.getString(i).equals(pkg.packageName)) {
                            isSpec = true;
                            unknown = false;
                            specMatchCnt++;
                            break;
                        } else {
                            isSpec = false;
                            unknown = false;
                            i++;
                        }
                    }
                } catch (JSONException e2) {
                    Log.i("I3G-DeviceInfo", "JSONException : faild to getString(" + i + ") from jsonArrayTargetBlackPkg");
                    putFailure(result,"faild to getString(" + i + ") from jsonArrayTargetBlackPkg");
                    return;
                }
            }
            if (isSpec) {
                ArrayList<String> arrTemp = new ArrayList<>();
                if (dangerousPermList != null) {
                    String[] requestedPermissions = pkg.requestedPermissions;
                    if (requestedPermissions == null) {
                        requestedPermissions = new String[0];
                    }
                    int permCount = requestedPermissions.length;
                    for (int i = 0; i < permCount; i++) {
                        int j = 0;
                        // Only permissions that are currently granted
                        if ((pkg.requestedPermissionsFlags[i] & 2) != 0) {
                            try {
                                // Every matching entry of the permission list is added, so
                                // duplicate entries in that list produce duplicate permissions in
                                // the output.
                                while (j < dangerousPermList.length()) {
                                    if (dangerousPermList.getString(j).equals(requestedPermissions[i])) {
                                        arrTemp.add(dangerousPermList.getString(j));
                                    }
                                    j++;
                                }
                            } catch (JSONException e3) {
                                Log.i("I3G-DeviceInfo", "JSONException : faild to getString(" + j + ") from jsonArrayTargetPermission");
                                putFailure(result,"faild to getString(" + j + ") from jsonArrayTargetPermission");
                                return;
                            }
                        }
                    }
                }
                try {
                    pkgJson.put("pkgId", pkg.packageName);
                    pkgJson.put("unknown", unknown ? 1 : 0);
                    pkgJson.put("permission", new JSONArray(arrTemp));
                } catch (JSONException e4) {
                    Log.i("I3G-DeviceInfo", "JSONException : faild to jsonObjPkgInfo.put()");
                    putFailure(result,"JSONException : faild to jsonObjPkgInfo.put()");
                    return;
                }
                dummyPkgList.put(pkgJson);
            }
        }
        // pkg-json is "" when there are no installed packages or nothing matched; the result is
        // still "success".
        if (pkgList.size() <= 0 || specMatchCnt <= 0) {
            result.put("pkg-json", "");
        } else {
            JSONObject objFinal = new JSONObject();
            try {
                objFinal.put("pkg", dummyPkgList);
            } catch (JSONException e5) {
                Log.i("I3G-DeviceInfo", "JSONException : faild to jsonObjRoot.put()");
                putFailure(result,"faild to jsonObjRoot.put()");
                return;
            }
            // For example, one installer-matched package with no matching permissions gives
            // {"pkg":[{"pkgId":"x","unknown":1,"permission":[]}]}.
            result.put("pkg-json", objFinal.toString());
        }
        result.put("result", "success");
        result.put("error", "");
    }

    /**
     * Returns the names of the presentation-category displays as {"list":[...]}. It returns
     * {"list":[]} when there is no DisplayManager or no such display, and "" only if building the
     * JSON fails.
     */
    public static String getDisplayList(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (dm != null) {
            Display[] displays = dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            if (displays != null && displays.length > 0) {
                ArrayList<String>  displays_name = new ArrayList<>();
                for (int n = 0; n < displays.length; n++) {
                    displays_name.add(displays[n].getName());
                }
                JSONArray objDisplays = new JSONArray(displays_name);
                JSONObject objDisplaysFinal = new JSONObject();
                try {
                    objDisplaysFinal.put("list", objDisplays);
                } catch (JSONException e) {
                    return "";
                }
                return objDisplaysFinal.toString();
            }
        }
        return "{\"list\":[]}";
    }

    /**
     * IV length in bytes. Files written by encryptToFile start with this many IV bytes, and
     * decryptFromFile splits at the same offset, so the two must agree.
     */
    private static final int GCM_IV_LENGTH = 12;
    private static final int BLOCK_SIZE = 16;
    private static final String SECURITY_LEVEL_KEY = "securityLevel";
    private static final String WIDEVINE_LEVEL_L3 = "L3";
    private static final String LOG_TAG = "I3G-DeviceInfo";
    // Widevine DRM scheme UUID
    private static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
    private static byte[] ZERO_IV = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final String WIDEVINE_UNKNOWN_ERROR = "WidevineId=UnknownException=================";
    private static final String WIDEVINE_TIMEOUT_ERROR = "WidevineId=TimeoutException=================";
    /**
     * Marker meaning no Widevine id was read. getWidevineId treats it, and a cached copy of it, as
     * absent.
     */
    private static final String WIDEVINE_DEFAULT_ID = "WidevineId==================================";

    // Encrypts the value with a keystore AES-GCM key and writes Base64(IV + ciphertext) to a file named after the alias.
    public static String encryptToFile(String keyAlias, String value, Context context) {
        String encrpytedValue = "";
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);

            ks.size();

            byte[] ivb = new byte[GCM_IV_LENGTH];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(ivb);

            // The key is created once per alias and reused afterward. Each alias has its own key
            // and file, so "I3G_AUTH_31" and "I3G_AUTH_CODE_31", for example, are independent.
            // Randomized encryption is not required, which lets this code supply its own IV.
            if (!ks.containsAlias(keyAlias)) {
                KeyGenerator kgen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                kgen.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false)
                        .build());
                kgen.generateKey();
            }

            ks.size();

            SecretKey secretKey = (SecretKey) ks.getKey(keyAlias, null);

            Cipher localCipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. GCM appends a 128-bit tag, so a 10-byte value gives
            // 26 bytes of ciphertext and, with the IV in front, 38 bytes before Base64.
            localCipher.init(1, secretKey, new GCMParameterSpec(128, ivb));
            byte[] encValue = localCipher.doFinal(value.getBytes("UTF8"));

            byte[] ivcrypto = new byte[GCM_IV_LENGTH + encValue.length];
            System.arraycopy(ivb, 0, ivcrypto, 0, GCM_IV_LENGTH);
            System.arraycopy(encValue, 0, ivcrypto, GCM_IV_LENGTH, encValue.length);

            encrpytedValue = Base64Codec.encodeBase64(ivcrypto, ivcrypto.length);

            // Overwrites any earlier file with the same alias in the app's private files
            // directory.
            File fileName = new File(context.getFilesDir(), keyAlias);
            FileOutputStream outputStream = new FileOutputStream(fileName);
            outputStream.write(encrpytedValue.getBytes());
            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            // Any failure is logged and "" is returned; the file may not have been written.
            Log.e(LOG_TAG, Log.getStackTraceString(e));
        }
        return encrpytedValue;
    }

    /**
     * Reverses encryptToFile: reads the whole file, Base64-decodes it, and uses the first 12 bytes
     * as the IV and the rest as ciphertext plus tag. It returns "" when the file is missing or
     * unreadable, the key is gone, or authentication fails, and callers treat "" as nothing
     * stored.
     */
    public static String decryptFromFile(String keyAlias, Context context) {
        String decryptedText = "";
        String storedKey = "";
        try {
            File fileName = new File(context.getFilesDir(), keyAlias);
            RandomAccessFile f = new RandomAccessFile(fileName, "r");
            byte[] data = new byte[(int) f.length()];
            f.readFully(data);
            f.close();
            storedKey = new String(data);
        } catch (IOException e) {
        }

        if (storedKey != "") {
            try {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);

                byte[] ivcrypto = Base64Codec.decodeBase64(storedKey);
                byte[] ival = Arrays.copyOfRange(ivcrypto, 0, GCM_IV_LENGTH);

                SecretKey secretKey = (SecretKey) ks.getKey(keyAlias, null);

                if (secretKey == null) {
                    throw new RuntimeException("secretKey is null");
                }

                Cipher localCipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 2 is Cipher.DECRYPT_MODE. doFinal verifies the tag, so a changed file or a
                // different key throws, and the method returns "".
                localCipher.init(2, secretKey, new GCMParameterSpec(128, ival));
                byte[] decryptedData = localCipher.doFinal(ivcrypto, GCM_IV_LENGTH, ivcrypto.length - GCM_IV_LENGTH);
                decryptedText = new String(decryptedData, "UTF8");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decryptedText;
    }

    /**
     * Sets the trace key that getDeviceInfoData returns.
     */
    private void setUserKey(String key) {
        this.deviceInfo.traceKey = key;
    }

    private String getHardwareAddress() {
        return this.ethernetInfo.getMacAddress();
    }

    private void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    private String getNetworkType() {
        return this.networkType;
    }
}
