package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** View calls of the app's dialogs, made by code number. */
object ViewReflector {
    const val findViewId = 1
    const val inflateId = 2
    const val setTextId = 3
    const val setVisibilityId = 4

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        findViewId -> (target as View).findViewById<View>(args[0] as Int)
        inflateId -> (target as LayoutInflater).inflate(args[0] as Int, args[1] as ViewGroup?, args[2] as Boolean)
        setTextId -> { (target as TextView).text = args[0] as CharSequence?; null }
        setVisibilityId -> { (target as View).visibility = args[0] as Int; null }
        else -> throw IllegalArgumentException("code $code")
    }
}
