package unnamed

import android.webkit.WebView

/** Web view calls of the web bridge, made by code number. */
object WebCallDispatcher {
    const val BUILD_CALL = 1
    const val LOAD_CALL = 2

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        // The page function named by args[0], called with the arguments in args[1]
        BUILD_CALL -> "javascript:" + args[0] + "(" + (args[1] as Array<*>).joinToString(",") + ")"
        LOAD_CALL -> { (target as WebView).loadUrl(args[0] as String); null }
        else -> throw IllegalArgumentException("code $code")
    }
}
