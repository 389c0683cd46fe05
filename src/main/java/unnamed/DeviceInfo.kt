package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import com.ebay.kr.mage.base.BaseApplication
import java.util.UUID

/** Facts about this install that the app sends with its requests and its web screens' user agent. */
object DeviceInfo {
    private const val PREFS = "device_info"
    private const val UUID_KEY = "device_uuid"

    /** On when the app is built debuggable. */
    @JvmField
    val debugFlag = Flag { BaseApplication.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 }

    fun interface Flag {
        fun isEnabled(): Boolean
    }

    /** A random id made on first use and kept in the app's preferences. */
    @JvmStatic
    fun getDeviceUuid(): String {
        val prefs = BaseApplication.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(UUID_KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(UUID_KEY, it).apply()
        }
    }

    /** The app's mark in a web screen's user agent: its package and version. */
    @JvmStatic
    fun userAgentTag(): String {
        return "${BaseApplication.get().packageName}/${appVersionName()}"
    }

    @JvmStatic
    fun getWhiteLabelSignature(): String = userAgentTag()

    @JvmStatic
    fun appVersionName(): String = BaseApplication.get().let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
    }
}
