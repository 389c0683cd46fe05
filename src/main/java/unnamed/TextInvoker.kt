package unnamed

import android.widget.TextView

/** StringBuilder and TextView calls of the settings and sub web screens, made by code number. */
object TextInvoker {
    const val APPEND = 1
    const val TO_STRING = 2
    const val SET_TEXT = 3

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        APPEND -> (target as StringBuilder).append(args[0] as String?)
        TO_STRING -> target.toString()
        SET_TEXT -> { (target as TextView).text = args[0] as CharSequence?; null }
        else -> throw IllegalArgumentException("code $code")
    }
}
