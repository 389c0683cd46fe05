package unnamed

import android.widget.TextView

/** Collection and text calls made by code number. */
object MethodCaller {
    const val callCodeAdd = 1
    const val callCodeSetText = 2

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        @Suppress("UNCHECKED_CAST")
        callCodeAdd -> (target as MutableCollection<Any?>).add(args[0])
        callCodeSetText -> (target as TextView).setText(args[0] as CharSequence?)
        else -> throw IllegalArgumentException("code $code")
    }
}
