package unnamed

import android.app.Dialog

/** Dialog window calls, made by code number. */
object WindowReflector {
    const val showId = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        showId -> { (target as Dialog).show(); null }
        else -> throw IllegalArgumentException("code $code")
    }
}
