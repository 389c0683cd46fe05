/*
 * Sets up app-wide state when the process starts and holds values that other code reads through
 * the companion's instance accessor. onCreate runs the base setup, then starts a background
 * coroutine that fetches the advertising ID and migrates stored preference keys. On the calling
 * thread it enables debug mode when debuggable, runs AppInit, creates the notification channel,
 * initializes the status bridge and enables Crashlytics. Because the ID fetch is asynchronous,
 * getKeyWithAdId uses a decoded fallback until adId is set, and saveIP with getPhysicalIp fills
 * the two IP fields.
 */
package com.zaltalix.app.apps

import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import com.telsarix.enginesdk.SDKManager
import com.ebay.kr.mage.MageInitProvider
import com.ebay.kr.mage.base.BaseApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.provider.FirebaseInitProvider
import com.stealien.appsuitlibrary.SCRAM
import com.stealien.appsuitlibrary.SCRAMReal
import com.stealien.simpleauth.Core
import com.stealien.simpleauth.SimpleAuth
import com.stealien.simpleauth.SimpleAuthReal
import dagger.hilt.android.HiltAndroidApp
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.http.conn.util.InetAddressUtils
import unnamed.AppDispatchers
import unnamed.AppHolder
import unnamed.AppInit
import unnamed.AppLogger
import unnamed.Codec
import unnamed.PrefsStore
import unnamed.NotificationHelper
import unnamed.StatusBridge

@HiltAndroidApp
class SmilepayApplication : Hilt_SmilepayApplication() {
    /**
     * Null until the background lookup in onCreate completes, and stays null if that lookup
     * throws.
     */
    var adId: String? = null
        private set
    @JvmField
    var simpleAuthCore: Core? = null
    @JvmField
    var appSuiteCore: com.stealien.appsuitlibrary.Core? = null
    @JvmField
    var simpleAuth: SimpleAuth? = null
    @JvmField
    var simpleAuthReal: SimpleAuthReal? = null
    @JvmField
    var scram: SCRAM? = null
    @JvmField
    var scramReal: SCRAMReal? = null
    @JvmField
    var mageInitProvider: MageInitProvider? = null
    @JvmField
    var firebaseInitProvider: FirebaseInitProvider? = null
    @JvmField
    var initializationProvider: InitializationProvider? = null
    @JvmField
    var fileProvider: FileProvider? = null

    /**
     * Both IP fields are set together by saveIP; lateInit1 resets natIp to an empty string but
     * leaves ipWhenStarted as it was.
     */
    var natIp: String? = null
        private set
    var ipWhenStarted: String? = null
        private set
    var v3mSdkManager: SDKManager? = null
    var bradevanSdkData: String = ""

    /**
     * An override, so when this runs is decided by the superclass.
     */
    override fun lateInit1() {
        natIp = ""
        bradevanSdkData = ""
    }

    override fun onCreate() {
        super.onCreate()
        // The advertising ID call blocks, so it runs on the IO dispatcher; migrateKeys runs only
        // after it, in the same coroutine.
        CoroutineScope(AppDispatchers.ioDispatcher).launch {
            // runCatching turns any failure of the lookup into null instead of ending the
            // coroutine with an exception.
            adId = runCatching {
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id
            }.getOrNull()
            PrefsStore.getInstance().migrateKeys()
            AppLogger.logWarning("$adId")
        }
        AppLogger.logWarning(Codec.decode(-1718388828, -2051588336, byteArrayOf(), 913489438, -1849817105, false))
        // Debug mode is only ever switched on here, never off.
        if (isDebuggable) {
            AppHolder.instance.setDebugEnabled(true)
        }
        AppInit.initialize()
        AppLogger.logWarning("######isDebuggable():  " + isDebuggable)

        NotificationHelper.getInstance().createNotificationChannel(this)

        StatusBridge.getStatus().init(this)

        initFirebaseCrashlytics()
    }


    // Returns the first non-loopback IPv4 address found on any network interface.
    fun getPhysicalIp(): String {
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf.getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    // Every address is logged, with loopback ones tagged, before the filter below,
                    // so the log also shows the addresses that get skipped.
                    val log = if ((inetAddress.isLoopbackAddress)) {
                        intf.getDisplayName() + "(loopback) | " + inetAddress.getHostAddress()
                    } else {
                        intf.getDisplayName() + " | " + inetAddress.getHostAddress()
                    }
                    AppLogger.logInfo(log)
                    if (!inetAddress.isLoopbackAddress && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        val inetAddressIp: String = inetAddress.getHostAddress()
                        return inetAddressIp
                    }
                }
            }
        } catch (ex: SocketException) {
            // The exception is only printed, and the method then falls through to the same
            // fallback as when nothing matches.
            ex.printStackTrace()
        }
        return Codec.decode(1661723180, -1593707529, ByteArray(0), -323811858, false)
    }

    // Without a NAT address the device's own address is used as the starting IP.
    fun saveIP(natIp: String?) {
        var useClientLanIP: Boolean = natIp.isNullOrEmpty()
        AppLogger.logWarning("$useClientLanIP")
        if (useClientLanIP) {
            this.natIp = Codec.decode(1661723180, -1593707529, ByteArray(0), -323811858, false)
            this.ipWhenStarted = getPhysicalIp()
        } else {
            this.natIp = natIp
            this.ipWhenStarted = natIp
        }
    }

    private fun initFirebaseCrashlytics() {
        // Collection is switched on explicitly, and one custom key is attached to the reports that
        // follow.
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
        firebaseCrashlytics.setCustomKey(
            Codec.decode(-1097380128, -395870836, byteArrayOf(), -611479005, false),
            Codec.decode(-115379339, byteArrayOf(), 612243933, false)
        )
    }

    companion object {
        const val DEFAULT_ADID: String = "";
        const val TAG = "SmilepayApplication"
        var isOnUnloadEngineSDK: Boolean = false

        /**
         * The cast fails if BaseApplication.get() returns anything other than this class.
         */
        val instance: SmilepayApplication
            get() = BaseApplication.get() as SmilepayApplication

        /**
         * Appends adId to the receiver, or the decoded fallback while adId is null, so the same
         * receiver can give a different key once the lookup in onCreate finishes.
         */
        fun String.getKeyWithAdId(): String {
            AppLogger.logWarning(
                "######[getKeyWithAdId]  " + this + (instance.adId
                    ?: Codec.decode(396549611, -267647341, byteArrayOf(), 1684908743, false))
            )
            return this + (instance.adId ?: Codec.decode(396549611, -267647341, byteArrayOf(), 1684908743, false))
        }
    }
}
