package unnamed

/** Parameter checks and string building of the accessibility delegates, made by code number. */
object StackUtils {
    const val traceCode = 1
    const val appendCode = 2
    const val toStringCode = 3

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        traceCode -> {
            if (args[0] == null) throw NullPointerException("Parameter specified as non-null is null: ${args[1]}")
            null
        }
        appendCode -> (target as StringBuilder).append(args[0])
        toStringCode -> target.toString()
        else -> throw IllegalArgumentException("code $code")
    }
}
