package unnamed

/** Static calls made by code number: the clock and boxing of a time. */
object StaticDispatcher {
    const val NOW_MILLIS = 1
    const val BOX_LONG = 2

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        NOW_MILLIS -> System.currentTimeMillis()
        BOX_LONG -> java.lang.Long.valueOf(args[0] as Long)
        else -> throw IllegalArgumentException("code $code")
    }
}
