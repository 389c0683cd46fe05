package unnamed

import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Class name and text calls of the accessibility delegates, made by code number. */
object AccessibilityCalls {
    const val classNameCode = 1
    const val setClassNameCode = 2
    const val setCompatTextCode = 3

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        classNameCode -> (target as Class<*>).name
        setClassNameCode -> (target as AccessibilityNodeInfo).className = args[0] as CharSequence?
        setCompatTextCode -> (target as AccessibilityNodeInfoCompat).text = args[0] as CharSequence?
        else -> throw IllegalArgumentException("code $code")
    }
}
