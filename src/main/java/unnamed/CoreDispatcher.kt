package unnamed

/** Calls made by code number for the web screens' URL handling: lengths, list reads, equality and results. */
object CoreDispatcher {
    const val LENGTH = 1
    const val GET = 2
    const val EQUALS = 3
    const val CREATE_FAILURE = 4
    const val WRAP_RESULT = 5

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        LENGTH -> (target as CharSequence).length
        GET -> (target as List<*>)[args[0] as Int]
        EQUALS -> args[0] == args[1]
        CREATE_FAILURE -> Result.failure<Any?>(args[0] as Throwable)
        WRAP_RESULT -> args[0]
        else -> throw IllegalArgumentException("code $code")
    }
}
