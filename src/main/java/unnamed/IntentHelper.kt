package unnamed

import android.content.Intent

/** Intent calls of the sub web screen, made by code number. */
object IntentHelper {
    const val GET_STRING_EXTRA = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        GET_STRING_EXTRA -> (target as Intent).getStringExtra(args[0] as String)
        else -> throw IllegalArgumentException("code $code")
    }
}
