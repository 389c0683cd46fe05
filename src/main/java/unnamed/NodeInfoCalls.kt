package unnamed

import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable

/** Accessibility node calls of the hint, selection and check delegates, made by code number. */
object NodeInfoCalls {
    const val setSelectedCode = 1
    const val setHintTextCode = 2
    const val setCheckableCode = 3
    const val isCheckedCode = 4
    const val setCheckedCode = 5

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        setSelectedCode -> (target as AccessibilityNodeInfo).isSelected = args[0] as Boolean
        setHintTextCode -> (target as AccessibilityNodeInfo).hintText = args[0] as CharSequence?
        setCheckableCode -> (target as AccessibilityNodeInfo).isCheckable = args[0] as Boolean
        isCheckedCode -> (target as Checkable).isChecked
        setCheckedCode -> (target as AccessibilityNodeInfo).isChecked = args[0] as Boolean
        else -> throw IllegalArgumentException("code $code")
    }
}
