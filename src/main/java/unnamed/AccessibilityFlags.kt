package unnamed

import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable

/** Check state calls of the check box and button delegates, made by code number. */
object AccessibilityFlags {
    const val setCheckableId = 1
    /** Whether the view itself is checked. */
    const val forcedCheckQueryId = 2
    const val setCheckedId = 3
    /** The node's selected flag. */
    const val forcedCheckFlagId = 4

    @JvmStatic
    fun invoke(target: Any?, code: Int, vararg args: Any?): Any? = when (code) {
        setCheckableId -> (target as AccessibilityNodeInfo).isCheckable = args[0] as Boolean
        forcedCheckQueryId -> (target as Checkable).isChecked
        setCheckedId -> (target as AccessibilityNodeInfo).isChecked = args[0] as Boolean
        forcedCheckFlagId -> (target as AccessibilityNodeInfo).isSelected = args[0] as Boolean
        else -> throw IllegalArgumentException("code $code")
    }
}
