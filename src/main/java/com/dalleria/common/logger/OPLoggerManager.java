package com.dalleria.common.logger;

import java.util.HashMap;

/**
 * Whether the SDK writes its log to logcat (all tags, or one tag) and whether it collects it for sending.
 * Both are off until the app turns them on.
 */
public class OPLoggerManager {

    private static boolean writableLog = false;
    private static boolean collectLog = false;
    private static final HashMap<String, Boolean> writableTags = new HashMap<>();

    public static boolean GetIsWritableLog() {
        return writableLog;
    }

    public static boolean GetIsWritableLog(String tag) {
        Boolean writable = writableTags.get(tag);
        return writable != null ? writable : writableLog;
    }

    public static void SetIsWritableLog(boolean enable) {
        writableLog = enable;
    }

    public static void SetIsWritableLog(boolean enable, String tag) {
        writableTags.put(tag, enable);
    }

    public static boolean GetIsCollectLog() {
        return collectLog;
    }
}
