package unnamed

import android.widget.TextView

/** Text calls made by code number. */
object MethodRouter {
    const val SET_TEXT = 1

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SET_TEXT -> (target as TextView).setText(args[0] as CharSequence?)
        else -> throw IllegalArgumentException("code $code")
    }
}
