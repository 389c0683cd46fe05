/*
 * An androidx AccessibilityDelegateCompat that, after the default node setup, hands a text value
 * from StringSource.decrypt to AccessibilityCalls.dispatch with setCompatTextCode.
 */
package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class NoneAccessibilityDelegate : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, info)

        // The array length and the slot index come from two separate decrypt comparisons, one
        // against 0 and one against 1.
        val text: CharSequence? = StringSource.decrypt(byteArrayOf(-57), 883090576, -1122925533, 912000323, 382994735, false)
        AccessibilityCalls.dispatch(info, AccessibilityCalls.setCompatTextCode, arrayOfNulls<Any>(if (StringSource.decrypt(875475687, -984040458, byteArrayOf(-94), false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(-1493198516, byteArrayOf(-10), -771451196, -232150951, -2131315556, false).toInt() > 1) 1 else 0] = text })
    }
}
