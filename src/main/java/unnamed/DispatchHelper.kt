package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

/** Calls of the deep link screen made by code number. */
object DispatchHelper {
    const val startActivityForResultCode = 1
    const val intentCode = 2
    const val visibilityCode = 3
    const val threadStartCode = 4

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        startActivityForResultCode -> (target as Activity).startActivityForResult(args[0] as Intent, args[1] as Int)
        intentCode -> (target as Intent).putExtra(args[0] as String, args[1] as String)
        visibilityCode -> (target as View).visibility = args[0] as Int
        threadStartCode -> (target as Thread).start()
        else -> throw IllegalArgumentException("code $code")
    }
}
