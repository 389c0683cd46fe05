package com.telsarix.enginesdk.mdti;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An app the engine reports as a device threat. detectType 1 is a detection, 2 a report-only
 * entry; appType 0 installed, 1 downloaded file, 2 downloaded file of an installed app.
 */
public class ThreatAppInfo {

    public static class ThreatCategory {
        public final int id;
        public final int flag;
        public final String name;

        ThreatCategory(int id, int flag, String name) {
            this.id = id;
            this.flag = flag;
            this.name = name;
        }
    }

    /**
     * Categories by ID. The flags of all categories together make 1015, the policy default.
     */
    public static final Map<Integer, ThreatCategory> THREAT_CATEGORY_MAP;

    static {
        LinkedHashMap<Integer, ThreatCategory> map = new LinkedHashMap<>();
        String[] names = {"smishing", "remoteControl", "rootingPermission", "unknownSource", "accessibility",
                "specialPermission", "deviceAdmin", "overlay", "vpn", "notificationAccess"};
        int[] flags = {0x1, 0x2, 0x4, 0, 0x10, 0x20, 0x40, 0x80, 0x100, 0x200};
        for (int i = 0; i < names.length; i++)
            map.put(i + 1, new ThreatCategory(i + 1, flags[i], names[i]));
        THREAT_CATEGORY_MAP = Collections.unmodifiableMap(map);
    }

    public String packageName;
    public int category;
    public int detectType;
    public int appType;
    public int severity;
    public String[] permissionList;
    public String installer;
    public long versionCode;
    public long firstInstallTime;
    public long lastUpdateTime;
    public int packageHash;
    private boolean excluded;

    /**
     * True when the category is known and either has no flag bit or its bit is set in flag.
     */
    public static boolean toBeIncluded(int flag, int category) {
        ThreatCategory c = THREAT_CATEGORY_MAP.get(category);
        return c != null && (c.flag == 0 || (flag & c.flag) != 0);
    }

    public static String getCategoryName(int category) {
        ThreatCategory c = THREAT_CATEGORY_MAP.get(category);
        return c == null ? "" : c.name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getCategory() {
        return category;
    }

    public int pkgHash() {
        return packageHash;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = toJsonReport();
        json.put("versionCode", versionCode);
        json.put("firstInstallTime", firstInstallTime);
        json.put("lastUpdateTime", lastUpdateTime);
        json.put("severity", severity);
        return json;
    }

    public JSONObject toJsonReport() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("packageName", packageName);
        json.put("installer", installer);
        JSONArray permissions = new JSONArray();
        if (permissionList != null)
            for (String p : permissionList)
                permissions.put(p);
        json.put("permissions", permissions);
        return json;
    }

    @Override
    public String toString() {
        return "packageName: " + packageName + ", category: " + getCategoryName(category) + ", detectType: " + detectType
                + ", appType: " + appType + ", severity: " + severity + ", excluded: " + excluded;
    }
}
