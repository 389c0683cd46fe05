package unnamed

/** Instance calls made by code number. */
object InstanceDispatcher {
    const val LONG_VALUE = 1

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        LONG_VALUE -> (target as Long).toLong()
        else -> throw IllegalArgumentException("code $code")
    }
}
