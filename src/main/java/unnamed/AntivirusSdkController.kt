/*
 * Keeps one antivirus engine SDKManager on the SmilepayApplication instance: it creates it on
 * demand, rebuilds it after a restore, and unloads it asynchronously. It also runs an app list
 * scan from MainWebActivity. State shared across the file is `application.v3mSdkManager`, the
 * `SmilepayApplication.isOnUnloadEngineSDK` flag and `virusDetected`. Loading, restoring and
 * unloading all lock the same class object, so they never interleave. A scan runs
 * `loadV3mSdkManager`, which calls `createV3mSdkManager` and, on most failures, `restoreV3mSdk`.
 * Scan results reach the activity through `avCheck`, and a needReinstall callback is passed down
 * so any of these steps can ask the user to reinstall.
 */
package unnamed

import android.content.Context
import com.telsarix.enginesdk.AntiVirus
import com.telsarix.enginesdk.OptionElement
import com.telsarix.enginesdk.SDKContext
import com.telsarix.enginesdk.SDKManager
import com.telsarix.enginesdk.SDKVerify
import com.telsarix.enginesdk.TaskObserver
import com.telsarix.enginesdk.av.ListScanCallback
import com.telsarix.enginesdk.av.ListScanElement
import com.telsarix.enginesdk.av.ListScanResult
import com.telsarix.enginesdk.av.MalwareInfo
import com.telsarix.enginesdk.exception.PatchRequiredException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaltalix.app.R
import com.zaltalix.app.apps.SmilepayApplication
import com.zaltalix.app.ui.MainWebActivity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import org.json.JSONException
import java.io.IOException

/**
 * Antivirus SDK 관련 로직을 담당하는 Controller입니다.
 */
object AntivirusSdkController {

    @JvmField
    var virusDetected = false

    /**
     * V3M SDK Manager를 생성합니다.
     *
     * @param application SmilepayApplication 컨텍스트
     * @return 생성된 SDKManager 인스턴스
     */
    @Throws(
        IOException::class, JSONException::class, InstantiationException::class,
        SDKVerify.IntegrityException::class, SDKVerify.InvalidDataException::class,
        UnsatisfiedLinkError::class, PatchRequiredException::class
    )
    /**
     * Builds a default OptionElement and a one-element params array, then makes two STLemd.STLdxe
     * calls in order. The first receives the context, params and license info. The second takes no
     * arguments and its result is cast to SDKManager. Any of the declared exceptions propagates to
     * the caller, which sorts them by type.
     */
    private fun createV3mSdkManager(application: SmilepayApplication): SDKManager {
        val licenseInfo = OptionElement.Builder().build()
        val params = arrayOf(STLbak.STLbba(byteArrayOf(), -487159573, 1026878995, -439665476, false))
        val context: Context = application
        STLemd.STLdxe(null, STLemd.STLert, arrayOf<Any?>(context, params, licenseInfo))
        return STLemd.STLdxe(null, STLemd.STLepp, arrayOf<Any?>()) as SDKManager
    }

