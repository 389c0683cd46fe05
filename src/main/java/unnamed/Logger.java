package unnamed;

import android.util.Log;

/** The app's debug logger: writes to the Android log under one tag. */
public final class Logger {
    private static final String TAG = "Logger";

    public static final Logger instance = new Logger();
    public static final Logger INSTANCE = instance;

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logVerbose(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
