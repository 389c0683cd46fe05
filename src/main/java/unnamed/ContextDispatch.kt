package unnamed

/** Context checks made by code number. */
object ContextDispatch {
    const val callCode6 = 1

    /** callCode6: args are a value and its parameter name; a null value is refused. */
    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        callCode6 -> requireNotNull(args[0]) { "${args[1]} is null" }
        else -> throw IllegalArgumentException("code $code")
    }
}
