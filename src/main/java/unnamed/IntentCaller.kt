package unnamed

import android.content.Intent

/** Intent calls of the offline barcode web screen's starter, made by code number. */
object IntentCaller {
    const val intentCode = 1

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        intentCode -> (target as Intent).putExtra(args[0] as String?, args[1] as String?)
        else -> throw IllegalArgumentException("code $code")
    }
}
