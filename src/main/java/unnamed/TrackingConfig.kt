/*
 * Builds a per-domain set of hosts, paths, URLs and key lists for a tracking component, and keeps
 * key/value pairs in SharedPreferences. The constructor picks one of two domain branches, using
 * development values only when both flags are true, then derives version, screen, language and
 * identifier data from the Context. After construction, the save methods write keys that match
 * activeKeys, buildParams reads them back with extra parameters into one joined string, and
 * clearAll removes them. Every storage method goes through sharedPrefs(), so they all share the
 * one preferences file named by prefsName.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager

/**
 * domain selects the branch in init; a domain matching neither branch leaves the URLs at their
 * defaults and activeKeys empty, so the key-filtered saves store nothing.
 */
class TrackingConfig(
    context: Context,
    domain: String,
    isDevMode: Boolean = false,
    isSendTrackingToDev: Boolean = false
) {
    /**
     * Every sharedPrefs() call opens the file with this name, so changing it leaves values saved
     * under the old name unread.
     */
    val prefsName: String = STLbak.STLbbb(-978554139, byteArrayOf(), -1171812735, 1733727128, false)
    val devPrefix: String = STLbak.STLbbh(762378263, 45524308, -1126426921, byteArrayOf(), 532947580, false)
    /**
     * These host, path and prefix strings are only read by init, which picks one per field by
     * domain and dev flag; several feed fields with unrelated names, e.g. devPath becomes
     * targetValue in the non-dev first branch.
     */
    val devHost: String = STLbak.STLbbf(-2061858130, byteArrayOf(), -1832395193, -1310172600, -1246505753, false)
    val prodHost: String = STLbak.STLbbf(1842307435, byteArrayOf(), -76685943, -1781532892, 1857968946, false)
    val prodPath: String = STLbak.STLbax(byteArrayOf(), 1248916879, -1321669487, false)
    val devPath: String = STLbak.STLbbe(byteArrayOf(), -1185826982, 673132864, -1039958026, -1322101889, false)
    val trackingPrefix: String = STLbak.STLbbi(1706466676, 379863457, 1909303594, -143813899, byteArrayOf(), false)
    val domainKeyPrefix: String = STLbak.STLbbb(-1900874907, byteArrayOf(), -2142927173, 1194343161, false)
    val domainKeySuffix: String = STLbak.STLbbb(1437216997, byteArrayOf(), 759415540, 1961434224, false)
    val prodDomainPrefix: String = STLbak.STLbbg(-255666158, -394032574, byteArrayOf(), -386388335, -2130053425, false)
    val devDomainPrefix: String = STLbak.STLbbb(-1260370382, byteArrayOf(), 1504739939, -1300594189, false)
    val devDomainSuffix: String = STLbak.STLbbb(421988386, byteArrayOf(), -263165604, -1940273425, false)
    val devEventPrefix: String = STLbak.STLbbh(-678991045, -1274879414, -1570148795, byteArrayOf(), 886116157, false)
    val prodEventPrefix: String = STLbak.STLbbe(byteArrayOf(), -544182154, 1807048196, 1167643777, 802332893, false)
    val devTrackingPrefix: String = STLbak.STLbbi(18218334, -397175791, -1602444884, -756497757, byteArrayOf(), false)
    val prodTrackingPrefix: String = STLbak.STLbbe(byteArrayOf(), -2048505985, 307062487, 982717275, 1198594943, false)
    val devStatusPrefix: String = STLbak.STLbbf(-164626569, byteArrayOf(), 1866655943, 1117589506, 953728058, false)

    /**
     * Becomes activeKeys for the first domain; altDomainKeys below serves the second, and that
     * list gates saveKeys, saveParams, clearAll and part of buildParams.
     */
    val domainKeys: Array<String> = arrayOf(
        STLbak.STLbbb(688772720, byteArrayOf(), -1759371394, 301351214, false),
        STLbak.STLbbh(-1176299922, 367673397, -1548174441, byteArrayOf(), 1361495711, false)
    )

    val altDomainKeys: Array<String> = arrayOf(
        STLbak.STLbbc(1894385988, 2118265956, byteArrayOf(), 1862028529, false),
        STLbak.STLbbd(-1617797387, 405739588, 1222755120, byteArrayOf(), false)
    )

    /**
     * These fields all start from the same STLbak expression that resolveAppName returns for a
     * null context and buildParams uses as its join separator; targetAltUrl keeps it unless the
     * second domain branch runs.
     */
    var sourceValue: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    var targetValue: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    var sourceUrl: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    var targetUrl: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    var targetAltUrl: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    var deviceInfo: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    var appVersion: String = STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    /**
     * Stays empty until init matches a domain.
     */
    var activeKeys: Array<String> = arrayOf()
    /**
     * Replaced wholesale by updateExtraParams; buildParams adds these entries last, so they
     * override stored values for the same key.
     */
    var extraParams: Map<String, String> = HashMap()
    /**
     * The application context is kept rather than the caller's context, so later sharedPrefs()
     * calls do not hold on to it.
     */
    var appContext: Context = context.applicationContext
    /**
     * These three have no initializer, so Kotlin requires init to assign them, which it does at
     * its end.
     */
    var screenSize: Point
    var language: String?
    var deviceId: String?

    companion object {
        // getStoredValue passes the same STLbak arguments inline instead of reading this field.
        @JvmField
        val STORED_VALUE_KEY: String = STLbak.STLbbi(-1556583146, 1356048113, -431545728, 471424793, byteArrayOf(), false)

        @JvmField
        val PRIMARY_NAME: String = STLbak.STLbba(byteArrayOf(), 223454542, 1659177294, -1512315265, false)

        @JvmField
        val SECONDARY_NAME: String = STLbak.STLbbd(-1325265567, -2108069217, 693510441, byteArrayOf(), false)

        @JvmField
        val TERTIARY_NAME: String = STLbak.STLbbb(-1432561136, byteArrayOf(), -1744629943, 2077176105, false)

        @JvmField
        val QUATERNARY_NAME: String = STLbak.STLbba(byteArrayOf(), 942193780, -23913128, -1353698826, false)

        @JvmField
        val QUINARY_NAME: String = STLbak.STLbbh(-1969218081, 877304501, 1468205826, byteArrayOf(), 615035839, false)

        // Same arguments as the fallback used when versionName is null or the package lookup
        // fails.
        @JvmField
        val DEFAULT_VERSION_NAME: String = STLbak.STLbba(byteArrayOf(), -939404161, -1479064046, -499026248, false)

        const val sizeLimit = 8

        @JvmStatic
        val emptyKeys: Array<String> = arrayOf()
    }

    init {
        // Development values apply only when both flags are true; isDevMode = true with
        // isSendTrackingToDev = false yields production values.
        val isDev = isDevMode && isSendTrackingToDev

        // Domain matching is exact, case-sensitive equality; this first branch never sets
        // targetAltUrl.
        if (domain == STLbak.STLbay(-199309709, byteArrayOf(), -1848133135, false)) {
            sourceValue = if (isDev) devHost else devPrefix
            targetValue = if (isDev) trackingPrefix else devPath
            sourceUrl = if (isDev) {
                // Both sourceUrl choices append the same suffix, and both targetUrl choices
                // another one, so only the prefix depends on isDev.
                devTrackingPrefix + STLbak.STLbbb(1687253000, byteArrayOf(), 49151747, 833082137, false)
            } else {
                prodEventPrefix + STLbak.STLbbb(1687253000, byteArrayOf(), 49151747, 833082137, false)
            }
            targetUrl = if (isDev) {
                devDomainPrefix + STLbak.STLbbg(1525255313, 963907209, byteArrayOf(), -991441066, -546544950, false)
            } else {
                prodDomainPrefix + STLbak.STLbbg(1525255313, 963907209, byteArrayOf(), -991441066, -546544950, false)
            }
            activeKeys = domainKeys
        } else if (domain == STLbak.STLbbc(52404801, 256595959, byteArrayOf(), 485536295, false)) {
            sourceValue = if (isDev) prodPath else prodHost
            targetValue = if (isDev) domainKeySuffix else domainKeyPrefix
            sourceUrl = if (isDev) {
                devStatusPrefix + STLbak.STLbbb(1687253000, byteArrayOf(), 49151747, 833082137, false)
            } else {
                prodTrackingPrefix + STLbak.STLbbb(1687253000, byteArrayOf(), 49151747, 833082137, false)
            }
            targetUrl = if (isDev) {
                devEventPrefix + STLbak.STLbbg(1525255313, 963907209, byteArrayOf(), -991441066, -546544950, false)
            } else {
                devDomainSuffix + STLbak.STLbbg(1525255313, 963907209, byteArrayOf(), -991441066, -546544950, false)
            }
            targetAltUrl = if (isDev) {
                devStatusPrefix + STLbak.STLbaz(-1105130592, 849690379, byteArrayOf(), false)
            } else {
                prodTrackingPrefix + STLbak.STLbaz(-1105130592, 849690379, byteArrayOf(), false)
            }
            activeKeys = altDomainKeys
        }

        // Must run after the branch above, because sanitize reads the sourceValue it chose.
        deviceInfo = sanitize(sourceValue())
        // appVersion and deviceId each look up the package info separately.
        appVersion = resolveAppName(context)

        screenSize = getScreenSize(context)
        // The language code is read once here, so a later locale change does not update it.
        language = context.resources.configuration.locale.language
        deviceId = buildUserAgent(context)
    }

    /**
     * These accessors return the same values as the public vars of the same names.
     */
    fun sourceValue(): String = sourceValue

    fun targetValue(): String = targetValue

    fun sourceUrl(): String = sourceUrl

    fun targetUrl(): String = targetUrl

    fun targetAltUrl(): String = targetAltUrl

    fun deviceInfo(): String = deviceInfo

    fun appVersion(): String = appVersion

    fun screenSize(): Point = screenSize

    fun language(): String? = language

    fun deviceId(): String? = deviceId

    // Keeps the text from the first separator on, cut before the second separator if present.
    private fun sanitize(value: String): String {
        val separator = STLbak.STLbbe(byteArrayOf(45), 2136336103, 1199537744, -1674782805, 900202216, false)
        // If the separator is absent, indexOf gives -1 and substring(-1) throws, so value must
        // contain it; with S and T as the two separators, "xSyTz" yields "Sy".
        val start = value.indexOf(separator)
        var result = value.substring(start)
        // cut is an index into result, not value, so the second separator is searched only after
        // the first.
        val cut = result.indexOf(STLbak.STLbbi(1972421872, 2008162226, 1283500446, -1134344168, byteArrayOf(), false))
        if (cut != -1) {
            result = result.substring(0, cut)
        }
        return result
    }

    /**
     * Joins version name, package name, OS release, model and a carrier part into one string
     * closed with ')'.
     */
    private fun buildUserAgent(context: Context): String {
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE
        // carrierFilter keeps this default unless a non-empty cleaned carrier name replaces it.
        var carrierFilter = STLbak.STLbbh(-649773969, 1333328517, 805431089, byteArrayOf(), 1518009840, false)
        val packageName = context.packageName

        var appVersionName: String
        try {
            // The flags argument is 1 or 0, chosen by an STLbak comparison at run time; a null
            // versionName falls back to the default version name.
            appVersionName = context.packageManager.getPackageInfo(
                packageName,
                if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0
            ).versionName ?: STLbak.STLbba(byteArrayOf(), -939404161, -1479064046, -499026248, false)
            if (!TextUtils.isEmpty(appVersionName)) {
                // When the found index exceeds a threshold computed from STLbak, the name is cut
                // before that index, starting at 0 or 1.
                val cut = appVersionName.indexOf(STLbak.STLbbe(byteArrayOf(), 1403741096, -307801909, -542770649, 754407809, false))
                if (cut > (if (STLbak.STLbbb(630076128, byteArrayOf(), -1915530756, 774384457, false).toInt() > -2) -1 else -2)) {
                    appVersionName = appVersionName.substring(
                        if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0,
                        cut
                    )
                }
            }

            // The telephony step sits inside the same try, so a NameNotFoundException skips it and
            // carrierFilter keeps its default.
            val telephonyManager = context.getSystemService(STLbak.STLbbd(85891948, 1991894372, 66773371, byteArrayOf(), false)) as TelephonyManager
            val carrier = telephonyManager.networkOperatorName
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            // hasCarrier depends on whether networkOperatorName is empty together with an STLbak
            // comparison.
            val hasCarrier = if (!carrier.isNullOrEmpty()) {
                STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() <= 1
            } else {
                STLbak.STLbba(byteArrayOf(), 245986070, 1410170381, -739566171, false).toInt() <= 0
            }
            if (hasCarrier) {
                STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
                // Text matched by the regex is replaced with the shared default string; a result
                // left empty does not replace carrierFilter.
                val cleaned = Regex(STLbak.STLbbf(-1321711798, byteArrayOf(), -1443557506, -1266674083, -16168671, false))
                    .replace(carrier, STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false))
                if (cleaned.isNotEmpty()) {
                    carrierFilter = cleaned
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only a failed package lookup is caught; any other exception propagates out of the
            // constructor.
            appVersionName = STLbak.STLbba(byteArrayOf(), -939404161, -1479064046, -499026248, false)
        }

        // Parts are appended directly, so the package name runs into osVersion and the model into
        // carrierFilter with nothing between them.
        return buildString {
            append(appVersionName)
            append(STLbak.STLbax(byteArrayOf(), -1586601135, -746498886, false))
            append(packageName)
            append(osVersion)
            append(STLbak.STLbax(byteArrayOf(), -1586601135, -746498886, false))
            append(model)
            append(carrierFilter)
            append(')')
        }
    }

    /**
     * Messages, including saved key/value pairs, reach Logcat only while DebugMode.isEnabled() is
     * true at call time.
     */
    private fun logDebug(message: String) {
        if (DebugMode.isEnabled()) {
            Log.d(STLbak.STLbbg(101632758, 778806244, byteArrayOf(), 1979286440, 737039484, false), message)
        }
    }

    /**
     * A null context yields Point(0, 0).
     */
    fun getScreenSize(context: Context?): Point {
        if (context == null) return Point()

        STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
        val size = Point()
        val windowManager = context.getSystemService(STLbak.STLbbi(-1951957477, 730792981, -538208386, 1115526602, byteArrayOf(), false)) as WindowManager

        // API 31 and later read the current window metrics bounds; earlier releases fill the point
        // from the default display's getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bounds = windowManager.currentWindowMetrics.bounds
            size.x = bounds.width()
            size.y = bounds.height()
        } else {
            windowManager.defaultDisplay.getSize(size)
        }

        return size
    }

    /**
     * Formats the package name and version name with an STLbak format string; a null context
     * returns the shared default string.
     */
    fun resolveAppName(context: Context?): String {
        return context?.let {
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            val pkgName = it.packageName
            val version = try {
                val raw = it.packageManager.getPackageInfo(
                    pkgName,
                    if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0
                ).versionName ?: STLbak.STLbba(byteArrayOf(), -939404161, -1479064046, -499026248, false)
                if (!TextUtils.isEmpty(raw)) {
                    val cut = raw.indexOf(STLbak.STLbbe(byteArrayOf(), 1403741096, -307801909, -542770649, 754407809, false))
                    if (cut > (if (STLbak.STLbbb(630076128, byteArrayOf(), -1915530756, 774384457, false).toInt() > -2) -1 else -2)) {
                        raw.substring(
                            if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0,
                            cut
                        )
                    } else {
                        raw
                    }
                } else {
                    raw
                }
            } catch (e: PackageManager.NameNotFoundException) {
                STLbak.STLbba(byteArrayOf(), -939404161, -1479064046, -499026248, false)
            }

            val format = STLbak.STLbba(byteArrayOf(), 988452210, -1949272150, -923899032, false)
            // The array length (2 or 3) and the slot each value lands in are chosen at run time by
            // STLbak comparisons; a slot not written stays null.
            val argCount = if (STLbak.STLbbg(-1725861810, 675931892, byteArrayOf(), 636399610, 959115064, false).toInt() <= 3) 2 else 3
            val formatArgs = arrayOfNulls<Any>(argCount)
            formatArgs[if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0] = pkgName
            formatArgs[if (STLbak.STLbba(byteArrayOf(), 245986070, 1410170381, -739566171, false).toInt() <= 0) 0 else 1] = version
            String.format(format, *formatArgs)
        } ?: STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    }

    /**
     * Opens the preferences on every call; the mode is 1 or 0, chosen by an STLbak comparison.
     */
    fun sharedPrefs(): SharedPreferences =
        appContext.getSharedPreferences(
            prefsName,
            if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0
        )

    /**
     * Falls back to the shared default string when the key is absent.
     */
    fun getStoredValue(): String? = getString(
        STLbak.STLbbi(-1556583146, 1356048113, -431545728, 471424793, byteArrayOf(), false),
        STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)
    )

    /**
     * Passing null for extra means only stored keys and extraParams contribute.
     */
    fun buildParamString(shouldUseEmptyKeys: Boolean): String = buildParams(shouldUseEmptyKeys, null)

    fun buildParams(shouldUseEmptyKeys: Boolean, extra: Map<String, String>?): String {
        val prefs = sharedPrefs()
        // LinkedHashMap keeps first-insertion order; a later put on an existing key replaces the
        // value but keeps its place, so extra and then extraParams override stored values.
        val paramMap = LinkedHashMap<String, String?>()

        val keys = emptyKeys
        STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
        val startIndex = if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0
        // The start index and whether each entry is kept or skipped depend on emptiness and STLbak
        // tests; a kept entry may hold null, which append writes as "null".
        for (index in startIndex until keys.size) {
            val key = keys[index]
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            val storedValue = prefs.getString(key, null)
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            if (!storedValue.isNullOrEmpty()) {
                if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) {
                    continue
                }
            } else if (STLbak.STLbba(byteArrayOf(), 245986070, 1410170381, -739566171, false).toInt() > 0) {
                continue
            }
            paramMap[key] = storedValue
        }

        // Stored values for activeKeys are added only when shouldUseEmptyKeys is false, and only
        // if non-empty.
        if (!shouldUseEmptyKeys) {
            for (key in activeKeys) {
                val storedValue = prefs.getString(key, null)
                if (!storedValue.isNullOrEmpty()) {
                    paramMap[key] = storedValue
                }
            }
        }

        extra?.forEach { (key, value) -> paramMap[key] = value }
        extraParams.forEach { (key, value) -> paramMap[key] = value }

        // Each entry becomes key, '=', value and the STLbax suffix, and entries are joined with
        // the shared default string.
        return paramMap.entries.joinToString(STLbak.STLbbf(1673531472, byteArrayOf(), 1285527472, -1769603462, 1932549791, false)) { entry ->
            val paramKey = entry.key
            val paramValue = entry.value
            buildString {
                append(paramKey)
                append('=')
                append(paramValue)
                append(STLbak.STLbax(byteArrayOf(), -1586601135, -746498886, false))
            }
        }
    }

    fun updateExtraParams(params: Map<String, String>) {
        // Replaces rather than merges, keeping a reference to the caller's map.
        extraParams = params
    }

    // Each value holds a key and a value between two separators; only keys known for the domain are stored.
    fun saveKeys(values: List<String>?) {
        // Each string must contain both separators with the second after the first, or substring
        // throws; with S and T as the separators, " k S v T" gives key "k" and value "v". The key
        // keeps the caller's spelling although matching ignores case, and later duplicates
        // overwrite earlier ones.
        val params = HashMap<String, String>()
        if (values != null) {
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            for (rawValue in values) {
                STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
                val index = rawValue.indexOf(STLbak.STLbbc(-1118695946, -803368892, byteArrayOf(), -2064136820, false))
                val endIndex = rawValue.indexOf(STLbak.STLbbd(1705119768, -12429372, 313459713, byteArrayOf(), false))
                val key = rawValue.substring(0, index).trim()
                val value = rawValue.substring(index + 1, endIndex).trim()
                val matchedKeys = activeKeys.filter { it.equals(key, ignoreCase = true) }
                for (matchedKey in matchedKeys) {
                    params[key] = value
                }
            }
            // Reached only for a non-null list; saveParams filters against activeKeys again before
            // writing.
            saveParams(params)
        }
    }

    /**
     * Entries whose key matches no activeKeys entry are dropped; nothing is written until apply(),
     * which returns before the disk write finishes.
     */
    fun saveParams(params: HashMap<String, String>) {
        val prefs = sharedPrefs()
        val editor = prefs.edit()
        for (entry in params.entries) {
            val matchedKeys = activeKeys.filter { it.equals(entry.key, ignoreCase = true) }
            for (matchedKey in matchedKeys) {
                editor.putString(entry.key, entry.value)
            }
        }
        logDebug(params.toString())
        editor.apply()
    }

    /**
     * Writes any key, without checking activeKeys, so clearAll does not remove keys outside that
     * list.
     */
    fun saveValue(key: String, value: String) {
        val prefs = sharedPrefs()
        val editor = prefs.edit()
        editor.putString(key, value)
        logDebug(key + '=' + value)
        editor.apply()
    }

    fun getString(key: String?, default: String?): String? = sharedPrefs().getString(key, default)

    /**
     * Removes only keys listed in activeKeys, starting at index 0 or 1 as an STLbak comparison
     * decides; other stored keys remain.
     */
    fun clearAll() {
        val prefs = sharedPrefs()
        val editor = prefs.edit()
        val keys = activeKeys
        STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
        val startIndex = if (STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt() > 1) 1 else 0
        for (index in startIndex until keys.size) {
            val key = keys[index]
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            editor.remove(key)
        }
        editor.apply()
    }

    /**
     * Parses pairs like saveKeys but stores every key without the activeKeys check; a null set
     * still applies an empty edit, and HashSet order decides which of two pairs with the same key
     * wins.
     */
    fun saveKeySet(keyPairs: HashSet<String>?) {
        val prefs = sharedPrefs()
        val editor = prefs.edit()
        if (keyPairs != null) {
            STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
            for (pair in keyPairs) {
                STLbak.STLbba(byteArrayOf(), -1679791288, 364344895, -1933948958, false).toInt()
                val index = pair.indexOf(STLbak.STLbbc(-1118695946, -803368892, byteArrayOf(), -2064136820, false))
                val endIndex = pair.indexOf(STLbak.STLbbd(1705119768, -12429372, 313459713, byteArrayOf(), false))
                val key = pair.substring(0, index).trim()
                val value = pair.substring(index + 1, endIndex).trim()
                editor.putString(key, value)
                logDebug(key + '=' + value)
            }
        }
        editor.apply()
    }
}
