package unnamed

/** Calls of the list observers and their function delegates, made by code number. */
object ConstantBridge {
    const val intConstantC = 1
    const val intConstantHash = 2
    const val intConstantF = 3

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun call(target: Any?, code: Int, args: Array<Any?>): Any? = when (code) {
        // equality of two delegates
        intConstantC -> args[0] == args[1]
        intConstantHash -> target.hashCode()
        intConstantF -> (target as (Any?) -> Any?)(args[0])
        else -> throw IllegalArgumentException("code $code")
    }
}
