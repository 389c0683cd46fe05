/*
 * Runs the start-up check for a launch screen: it gathers fingerprint-hardware and screen-lock
 * flags plus device info, posts them through appStatusService, and stores the returned identifier,
 * domain list and auth token in PrefsStore. The response's updateVersion is compared with the
 * installed version to show a forced or optional update dialog, or else to continue through
 * onAppPermission. The response is kept in appStatusResult, which done() uses to hand the next URL
 * and HTTP method back to the caller, and which splashTimeOverCheckWithDelay checks to open the
 * error screen. smileAppStatusApi must succeed before done() can return a non-null next URL.
 */
package com.zaltalix.app.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zaltalix.app.R
import com.zaltalix.app.api.request.AppStatusParams
import com.zaltalix.app.api.service.AppStatusService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppStatusModelData
import unnamed.AppLogger
import unnamed.BarcodeUtils
import unnamed.ConstantStrings
import unnamed.DialogUtils
import unnamed.StringUtils
import unnamed.PrefsStore
import unnamed.VersionComparator
import unnamed.loadDeviceInfo

@AndroidEntryPoint
open class CommonStartActivity : Hilt_CommonStartActivity() {

    @Inject
    lateinit var appStatusService: AppStatusService

    /**
     * When non-empty, this value replaces the server's nextUrl in the intent that done() returns.
     */
    var url: String? = null

    /**
     * Set in the success branch even when the response is null, and read by the timeout check and
     * by done().
     */
    private var appStatusResult: AppStatusModelData? = null
    /**
     * Compared with the server's updateType: 1 makes the dialog mandatory, 2 makes it optional;
     * any other value shows no dialog.
     */
    private val forceUpdateType = 1
    private val optionalUpdateType = 2

    /**
     * Opens ErrorActivity without finishing this one; callers that must close call finish()
     * themselves.
     */
    internal fun onNetworkErrorMessage(context: Context) {
        ErrorActivity.open(context)
    }

    /**
     * Returns the HTTP method type and a next URL to the caller as the activity result, then
     * closes with a custom transition. Subclasses may override it.
     */
    open fun done() {
      AppLogger.logWarning(unnamed.StringDecoder.decodeA(1587268246, -182547454, byteArrayOf(), false))
        AppLogger.logWarning(" done NextUrl go -> " + appStatusResult?.nextUrl)
        val intent = Intent()
        intent.putExtra(unnamed.StringDecoder.decodeB(byteArrayOf(), -229519753, -1723003563, 1841281430, false), appStatusResult?.httpMethodType)
        // A non-empty url wins; otherwise the server's nextUrl is sent, which is null if no
        // response has arrived.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(unnamed.StringDecoder.decodeC(756460521, -1047529539, byteArrayOf(), -945589368, 2036796051, false), url)
            AppLogger.logWarning(" done NextUrl go -> " + url)
        } else {
            intent.putExtra(unnamed.StringDecoder.decodeC(756460521, -1047529539, byteArrayOf(), -945589368, 2036796051, false), appStatusResult?.nextUrl)
        }

      // The result code is RESULT_OK when the StringDecoder value, read as an integer, is above
      // -2, and -2 otherwise; toInt() throws if that value is not numeric.
      setResult(if (unnamed.StringDecoder.decodeF(1015409082, 1581815437, -1510164990, byteArrayOf(-58, -49), 1712465935, false).toInt() > -2) RESULT_OK else -2, intent)

        // 창은 닫는다.
        finish()

