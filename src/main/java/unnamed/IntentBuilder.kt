package unnamed

import android.content.Intent

/** Intent calls of the sub web screen's starter, made by code number. */
object IntentBuilder {
    const val PUT_EXTRA = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        PUT_EXTRA -> (target as Intent).putExtra(args[0] as String, args[1] as String?)
        else -> throw IllegalArgumentException("code $code")
    }
}
