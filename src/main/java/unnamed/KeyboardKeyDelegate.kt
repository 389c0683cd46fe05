/*
 * Hands a keyboard-key flag to NodeFlagCalls.dispatch with setKeyboardKeyCode after the default
 * node setup has run.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class KeyboardKeyDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, info)

        // This comparison also sizes the argument array below, so the array gets its one slot
        // exactly when the flag is true.
        val isKey = StringSource.decrypt(1949562774, byteArrayOf(-10), -844519403, -1161212247, 1301726759, false).toInt() > 0
        NodeFlagCalls.dispatch(info, NodeFlagCalls.setKeyboardKeyCode, arrayOfNulls<Any>(if (StringSource.decrypt(1949562774, byteArrayOf(-10), -844519403, -1161212247, 1301726759, false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(484823268, -460424857, -1796416845, -538483875, byteArrayOf(), false).toInt() <= 1) 0 else 1] = isKey })
    }
}
