/*
 * Derives identifiers and key material for the host app: a caller ID and facet ID from a digest of
 * the app's signing certificate, an access token hashed from combined inputs, and a wrap key taken
 * from the device IMEI or a derived device ID. Device identifiers are cached in the default
 * SharedPreferences under fixed keys. Each getter reads its key first, queries TelephonyManager or
 * Settings.Secure only when the stored value is empty, and writes the result back, so later calls
 * return the stored value. GetRealWrapKey calls getStoredImei and falls back to getDeviceID, which
 * calls getStoredImei and GetSimSerial on API 28 and lower and getDeviceUUID above that. Failures
 * are mostly logged and turned into null or empty results rather than thrown.
 */
package com.dalleria.oms.asm.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.priretec.fido.auth.bytes.TokenCombiner;
import com.priretec.fido.auth.crypto.CryptoHelper;
import com.priretec.fido.auth.crypto.SignatureVerifier2;
import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.ASMConst;
import com.dalleria.oms.asm.command.Version;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

public class ASMUtility {

    private static final String TAG = "ASMUtility" ;
    /**
     * Preference key for an IMEI stored elsewhere; this class only reads it, as the first source
     * in getStoredImei.
     */
    private static final String OMS_IMEI_KEY = "onepass_oms_imei";
    /**
     * Holds the string form of the UUID chosen by getDeviceUUID, which is read back with
     * UUID.fromString.
     */
    private static final String ANDROID_ID_KEY = "onepass_sdk_androidid" ;
    /**
     * IMEI cache written by getStoredImei; an empty stored value counts as missing, so a failed
     * lookup is retried on the next call.
     */
    private static final String SDK_IMEI_KEY = "onepass_sdk_imei" ;
    private static final String SIM_SERIAL_KEY = "onepass_sdk_simserail" ;
    /**
     * Holds the Base64 text of the device ID built by getDeviceID; it is returned as its bytes
     * without decoding.
     */
    private static final String DEVICE_ID_KEY = "onepass_sdk_deviceid" ;

    /**
     * Only ever set to true, so a successful class lookup in isLoadedSamsungPass is remembered for
     * the process, while a failed one is retried on each call.
     */
    private static boolean samsungPassLoaded = false ;

    public static byte[] generateKHAccessToken(byte[] persionaId, byte[] finalChallenge, byte[] callerID, byte[] iv) {

        byte[] retAccToken = null;

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        // The combined bytes are hashed rather than returned, so the token is a 32-byte SHA-256
        // value, or null if hashing throws, because the catch below leaves retAccToken unset.
        byte[] AccessToken = TokenCombiner.combine(persionaId, finalChallenge, callerID, iv);

        try {

            retAccToken = ASMUtility.hashWithSHA256(AccessToken);

        } catch (AuthException2 e) {
            OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
        }

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        return retAccToken;
    }

    /**
     * Identifies the running app by a digest of its first signing certificate: the app's own uid
     * is looked up, the first package under that uid is taken, and its certificate is parsed and
     * hashed with a decoded algorithm name. Returns null if any step fails or if no package is
     * listed for the uid.
     */
    public static byte[] getCallerID(Context context) {
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        int callerUid = 0;

        try {
            String packageName = context.getPackageName();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            callerUid = info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(TAG, Version.decodeText(""),
                    SignatureVerifier2.decodeString("") + e.getMessage());

            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

            return null;
        } catch (Exception e) {
            OnePassLogger.e(TAG, Version.decodeText(""),
                    SignatureVerifier2.decodeString("") + e.getMessage());

            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            return null;
        }

        PackageManager pm = context.getPackageManager();
        String packages[] = pm.getPackagesForUid(callerUid);  // get the packages that run under the caller uid

        // getPackagesForUid returns null for a uid with no packages, and that ends the lookup with
        // null.
        if (packages == null) {
            OnePassLogger.w(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            return null;
        }

        // With a shared user id several packages run under one uid; only the first one listed is
        // used, so the result follows the order PackageManager returns.
        String packageName = packages[0];


        // get signing certificate from APP
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);

            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is used, so an app signed by several certificates
            // contributes just one to the ID.
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);