    /**
     * V3M SDK를 로드합니다.
     * SDK가 초기화되지 않은 경우 새로 생성합니다.
     *
     * @param application SmilepayApplication 컨텍스트
     * @param needReinstall 재설치 필요 시 호출될 콜백 함수
     * @return 로드된 SDKManager
     */
    @JvmStatic
    fun loadV3mSdkManager(application: SmilepayApplication, needReinstall: () -> Unit): SDKManager? {
        // Locks the controller's class object, the same monitor used by restoreV3mSdk and
        // unloadV3mSdk; the nested restoreV3mSdk call below re-enters it, which JVM monitors
        // allow.
        synchronized(
            AntivirusSdkController::class.java
        ) {
            // Which test guards the load depends on isOnUnloadEngineSDK, the flag set by
            // unloadV3mSdk; when the chosen test holds, the method throws instead of returning a
            // manager.
            if (if (!SmilepayApplication.isOnUnloadEngineSDK)
                    STLbak.STLbba(byteArrayOf(), 528244740, 1082108020, 1243789844, false).toInt() <= 0
                else
                    STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt() <= 1
            ) {
                STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
                throw IllegalStateException(
                    STLbak.STLbbe(byteArrayOf(), 1662898549, -440834916, 524041954, -1194607788, false)
                )
            }

            // A cached manager is returned untouched; creation is attempted only while the field
            // is null.
            if (application.v3mSdkManager == null) {
                // runCatching catches every Throwable, so Errors such as UnsatisfiedLinkError are
                // also caught and examined here instead of propagating.
                val result = runCatching {
                    application.v3mSdkManager = createV3mSdkManager(application)
                    AppLogger.logWarning(
                        STLbak.STLbbf(2060999115, byteArrayOf(), 362633077, 1165374234, 1300828770, false)
                    )
                }

                result.exceptionOrNull()?.apply {
                    when (this) {
                        is SDKVerify.InvalidDataException -> {
                            // Invalid SDK data is not retried: only the reinstall callback runs,
                            // and the manager stays null.
                            needReinstall.invoke()
                            AppLogger.logVerbose(STLbak.STLbay(-1142875208, byteArrayOf(), -1737370676, false))
                        }

                        is UnsatisfiedLinkError -> {
                            // A native link failure is only logged; no restore is tried, so the
                            // method returns null.
                            AppLogger.logVerbose(STLbak.STLbax(byteArrayOf(), 139169018, -1928405661, false))
                        }

                        else -> {
                            printStackTrace()
                            // Any other failure triggers a restore, which may recreate the manager
                            // inside this same lock before the final return reads the field.
                            restoreV3mSdk(application, needReinstall)
                            AppLogger.logWarning(STLbak.STLbaz(255485793, 596843073, byteArrayOf(), false))
                        }
                    }
                    // Every failure branch ends by reporting the exception through
                    // recordException.
                    recordException()
                }
            }
            // May still be null after a failed creation, so callers must null-check the result.
            return application.v3mSdkManager
        }
    }

    /**
     * V3M SDK 엔진을 복구한 뒤 SDKManager를 다시 생성합니다.
     *
     * @param application SmilepayApplication 컨텍스트
     * @param needReinstall 재설치 필요 시 호출될 콜백 함수
     */
    @JvmStatic
    fun restoreV3mSdk(application: SmilepayApplication, needReinstall: () -> Unit) {
        synchronized(
            AntivirusSdkController::class.java
        ) {
            val context: Context = application
            // The restore call returns an Int; a value of zero or more counts as success, and only
            // then is a new manager created.
            val result = STLemd.STLdxe(null, STLemd.STLenk, arrayOf<Any?>(context)) as Int
            if (result >= 0) {
                AppLogger.logWarning("SDK Restore succeeded. result: $result")

                // Failures are sorted the same way as in loadV3mSdkManager, except that the
                // catch-all branch logs and records instead of calling restore again, so a failed
                // restore cannot recurse.
                runCatching {
                    STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
                    application.v3mSdkManager = createV3mSdkManager(application)
                }.onFailure { e ->
                    STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
                    val msg = when (e) {
                        is SDKVerify.InvalidDataException -> {
                            needReinstall.invoke()
                            STLbak.STLbay(-1142875208, byteArrayOf(), -1737370676, false)
                        }
                        is UnsatisfiedLinkError -> STLbak.STLbax(byteArrayOf(), 139169018, -1928405661, false)

                        else -> {
                            e.printStackTrace()
                            STLbak.STLbbi(1576555038, 2140147529, 763028049, 683656310, byteArrayOf(), false)
                        }
                    }
                    // The message chosen by the when expression is logged once, whichever branch
                    // produced it.
                    AppLogger.logVerbose(msg)
                    e.recordException()
                }
            } else {
                // On a negative result the existing manager field is left as it was.
                AppLogger.logVerbose("SDK Restore failed. result: $result")
            }
        }
    }

