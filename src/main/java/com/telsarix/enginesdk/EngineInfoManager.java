package com.telsarix.enginesdk;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Versions of the loaded engine files, per engine type (1 antivirus, 2 root checker, 3 updater),
 * with the build counter read from the versions and the latest build counter the server knows.
 */
class EngineInfoManager {
    private static final String BUILD_COUNTER_KEY = "buildCounter";
    private static final Map<Integer, TreeMap<String, String>> VERSIONS = new HashMap<>();
    private static final Map<Integer, Integer> LATEST = new HashMap<>();

    static synchronized void setEngineInfo(int type, TreeMap<String, String> versions, int latestBuildCounter) {
        VERSIONS.put(type, new TreeMap<>(versions));
        LATEST.put(type, latestBuildCounter);
    }

    static synchronized Map<String, String> getVersionAll(int type) {
        TreeMap<String, String> versions = VERSIONS.get(type);
        return versions == null ? new TreeMap<String, String>() : new TreeMap<>(versions);
    }

    /**
     * Build counter of the engine, 0 when unknown or unreadable.
     */
    static synchronized int getBuildCounter(int type) {
        TreeMap<String, String> versions = VERSIONS.get(type);
        if (versions == null || versions.get(BUILD_COUNTER_KEY) == null)
            return 0;
        try {
            return Integer.parseInt(versions.get(BUILD_COUNTER_KEY).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Patchable when the server knows of a newer build than the one loaded.
     */
    static synchronized boolean isEnginePatchable(int type) {
        Integer latest = LATEST.get(type);
        return latest != null && latest > getBuildCounter(type);
    }

    /**
     * Takes the latest build counters after an update changed the version service data.
     */
    static synchronized void updateEngineInfo() {
        MMSVManager mmsv = MMSVManager.getInstance();
        for (Integer type : VERSIONS.keySet())
            LATEST.put(type, mmsv.getLatestBuildCounter(type));
    }
}