        // Called after finish() so the chosen enter and exit animations apply to this close; each
        // one is picked by comparing a StringDecoder value with a constant.
        overridePendingTransition(if (Integer.parseInt(unnamed.StringDecoder.decodeB(byteArrayOf(), -67198791, -605038563, 1690415536, false)) <= 1) 0 else 1, if (17432578 >= unnamed.StringDecoder.decodeA(-798069481, -75201225, byteArrayOf(), false).toInt()) android.R.anim.fade_out else android.R.anim.slide_in_left)
    }

    /**
     * 퍼미션
     */
    open fun onAppPermission() {
      AppLogger.logWarning(unnamed.StringDecoder.decodeG(byteArrayOf(), -1765016136, 2062663896, 764274305, -331673082, false))
    }

    fun smileAppStatusApi() {
        // The safe cast gives null when the service is missing or has another type, which sends
        // the flag to the fallback branch.
        val fingerprintManager = getSystemService(unnamed.StringDecoder.decodeC(822269052, -698656961, byteArrayOf(), -1517239537, 26084700, false)) as? FingerprintManager
      var isFingerPrintDetect = if (fingerprintManager != null) {
            fingerprintManager.isHardwareDetected()
        } else {
            Integer.parseInt(unnamed.StringDecoder.decodeB(byteArrayOf(), -67198791, -605038563, 1690415536, false)) > 1
        }
        AppLogger.logVerbose("ApiClient  - appStatusModel.Result.AppStatus : "+ isFingerPrintDetect)
        val keyguardManager =
            getSystemService(unnamed.StringDecoder.decodeE(-411389671, byteArrayOf(), -1028217128, -409012965, false)) as? KeyguardManager

        // Everything below runs inside the loadDeviceInfo callback, so the request is sent only
        // once the device info is available.
        loadDeviceInfo(this) { info ->
            val isKeyguardSecure = if (keyguardManager != null) {
                // When isDeviceSecure matches the flag parsed from the StringDecoder value, that
                // flag is used; otherwise, and when there is no KeyguardManager, a second parsed
                // value decides.
                if (keyguardManager.isDeviceSecure == (Integer.parseInt(unnamed.StringDecoder.decodeB(byteArrayOf(), -44819878, 1784707824, 149837149, false)) > 0)) {
                    Integer.parseInt(unnamed.StringDecoder.decodeB(byteArrayOf(), -44819878, 1784707824, 149837149, false)) > 0
                } else {
                    Integer.parseInt(unnamed.StringDecoder.decodeA(1343957900, -1355090952, byteArrayOf(), false)) > 1
                }
            } else {
                Integer.parseInt(unnamed.StringDecoder.decodeA(1343957900, -1355090952, byteArrayOf(), false)) > 1
            }
            // appCheckOutNo is always null here, and pageNo comes from MainWebActivity.PAGE_NO.
            val appStatusParams = AppStatusParams(context = this, appCheckOutNo = null,
                pageNo = MainWebActivity.PAGE_NO,
                deviceModelName = Build.MODEL,
                isFido = isFingerPrintDetect,
                isScreenLockSetting = isKeyguardSecure,
                bradevanResult = info)

            AppLogger.logWarning(
                "##### register api :" + ConstantStrings.composeThirdMessage() + ", params : " + Gson().toJson(
                    appStatusParams
                )
            )

            // lifecycleScope cancels this request when the activity is destroyed, and runCatching
            // would also catch that cancellation, so onFailure rethrows it.
            lifecycleScope.launch {
                runCatching { appStatusService.postGetAppStatusData(appStatusParams) }
                    .onSuccess { result ->
                        appStatusResult = result
                        AppLogger.logWarning("######onComplete : " + Gson().toJson(result))

                        // A successful call with a null body is handled like a network error:
                        // error screen, then finish.
                        if (result != null) {
                            val tokenInstance = PrefsStore.getInstance()
                            tokenInstance.saveValue(result.dguid)
                            tokenInstance.saveList(result.availableDomain)

                            AppLogger.logWarning("ApiClient  - appStatusModel.Result.DGUID : "+ result.dguid)
                            // Only a mask is logged, never the token itself.
                            AppLogger.logWarning("ApiClient  - appStatusModel.Result.AppAuthToken : "+ (if (StringUtils.isNotEmpty(result.appAuthToken)) "****" else ""))
                          AppLogger.logWarning("ApiClient  - appStatusModel.Result.AppStatus : "+ result.appStatus)
                            AppLogger.logWarning("ApiClient  - appStatusModel.Result.AvailableDomain : "+ result.availableDomain)
                            // An empty token leaves any token already saved in PrefsStore
                            // untouched.
                            if (StringUtils.isNotEmpty(result.appAuthToken)) {
                                tokenInstance.saveToken(result.appAuthToken)
                            }

                            AppLogger.logWarning("## ApiClient - update check appStatusModel.Result.UpdateType : "+ appStatusResult?.updateType)

                            val currentVersion = BarcodeUtils.getLabel()
                            val updatedVersion = appStatusResult?.updateVersion

                            AppLogger.logWarning("###### currentAppVersion :  $currentVersion")
                            AppLogger.logWarning("###### updateAppVersion :  $updatedVersion")
                            // A missing or empty updateVersion yields 0, so no dialog is shown and
                            // onAppPermission runs. Only a negative comparison result enters the
                            // update branch.
                            val resultVersioncheck: Int = if (!TextUtils.isEmpty(updatedVersion)) {
                                VersionComparator().compareVersions(currentVersion,
                                    updatedVersion
                                )
                            } else {
                                0
                            }
                            AppLogger.logWarning("###### resultVersioncheck :  $resultVersioncheck")
                            // The defaults skip the dialog. Each update branch either clears
                            // isSkipDialog or leaves it set, and fills in the second button's
                            // label and listener.
                            var positiveClickListener: DialogInterface.OnClickListener? = null
                            var textNagativeId = 0
                            var isSkipDialog = true
                            if (resultVersioncheck < 0) {
                                val updateCheckType = appStatusResult?.updateType

                                // Forced update: the dialog is always shown, and its second
                                // listener only finishes the activity, so start-up cannot continue
                                // past this version.
                                if (updateCheckType != null && updateCheckType == forceUpdateType) { // 강제업데이트
                                  AppLogger.logWarning(unnamed.StringDecoder.decodeE(746585659, byteArrayOf(), 1213186244, 1344263893, false))
                                    isSkipDialog = false
                                    positiveClickListener = DialogInterface.OnClickListener { _, _ -> finish() }
                                    textNagativeId = R.string.cancel
                                } else if ((updateCheckType != null && updateCheckType == optionalUpdateType)
                                ) { // 선택업데이트
                                  AppLogger.logWarning(unnamed.StringDecoder.decodeC(-1498081247, 64282595, byteArrayOf(), 772118744, -801609212, false))
                                    // Optional update: the dialog appears only when PrefsStore has
                                    // no entry for this updateVersion; with an entry, start-up
                                    // goes straight to onAppPermission.
                                    isSkipDialog =
                                        if (!tokenInstance.hasValue(appStatusResult?.updateVersion)) {
                                            false
                                        } else {
                                            true
                                        }

                                    // Clears the stored entry for this version before continuing,
                                    // so the next hasValue check for it returns false.
                                    positiveClickListener = DialogInterface.OnClickListener{ _, _ ->
                                        tokenInstance.clearValue(appStatusResult?.updateVersion)
                                        onAppPermission()
                                    }
                                    textNagativeId = R.string.later
                                } else {
                                    AppLogger.logWarning("## 업데이트 안함  :"+ appStatusResult?.updateType)
                                }
                            } else {
                              AppLogger.logWarning(unnamed.StringDecoder.decodeE(-1557451993, byteArrayOf(), 970989447, 614850355, false))
                            }
                            AppLogger.logWarning("## isSkipDialog  :$isSkipDialog")
                            if (!isSkipDialog) {
                              AppLogger.logWarning(unnamed.StringDecoder.decodeK(byteArrayOf(), -422556138, 162843687, false))
                                // Keeps a dialog from being shown on an activity that is already
                                // closing.
                                if (!isFinishing) {
                                    DialogUtils.showConfirmDialog(
                                        this@CommonStartActivity,
                                        appStatusResult?.updateTitle,
                                        appStatusResult?.updateMessage,
                                        R.string.update,
                                        textNagativeId,
                                        DialogInterface.OnClickListener { _, _ ->
                                            BarcodeUtils.openUri(this@CommonStartActivity, packageName)
                                            finish()
                                        },
                                        positiveClickListener)
                                }
                            } else {
                                onAppPermission()
                            }
                        } else {
                            onNetworkErrorMessage(this@CommonStartActivity)
                            finish()
                        }
                    }
                    .onFailure { e ->
                        if (e is CancellationException) throw e
                        onNetworkErrorMessage(this@CommonStartActivity)
                        AppLogger.logWarning("######onError : " + e.message)
                        e.printStackTrace()
                        finish()
                    }
            }
        }
    }

    /**
     * After delayTime, opens the error screen if no result is stored. It neither cancels the
     * request nor finishes the activity, and it also fires when the server answered with a null
     * body.
     */
    fun splashTimeOverCheckWithDelay(delayTime: Long) {
        lifecycleScope.launch {
            delay(delayTime)
            if (appStatusResult == null) {
                onNetworkErrorMessage(this@CommonStartActivity)
            }
        }
    }
}
