/*
 * Hands a selected flag to NodeInfoCalls.dispatch with setSelectedCode after the default node
 * setup has run.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class IgnoreSelectedDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // The same StringSource.decrypt call also picks the slot index below, so the flag is
        // stored at index 1 exactly when it is true, and at index 0 otherwise.
        val selected = StringSource.decrypt(900980934, 1119753689, byteArrayOf(-37), false).toInt() > 1
        NodeInfoCalls.dispatch(info, NodeInfoCalls.setSelectedCode, arrayOfNulls<Any>(if (StringSource.decrypt(byteArrayOf(109), 1778132669, -1984032792, 64547540, 1451313087, false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(900980934, 1119753689, byteArrayOf(-37), false).toInt() <= 1) 0 else 1] = selected })
    }
}
