package unnamed

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Custom action calls of the custom action delegate, made by code number. */
object ActionReflector {
    const val addActionCode = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        addActionCode -> (target as AccessibilityNodeInfoCompat).addAction(args[0] as AccessibilityNodeInfoCompat.AccessibilityActionCompat)
        else -> throw IllegalArgumentException("code $code")
    }
}
