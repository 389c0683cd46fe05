/*
 * Reports a view to accessibility as a RadioButton and takes the checked state from the
 * constructor's view rather than from host. Depending on that state and on clickWhenUnchecked, an
 * ACTION_CLICK may be dispatched on the node.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RadioButton

class RadioButtonDelegate(
    private val view: View,
    private val clickWhenUnchecked: Boolean
) : View.AccessibilityDelegate() {

    /**
     * The class name comes from dispatching classNameCode on RadioButton's Class and is then
     * stored with setClassNameCode.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // The node reports the RadioButton class name
        val className = AccessibilityCalls.dispatch(RadioButton::class.java, AccessibilityCalls.classNameCode, arrayOfNulls<Any>(if (StringSource.decrypt(-1671500451, byteArrayOf(116), -1228403762, false).toInt() > 1) 1 else 0)) as String?
        AccessibilityCalls.dispatch(info, AccessibilityCalls.setClassNameCode, arrayOfNulls<Any>(if (StringSource.decrypt(byteArrayOf(37), 1400032169, 1577210850, -1043089360, false).toInt() > 0) 1 else 0).apply {  this[if (StringSource.decrypt(-1671500451, byteArrayOf(116), -1228403762, false).toInt() > 1) 1 else 0] = className })

        // This is the same comparison that sizes the class-name setter's array, so checkable is
        // true exactly when that array had a slot.
        val checkable = StringSource.decrypt(byteArrayOf(37), 1400032169, 1577210850, -1043089360, false).toInt() > 0
        NodeInfoCalls.dispatch(info, NodeInfoCalls.setCheckableCode, arrayOf<Any?>(checkable))

        val result: Any?
        if (NodeInfoCalls.dispatch(view, NodeInfoCalls.isCheckedCode, arrayOfNulls<Any>(0)) as Boolean) {
            // When the view is checked, the node is also marked unselected and unclickable before
            // the click action is dispatched.
            NodeInfoCalls.dispatch(info, NodeInfoCalls.setCheckedCode, arrayOf<Any?>(true))
            NodeInfoCalls.dispatch(info, NodeInfoCalls.setSelectedCode, arrayOf<Any?>(false))
            NodeActionCalls.dispatch(info, NodeActionCalls.setClickableCode, arrayOf<Any?>(false))
            result = NodeActionCalls.dispatch(info, NodeActionCalls.performActionCode, arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK))
        } else {
            // Without clickWhenUnchecked, an unchecked view is reported as unchecked and the
            // method returns without any action.
            if (!clickWhenUnchecked) {
                NodeInfoCalls.dispatch(info, NodeInfoCalls.setCheckedCode, arrayOf<Any?>(false))
                return
            }
            // With clickWhenUnchecked, the node is marked checked even though the view is not, and
            // then the click is dispatched.
            NodeInfoCalls.dispatch(info, NodeInfoCalls.setCheckedCode, arrayOf<Any?>(true))
            result = NodeActionCalls.dispatch(info, NodeActionCalls.performActionCode, arrayOf<Any?>(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK))
        }
        result as Boolean
    }
}
