package com.telsarix.enginesdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * Engine service values (supported API levels, build counters, log switches) delivered with the
 * engine update. Until an update brings them, the values of the running platform apply.
 */
class MMSVManager {
    private static final MMSVManager INSTANCE = new MMSVManager();
    private volatile Properties values = new Properties();

    static MMSVManager getInstance() {
        return INSTANCE;
    }

    private int getInt(String key, int def) {
        String v = values.getProperty(key);
        if (v == null)
            return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int getSupportedMinAPILevel(int type, int buildCounter) {
        return getInt("minApi." + type, 1);
    }

    int getSupportedMaxAPILevel(int type, int buildCounter) {
        return getInt("maxApi." + type, android.os.Build.VERSION.SDK_INT);
    }

    int getLatestBuildCounter(int type) {
        return getInt("latestBuildCounter." + type, 0);
    }

    int getblindLogActivationFlag() {
        return getInt("blindLog", 0);
    }

    int getTdsCacheTTL() {
        return getInt("tdsCacheTTL", 0);
    }

    String getTdsCacheTargetPackages() {
        return values.getProperty("tdsCacheTargetPackages");
    }

    boolean getSuarezCrashSendAvailability() {
        return getInt("suarezCrashSend", 0) == 1;
    }

    boolean getSuarezLogSendFlag() {
        return getInt("suarezLogSend", 0) == 1;
    }

    String getAhlohaAuthenticationLogIgnoreDate() {
        return values.getProperty("ahlohaAuthLogIgnoreDate");
    }

    /**
     * True when the date (yyyyMMdd) lies in the past; a missing or malformed date throws.
     */
    boolean isExpired(String date) throws IllegalArgumentException {
        if (date == null)
            throw new IllegalArgumentException("date is null");
        try {
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(date);
            return d == null || d.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reads the values the last update left in the working directory (mmsv.ini); 0 on success,
     * -1 when the file cannot be read.
     */
    int update() {
        android.content.Context context = SDKMetaData.getContext();
        if (context == null)
            return -1;
        java.io.File file = new java.io.File(SDKContext.getWorkingDirectory(context) + "mmsv.ini");
        if (!file.exists())
            return 0;
        Properties p = new Properties();
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            p.load(in);
        } catch (java.io.IOException e) {
            return -1;
        }
        values = p;
        return 0;
    }
}
