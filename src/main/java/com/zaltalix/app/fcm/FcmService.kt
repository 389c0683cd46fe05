/*
 * Handles Firebase Cloud Messaging callbacks: a new token is saved and then reported to a backend
 * with device security details, and each incoming data message either opens an offline payment
 * screen or becomes a notification that launches the web activity. Reporting runs in coroutines
 * launched in this service's own scope. The scope's Job is created in onCreate and cancelled in
 * onDestroy, so pending requests stop when the service is destroyed.
 */
package com.zaltalix.app.fcm

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zaltalix.app.api.request.AppStatusParams
import com.zaltalix.app.api.service.AppStatusService
import com.zaltalix.app.ui.MainWebActivity
import com.zaltalix.app.ui.SmilePayOfflineActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.AppDispatchers
import unnamed.AppLogger
import unnamed.ConstantStrings
import unnamed.MessagingManager
import unnamed.NotificationHelper
import unnamed.PushMessage
import unnamed.ResultPayload
import unnamed.StringCipher
import unnamed.loadDeviceInfo

@AndroidEntryPoint
class FcmService : Hilt_FcmService(), CoroutineScope {
    /**
     * Created in onCreate; reading coroutineContext before then throws, because the property is
     * lateinit.
     */
    private lateinit var job: Job

    @Inject
    lateinit var appStatusService: AppStatusService

    /**
     * Every launch here runs on the IO dispatcher as a child of job, so cancelling job cancels all
     * of them.
     */
    override val coroutineContext: CoroutineContext
        get() = job + AppDispatchers.ioDispatcher

    override fun onCreate() {
        super.onCreate()
        job = Job()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Collects device details and posts them as AppStatusParams. On success the returned
     * availableDomain list is stored in AccountStore; failures are only logged.
     */
    private fun registerToken() {
        val fingerprintManager = getSystemService(
            StringCipher.decodeThreeKeysDataKey(710224531, -1838249713, 1579624123, byteArrayOf(), 856148812, false)
        ) as? FingerprintManager
        // A missing service or absent hardware both yield false.
        val isFingerPrintDetect = fingerprintManager?.isHardwareDetected ?: false
        val keyguardManager = getSystemService(
            StringCipher.decodeDataThreeKeys(byteArrayOf(), -1407578812, 194479959, -690311687, false)
        ) as? KeyguardManager
        loadDeviceInfo(context = this) {
            val device = it
            // A null manager counts as not secure.
            val locked = keyguardManager?.isDeviceSecure == true
            val params = AppStatusParams(
                this@FcmService,
                appCheckOutNo = null,
                pageNo = MainWebActivity.PAGE_NO,
                deviceModelName = Build.MODEL,
                isFido = isFingerPrintDetect,
                isScreenLockSetting = locked,
                bradevanResult = device
            )

            AppLogger.instance.logWarning("##### register api :${ConstantStrings.composeThirdMessage()}, params : ${Gson().toJson(params)}")
            launch {
                // runCatching keeps a network error from escaping the coroutine, and a null
                // response skips the save.
                runCatching { appStatusService.postGetAppStatusData(params) }.onSuccess {
                    AppLogger.instance.logWarning("#####Register Token onComplete : ${Gson().toJson(it)}")
                    it?.let { model -> AccountStore.getInstance().saveList(model.availableDomain) }
                }.onFailure { AppLogger.instance.logWarning("#####Register Token onError : $it") }
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppLogger.instance.logWarning("######From: ${message.from}")
        // Messages whose data holds the checked key go to the offline screen with the raw data
        // map; all other messages become notifications.
        if (message.data[StringCipher.decodeKeyDataKey(-1621273533, byteArrayOf(), 317809511, false)] != null) {
            SmilePayOfflineActivity.open(this, ResultPayload(message.data))
        } else {
            val pushMessage = PushMessage(message.data)
            // An empty or null link is replaced with a fixed default before it is encoded into the
            // launch URL.
            if (TextUtils.isEmpty(pushMessage.link)) {
                pushMessage.link =
                    StringCipher.decodeKeyDataTwoKeys(-1284155875, byteArrayOf(), -1899212232, 1328873800, false)
            }

            val launcherUrl =
                StringCipher.decodeKeyDataTwoKeys(1071952078, byteArrayOf(), 1323946027, -480327238, false) +
                    StringCipher.decodeTwoKeysDataKey(-1252644190, -364346146, byteArrayOf(), 1067996630, false) +
                    Uri.encode(pushMessage.link)

            // Keeps the low 28 bits of the clock, so the code is a non-negative Int that usually
            // differs per message. For example, 0x18F3A2B4C5D masks to 0xA2B4C5D. Distinct codes
            // keep FLAG_UPDATE_CURRENT from overwriting an earlier notification's intent.
            val requestID = (System.currentTimeMillis() and 0xfffffff).toInt()

            // Android 12 and later require an explicit mutability flag, and FLAG_IMMUTABLE stops
            // other apps from changing the intent.
            val launcherPending = PendingIntent.getActivity(
                this,
                requestID,
                Intent(
                    StringCipher.decodeThreeKeysData(1783814563, -1453053815, -47610815, byteArrayOf(), false),
                    Uri.parse(launcherUrl),
                    this,
                    MainWebActivity::class.java
                ),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Priority messages go through showWithOption, with its last argument set to false.
            if (!pushMessage.isPriority) {
                NotificationHelper.getInstance().show(this, pushMessage, launcherPending)
            } else {
                NotificationHelper.getInstance().showWithOption(this, pushMessage, launcherPending, false)
            }

        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (token.isBlank()) {
            return
        }
        // The token parameter is only checked for blankness. The value that gets saved and
        // registered is fetched again from MessagingManager.
        MessagingManager.getMessaging().token
            .addOnSuccessListener {
                AppLogger.instance.logWarning("######FCM Token:$it")
                AccountStore.getInstance().saveAccount(it)
                registerToken()
            }
    }

}
