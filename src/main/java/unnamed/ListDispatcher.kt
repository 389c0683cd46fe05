package unnamed

/** List calls made by code number (size, add) and the prefix match of the URL handlers. */
object ListDispatcher {
    const val SIZE = 1
    const val MATCH = 2
    const val ADD = 3

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SIZE -> (target as Collection<*>).size
        MATCH -> (args[0] as String).startsWith(args[1] as String, args[2] as Boolean)
        ADD -> {
            @Suppress("UNCHECKED_CAST")
            (target as MutableList<Any?>).add(args[0])
        }
        else -> throw IllegalArgumentException("code $code")
    }

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = dispatch(target, code, args)
}
