/*
 * Holds a device detection result together with the Android ID string.
 */
package unnamed

import com.bradevan.mobile.android.info.DeviceResult

data class BradevanResultData(
    val deviceResult: DeviceResult,
    val androidId: String
)
