/*
 * Collects device data through the I3G SDK in a new CoroutineScope on AppDispatchers.ioDispatcher.
 * It saves the NAT IP and SDK result string on SmilepayApplication.instance and passes a
 * BradevanResultData to the optional callback. The SDK object is configured first, then queried
 * with the fields of a single i3GParamData. Any Throwable in that sequence is swallowed and
 * replaced by a fallback result, which also writes the application state. The returned Job is the
 * only handle for joining or cancelling the work.
 */
package unnamed

import android.content.Context
import com.bradevan.mobile.android.I3GServiceProc
import com.bradevan.mobile.android.info.DeviceResult
import com.zaltalix.app.apps.SmilepayApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun loadDeviceInfo(
    context: Context,
    callback: ((BradevanResultData) -> Unit)? = null
): Job =
    CoroutineScope(AppDispatchers.ioDispatcher).launch {
        // Every step below is inside this try, so a failure after saveIP has run still reaches the
        // fallback, and saveIP is then called a second time.
        val result: BradevanResultData? = try {
            val proc = I3GServiceProc()
            proc.setWidevineTimeoutMs(2000)
            proc.setWidevineUse(false)
            // The packet version is 2 when the STLbak.STLbay result is above 1, and 1 otherwise.
            proc.setPacketVer(if (STLbak.STLbay(573030213, byteArrayOf(-98), -425308398, false).toInt() > 1) 2 else 1)
            proc.setUseHttpsNAT(STLbak.STLbbi(1175389961, 50752154, -716513066, -30616917, byteArrayOf(), false))
            proc.delegate = null

            val params = i3GParamData()
            val device = proc.i3GGetEXData(
                context,
                params.natCollectionServerIp,
                params.natCollectionServerPort,
                params.natSocketTimeOut,
                params.userId,
                params.customerCompanyCode,
                params.appVersionName,
                params.serviceCode,
                params.isLoginSuccess,
                params.extraData
            )

            val natip = device.natip
            AppLogger.logWarning("$natip")
            SmilepayApplication.instance.saveIP(natip)
            SmilepayApplication.instance.bradevanSdkData = device.resultStr
            // If the SDK returns no Android ID, the STLbbh string is used instead.
            val androidId = proc.getAndroidID(context)
                ?: STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
            AppLogger.logWarning("i3G getAndroidID = $androidId")
            BradevanResultData(device, androidId)
        } catch (e: Throwable) {
            null
        }

        // Fall back to an empty device result when the SDK call failed
        val deviceData = result ?: BradevanResultData(DeviceResult().apply {
            resultStr = STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
            userAgent = STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
            natip = STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
            publicIp = STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
            androidId = STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
        }.also { device ->
            SmilepayApplication.instance.saveIP(device.natip)
            SmilepayApplication.instance.bradevanSdkData =
                STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false)
        }, STLbak.STLbbh(1412133439, 1715660029, 2142509857, ByteArray(0), 752505550, false))

        // The callback runs on the IO dispatcher, so callers must switch threads before touching
        // UI.
        callback?.invoke(deviceData)
    }
