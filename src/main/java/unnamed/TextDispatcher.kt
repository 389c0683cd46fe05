package unnamed

/** Text calls made by code number: search, replace, split and iteration over the parts. */
object TextDispatcher {
    const val CONTAINS = 1
    const val REPLACE = 2
    const val SPLIT = 3
    const val ITERATOR = 4
    const val HAS_NEXT = 5
    const val NEXT = 6

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        CONTAINS -> (args[0] as CharSequence).contains(args[1] as CharSequence, args[2] as Boolean)
        REPLACE -> (args[0] as String).replace(args[1] as String, args[2] as String, args[3] as Boolean)
        SPLIT -> {
            @Suppress("UNCHECKED_CAST")
            val delimiters = args[1] as Array<String>
            (args[0] as CharSequence).split(*delimiters, ignoreCase = args[2] as Boolean, limit = args[3] as Int)
        }
        ITERATOR -> (target as Iterable<*>).iterator()
        HAS_NEXT -> (target as Iterator<*>).hasNext()
        NEXT -> (target as Iterator<*>).next()
        else -> throw IllegalArgumentException("code $code")
    }
}
