package unnamed

import android.content.Intent

/** Clock and intent extra calls of the deep link screen, made by code number. */
object TimeDispatcher {
    const val timeCode = 1
    const val intentExtraCode = 2

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        timeCode -> System.currentTimeMillis()
        intentExtraCode -> (target as Intent).getStringExtra(args[0] as String)
        else -> throw IllegalArgumentException("code $code")
    }
}
