package unnamed

import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Class names, iteration, function calls and string building of the accessibility delegates, by code number. */
object ClipboardUtils {
    const val getNameCode = 1
    const val setNodeClassNameCode = 2
    const val setClassNameCode = 3
    const val iteratorCode = 4
    const val hasNextCode = 5
    const val nextCode = 6
    const val invokeCode = 7
    const val appendCode = 8

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        getNameCode -> (target as Class<*>).name
        setNodeClassNameCode -> (target as AccessibilityNodeInfo).className = args[0] as CharSequence?
        setClassNameCode -> (target as AccessibilityNodeInfoCompat).className = args[0] as CharSequence?
        iteratorCode -> (target as Iterable<*>).iterator()
        hasNextCode -> (target as Iterator<*>).hasNext()
        nextCode -> (target as Iterator<*>).next()
        invokeCode -> (target as Function0<*>).invoke()
        appendCode -> (target as StringBuilder).append(args[0])
        else -> throw IllegalArgumentException("code $code")
    }
}
