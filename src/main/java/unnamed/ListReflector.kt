package unnamed

/** Class lookups of the holder registry's error message, made by code number. */
object ListReflector {
    const val GET_CLASS_CODE = 1
    const val CLASS_NAME_CODE = 2

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        GET_CLASS_CODE -> target!!.javaClass
        CLASS_NAME_CODE -> (target as Class<*>).name
        else -> throw IllegalArgumentException("code $code")
    }
}
