/*
 * After the default node setup, makes a view report the Spinner class name to accessibility
 * services.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Spinner

class SpinnerDropdownDelegate : View.AccessibilityDelegate() {

    /**
     * The name comes from dispatching classNameCode on Spinner's Class. One decrypt comparison
     * both sizes that lookup's array and picks the index where the name is stored with
     * setClassNameCode.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // The node reports the Spinner class name
        val className = AccessibilityCalls.dispatch(Spinner::class.java, AccessibilityCalls.classNameCode, arrayOfNulls<Any>(if (StringSource.decrypt(byteArrayOf(-40), -1485555982, -2110773060, false).toInt() > 1) 1 else 0)) as String?
        AccessibilityCalls.dispatch(info, AccessibilityCalls.setClassNameCode, arrayOfNulls<Any>(if (StringSource.decrypt(byteArrayOf(115), -1291907646, -1447508112, false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(byteArrayOf(-40), -1485555982, -2110773060, false).toInt() > 1) 1 else 0] = className })
    }
}
