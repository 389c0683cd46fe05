package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Node state, child and text calls of the accessibility delegates, made by code number. */
object NodeUtils {
    const val setNodeCheckableCode = 1
    const val isCheckedCode = 2
    const val setNodeCheckedCode = 3
    const val setSelectedCode = 4
    const val setCheckableCode = 5
    const val setCheckedCode = 6
    const val addActionCode = 7
    const val getChildCountCode = 8
    const val getChildCode = 9
    const val getTextCode = 10
    const val getContentDescriptionCode = 11
    const val setContentDescriptionCode = 12

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        setNodeCheckableCode -> (target as AccessibilityNodeInfo).isCheckable = args[0] as Boolean
        isCheckedCode -> (target as Checkable).isChecked
        setNodeCheckedCode -> (target as AccessibilityNodeInfo).isChecked = args[0] as Boolean
        setSelectedCode -> (target as AccessibilityNodeInfo).isSelected = args[0] as Boolean
        setCheckableCode -> (target as AccessibilityNodeInfoCompat).isCheckable = args[0] as Boolean
        setCheckedCode -> (target as AccessibilityNodeInfoCompat).isChecked = args[0] as Boolean
        addActionCode -> {
            val action = args[0] as AccessibilityNodeInfoCompat.AccessibilityActionCompat
            (target as AccessibilityNodeInfoCompat).addAction(action)
            target.actionList.contains(action)
        }
        getChildCountCode -> (target as ViewGroup).childCount
        getChildCode -> (target as ViewGroup).getChildAt(args[0] as Int)
        getTextCode -> (target as TextView).text
        getContentDescriptionCode -> (target as View).contentDescription
        setContentDescriptionCode -> (target as AccessibilityNodeInfo).contentDescription = args[0] as CharSequence?
        else -> throw IllegalArgumentException("code $code")
    }
}
