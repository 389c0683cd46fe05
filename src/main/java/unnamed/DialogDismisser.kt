package unnamed

import android.app.AlertDialog

/** Dialog dismiss call, made by code number (the number LibraryCallDispatcher's table gives AlertDialog.dismiss). */
object DialogDismisser {
    const val dismissId = 719401594

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        dismissId -> { (target as AlertDialog).dismiss(); null }
        else -> throw IllegalArgumentException("code $code")
    }
}
