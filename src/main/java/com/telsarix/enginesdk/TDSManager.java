/*
 * Lazily builds a single manager that copies a signed ini file and its certificate from assets
 * into the SDK working directory, verifies the signature, and reads the section named after the
 * host app's package to get an activation flag and a ratio out of 1000. checkTDSAvailability turns
 * that ratio into a yes/no for this device: 1000 is always on, 0 always off, and otherwise a
 * number from the Android ID plus the current time, modulo 1000, is compared with the ratio.
 * update re-parses and re-checks. destroy clears state and drops the singleton so initialize can
 * build it again.
 */
package com.telsarix.enginesdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

class TDSManager {
    /**
     * Volatile so the double-checked locking in initialize hands other threads a fully constructed
     * instance.
     */
    private static volatile TDSManager INSTANCE = null;

    /**
     * Set by initialize before the constructor runs, because parseTDS looks up the ini section
     * under this name.
     */
    private static String PACKAGE_NAME;

    // TDS
    private static final String TDS_ASSET_PATH = "telsarix/engine/tds.ini";
    private static final String TDS_CERT_FILE_ASSET = "telsarix/engine/tdscer";
    private static final String TDS_FILE = "tds.ini";
    private static final String TDS_CERT_FILE = "tdscer";

    private static final String TAG = "TDSManager";

    // tds.ini 키
    private static final String RATIO_KEY = "ratio";
    private static final String ACTIVATION_KEY = "activation";
    /**
     * Only this value turns collection on; any other integer in the activation key turns it off.
     */
    private static final int ACTIVATION_VALUE_ON = 1;

    // 적용 비율
    private static final int DEFAULT_RATIO = 1000;
    // 기본 TDS 적용 여부
    private static final boolean DEFAULT_ACTIVATION = true;

    // TDS 수집 적용 비율
    private int ratio = 0;

    // TDS 수집 적용 여부
    private boolean activation = false;

    // TDS 적용 판단결과
    private boolean availability = false;

    // TDS 임시 설정 파일 경로
    private String tdsPath;

    // TDS 공개키 경로
    private String tdsCertPath;

    // 모듈검증
    private SDKVerify verifier = new SDKVerify();

    private INIParser iniParser = new INIParser();

    /**
     * If construction throws, INSTANCE stays null, so a later call retries the whole
     * copy-and-parse sequence.
     */
    static void initialize(SDKContext context) throws SDKVerify.IntegrityException, IOException {
        if (context == null)
            throw new IllegalArgumentException("context cannot be null");

        if (INSTANCE == null) {
            synchronized (TDSManager.class) {
                if (INSTANCE == null) {
                    Context baseContext = context.getBaseContext();
                    PACKAGE_NAME = baseContext.getPackageName();
                    INSTANCE = new TDSManager(baseContext);
                }
            }
        }
    }

    /**
     * Returns null before initialize succeeds and after destroy.
     */
    static TDSManager getInstance() {
        return INSTANCE;
    }

    boolean getTDSAvailability() {
        return availability;
    }

