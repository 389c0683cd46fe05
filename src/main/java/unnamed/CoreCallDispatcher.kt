package unnamed

/** StringBuilder calls of the web bridge, made by code number. */
object CoreCallDispatcher {
    const val BUILDER_APPEND = 1
    const val BUILDER_TO_STRING = 2

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        BUILDER_APPEND -> (target as StringBuilder).append(args[0] as String?)
        BUILDER_TO_STRING -> target.toString()
        else -> throw IllegalArgumentException("code $code")
    }
}
