package unnamed

import android.view.View

/** Iteration and view calls made by code number. */
object ObjectCaller {
    const val callCodeIterator = 1
    const val callCodeHasNext = 2
    const val callCodeNext = 3
    const val callCodeGetContext = 4

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        callCodeIterator -> (target as Iterable<*>).iterator()
        callCodeHasNext -> (target as Iterator<*>).hasNext()
        callCodeNext -> (target as Iterator<*>).next()
        callCodeGetContext -> (target as View).context
        else -> throw IllegalArgumentException("code $code")
    }
}
