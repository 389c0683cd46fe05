/*
 * Holds the outcome of a list scan: malware hits, counters, and a list of ThreatAppInfo entries
 * that is turned into JSON payloads. mergeDownAndInstalledThreatApp rebuilds that list by pairing
 * downloaded entries with installed entries of the same package, then recounts threatAppCnt.
 * Entries with detectType 1 feed the detection JSON, grouped by category name under
 * mobileDeviceThreatInfo. Entries with detectType 2 feed the report JSON, keyed by
 * REPORT_MDTI_KEY. The no-argument detection getter and the report getter cache their first
 * non-empty result in fields and keep it, so the list should be merged before either is first
 * called.
 */
package com.telsarix.enginesdk.av;

import com.telsarix.enginesdk.MetadataManager;
import com.telsarix.enginesdk.SDKLogger;
import com.telsarix.enginesdk.mdti.ThreatAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListScanResult {
    private final String EMPTY_STR;
    private final String NOT_APPLICABLE;
    private static final String TAG = "ListScanResult";
    private static final String MOBILE_DEVICE_THREAT_INFO = "mobileDeviceThreatInfo";
    private static final String MOBILE_DEVICE_INFO = "deviceInfo";
    /**
     * Cache for getThreatAppInfo(). It stays null until a non-empty detection payload has been
     * built.
     */
    private JSONObject threatAppInfoJson;
    /**
     * Cache for getThreatAppInfoForReport(). It is set only once at least one report key exists.
     */
    private JSONObject threatAppInfoReportJson;
    // Report key for each threat category that is reported (detectType 2)
    private static final HashMap<Integer, String> REPORT_MDTI_KEY = new HashMap<Integer, String>() {
        {
            put(6, "reportSpecialPermission");
            put(3, "reportRootingPermission");
        }
    };
    /**
     * The counters are package-private and start at zero. This class only reads them, except
     * threatAppCnt, which mergeDownAndInstalledThreatApp recomputes.
     */
    protected ArrayList<MalwareInfo> detectedList;
    int totalCnt;
    int completedCnt;
    int detectedCnt;
    protected ArrayList<ThreatAppInfo> threatAppInfoList;
    int threatAppCnt;
    int threatAppReportCnt;

    protected ListScanResult() {
        this.threatAppInfoJson = null;
        this.threatAppInfoReportJson = null;
        this.EMPTY_STR = "";
        this.NOT_APPLICABLE = "n/a";
        this.detectedList = new ArrayList<MalwareInfo>();
        this.totalCnt = 0;
        this.completedCnt = 0;
        this.detectedCnt = 0;
        this.threatAppInfoList = new ArrayList<ThreatAppInfo>();
        this.threatAppCnt = 0;
        this.threatAppReportCnt = 0;
    }

    /**
     * Counts entries flagged excluded, whatever their detectType or appType. Returns 0 for an
     * empty list.
     */
    int getThreatAppExcludedCount() {
        int cnt = 0;
        for (final ThreatAppInfo e : this.threatAppInfoList) {
            if (e.isExcluded()) {
                ++cnt;
            }
        }
        return cnt;
    }

    /**
     * Builds a fresh detection payload on every call, unlike the no-argument overload. It keeps
     * only detectType 1 entries that are not excluded and that ThreatAppInfo.toBeIncluded accepts
     * for the given flag bits. Returns null when the list is empty, when nothing survives
     * filtering, or when the Android ID lookup throws. Otherwise it adds deviceInfo.pcid beside
     * mobileDeviceThreatInfo.
     */
    public JSONObject getThreatAppInfo(final int includeFlagOption) {
        final HashMap<String, JSONObject> hashMap = new HashMap<String, JSONObject>();
        if (this.threatAppInfoList == null || this.threatAppInfoList.size() == 0) {
            return null;
        }
        // Logs the flags as eight hex digits, so a value of 5 prints as 0x00000005.
        SDKLogger.normalLog("ListScanResult", "includeFlagOption: " + String.format("0x%08x", includeFlagOption));
        final Iterator<ThreatAppInfo> iterator = this.threatAppInfoList.iterator();
        while (iterator.hasNext()) {
            final ThreatAppInfo threatAppInfo = iterator.next();
            if (threatAppInfo.detectType != 1) {
                continue;
            }
            if (threatAppInfo.isExcluded()) {
                SDKLogger.normalLog("ListScanResult", threatAppInfo.packageName + " is excluded from result (category: " + threatAppInfo.category + ")");
            } else {
                if (!ThreatAppInfo.toBeIncluded(includeFlagOption, threatAppInfo.category)) {
                    continue;
                }
                final String categoryName = ThreatAppInfo.getCategoryName(threatAppInfo.category);
                // A failure for one app, including a category with an empty name, is logged and
                // skipped so that the other apps still reach the payload.
                try {
                    if (categoryName.isEmpty()) {
                        throw new Exception("categoryName is none, category id: " + threatAppInfo.category);
                    }
                    this.insertJson(hashMap, categoryName, threatAppInfo);
                }
                catch (Throwable t) {
                    SDKLogger.normalLog("ListScanResult", t.getMessage());
                }
            }
        }
        // Groups are emitted in HashMap iteration order rather than list order, so the order of
        // categories in the array is unspecified.
        final JSONArray jsonArray = new JSONArray();
        final Iterator<Map.Entry<String, JSONObject>> iterator2 = hashMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            jsonArray.put(iterator2.next().getValue());
        }
        if (jsonArray.length() == 0) {
            return null;
        }
        // result stays null if MetadataManager.getString throws, because the object is created
        // only after the ID lookup.
        JSONObject result = null;
        try {
            final String androidId = MetadataManager.getString(MetadataManager.ID.METADATA_ID_ANDROID_ID);
            result = new JSONObject();
            result.put("mobileDeviceThreatInfo", jsonArray);
            final JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("pcid", androidId);
            result.put("deviceInfo", deviceInfo);
        }
        catch (Throwable t2) {
            SDKLogger.normalLog("ListScanResult", "" + t2.getMessage());
        }
        return result;
    }

    /**
     * Groups entries by category name s. The first app of a category creates the wrapper
     * {category, data:[app]}, and later apps append their bare toJson() output to that data array.
     * If the first makeDetectJson call returns null, no key is stored, so the next app of that
     * category gets another chance to create the wrapper.
     */
    private void insertJson(final HashMap<String, JSONObject> hashMap, final String s, final ThreatAppInfo threatAppInfo) throws JSONException {
        if (!hashMap.containsKey(s)) {
            final JSONObject detectJson = this.makeDetectJson(threatAppInfo, true);
            if (detectJson != null) {
                hashMap.put(s, detectJson);
            }
        }
        else {
            // The cast holds because every stored value was built by makeDetectJson with b true,
            // which puts a JSONArray under data.
            final JSONArray jsonArray = (JSONArray)hashMap.get(s).get("data");
            final JSONObject detectJson2 = this.makeDetectJson(threatAppInfo, false);
            if (detectJson2 != null) {
                jsonArray.put(detectJson2);
            }
        }
    }

    /**
     * Uses the same grouping as the flag-filtered overload but applies no flag filter and adds no
     * deviceInfo block. Its first non-empty result is stored in threatAppInfoJson and returned
     * as-is on later calls, even if threatAppInfoList is replaced afterwards.
     */
    public JSONObject getThreatAppInfo() {
        final HashMap<String, JSONObject> hashMap = new HashMap<String, JSONObject>();
        if (this.threatAppInfoJson != null) {
            return this.threatAppInfoJson;
        }
        if (this.threatAppInfoList == null || this.threatAppInfoList.size() == 0) {
            return null;
        }
        for (final ThreatAppInfo threatAppInfo : this.threatAppInfoList) {
            if (threatAppInfo.detectType != 1) {
                continue;
            }
            if (threatAppInfo.isExcluded()) {
                SDKLogger.normalLog("ListScanResult", threatAppInfo.packageName + " is excluded from result");
            }
            else {
                final String categoryName = ThreatAppInfo.getCategoryName(threatAppInfo.category);
                if (categoryName.isEmpty()) {
                    SDKLogger.normalLog("ListScanResult", "categoryName is none, category: " + threatAppInfo.category);
                }
                else {
                    // JSON errors for a single app are dropped here without logging, whereas the
                    // flag-filtered overload logs them.
                    try {
                        this.insertJson(hashMap, categoryName, threatAppInfo);
                    }
                    catch (Throwable t) {}
                }
            }
        }
        final JSONArray jsonArray = new JSONArray();
        final Iterator<Map.Entry<String, JSONObject>> iterator2 = hashMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            jsonArray.put(iterator2.next().getValue());
        }
        // An empty grouping leaves the cache null, so the next call scans the list again.
        if (jsonArray.length() != 0) {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobileDeviceThreatInfo", jsonArray);
                this.threatAppInfoJson = jsonObject;
            }
            catch (Exception e) {
                this.threatAppInfoJson = null;
            }
        }
        return this.threatAppInfoJson;
    }

    /**
     * Collects detectType 2 entries whose category has a REPORT_MDTI_KEY entry into one JSONArray
     * per report key. The resulting object is then cached.
     */
    public JSONObject getThreatAppInfoForReport() {
        final HashMap<String, JSONArray> hashMap = new HashMap<String, JSONArray>();
        if (this.threatAppInfoReportJson != null) {
            return this.threatAppInfoReportJson;
        }
        if (this.threatAppInfoList == null || this.threatAppInfoList.size() == 0) {
            return null;
        }
        final JSONObject jsonObject = new JSONObject();
        for (final ThreatAppInfo threatAppInfo : this.threatAppInfoList) {
            if (threatAppInfo.detectType != 2) {
                continue;
            }
            final int category = threatAppInfo.getCategory();
            if (!ListScanResult.REPORT_MDTI_KEY.containsKey(category)) {
                continue;
            }
            final String s = ListScanResult.REPORT_MDTI_KEY.get(category);
            // The key's array is created before makeReportJson is checked, so the key appears even
            // when all its apps fail. For example, one category 3 app with a null installer yields
            // {"reportRootingPermission": []}, which is non-empty at the top level and is
            // therefore cached.
            if (!hashMap.containsKey(s)) {
                hashMap.put(s, new JSONArray());
            }
            final JSONObject reportJson = this.makeReportJson(threatAppInfo);
            if (reportJson == null) {
                continue;
            }
            hashMap.get(s).put(reportJson);
        }
        for (final Map.Entry<String, JSONArray> entry : hashMap.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            catch (JSONException ex) {}
        }
        if (jsonObject.length() != 0) {
            this.threatAppInfoReportJson = jsonObject;
        }
        return this.threatAppInfoReportJson;
    }

    /**
     * Returns the size of the whole list, so excluded entries and detectType 2 entries are counted
     * too.
     */
    int getThreatAppCntNoExcluded() {
        return this.threatAppInfoList.size();
    }

    /**
     * With b true, returns the category wrapper holding the app in a one-element data array. With
     * b false, returns the app's own toJson(). Returns null for a missing app or package name, for
     * category 5 with no permissions, or when toJson or the category-name lookup throws.
     */
    private JSONObject makeDetectJson(final ThreatAppInfo threatAppInfo, final boolean b) {
        if (threatAppInfo == null || threatAppInfo.packageName == null) {
            return null;
        }
        if (threatAppInfo.category == 5 && (threatAppInfo.permissionList == null || threatAppInfo.permissionList.length == 0)) {
            return null;
        }
        try {
            final JSONObject json = threatAppInfo.toJson();
            if (!b) {
                return json;
            }
            final JSONObject jsonObject = new JSONObject();
            final String categoryName = ThreatAppInfo.getCategoryName(threatAppInfo.category);
            if (categoryName.isEmpty()) {
                throw new Exception("categoryName is none, category: " + threatAppInfo.category);
            }
            jsonObject.put("category", categoryName);
            final JSONArray jsonArray = new JSONArray();
            jsonArray.put(json);
            jsonObject.put("data", jsonArray);
            return jsonObject;
        }
        catch (Exception ex) {
            SDKLogger.normalLog(ListScanResult.TAG, ex.getMessage());
            return null;
        }
    }

    /**
     * Requires the package name, installer and permission list to be non-null. Any exception from
     * toJsonReport is swallowed and yields null, which the caller skips.
     */
    private JSONObject makeReportJson(final ThreatAppInfo threatAppInfo) {
        if (threatAppInfo == null || threatAppInfo.packageName == null || threatAppInfo.installer == null || threatAppInfo.permissionList == null) {
            return null;
        }
        try {
            return threatAppInfo.toJsonReport();
        }
        catch (Exception ex) {
            return null;
        }
    }

    // Pairs downloaded apps with their installed counterpart and rebuilds the threat app list
    void mergeDownAndInstalledThreatApp() {
        // With a count below 1 the list is left untouched, including category 4 entries that would
        // otherwise be marked excluded.
        if (this.threatAppCnt < 1) {
            return;
        }
        final ArrayList<ThreatAppInfo> threatAppInfoList = new ArrayList<ThreatAppInfo>();
        final TreeMap<String, ThreatAppInfo> treeMap = new TreeMap<String, ThreatAppInfo>();
        final ArrayList<ThreatAppInfo> list = new ArrayList<ThreatAppInfo>();
        final TreeSet<String> set = new TreeSet<String>();
        // Splits the old list. Excluded, detectType 2 and appType 1 entries go straight to the new
        // list in their original order. appType 0 entries go into treeMap by package name, so a
        // later duplicate replaces an earlier one. appType 2 entries wait in list, and any other
        // appType is logged and dropped.
        for (final ThreatAppInfo threatAppInfo : this.threatAppInfoList) {
            // Setting excluded changes the entry object itself, so it stays excluded for every
            // later reader of that entry.
            if (threatAppInfo.category == 4) {
                threatAppInfo.setExcluded(true);
            }
            if (threatAppInfo.isExcluded()) {
                SDKLogger.debugLog("ListScanResult", "excluded app: " + threatAppInfo.packageName);
                threatAppInfoList.add(threatAppInfo);
            }
            else if (threatAppInfo.detectType == 2) {
                SDKLogger.debugLog("ListScanResult", "add report : " + threatAppInfo.packageName);
                threatAppInfoList.add(threatAppInfo);
            }
            else if (threatAppInfo.appType == 0) {
                treeMap.put(threatAppInfo.getPackageName(), threatAppInfo);
            }
            else if (threatAppInfo.appType == 2) {
                list.add(threatAppInfo);
            }
            else if (threatAppInfo.appType == 1) {
                SDKLogger.debugLog("ListScanResult", "add downApp : " + threatAppInfo.packageName);
                threatAppInfoList.add(threatAppInfo);
            }
            else {
                SDKLogger.normalLog("ListScanResult", "invalid app type: " + threatAppInfo.getPackageName() + "(" + threatAppInfo.appType + ")");
            }
        }
        // Each appType 2 entry is kept only if an appType 0 entry has the same package name and an
        // equal pkgHash. It then takes that entry's version code, installer and install times, and
        // the package name is recorded in set. Unmatched appType 2 entries are dropped.
        for (final ThreatAppInfo threatAppInfo2 : list) {
            final String packageName = threatAppInfo2.getPackageName();
            final ThreatAppInfo threatAppInfo3 = treeMap.get(packageName);
            if (threatAppInfo3 == null) {
                SDKLogger.normalLog("ListScanResult", "could not find threatAppInfo installed: " + packageName);
            }
            else if (threatAppInfo2.pkgHash() != threatAppInfo3.pkgHash()) {
                SDKLogger.normalLog("ListScanResult", "installed threatAppInfo is not same: " + packageName);
            }
            else {
                SDKLogger.normalLog("ListScanResult", "merge installed and download: " + packageName);
                threatAppInfo2.versionCode = threatAppInfo3.versionCode;
                threatAppInfo2.installer = threatAppInfo3.installer;
                threatAppInfo2.lastUpdateTime = threatAppInfo3.lastUpdateTime;
                threatAppInfo2.firstInstallTime = threatAppInfo3.firstInstallTime;
                SDKLogger.debugLog("ListScanResult", "add installAndDownApp : " + threatAppInfo2.packageName);
                threatAppInfoList.add(threatAppInfo2);
                set.add(packageName);
            }
        }
        // Unpaired installed entries are appended in TreeMap order, sorted by package name. For
        // example, A(0), A(2, same hash), B(0), C(2, no match) becomes [A(2) with A(0)'s install
        // fields, B(0)]. C is dropped, and threatAppCnt becomes 2.
        for (final String s : treeMap.keySet()) {
            if (set.contains(s)) {
                continue;
            }
            final ThreatAppInfo threatAppInfo4 = treeMap.get(s);
            if (threatAppInfo4 == null) {
                SDKLogger.normalLog("ListScanResult", "could not find threatAppInfo installed: " + s);
            }
            else {
                SDKLogger.debugLog("ListScanResult", "add installApp : " + threatAppInfo4.packageName);
                threatAppInfoList.add(threatAppInfo4);
            }
        }
        this.threatAppInfoList = threatAppInfoList;
        // Recounts threatAppCnt as the entries that are neither excluded nor detectType 2, so it
        // can differ from getThreatAppCntNoExcluded.
        int threatAppCnt = 0;
        for (final ThreatAppInfo threatAppInfo5 : this.threatAppInfoList) {
            if (threatAppInfo5.isExcluded()) {
                continue;
            }
            if (threatAppInfo5.detectType == 2) {
                continue;
            }
            ++threatAppCnt;
        }
        this.threatAppCnt = threatAppCnt;
    }

    public int getCompletedCount() {
        return this.completedCnt;
    }

    public int getDetectedCount() {
        return this.detectedCnt;
    }

    /**
     * Returns the field itself, so a caller that modifies the list changes this result.
     */
    public ArrayList<MalwareInfo> getDetectedList() {
        return this.detectedList;
    }

    public int getThreatAppCnt() {
        return this.threatAppCnt;
    }

    /**
     * The merge replaces this list object, so a reference fetched before the merge still points to
     * the old list.
     */
    ArrayList<ThreatAppInfo> getThreatAppInfoList() {
        return this.threatAppInfoList;
    }

    int getThreatAppReportCnt() {
        return this.threatAppReportCnt;
    }

    public int getTotalCount() {
        return this.totalCnt;
    }
}
