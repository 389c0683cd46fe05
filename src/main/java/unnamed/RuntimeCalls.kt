package unnamed

/** String and array calls of the permission checker, made by code number. */
object RuntimeCalls {
    const val matchId = 1
    const val arrayCopyId = 2

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        matchId -> (args[0] as String?).equals(args[1] as String?, args[2] as Boolean)
        arrayCopyId -> java.util.Arrays.copyOf(args[0] as Array<String?>, args[1] as Int)
        else -> throw IllegalArgumentException("code $code")
    }
}