            CertificateFactory cf = CertificateFactory.getInstance(Version.decodeText(""));
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);

            MessageDigest md = MessageDigest.getInstance(SignatureVerifier2.decodeString(""));

            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            // The digest covers the certificate's DER encoding as produced by
            // X509Certificate.getEncoded.
            return md.digest(c.getEncoded());

        } catch (Exception e) {
            OnePassLogger.e(TAG, Version.decodeText(""),
                    SignatureVerifier2.decodeString("") + e.getMessage());

            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            return null;
        }
    }

    /**
     * Same derivation as getCallerID, reading the package from an Activity; unlike getCallerID,
     * only NameNotFoundException is caught in the uid lookup, so other exceptions there reach the
     * caller.
     */
    public static byte[] getASMFacetID(Activity activity) {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        int callerUid = 0;

        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            callerUid = info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            return null;
        }

        PackageManager pm = activity.getPackageManager();
        String packages[] = pm.getPackagesForUid(callerUid);  /* get the packages that run under the caller uid */

        if (packages == null) {
            OnePassLogger.w(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            return null;
        }

        String packageName = packages[0];


        /*get signing certificate from APP*/
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, flags);

            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance(SignatureVerifier2.decodeString(""));
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);

            MessageDigest md = MessageDigest.getInstance(Version.decodeText(""));
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            return md.digest(c.getEncoded());
        } catch (Exception e) {
            OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            return null;
        }

    }

    /**
     * The context is not consulted; the bytes come from Version.decodeText, encoded with the
     * platform default charset.
     */
    public static byte[] getPersonaId(Context context) {
        return Version.decodeText("").getBytes();
    }

    /**
     * Calls a method reached by reflection: a class named by a decoded string is loaded and built
     * through its public no-argument constructor, and a method taking two Strings is invoked with
     * the previous final challenge and the user name. The return value is cast to String; an
     * exception before invoke returns leaves result null, which is returned.
     */
    public static String getNewFinalChallengeParmas(String preFinalChallenge, String username) {

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        Object result = null;
        Class<?> utilClass = null;
        Object obj = null;
        try {
            utilClass = Class.forName(SignatureVerifier2.decodeString(""));
            if (utilClass == null) {
                OnePassLogger.w(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

                OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

                return null;
            }

            // Class.newInstance needs an accessible no-argument constructor; exceptions from it
            // are caught by the handler below.
            obj = utilClass.newInstance();
            if (obj == null) {
                OnePassLogger.w(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
                OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

                return null;
            }

            Method method = obj.getClass().getMethod(Version.decodeText(""), String.class, String.class);
            if (method == null) {
                OnePassLogger.w(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
                OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
                return null;
            }

            result = method.invoke(obj, preFinalChallenge, username);
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

            return (String) result;
        } catch (Exception e) {
            OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            return (String) result;
        }
    }

    /**
     * Resolves a resource by name in the app's own package; getIdentifier returns 0 when no such
     * resource exists, so callers must treat 0 as not found.
     */
    public static int getResourceID(String resType, String resName, Context context) {
        int nID = context.getResources().getIdentifier(resName, resType, context.getPackageName());
        return nID;
    }

    /**
     * Reports whether a class named by a decoded string can be loaded; a ClassNotFoundException is
     * caught and yields false.
     */
    public static boolean isLoadedSamsungPass() {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        if ( samsungPassLoaded == true ) {
            OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            return true;
        }

        try {
            Class<?> spassClass = Class.forName(SignatureVerifier2.decodeString(""));
            if (spassClass != null) {
                OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
                samsungPassLoaded = true;
                OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
                return true;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, Version.decodeText(""),
                    SignatureVerifier2.decodeString("") + e.getMessage());
        }

        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        return false;
    }

    /**
     * hashWithSHA256
     *
     * @param digest input data to hash
     * @return SHA-256 digest of the input
     */
    public static byte[] hashWithSHA256(byte[] digest) throws AuthException2 {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        byte[] hash = null;

        /* Create SHA-256 Hash */
        try {
            MessageDigest digestInstance;
            // The catch below turns NoSuchAlgorithmException into AuthException2, so callers
            // handle a single checked exception type.
            digestInstance = MessageDigest.getInstance("SHA-256");
            digestInstance.update(digest);
            hash = digestInstance.digest();

        } catch (NoSuchAlgorithmException e) {
            OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

            throw new AuthException2(SignatureVerifier2.decodeString(""));
        }

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        return hash;
    }

    /**
     * Pass-through to CryptoHelper that adds only a debug log; any AuthException2 it throws
     * reaches the caller.
     */
    public static byte[] encryptwithWrapKey(byte[] accessToken, byte[] wrapkey) throws AuthException2 {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
        return CryptoHelper.encryptwithWrapKey(accessToken, wrapkey);
    }

    public static byte[] decryptwithWrapKey(byte[] encryptedAccessToken, byte[] wrapkey) throws AuthException2 {
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
        return CryptoHelper.decryptwithWrapKey(encryptedAccessToken, wrapkey);
    }

    /**
     * Decides from build constants: true when Build.BRAND matches the first decoded name ignoring
     * case, otherwise true only when Build.MANUFACTURER matches the second.
     */
    public static boolean isSamsungDevice() {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        String brand = Build.BRAND;
        // Despite its name, this variable holds the manufacturer.
        String model = Build.MANUFACTURER;

        OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("")+brand);
        OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("")+model);
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        if (brand == null || model == null)
            return false;

        if (brand.compareToIgnoreCase(SignatureVerifier2.decodeString("")) != 0) {
            if (model.compareToIgnoreCase(Version.decodeText("")) != 0)
                return false;
            else
                return true;
        }

        return true;
    }

    /**
     * Finds an IMEI in three steps: the OMS preference, then this SDK's own cached preference,
     * then TelephonyManager, whose result is cached under SDK_IMEI_KEY only.
     */
    private static String getStoredImei(Context context) {
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
        String strIMEI = "";

        //1.OMS
        strIMEI = getPreference(OMS_IMEI_KEY, context);
        if (strIMEI != null && !strIMEI.isEmpty()) {
            OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            return strIMEI;
        }

        //2.SDK
        strIMEI = getPreference(SDK_IMEI_KEY, context);
        if (strIMEI != null && !strIMEI.isEmpty()) {
            OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
            return strIMEI;
        }

        //3.Android
        strIMEI = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Version.decodeText(""));
            // Appending to the empty string turns a null device ID into the text "null", which is
            // then cached and returned. If the call throws, strIMEI stays empty and the empty
            // value is cached, so the next call queries the system again.
            strIMEI += telManager.getDeviceId();
        } catch (Exception e) {
            OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
        }

        OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
        putPreference(SDK_IMEI_KEY, strIMEI, context);

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        return strIMEI;
    }

    /**
     * Picks the wrap key material: the IMEI bytes when an IMEI was found and it equals neither of
     * two decoded values ignoring case, otherwise the device ID from getDeviceID.
     */
    public static byte[] GetRealWrapKey(Context context) {
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        byte[] data = null;

        /* Get IMEI */
        String strIMEI = getStoredImei(context);
        if (strIMEI == null || strIMEI.isEmpty() || (Version.decodeText("").equalsIgnoreCase(strIMEI) || SignatureVerifier2.decodeString("").equalsIgnoreCase(strIMEI)))
        {
            /* Get Device UUID */
            data = getDeviceID(context);
        } else {
            data = strIMEI.getBytes();
        }

        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        return data;
    }

    /**
     * Returns the cached SIM serial when one is stored; otherwise it queries TelephonyManager and
     * caches the result, which becomes "null" for a null serial and stays empty when the call
     * throws.
     */
    public static String GetSimSerial(Context context)
    {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        String strSIMSerial = "";

        strSIMSerial = getPreference(SIM_SERIAL_KEY, context);
        if ( strSIMSerial != null && !strSIMSerial.isEmpty() )
        {
            return strSIMSerial;
        }

        try
        {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(SignatureVerifier2.decodeString(""));
            strSIMSerial += telManager.getSimSerialNumber();
        }
        catch ( Exception e )
        {
            OnePassLogger.e(TAG, Version.decodeText(""), SignatureVerifier2.decodeString("") + e.getMessage());
        }

        OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
        putPreference(SIM_SERIAL_KEY,strSIMSerial,context);

        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        return strSIMSerial;
    }

    /**
     * Passing null makes the two-argument form look up the IMEI itself on API 28 and lower.
     */
    public static byte[] getDeviceID(Context context) {
        return getDeviceID(null, context);
    }

    /**
     * Returns the cached device ID if one is stored, else builds one: on API 28 and lower from
     * hashes of a Settings.Secure value, the IMEI and the SIM serial, and above that from
     * getDeviceUUID. The new ID is Base64 encoded and cached; if building it throws, null is
     * returned and nothing is stored, so the next call tries again.
     */
    public static byte[] getDeviceID(String strIMEI, Context context)
    {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        byte[] deviceID = null;
        String strUUID = null;

        strUUID = getPreference(DEVICE_ID_KEY, context);
        OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        if ( strUUID != null && !strUUID.isEmpty() )
        {
            OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
            OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

            // The cached text is already Base64, so its bytes equal what the first call returned.
            return strUUID.getBytes();
        }

        try {
            String deviceIDString = null;

            // API 29 restricts reading the IMEI and SIM serial to privileged apps, so only older
            // releases mix them in here.
            if ( Build.VERSION.SDK_INT <= 28 )
            {
                if ( strIMEI == null )
                {
                    // Android 9 (API 28) and below
                    strIMEI = getStoredImei(context);
                }
                OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
                String strSimSerial = GetSimSerial(context);
                OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
                String androidID = "";

                // Appending makes a null setting become the text "null" instead of causing a
                // NullPointerException at hashCode.
                androidID += Settings.Secure.getString( context.getContentResolver(), SignatureVerifier2.decodeString("") );

                OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
                // The UUID's high 64 bits are the setting's hash and its low 64 bits pack the IMEI
                // hash above the SIM serial hash; for example, an IMEI hash of 1 and a serial hash
                // of 2 give low bits 0x0000000100000002.
                strUUID = new UUID(androidID.hashCode(), ((long)strIMEI.hashCode() << 32) | strSimSerial.hashCode()).toString();
            }
            else
            {
                strUUID = getDeviceUUID(context);
            }

            // Flag value 2 is Base64.NO_WRAP, so the text has no line breaks and can be stored as
            // one preference string.
            deviceID = Base64.encode(strUUID.getBytes(), 2);

        } catch (Exception e) {
            OnePassLogger.e(TAG, Version.decodeText(""), SignatureVerifier2.decodeString("") + e.getMessage());
        }

        if (deviceID != null) {
            putPreference(DEVICE_ID_KEY,new String(deviceID),context);
        }

        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        return deviceID;
    }

    /**
     * Returns a UUID string cached under ANDROID_ID_KEY and creates it once. It is a name-based
     * UUID of a Settings.Secure value unless that value equals a decoded string; otherwise it is a
     * name-based UUID of the TelephonyManager device ID, or a random UUID. An exception during
     * creation also yields a random UUID, which is cached like the others, so the ID stays fixed
     * after first use.
     */
    public static String getDeviceUUID(Context context) {
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        String androidID = getPreference(ANDROID_ID_KEY,context);
        UUID deviceUUID = null;
        if ( androidID != null && !androidID.isEmpty() )
        {
            deviceUUID = UUID.fromString(androidID);
        }
        else
        {
            androidID = Settings.Secure.getString( context.getContentResolver(), Version.decodeText("") );
            try
            {
                if (!SignatureVerifier2.decodeString("").equals(androidID)) {
                    // nameUUIDFromBytes gives a type 3 UUID from the MD5 of the bytes, so the same
                    // setting value always maps to the same UUID.
                    deviceUUID = UUID.nameUUIDFromBytes(androidID.getBytes(Version.decodeText("")));
                } else {
                    final String deviceId = ((TelephonyManager) context.getSystemService(SignatureVerifier2.decodeString(""))).getDeviceId();
                    deviceUUID = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes(Version.decodeText(""))) : UUID.randomUUID();
                }
            }
            catch ( Exception e )
            {
                OnePassLogger.e(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("") + e.getMessage());
                deviceUUID = UUID.randomUUID();
            }

            putPreference(ANDROID_ID_KEY, deviceUUID.toString(), context);
        }

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        return deviceUUID.toString();
    }

    /**
     * Stores the second argument as the value under keyID in the default SharedPreferences;
     * commit() writes synchronously before returning.
     */
    private static void putPreference( String keyID, String key, Context context )
    {
        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText("")+keyID);
        OnePassLogger.i(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyID, key);
        editor.commit();

        OnePassLogger.d(TAG, SignatureVerifier2.decodeString(""), Version.decodeText(""));
    }

    /**
     * Returns the stored string, or an empty string when keyID is absent, so callers test with
     * isEmpty.
     */
    private static String getPreference( String keyID, Context context )
    {
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString("")+keyID);

        String key = "";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean isContain = prefs.contains(keyID);
        if ( isContain == true )
        {
            key= prefs.getString(keyID, "");
        }

        OnePassLogger.i(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));
        OnePassLogger.d(TAG, Version.decodeText(""), SignatureVerifier2.decodeString(""));

        return key;
    }

    /**
     * Linear search of ASMConst.aaidsPrivAuthnr using equals; a null aaid matches no entry and
     * returns false.
     */
    public static boolean isPrivateCertAuthnr(String aaid)
    {
        for (String aaidsPrivAuthnr : ASMConst.aaidsPrivAuthnr) {
            if (aaidsPrivAuthnr.equals(aaid)) {
                return true;
            }
        }
        return false;
    }
}
