/*
 * Connects an app screen to the OnePassManager SDK for biometric registration, deregistration,
 * authentication and device checks. The public suspend methods fetch transaction ids from
 * TransactionSource, record them and the command in OnePassViewModel, then call the SDK with a
 * request code. Results come back through the main-looper Handler given to the SDK, keyed on
 * msg.what. The handler updates the view model's lock flag and pushes alert data to it, and for a
 * fixed set of result types it sends a formatted callback through CallbackDispatcher. The
 * companion turns alert data into AlertDialogs and handles the related permission requests.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import com.zaltalix.app.R
import com.zaltalix.app.fido.onepass.OnePassCommand
import com.zaltalix.app.viewmodel.OnePassViewModel
import com.dalleria.touchen.onepass.sdk.OnePassManager

/**
 * OnePass 인증을 위한 클래스입니다.
 */
class OnePassHelper(
    private val context: Context,
    private val transactionSource: TransactionSource,
    private val viewModel: OnePassViewModel
) {

    /**
     * Read once when the helper is built and reused in every AuthData this instance creates.
     */
    private val deviceId = OnePassManager.GetDeviceID(context)

    /**
     * Read once at construction; it goes into every AuthData and into every callback the handler
     * builds.
     */
    private val appId = OnePassManager.GetAppID(context)

    /**
     * Runs on the main looper, so every SDK result, view model update and dialog request below
     * happens on the UI thread. It must be declared before onePassManager, because property
     * initializers run in declaration order and the manager is built with this handler.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Shared by the registration, deregistration and authentication results. Only a result
        // type of 1200 updates the lock flag, 9003 is only logged, and any other type asks for an
        // alert carrying the SDK's message and type.
        private fun handleWhat(messageWhat: String, type: Int, message: String?) {
            when (type) {
                1200 -> {
                    // On success the lock flag is replaced by a value derived from a parsed string
                    // rather than left as it was.
                    viewModel.isBiometricLocked = (
                        Integer.parseInt(
                            STLbak.STLbbi(
                                1340942880,
                                404082908,
                                -66666501,
                                759802025,
                                byteArrayOf(),
                                false
                            )
                        ) > 1
                    )
                    AppLogger.logWarning("$messageWhat Success")
                }

                9003 -> {
                    // No alert is raised for a cancel. 9003 is still in the dispatch list at the
                    // end of handleMessage, so the cancel callback is still sent.
                    AppLogger.logWarning("$messageWhat User Cancelled")
                }

                else -> {
                    // The SDK's own result type becomes the alert type, so showOnePassAlert picks
                    // its dialog from it. For example, 110 gives the registration-failed dialog.
                    showDialog(message, type)
                    AppLogger.logWarning("$messageWhat Failed")
                }
            }
        }

        // Reads the result type and message from the message bundle, then builds one callback
        // record. It then branches on msg.what to set the callback type and react to the result.
        // Last, it dispatches the record only when the result type is in the allowed list.
        override fun handleMessage(msg: Message) {
            val bundle = msg.data
            val resultType = bundle.getInt(STLbak.STLbbb(-1881553822, byteArrayOf(), -651532206, -775244901, false))
            val resultMessage = bundle.getString(STLbak.STLbbf(334592084, byteArrayOf(), 252210211, 1367576379, -335995595, false))
            AppLogger.logWarning("RespHandler msg: $msg")
            when (resultType) {
                241, 243 -> {
                    // Result types 241 and 243 also select the attempts-exceeded dialog in
                    // showOnePassAlert. Here they set the lock flag before any branch runs, so the
                    // device-check branch below sees the new value.
                    viewModel.isBiometricLocked = (Integer.parseInt(STLbak.STLbba(byteArrayOf(), 1429874161, -1456968181, -631748901, false)) > 0)
                }
            }
            // The ids come from the view model, where requestSafeOnePass stored them before
            // calling the SDK. The device-check branch may overwrite statusCode before dispatch.
            val callBackData = OnePassCallBackData(
                statusCode = resultType.toString(),
                statusMessage = resultMessage ?: STLbak.STLbbc(-1026321149, -1394630302, byteArrayOf(), 1774335736, false),
                transactionId = viewModel.currentTransactionId ?: STLbak.STLbbc(-1026321149, -1394630302, byteArrayOf(), 1774335736, false),
                serviceTransactionId = viewModel.currentServiceTransactionId ?: STLbak.STLbbc(-1026321149, -1394630302, byteArrayOf(), 1774335736, false),
                appId = appId,
                dGuId = refreshToken()
            )
            // 41 is the request code isSupportedDevice passes to the SDK. 20001, 30001 and 40001
            // match the codes toOnePassCommand maps to REG, DREG and AUTH.
            when (msg.what) {
                41 -> {
                    callBackData.callBackType = OnePassCommand.DEVICE_CHECK
                    when (resultType) {
                        1200 -> {
                            // Support is reported only when the SDK says the device is supported
                            // and BiometricManager also reports success. For example, a supported
                            // device with no enrolled biometrics gives false.
                            val isDeviceSupported = bundle.getBoolean(STLbak.STLbbe(byteArrayOf(), -221553419, 1453506200, 1493617134, -48872184, false))
                            val isBiometricReady = isBiometricAvailable()
                            callBackData.isDeviceSupport = isDeviceSupported && isBiometricReady

                            if (!isDeviceSupported || !isBiometricReady) {
                                // On API 30 and above this is treated as true without asking the
                                // platform. Below 30 it asks FingerprintManager.
                                val hasEnrolledFingerprints = if (Build.VERSION.SDK_INT >= 30) {
                                    true
                                } else {
                                    (context.getSystemService(STLbak.STLbba(byteArrayOf(), -1001112368, 1487106953, 1895664073, false)) as FingerprintManager).hasEnrolledFingerprints()
                                }
                                // A locked state takes priority over the enrollment checks and
                                // shows the attempts-exceeded alert with type 243.
                                if (viewModel.isBiometricLocked) {
                                    callBackData.statusCode = STLbak.STLbaz(1332796062, 2106698325, byteArrayOf(), false)
                                    showDialog(message = STLbak.STLbbc(-1026321149, -1394630302, byteArrayOf(), 1774335736, false), type = 243)
                                } else {
                                    // 11: no biometrics enrolled
                                    if (canAuthenticateStatus() != 11 && hasEnrolledFingerprints) {
                                        // Reached when biometrics are enrolled but the check still
                                        // failed. The alert type is Int.MAX_VALUE, which matches
                                        // no case in showOnePassAlert, so it gets the generic
                                        // error title and text, and err_check_device only reaches
                                        // the dismiss callback as the original message.
                                        viewModel.isBiometricLocked = (false)
                                        callBackData.statusCode = STLbak.STLbax(byteArrayOf(), -1825024647, -1009541151, false)
                                        showDialog(getResourceString(R.string.err_check_device), Int.MAX_VALUE)
                                    } else {
                                        // Reached when BiometricManager reports 11 or no
                                        // fingerprints are enrolled. Type 239 opens the "no
                                        // fingerprint" dialog, whose button leads to the settings
                                        // action.
                                        viewModel.isBiometricLocked = (false)
                                        callBackData.statusCode = STLbak.STLbbf(-2013891611, byteArrayOf(), -2022808281, -117292161, -200341754, false)
                                        showDialog(message = STLbak.STLbbc(-1026321149, -1394630302, byteArrayOf(), 1774335736, false), type = 239)
                                    }
                                }
                            } else {
                                // Both checks passed, so the lock flag is cleared and no alert is
                                // shown.
                                viewModel.isBiometricLocked = (false)
                                AppLogger.logWarning("Check Device Success : $resultMessage")
                            }
                        }

                        else -> {
                            // A device-check result other than 1200 shows an alert with the SDK's
                            // type. The callback is still dispatched only if that type is in the
                            // list below.
                            showDialog(message = resultMessage, type = resultType)
                            AppLogger.logWarning("resultMsg Failed: $resultMessage")
                        }
                    }
                }

                // Registration result. The string passed is only a label used in the log lines of
                // handleWhat.
                20001 -> {
                    callBackData.callBackType = OnePassCommand.REG
                    handleWhat(STLbak.STLbbe(byteArrayOf(), -1243989574, -1490434535, 260830011, 2134412019, false), resultType, resultMessage)
                }

                30001 -> {
                    callBackData.callBackType = OnePassCommand.DREG
                    handleWhat(STLbak.STLbbh(1525478123, -1079201787, 354450864, byteArrayOf(), 92562270, false), resultType, resultMessage)
                }

                40001 -> {
                    callBackData.callBackType = OnePassCommand.AUTH
                    handleWhat(STLbak.STLbba(byteArrayOf(), 414785234, 1958946227, -933589256, false), resultType, resultMessage)
                }
                else -> super.handleMessage(msg)
            }
            // Any result type outside this list ends here without a callback. Those types already
            // raised an alert in the branches above, and 1200 and 9003 are the only ones here that
            // pass through handleWhat without an alert.
            when (resultType) {
                239, 240, 241, 243, 244, 1200, 9003 -> {}
                else -> return
            }
            onePassFidoCallBack(callBackData)
        }
    }

    /**
     * Built with the handler above so that SDK results arrive on the main looper. setInitInfo runs
     * inside apply, before any request can be made.
     */
    private val onePassManager: OnePassManager = OnePassManager(context, handler).apply {
        setInitInfo(
            ConstantStrings.selectFirstValue(),
            STLbak.STLbbc(-1861055763, -1919494990, byteArrayOf(), 798713886, false),
            STLbak.STLbbe(byteArrayOf(), -699054211, -999233014, 1715138878, 192227851, false)
        )
        setProgressResID(-1)
    }

    /**
     * Read from PrefsStore on each call, so every AuthData and callback uses the token stored at
     * that moment.
     */
    private fun refreshToken() = PrefsStore.getInstance().getRefreshToken()

    /**
     * Wraps one TransactionSource call. It builds AuthData from this helper's ids, the current
     * token and the caller's message, and returns the call's TransactionIds. Any Throwable is
     * caught, turned into an alert and yields null, so callers only need to check for null.
     */
    private suspend fun getSafeAuthData(
        message: String,
        block: suspend (AuthData) -> TransactionIds?
    ): TransactionIds? {
        return try {
            val authData = AuthData(deviceId, appId, refreshToken(), message = message)
            block(authData)
        } catch (t: Throwable) {
            val errorMessage = t.message ?: STLbak.STLbbe(byteArrayOf(), 1422681656, 1234571219, -1742552362, -460765128, false)
            // The alert type is the ChainedException's return code when it parses as an Int. For
            // example, "113" gives 113 and the "already exists" dialog, while a non-numeric code
            // or any other throwable gives -2. isVerified = true becomes isTopazApiError, which
            // changes the 6052 message.
            val errorCode = (t as? ChainedException)?.reason?.returnCode?.toIntOrNull() ?: -2
            showDialog(
                message = errorMessage,
                type = errorCode,
                isVerified = true
            )
            AppLogger.logVerbose("getAuthData error: ${t.message}")
            null
        }
    }

    private suspend fun getAuthDataForRegistration(message: String): TransactionIds? {
        // Registration takes its ids from getTransaction.
        return getSafeAuthData(message) { transactionSource.getTransaction(it).resultData }
    }

    private suspend fun getAuthDataForAuthentication(message: String): TransactionIds? {
        // Authentication takes its ids from startTransaction.
        return getSafeAuthData(message) { transactionSource.startTransaction(it).resultData }
    }

    private suspend fun getAuthDataForDeregistration(message: String): TransactionIds? {
        // Deregistration takes its ids from verifyTransaction.
        return getSafeAuthData(message) { transactionSource.verifyTransaction(it).resultData }
    }

    /**
     * The order of steps matters. The old ids are cleared and the command is stored first, then
     * the block fetches new ids. Those ids are saved in the view model before the SDK request, so
     * the handler can read them when the result arrives. It returns the SDK request's result, or
     * null when the block gives null or anything throws.
     */
    private suspend fun requestSafeOnePass(
        requestCode: Int,
        block: suspend () -> TransactionIds?
    ): Int? {
        return try {
            viewModel.clearTransactionId()
            viewModel.setOnePassCommand(requestCode.toOnePassCommand())
            // When the block returns null, its own catch has already raised the alert, and no SDK
            // request is made.
            block()?.let { ids ->
                viewModel.setTransactionId(ids.transactionId, ids.serviceTransactionId)
                onePassManager.request(ids.transactionId, requestCode)
            }
        } catch (t: Throwable) {
            AppLogger.logVerbose("requestOnePass error: ${t.message}")
            null
        }
    }

    /**
     * Only 20001, 30001 and 40001 map to a real command. Any other code, including 40000, becomes
     * NONE, and onePassFidoCallBack then returns without dispatching.
     */
    private fun Int.toOnePassCommand(): OnePassCommand {
        return when (this) {
            20001 -> OnePassCommand.REG
            30001 -> OnePassCommand.DREG
            40001 -> OnePassCommand.AUTH
            else -> OnePassCommand.NONE
        }
    }

    private fun getResourceString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * 지문 인증 및 등록 시 오류가 발생하였을 경우 알림창을 처리합니다.
     */
    private fun showDialog(
        message: String?,
        type: Int,
        title: String? = null,
        isVerified: Boolean = Integer.parseInt(STLbak.STLbbe(byteArrayOf(), -1650951114, -1774720123, 1674226398, -1754929299, false)) > 1
    ) {
        // trimIndent strips the common indent, so the log shows the message, type and title on
        // separate lines.
        AppLogger.logWarning(
            """showDialog: 
                    message: $message
                    type: $type
                    title: $title""".trimIndent()
        )
        // The helper shows no dialog itself. It only publishes the data to the view model, and
        // whatever observes it decides how to display it.
        viewModel.updateAlertLiveData(
            OnePassAlertData(
                message,
                type,
                title,
                isVerified
            )
        )
    }

    /**
     * Uses request code 20001 and registration ids. It returns null if fetching the ids or the
     * request fails.
     */
    suspend fun onePassUafRegistration(message: String): Int? {
        return requestSafeOnePass(20001) { getAuthDataForRegistration(message) }
    }

    /**
     * The request code is 40001 when a parsed string value is above 40000, and 40000 otherwise.
     * 40000 maps to the NONE command.
     */
    suspend fun onePassUafAuthentication(message: String): Int? {
        return requestSafeOnePass(
            if (
                Integer.parseInt(
                    STLbak.STLbbf(
                        1404470543,
                        byteArrayOf(),
                        1494671381,
                        1583300107,
                        477402819,
                        false
                    )
                ) > 40000
            ) 40001 else 40000
        ) { getAuthDataForAuthentication(message) }
    }

    /**
     * Uses request code 30001 and ids from verifyTransaction.
     */
    suspend fun onePassUafDeregistration(message: String): Int? {
        return requestSafeOnePass(30001) { getAuthDataForDeregistration(message) }
    }

    // 255: weak biometric authenticators
    fun canAuthenticateStatus(): Int {
        return BiometricManager.from(context).canAuthenticate(255)
    }

    /**
     * True only when BiometricManager returns 0, its success code. Any error, such as 11 for
     * nothing enrolled, gives false.
     */
    fun isBiometricAvailable(): Boolean {
        return canAuthenticateStatus() == 0
    }

    fun isSupportedDevice(): Int? {
        return runCatching {
            val aaidList = context.resources.getStringArray(
                if (Integer.parseInt(STLbak.STLbay(124179560, byteArrayOf(), 1856510498, false)) <= 2130903046) {
                    R.array.one_pass_aaid_arr
                } else {
                    2130903046
                }
            )
            // Request code 41 is what the handler's device-check branch matches. runCatching turns
            // any exception, such as a missing resource, into null.
            onePassManager.isSupportedDevice(aaidList, 41)
        }.getOrNull()
    }

    /**
     * Alert payload published through the view model. The fourth field receives showDialog's
     * isVerified argument and is the only field that can be changed after construction.
     */
    data class OnePassAlertData(
        val message: String? = null,
        val type: Int = -1,
        val title: String? = null,
        var isTopazApiError: Boolean = false
    )

    companion object {
        @JvmField
        val logTag = STLbak.STLbbi(-1070004866, -31840271, 1464909380, 1324339886, byteArrayOf(), false)

        /**
         * Adds the code on a new line in parentheses. For example, 143 gives "\n(143)", appended
         * to the message in the 143 dialog.
         */
        private fun getFormatErrorMsg(errorCode: Int): String {
            return "\n($errorCode)"
        }

        /**
         * Always holds exactly one permission, chosen by whether the API level is at least 30.
         */
        private fun getOnePassPermissions(): Array<String> {
            return arrayOf(
                if (Build.VERSION.SDK_INT >= 30) {
                    STLbak.STLbaz(608140951, -1766030477, byteArrayOf(), false)
                } else {
                    STLbak.STLbba(byteArrayOf(), 608431144, -1069006136, -425572542, false)
                }
            )
        }

        private fun requestOnePassPermission(
            context: Context,
            requester: PermissionRequester,
            callback: PermissionRequester.PermissionCallback? = null
        ) {
            // Permission requests need an Activity, so any other Context silently skips the
            // request and the callback is never invoked.
            if (context !is Activity) return
            requester.requestPermissions(
                context,
                getOnePassPermissions(),
                callback
            )
        }

        /**
         * Turns a callback record into one formatted message. A command-specific unit string and
         * the record's JSON fill a two-argument format string. NONE returns before anything is
         * logged or dispatched. Device-check records use the masked JSON.
         */
        fun onePassFidoCallBack(callBackData: OnePassCallBackData) {
            val businessUnitType = when (callBackData.callBackType) {
                OnePassCommand.REG -> STLbak.STLbaz(1510544516, -1552909893, byteArrayOf(), false)
                OnePassCommand.AUTH -> STLbak.STLbbe(byteArrayOf(), 29391059, -751222198, 796074136, 1328659830, false)
                OnePassCommand.DREG -> STLbak.STLbaz(144533421, 1279766364, byteArrayOf(), false)
                OnePassCommand.DEVICE_CHECK -> STLbak.STLbbh(781136906, -1355660612, 74093360, byteArrayOf(), 361161835, false)
                OnePassCommand.NONE -> return
            }
            val callbackFormat = STLbak.STLbbh(1314352551, -311432070, -221231577, byteArrayOf(), 1812184959, false)
            val messageForCallback = String.format(
                callbackFormat,
                businessUnitType,
                if (callBackData.callBackType == OnePassCommand.DEVICE_CHECK) callBackData.toJsonStringMasked() else callBackData.toJsonString()
            )
            AppLogger.logWarning("onePassFidoCallBack : $messageForCallback")
            CallbackDispatcher.dispatch(messageForCallback)
        }

        /**
         * Builds the record from the command and ids stored in the view model, falling back to
         * NONE when no command is stored, in which case nothing is dispatched. The app id is read
         * again from the SDK, and the !! assertion throws if it is null.
         */
        fun onePassFidoCallBack(context: Context, type: Int, message: String, viewModel: OnePassViewModel) {
            val command = viewModel.currentOnePassCommand ?: OnePassCommand.NONE
            val transactionId = viewModel.currentTransactionId ?: STLbak.STLbaz(2102753257, -1674961935, byteArrayOf(), false)
            val appId = OnePassManager.GetAppID(context)
            val serviceTransactionId = viewModel.currentServiceTransactionId ?: STLbak.STLbaz(2102753257, -1674961935, byteArrayOf(), false)
            onePassFidoCallBack(
                OnePassCallBackData(
                    type.toString(),
                    message,
                    command,
                    transactionId,
                    serviceTransactionId,
                    appId!!
                )
            )
        }

        /**
         * OnePass Client 서비스를 호출하기 위해 시스템 권한을 요청합니다.
         */
        fun requestWithPermission(
            context: Context,
            requester: PermissionRequester,
            command: OnePassCommand,
            onDenied: () -> Unit
        ) {
            // The handler object receives onDenied, the command and the context, so it can act on
            // the user's answer to the permission request.
            requestOnePassPermission(
                context = context,
                requester = requester,
                callback = PermissionRequestHandler(onDenied, command, context)
            )
        }

        /**
         * Shows the dialog for one alert payload, or nothing when its message is null. Types with
         * a dedicated dialog build it, show it and return early. All other types only pick a title
         * and text, then fall through to the server alert at the end.
         */
        fun showOnePassAlert(context: Context, viewModel: OnePassViewModel, data: OnePassAlertData) {
            // Shared dialog builder. Back-press cancelability comes from a parsed string value,
            // while isCancelable only controls whether a cancel button is added. The positive
            // button runs onDismiss first, then the optional registration request or settings
            // action, then dismisses the dialog.
            fun AlertDialog.Builder.buildOnePassAlert(
                context: Context,
                viewModel: OnePassViewModel,
                title: String?,
                message: String?,
                isCancelable: Boolean = Integer.parseInt(STLbak.STLbbb(1779162408, byteArrayOf(), 275896172, -1165493857, false)) > 0,
                isOpenServiceAgreementPage: Boolean = Integer.parseInt(STLbak.STLbbb(1779162408, byteArrayOf(), 275896172, -1165493857, false)) > 0,
                isOpenOnepassSetting: Boolean = Integer.parseInt(STLbak.STLbbi(1622602960, -624030574, -1645411664, 2084100402, byteArrayOf(), false)) > 1,
                isShowOnePassUserId: Boolean = Integer.parseInt(STLbak.STLbbi(1622602960, -624030574, -1645411664, 2084100402, byteArrayOf(), false)) > 1,
                onDismiss: () -> Unit = {},
                onCancel: () -> Unit = {}
            ) {
                setTitle(title)
                setMessage(message.toString())
                setCancelable(Integer.parseInt(STLbak.STLbbi(1622602960, -624030574, -1645411664, 2084100402, byteArrayOf(), false)) > 1)
                // The button label follows the flags. A retry-style label is used when the
                // registration flag is set without the user id flag, the settings label when the
                // settings flag is set, and OK otherwise.
                setPositiveButton(
                    context.getString(
                        if (isOpenServiceAgreementPage && !isShowOnePassUserId) {
                            if (Integer.parseInt(STLbak.STLbbb(-203624546, byteArrayOf(), -1188548705, -427643242, false)) > 2131820937) {
                                com.ebay.kr.mage.R.string.search_menu_title
                            } else {
                                R.string.retry
                            }
                        } else if (isOpenOnepassSetting) {
                            R.string.one_pass_set
                        } else {
                            R.string.ok
                        }
                    )
                ) { dialog, _ ->
                    onDismiss()
                    // Starts a new registration with permission for the view model's current user
                    // id, from the dialog's own context.
                    if (isOpenServiceAgreementPage) {
                        viewModel.requestOnePassWithPermission(
                            context,
                            PermissionRequester(),
                            OnePassCommand.REG,
                            viewModel.currentUserId
                        )
                    }
                    // The settings flag leads to openServiceAgreementPage.
                    if (isOpenOnepassSetting) {
                        context.openServiceAgreementPage()
                    }
                    dialog.dismiss()
                }
                if (isCancelable) {
                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        onCancel()
                        dialog.dismiss()
                    }
                }
            }

            // Used for types with no dedicated dialog. The type is appended in parentheses, and
            // dismissing the dialog sends a callback with the type and the unformatted original
            // message. For example, 9005 shows the re-registration text followed by "(9005)".
            fun AlertDialog.Builder.buildOnePassServerAlert(
                context: Context,
                viewModel: OnePassViewModel,
                type: Int,
                title: String,
                message: String,
                originalMessage: String
            ) {
                buildOnePassAlert(
                    context = context,
                    viewModel = viewModel,
                    title = title,
                    message = "$message ($type)",
                    isCancelable = Integer.parseInt(
                        STLbak.STLbbi(
                            1622602960,
                            -624030574,
                            -1645411664,
                            2084100402,
                            byteArrayOf(),
                            false
                        )
                    ) > 1,
                    isOpenServiceAgreementPage = Integer.parseInt(
                        STLbak.STLbbi(
                            1622602960,
                            -624030574,
                            -1645411664,
                            2084100402,
                            byteArrayOf(),
                            false
                        )
                    ) > 1,
                    onDismiss = { onePassFidoCallBack(context, type, originalMessage, viewModel) }
                )
            }

            val errorMessage = data.message ?: return
            val errorType = data.type
            AppLogger.logWarning("Error Type: $errorType")
            AppLogger.logWarning("Error Msg: $errorMessage")
            // When no title is given, one of two resource strings is used, chosen by comparing a
            // parsed string with a resource id value.
            val errorTitle = data.title ?: context.getString(if (Integer.parseInt(STLbak.STLbaz(700402445, 181833426, byteArrayOf(), false)) > 2131820592) R.string.biometric_authentication else R.string.barcode_refresh_succeeded)
            val errorCodeMessage = getFormatErrorMsg(errorType)
            // One builder is used for every branch, and each branch either shows it and returns or
            // leaves the title and text for the shared server alert.
            val builder = AlertDialog.Builder(context, R.style.GmarketAlertDialog)

            val alertTitle: String
            val alertMessage: String
            when (errorType) {
                101 -> {
                    alertTitle = context.getString(R.string.setting_fail)
                    alertMessage = context.getString(R.string.no_device_registered)
                }
                109 -> {
                    alertTitle = context.getString(R.string.setting_fail)
                    alertMessage = context.getString(R.string.another_user_device_error_msg)
                }
                110 -> {
                    alertTitle = context.getString(R.string.reg_fail)
                    alertMessage = context.getString(R.string.not_registered_device_error_msg)
                }
                113 -> {
                    alertTitle = context.getString(R.string.reg_fail)
                    alertMessage = context.getString(R.string.already_exist_svc_tr_error_msg)
                }
                // Shows the raw message plus the formatted code, with no cancel button. Dismissal
                // is handed to OnePassAlertAction.
                143 -> {
                    builder.buildOnePassAlert(
                        context = context,
                        viewModel = viewModel,
                        title = errorTitle,
                        message = errorMessage + errorCodeMessage,
                        isCancelable = false,
                        isOpenServiceAgreementPage = false,
                        onDismiss = OnePassAlertAction(viewModel, context)
                    )
                    val dialogOnePassId = builder.show()
                    dialogOnePassId.applyCustomFont()
                    return
                }
                // Three different codes share the "transaction time expired" text.
                172, 404, 1718 -> {
                    alertTitle = context.getString(R.string.setting_fail)
                    alertMessage = context.getString(R.string.trans_time_expired_error_msg)
                }
                // No-fingerprint case. The cancel button follows the builder's default, and the
                // positive button runs the settings action.
                239 -> {
                    builder.buildOnePassAlert(
                        context = context,
                        viewModel = viewModel,
                        title = context.getString(R.string.err_fingerprint_notexist_title),
                        message = context.getString(R.string.err_fingerprint_notexist_msg),
                        isOpenServiceAgreementPage = false,
                        isOpenOnepassSetting = true
                    )
                    val dialogBiometric = builder.show()
                    dialogBiometric.applyCustomFont()
                    return
                }
                // Both codes show the same not-authenticated dialog with no cancel button and no
                // follow-up action.
                240, 244 -> {
                    builder.buildOnePassAlert(
                        context = context,
                        viewModel = viewModel,
                        title = context.getString(R.string.no_authentication),
                        message = context.getString(R.string.err_fingerprint_reged),
                        isCancelable = false,
                        isOpenServiceAgreementPage = false
                    )
                    val dialogBiometric = builder.show()
                    dialogBiometric.applyCustomFont()
                    return
                }
                // Attempts-exceeded dialog, also raised by the handler when the lock flag is set.
                241, 243 -> {
                    builder.buildOnePassAlert(
                        context = context,
                        viewModel = viewModel,
                        title = context.getString(R.string.number_of_authentications_exceeded_title),
                        message = context.getString(R.string.number_of_authentications_exceeded_msg),
                        isCancelable = false,
                        isOpenServiceAgreementPage = false
                    )
                    val dialogAlert = builder.show()
                    dialogAlert.applyCustomFont()
                    return
                }
                // Sets the logger's pending request id before the dialog is shown.
                1200 -> {
                    builder.buildOnePassAlert(
                        context = context,
                        viewModel = viewModel,
                        title = errorTitle,
                        message = errorMessage,
                        isCancelable = false,
                        isOpenServiceAgreementPage = false
                    )
                    CrashlyticsLogger.pendingRequestId = STLbak.STLbbc(-1178175584, -1119016038, byteArrayOf(), 1855475015, false)
                    val dialogWarning = builder.show()
                    dialogWarning.applyCustomFont()
                    return
                }
                // Shows the permission explanation dialog instead of an alert, with
                // OnePassAlertCallback given the type, message and view model.
                6023 -> {
                    showPermissionDialog(
                        context,
                        context.getString(R.string.one_pass_permission_training),
                        arrayOf<String?>(*getOnePassPermissions()),
                        OnePassAlertCallback(context, errorType, errorMessage, viewModel),
                        false
                    )
                    return
                }
                // The text depends on the isTopazApiError flag, which is set when the alert came
                // from getSafeAuthData's catch.
                6052 -> {
                    alertTitle = context.getString(R.string.error_occurred)
                    alertMessage = context.getString(
                        if (data.isTopazApiError) {
                            R.string.need_authenticate_payment_password
                        } else {
                            R.string.default_server_error_msg
                        }
                    )
                }
                9005 -> {
                    alertTitle = context.getString(R.string.need_re_reg)
                    alertMessage = context.getString(R.string.need_re_reg_message)
                }
                else -> {
                    alertTitle = context.getString(R.string.error_occurred)
                    alertMessage = context.getString(R.string.default_server_error_msg)
                }
            }
            // Shared path for every type that did not return above, including the else case, so
            // all of them send a callback on dismiss.
            builder.buildOnePassServerAlert(
                context = context,
                viewModel = viewModel,
                type = errorType,
                title = alertTitle,
                message = alertMessage,
                originalMessage = errorMessage
            )
            // applyCustomFont is applied to the dialog returned by show.
            val dialogCertification = builder.show()
            dialogCertification.applyCustomFont()
        }
    }
}
