package unnamed

import android.os.Bundle
import android.os.Parcelable

/** Bundle calls made by code number. */
object BundleCaller {
    const val callCodePutParcelable = 1

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        callCodePutParcelable -> (target as Bundle).putParcelable(args[0] as String?, args[1] as Parcelable?)
        else -> throw IllegalArgumentException("code $code")
    }
}
