package unnamed

/** StringBuilder calls made by code number. */
object CallTable {
    const val APPEND_STRING = 1
    const val APPEND_INT = 2
    const val TO_STRING = 3

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        APPEND_STRING -> (target as StringBuilder).append(args[0] as String?)
        APPEND_INT -> (target as StringBuilder).append(args[0] as Int)
        TO_STRING -> target.toString()
        else -> throw IllegalArgumentException("code $code")
    }
}
