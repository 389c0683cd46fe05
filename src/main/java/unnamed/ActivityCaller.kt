package unnamed

/** Parameter checks of the offline barcode web screen's starter, made by code number. */
object ActivityCaller {
    const val startCode = 1

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        startCode -> kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args[0], args[1] as String)
        else -> throw IllegalArgumentException("code $code")
    }
}
