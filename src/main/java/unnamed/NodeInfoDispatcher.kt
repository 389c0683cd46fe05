package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Class name and action calls of the expand/collapse delegates, made by code number. */
object NodeInfoDispatcher {
    const val CLASS_NAME = 1
    const val SET_CLASS_NAME = 2
    const val ADD_ACTION = 3

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        CLASS_NAME -> (target as Class<*>).name
        SET_CLASS_NAME -> (target as AccessibilityNodeInfo).className = args[0] as CharSequence?
        ADD_ACTION -> (target as AccessibilityNodeInfo).addAction(args[0] as AccessibilityNodeInfo.AccessibilityAction)
        else -> throw IllegalArgumentException("code $code")
    }
}
