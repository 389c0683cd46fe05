package unnamed

/** Prefix match made by code number: args are the text, the prefix and whether case is ignored. */
object MatchDispatcher {
    const val MATCH = 1

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        MATCH -> (args[0] as String).startsWith(args[1] as String, args[2] as Boolean)
        else -> throw IllegalArgumentException("code $code")
    }
}
