package unnamed

import android.view.ViewGroup

/** View calls of the sub web screen, made by code number. */
object ViewHelper {
    const val REMOVE_ALL = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        REMOVE_ALL -> { (target as ViewGroup).removeAllViews(); null }
        else -> throw IllegalArgumentException("code $code")
    }
}
