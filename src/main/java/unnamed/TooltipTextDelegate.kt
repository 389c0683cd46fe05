/*
 * Sets a view's accessibility tooltip text on API 28 and later. Before the base delegate fills the
 * node, host and info are each passed, together with a decoded value, to StackUtils.invoke using
 * traceCode.
 */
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
        val hostTraceArg = StringCipher.decodeJ(174675923, 1922720997, byteArrayOf(), 1570873500, false)
        // The array length and the slots for host and hostTraceArg are derived from decoded
        // numbers, so their positions are settled only at run time.
        val hostTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeB(304821414, 1193011587, byteArrayOf(-126), false).toInt() > 1) 2 else 1)
        hostTraceArgs[if (StringCipher.decodeJ(-345603444, 471890899, byteArrayOf(-45), -1460879368, false).toInt() > 1) 1 else 0] = host
        hostTraceArgs[if (StringCipher.decodeC(1582804344, 324099318, 1650947197, byteArrayOf(-57), 1054342990, false).toInt() > 0) 1 else 0] = hostTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, hostTraceArgs)
        val infoTraceArg = StringCipher.decodeK(byteArrayOf(), 603515066, -1437394356, false)
        // Built the same way as hostTraceArgs, but its length is 3 or 2.
        val infoTraceArgs = arrayOfNulls<Any>(if (StringCipher.decodeB(304821414, 1193011587, byteArrayOf(-126), false).toInt() > 3) 3 else 2)
        infoTraceArgs[if (StringCipher.decodeJ(-345603444, 471890899, byteArrayOf(-45), -1460879368, false).toInt() > 1) 1 else 0] = info
        infoTraceArgs[if (StringCipher.decodeC(1582804344, 324099318, 1650947197, byteArrayOf(-57), 1054342990, false).toInt() > 0) 1 else 0] = infoTraceArg
        StackUtils.invoke(null, StackUtils.traceCode, infoTraceArgs)
        // Runs after both StackUtils calls, so the base delegate fills the node only once they
        // return.
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Tooltip text exists on nodes only from API 28 (P), so older devices keep the base
        // delegate's result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        // Passes tooltipText unchanged, including when it is null.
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
