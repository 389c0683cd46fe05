/*
 * After the default node setup, reports the Spinner class name and hands the constructor's hint to
 * NodeActionCalls.dispatch with setHintCode.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Spinner

class SpinnerHintDelegate(
    private val hint: String?
) : View.AccessibilityDelegate() {

    /**
     * One decrypt comparison both sizes the class-name lookup's array and picks where the name is
     * stored.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // The node reports the Spinner class name
        val className = AccessibilityCalls.dispatch(Spinner::class.java, AccessibilityCalls.classNameCode, arrayOfNulls<Any>(if (StringSource.decrypt(746824653, 211471119, 918244382, byteArrayOf(99), -1289167728, false).toInt() > 1) 1 else 0)) as String?
        AccessibilityCalls.dispatch(info, AccessibilityCalls.setClassNameCode, arrayOfNulls<Any>(if (StringSource.decrypt(253826258, 186854980, -1025286387, byteArrayOf(119), false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(746824653, 211471119, 918244382, byteArrayOf(99), -1289167728, false).toInt() > 1) 1 else 0] = className })

        // The hint always goes to index 0, and this array's length follows the same decrypt call
        // as the class-name setter's array.
        NodeActionCalls.dispatch(info, NodeActionCalls.setHintCode, arrayOfNulls<Any>(if (StringSource.decrypt(253826258, 186854980, -1025286387, byteArrayOf(119), false).toInt() <= 0) 0 else 1).apply {  this[0] = hint })
    }
}
