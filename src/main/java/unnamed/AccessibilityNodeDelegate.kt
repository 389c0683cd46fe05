/*
 * Gives an accessibility delegate that keeps the default node setup and then passes the
 * constructor's enabled flag to a node-info call made through ReflectiveDispatch. It does this
 * only on API level O (26) and above.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityNodeDelegate(val enabled: Boolean) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Below API 26 the node keeps only what super set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val flag = enabled
            val call = ReflectiveDispatch.SET_ACCESSIBILITY_FLAG
            // Argument array size and slot are chosen by decoded constants
            val args = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeBytesFirst(byteArrayOf(-86), 1905429968, -213184356, false)) > 0) 1 else 0)
            args[if (Integer.parseInt(Strings.decodeFourKeys(-1746054380, 955900635, -822893651, -1697207620, byteArrayOf(102), false)) > 1) 1 else 0] = flag
            ReflectiveDispatch.dispatch(info, call, args)
        }
    }
}
