package unnamed

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** Selection, check and click calls of the expand/collapse delegates, made by code number. */
object ExpandStateDispatcher {
    const val SET_CHECKABLE = 1
    const val IS_SELECTED = 2
    const val SET_CHECKED = 3
    const val SET_SELECTED = 4
    const val PERFORM_CLICK = 5

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SET_CHECKABLE -> (target as AccessibilityNodeInfo).isCheckable = args[0] as Boolean
        IS_SELECTED -> (target as View).isSelected
        SET_CHECKED -> (target as AccessibilityNodeInfo).isChecked = args[0] as Boolean
        SET_SELECTED -> (target as AccessibilityNodeInfo).isSelected = args[0] as Boolean
        PERFORM_CLICK -> (target as View).performClick()
        else -> throw IllegalArgumentException("code $code")
    }
}
