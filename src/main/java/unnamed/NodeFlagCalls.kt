package unnamed

import android.view.accessibility.AccessibilityNodeInfo

/** Accessibility node flag calls made by code number. */
object NodeFlagCalls {
    const val setKeyboardKeyCode = 1

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        setKeyboardKeyCode -> (target as AccessibilityNodeInfo).isTextEntryKey = args[0] as Boolean
        else -> throw IllegalArgumentException("code $code")
    }
}