    /**
     * The constructor does not call this, so availability stays false until it is run. Example:
     * with ratio 250, adopter ids 0 to 249 pass and 250 to 999 fail. Any Throwable is logged and
     * rethrown.
     */
    void checkTDSAvailability() {
        try {
            if (ratio == DEFAULT_RATIO) {
                availability = true;
                return;
            }

            if (ratio == 0) {
                availability = false;
                return;
            }

            long currentMillis = System.currentTimeMillis();

            String androidID = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
            if (androidID == null) {
                availability = false;
                return;
            }

            // skip the two-character prefix
            androidID = androidID.substring(2);
            // BigInteger takes a hex string of any length; longValue below keeps only its low 64
            // bits.
            BigInteger bigInt = new BigInteger(androidID, 16);

            // Adding the time means the same device can get a different id on each call. The sum
            // may be negative, giving a remainder from -999 to 999, and abs maps it to 0 to 999.
            // Example: longValue -5 plus 3 ms gives -2, then 2.
            long adopterID = Math.abs((bigInt.longValue() + currentMillis) % DEFAULT_RATIO);

            if (adopterID < ratio) {
                SDKLogger.normalLog(TAG, "TDS Adopter percentage: " + ratio + ", adopter id: " + adopterID);
                availability = true;
            } else {
                availability = false;
            }
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "Failed to TDS Availability function, Throwable: " + e.toString());
            throw e;
        }
    }

    /**
     * Any failure in path setup, copying or parsing is logged, resets fields through clear, and is
     * rethrown so initialize leaves no instance behind.
     */
    private TDSManager(Context baseContext) throws SDKVerify.IntegrityException, IOException {
        try {
            tdsPath = SDKContext.getWorkingDirectory(baseContext) + TDS_FILE;
            tdsCertPath = SDKContext.getWorkingDirectory(baseContext) + TDS_CERT_FILE;

            patchTDS(baseContext);
            parseTDS();
        } catch (Throwable e) {
            SDKLogger.normalLog(TAG, "tds.ini error, " + e.toString());
            clear();
            throw e;
        }
    }

    private void patchTDS(Context context) throws IOException {
        File patchedFile = new File(tdsPath);
        // lastModified is 0 when the file does not exist, so any positive asset time forces a
        // copy.
        long tmpMod = patchedFile.lastModified();

        long assetMod = SDKMetaData.getLastModifiedTime(TDS_ASSET_PATH);

        // 임시 파일이 없거나 원본 파일의 수정 시간이 더 늦으면 패치.
        if (assetMod > tmpMod) {
            patchedFile.delete();

            if (SDKUtils.copyFromAsset(context, TDS_ASSET_PATH, tdsPath, assetMod) != 0)
                throw new IOException("Cannot copy " + TDS_FILE + " from assets.");
        }

        patchedFile = new File(tdsCertPath);
        tmpMod = patchedFile.lastModified();

        assetMod = SDKMetaData.getLastModifiedTime(TDS_CERT_FILE_ASSET);

        // 임시 파일이 없거나 원본 파일의 수정 시간이 더 늦으면 패치.
        if (assetMod > tmpMod) {
            patchedFile.delete();

            if (SDKUtils.copyFromAsset(context, TDS_CERT_FILE_ASSET, tdsCertPath, assetMod) != 0)
                throw new IOException("Cannot copy " + TDS_CERT_FILE + " from assets.");
        }
    }

    /**
     * Locked on this so an update from another thread cannot interleave its field writes with
     * these. The ini is parsed only up to sigOffset, the content before the signature. A missing
     * package section gives activation on with ratio 1000. Activation off forces ratio 0. A ratio
     * outside 0 to 1000 is reset to 0 and raises an exception.
     */
    private void parseTDS() throws SDKVerify.IntegrityException, IOException {
        synchronized (this) {
            // verify tds.ini
            if (!this.verifier.verifyFiles(new String[]{tdsPath, tdsCertPath}))
                throw new SDKVerify.IntegrityException("tds.ini integrity check has failed.");

            int sigOffset = verifier.getSignatureStartOffset(tdsPath);

            if (sigOffset <= 0)
                throw new SDKVerify.IntegrityException("cannot find signature tds.ini or empty contents.");

            HashMap<String, Properties> parsed = iniParser.parse(tdsPath, sigOffset);

            if (parsed == null)
                throw new InvalidPropertiesFormatException("Invalid " + TDS_FILE + " data format.");

            if (parsed.containsKey(PACKAGE_NAME)) {
                Properties ratioSection = parsed.get(PACKAGE_NAME);
                int activationValue = Integer.parseInt(ratioSection.getProperty(ACTIVATION_KEY).trim());

                this.activation = (activationValue == ACTIVATION_VALUE_ON);

                if (this.activation) {
                    this.ratio = Integer.parseInt(ratioSection.getProperty(RATIO_KEY));
                    if (this.ratio < 0 || this.ratio > DEFAULT_RATIO) {
                        this.ratio = 0;
                        throw new InvalidPropertiesFormatException("Invalid " + TDS_FILE + " - Invalid ratio value.");
                    }
                } else {
                    this.ratio = 0;
                }
            } else {
                this.activation = DEFAULT_ACTIVATION;
                this.ratio = DEFAULT_RATIO;
            }
        }
    }

    /**
     * Returns 0 on success and -1 on any Throwable. If parseTDS fails, checkTDSAvailability is
     * skipped and the previous availability is kept.
     */
    int update() {
        try {
            parseTDS();
            checkTDSAvailability();
            return 0;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Held references still work afterwards but have a null verifier, so their update calls return
     * -1.
     */
    void destroy() {
        synchronized (TDSManager.class) {
            clear();
            INSTANCE = null;
        }
    }

    private void clear() {
        verifier = null;
        iniParser = null;
        ratio = 0;
        activation = false;
        tdsPath = null;
        availability = false;
    }
}
