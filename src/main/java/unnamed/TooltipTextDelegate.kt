package unnamed

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Sets [tooltipText] as the tooltip text of the node on API 28 and above.
 *
 * @param tooltipText The tooltip text reported to accessibility services.
 */
class TooltipTextDelegate(private val tooltipText: String?) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        ReflectiveCalls.invoke(
                info,
                ReflectiveCalls.setTooltipTextId,
                *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(-1908282976, -737929615, -1067697249, byteArrayOf(89), false)) <= 0) 0 else 1).apply()
                {
                    set(
                            if (Integer.parseInt(StringDecoder.decode(byteArrayOf(-120), -1217734063, 836460223, false)) <= 1) 0 else 1,
                            tooltipText)
                })
    }
}
