package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/** Context, text and intent calls of the checkout navigator, made by code number. */
object SystemInvoker {
    const val GET_SYSTEM_SERVICE = 1
    const val IS_EMPTY = 2
    const val SET_FLAGS = 3
    const val URI_PARSE = 4

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        GET_SYSTEM_SERVICE -> (target as Context).getSystemService(args[0] as String)
        IS_EMPTY -> TextUtils.isEmpty(target as CharSequence?)
        SET_FLAGS -> (target as Intent).setFlags(args[0] as Int)
        URI_PARSE -> Uri.parse(args[0] as String)
        else -> throw IllegalArgumentException("code $code")
    }
}
