package unnamed

/** Function, boolean and string builder calls of the holder registry, made by code number. */
object ObjectReflector {
    const val APPLY_CODE = 1
    const val BOOLEAN_VALUE_CODE = 2
    const val APPEND_CODE = 3
    const val TO_STRING_CODE = 4

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        APPLY_CODE -> (target as (Any?) -> Any?).invoke(args[0])
        BOOLEAN_VALUE_CODE -> target as Boolean
        APPEND_CODE -> args.fold(target as StringBuilder) { builder, arg -> builder.append(arg) }
        TO_STRING_CODE -> target.toString()
        else -> throw IllegalArgumentException("code $code")
    }
}