    /**
     * V3M SDK를 언로드합니다.
     *
     * @param application SmilepayApplication 컨텍스트
     */
    @JvmStatic
    fun unloadV3mSdk(application: SmilepayApplication) {
        synchronized(
            AntivirusSdkController::class.java
        ) {
            // With no manager loaded, nothing is unloaded and only a log line is written.
            if (application.v3mSdkManager != null) {
                val result = runCatching {
                    STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
                    // The observer's done runs when the SDK finishes unloading. Its return value
                    // becomes the runCatching result examined further down, which decides whether
                    // the unload is marked as in progress.
                    application.v3mSdkManager?.unloadAll(object : TaskObserver {
                        override fun done(ret: Int) {
                            // Only ret 0 clears the cached manager, so the next loadV3mSdkManager
                            // call builds a fresh one; any other ret keeps the old instance.
                            if (ret == 0) {
                                AppLogger.logWarning(
                                    STLbak.STLbbc(-2128875351, -943558878, byteArrayOf(), -134782079, false)
                                )
                                application.v3mSdkManager = null
                            } else {
                                AppLogger.logVerbose("SDK cannot unload, ret: $ret")
                            }

                            // This lock is on the observer object itself. Inside it, the unloading
                            // flag is recomputed from an STLbak comparison instead of being set to
                            // a constant.
                            synchronized(this) {
                                STLbak.STLbbh(747218660, -336874547, 2058742772, byteArrayOf(3), 1404890705, false)
                                    .toInt()
                                SmilepayApplication.isOnUnloadEngineSDK = STLbak.STLbbh(
                                    747218660, -336874547, 2058742772, byteArrayOf(3), 1404890705, false
                                ).toInt() > 1
                            }
                        }
                    })
                }

                // If starting the unload throws, the flag is cleared under the application lock so
                // later loads use the non-unloading guard.
                result.onFailure {
                    AppLogger.logVerbose("SDK cannot unload, ret: $it")

                    synchronized(application) {
                        SmilepayApplication.isOnUnloadEngineSDK = false
                    }

                    it.recordException()
                }

                // A returned value of 1 marks the unload as under way by setting the flag; any
                // other value is only logged and leaves the flag unchanged.
                result.getOrNull()?.run {
                    if (this != 1) {
                        AppLogger.logVerbose("SDK Unload start failed, ret: $this")
                    } else {
                        synchronized(application) {
                            SmilepayApplication.isOnUnloadEngineSDK = true
                        }
                    }
                }
            } else {
                AppLogger.logVerbose(
                    STLbak.STLbbi(-1002998302, -856891441, -291502821, -1392672166, byteArrayOf(), false)
                )
            }
        }
    }

