package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox

/**
 * Reports the node as a checkable [CheckBox] with its checked state.
 *
 * @param view The [View] queried to decide whether the node is reported as checked regardless of [checked].
 * @param checked Whether this [CheckBox] is checked or not.
 */
class CheckBoxAccessibilityDelegate(private val view: View, private val checked: Boolean) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val className = ReflectiveDispatch.invoke(
                CheckBox::class.java,
                ReflectiveDispatch.getNameId,
                *arrayOfNulls(if (Integer.parseInt(StringDecoder.decode(76305874, 571742275, 659015381, 1387095805, byteArrayOf(87), false)) <= 1) 0 else 1)) as String
        ReflectiveDispatch.invoke(
                info,
                ReflectiveDispatch.setClassNameId,
                *arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decode(1845271791, -332389121, -1739490397, byteArrayOf(122), false)) <= 0) 0 else 1).apply()
                {
                    set(
                            if (Integer.parseInt(StringDecoder.decode(76305874, 571742275, 659015381, 1387095805, byteArrayOf(87), false)) <= 1) 0 else 1,
                            className)
                })
        AccessibilityFlags.invoke(
                info,
                AccessibilityFlags.setCheckableId,
                Integer.parseInt(StringDecoder.decode(1845271791, -332389121, -1739490397, byteArrayOf(122), false)) > 0)

        // When the view reports the forced state, the node is shown as checked
        if (AccessibilityFlags.invoke(
                        view,
                        AccessibilityFlags.forcedCheckQueryId) as Boolean
        ) {
            AccessibilityFlags.invoke(
                    info,
                    AccessibilityFlags.setCheckedId,
                    true)
            AccessibilityFlags.invoke(
                    info,
                    AccessibilityFlags.forcedCheckFlagId,
                    false)
        } else {
            AccessibilityFlags.invoke(
                    info,
                    AccessibilityFlags.setCheckedId,
                    checked)
        }
    }
}
