package unnamed

import android.view.View

/** Error reporting and view calls of the web bridge, made by code number. */
object UiCallDispatcher {
    const val REPORT_EXCEPTION = 1
    const val VIEW_POST = 2

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        REPORT_EXCEPTION -> { (target as Throwable).printStackTrace(); null }
        VIEW_POST -> (target as View).post(args[0] as Runnable)
        else -> throw IllegalArgumentException("code $code")
    }
}
