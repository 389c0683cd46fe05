package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Hint, clickable and action calls on an accessibility node, made by code number. */
object NodeActionCalls {
    const val setHintCode = 1
    const val setClickableCode = 2
    /** Takes the given action off the node; true when the node had it. */
    const val performActionCode = 3

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        setHintCode -> (target as AccessibilityNodeInfo).hintText = args[0] as CharSequence?
        setClickableCode -> (target as AccessibilityNodeInfo).isClickable = args[0] as Boolean
        performActionCode -> (target as AccessibilityNodeInfo).removeAction(args[0] as AccessibilityNodeInfo.AccessibilityAction)
        else -> throw IllegalArgumentException("code $code")
    }
}
