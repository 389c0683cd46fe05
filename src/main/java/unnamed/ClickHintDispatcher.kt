package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Clickable flag and action removal on an accessibility node, made by code number. */
object ClickHintDispatcher {
    const val SET_CLICKABLE = 1
    const val REMOVE_ACTION = 2

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SET_CLICKABLE -> (target as AccessibilityNodeInfo).isClickable = args[0] as Boolean
        REMOVE_ACTION -> (target as AccessibilityNodeInfo).removeAction(args[0] as AccessibilityNodeInfo.AccessibilityAction)
        else -> throw IllegalArgumentException("code $code")
    }
}
