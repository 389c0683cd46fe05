/*
 * Supplies an accessibility delegate that, after the default node setup, passes the hint given to
 * the constructor to NodeInfoCalls.dispatch with setHintTextCode on Android 8.0 and later.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class EditTextHintDelegate(private val hint: String?) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // On older releases the dispatch is skipped, so the node keeps only what super filled in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NodeInfoCalls.dispatch(info, NodeInfoCalls.setHintTextCode, arrayOfNulls<Any>(if (StringSource.decrypt(1155588835, 1036036077, 841734622, 852414204, byteArrayOf(-117), false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(-835713768, 329969706, -1861893821, byteArrayOf(60), false).toInt() > 1) 1 else 0] = hint })
        }
    }
}