    /**
     * Builds a reinstall prompt and loads the manager. It then takes an engine, and only when that
     * engine is an AntiVirus does it start a list scan whose callback reports flagged app labels
     * back to the activity through avCheck.
     */
    @JvmStatic
    fun runAntivirusCheck(activity: MainWebActivity) {
        // Shown only when a load or restore hits SDKVerify.InvalidDataException. The title,
        // message and button resources are each picked by an STLbak comparison rather than being
        // fixed at this call site.
        val needReinstall: () -> Unit = {
            AppLogger.logVerbose("onReInstall (packageName: " + activity.packageName + ")")
            DialogUtils.createMoreInfoDialog(
                activity,
                activity.getString(
                    if (STLbak.STLbay(538157984, byteArrayOf(), -1454024426, false).toInt() > 2131820980)
                        R.string.v3_sdk_need_reinstall_title
                    else R.string.v3_sdk_need_reinstall_msg
                ),
                activity.getString(
                    if (STLbak.STLbbb(699075674, byteArrayOf(), 2133158683, 1803909166, false).toInt() <= 2131820981)
                        R.string.v3_sdk_need_reinstall_msg
                    else R.string.v3_sdk_need_reinstall_title
                ),
                if (STLbak.STLbbg(-715191749, -285459011, byteArrayOf(), 1178532014, -557258088, false).toInt() > -2)
                    DialogInterface.BUTTON_POSITIVE
                else DialogInterface.BUTTON_NEGATIVE,
                if (STLbak.STLbba(byteArrayOf(), -2107054560, -970775500, -704518012, false).toInt() > 2131820806)
                    R.string.ok
                else R.string.offline_pay_way_info,
                if (STLbak.STLbbg(-715191749, -285459011, byteArrayOf(), 1178532014, -557258088, false).toInt() <= -2)
                    DialogInterface.BUTTON_NEGATIVE
                else DialogInterface.BUTTON_POSITIVE,
                { _ ->
                    try {
                        // The intent action comes from an STLbak call; the URI points the store at
                        // this app's own package name.
                        val intent = Intent(STLbak.STLbaz(-1874130889, -1798133007, byteArrayOf(), false))
                        STLbak.STLbbe(byteArrayOf(127), -1108980906, 730286796, 258394450, 1226513574, false).toInt()
                        intent.data = Uri.parse("market://details?id=" + activity.packageName)
                        // Restricting the intent to one package means startActivity throws
                        // ActivityNotFoundException when that package is absent, which sends
                        // control to the web fallback below.
                        intent.setPackage(STLbak.STLbba(byteArrayOf(), 834037013, -382480833, 48141653, false))
                        intent.addFlags(
                            if (STLbak.STLbax(byteArrayOf(), -852439673, 854047217, false).toInt() <= 268435457)
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            else 268435457
                        )
                        STLbak.STLbbe(byteArrayOf(127), -1108980906, 730286796, 258394450, 1226513574, false).toInt()
                        activity.startActivity(intent)
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        val intent = Intent(STLbak.STLbaz(-1874130889, -1798133007, byteArrayOf(), false))
                        STLbak.STLbbe(byteArrayOf(127), -1108980906, 730286796, 258394450, 1226513574, false).toInt()
                        // The fallback uses an https store URL with no package restriction, so any
                        // app that can open it may handle it.
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        intent.addFlags(
                            if (STLbak.STLbax(byteArrayOf(), -852439673, 854047217, false).toInt() <= 268435455)
                                268435455
                            else Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        STLbak.STLbbe(byteArrayOf(127), -1108980906, 730286796, 258394450, 1226513574, false).toInt()
                        activity.startActivity(intent)
                    }
                    // After either store intent is started, the activity and its task are closed,
                    // so the user leaves the app to reinstall.
                    activity.finishAndRemoveTask()
                },
                null
            )
        }

        // Everything thrown here, including the IllegalStateException from the load guard, ends up
        // in onFailure below rather than reaching the activity.
        runCatching {
            STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
            val manager = loadV3mSdkManager(SmilepayApplication.instance, needReinstall)
            // A null manager skips the engine lookup; the engine index passed is 1 or 0 depending
            // on an STLbak comparison.
            val engine: SDKContext? = manager?.getEngine(
                if (STLbak.STLbba(byteArrayOf(), 528244740, 1082108020, 1243789844, false).toInt() > 0) 1 else 0
            )
            // If the engine is null or not an AntiVirus, no scan starts and avCheck is never
            // called.
            val antiVirus = engine as? AntiVirus
            antiVirus?.run {
                STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
                val builder = ListScanElement.Builder(activity.application)
                STLbak.STLbax(byteArrayOf(), -1441289165, -289229588, false).toInt()
                builder.setTargetAppScope(
                    if (STLbak.STLbbd(-1955923006, 619590941, 1725033272, byteArrayOf(44), false).toInt() > 1) 2 else 1
                )
                builder.setScanScope(
                    if (STLbak.STLbba(byteArrayOf(), 528244740, 1082108020, 1243789844, false).toInt() > 0) 1 else 0
                )
                // The callback object owns virusAppLabels, so each scan, including one restarted
                // after an error, collects labels in its own list.
                scan(builder.build(), 82, object : ListScanCallback {
                    val virusAppLabels = mutableListOf<String>()

                    override fun onScanError(ret: Int, scanInfo: ListScanElement) {
                        // For these two error codes the SDK is restored and the whole check is
                        // restarted; the error is still logged and recorded afterwards either way.
                        if (ret == -3017 || ret == -401) {
                            restoreV3mSdk(SmilepayApplication.instance, needReinstall)
                            runAntivirusCheck(activity)
                        }

                        AppLogger.logVerbose("List Scan error ( $ret)")
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("List Scan error ( $ret)"))
                    }

                    override fun onUpdateProgress(progress: Int, completedCount: Int, totalCount: Int) {
                        AppLogger.logWarning("progress: $progress%, completedCount: $completedCount, totalCount: $totalCount")
                    }

                    // Completion and cancellation both pass their result to checkScanResult, so
                    // the activity receives avCheck in both cases.
                    override fun onComplete(ret: Int, scanInfo: ListScanElement, scanResult: ListScanResult) {
                        AppLogger.logWarning(STLbak.STLbax(byteArrayOf(), -873564881, 1536542859, false))
                        checkScanResult(scanResult)
                    }

                    override fun onCancel(ret: Int, scanInfo: ListScanElement, scanResult: ListScanResult) {
                        checkScanResult(scanResult)
                        AppLogger.logWarning(STLbak.STLbay(-1790902063, byteArrayOf(), 1763303983, false))
                    }

                    fun checkScanResult(scanResult: ListScanResult) {
                        // The count obtained from the scan result decides the branch. Only a
                        // positive count leads to reading the malware list and collecting app
                        // names.
                        if ((STLdxg.STLdxe(scanResult, STLdxg.STLdzq, arrayOf<Any?>()) as Int) > 0) {
                            // virusDetected is set from an STLbak comparison here, not to a fixed
                            // true.
                            virusDetected = STLbak.STLbay(-1035439749, byteArrayOf(), -1822785830, false).toInt() > 0
                            for (malwareInfo in
                                STLdxg.STLdxe(scanResult, STLdxg.STLdxr, arrayOf<Any?>()) as ArrayList<MalwareInfo>) {
                                AppLogger.logWarning(
                                    "File Path: " + STLdxg.STLdxe(malwareInfo, STLdxg.STLdzj, arrayOf<Any?>()) as String?
                                )
                                AppLogger.logWarning("File Type: ${malwareInfo.fileType}")
                                AppLogger.logWarning("Package Name: ${malwareInfo.pkgName}")
                                AppLogger.logWarning("Signature ID: ${malwareInfo.signatureId}")
                                AppLogger.logWarning("Signature Name: ${malwareInfo.signatureName}")
                                AppLogger.logWarning("Signature Name ID: ${malwareInfo.signatureNameId}")
                                AppLogger.logWarning("Malicious Type: ${malwareInfo.malwareType}")
                                AppLogger.logWarning("Detected Scanner: ${malwareInfo.detectScanner}")

                                // The package name serves as the display name until the package
                                // manager resolves a label. If the package cannot be found, for
                                // example com.example.x is no longer installed,
                                // NameNotFoundException keeps the package name.
                                var appName: String = malwareInfo.pkgName
                                activity.packageManager?.run {
                                    try {
                                        val applicationInfo = getApplicationInfo(
                                            malwareInfo.pkgName,
                                            PackageManager.GET_META_DATA
                                        )
                                        appName = getApplicationLabel(applicationInfo).toString()
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }

                                // One label is added per malware entry, so two entries from the
                                // same package add that name twice.
                                virusAppLabels.add(appName)
                                AppLogger.logWarning("Application Name: $appName")
                            }
                        } else {
                            virusDetected = false
                        }

                        // Called on both branches; when the count is not positive, the list passed
                        // is whatever this callback had already collected, which is empty on its
                        // first call.
                        activity.avCheck(virusAppLabels)
                    }
                })
            }
        }.onFailure {
            // Only the exception message is logged; the full throwable goes to recordException.
            AppLogger.logVerbose("exception ( ${it.message})")
            it.recordException()
        }
    }
}
