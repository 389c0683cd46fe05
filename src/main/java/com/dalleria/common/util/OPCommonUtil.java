package com.dalleria.common.util;

import com.dalleria.common.logger.OnePassLogger;

import java.util.HashMap;

/**
 * Time taken by a named step (an HTTP command), written to the SDK log.
 */
public class OPCommonUtil {

    private static final HashMap<String, Long> starts = new HashMap<>();

    public static void checkTimeStart(String name) {
        synchronized (starts) {
            starts.put(name, System.currentTimeMillis());
        }
    }

    public static void checkTimeEnd(String name) {
        Long start;
        synchronized (starts) {
            start = starts.remove(name);
        }
        if (start != null) {
            OnePassLogger.d("OPCommonUtil", name, (System.currentTimeMillis() - start) + " ms");
        }
    }
}
