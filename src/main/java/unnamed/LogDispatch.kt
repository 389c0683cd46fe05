package unnamed

/** Object calls of the permission screen, made by code number. */
object LogDispatch {
    const val TO_STRING = 1

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        TO_STRING -> target.toString()
        else -> throw IllegalArgumentException("code $code")
    }
}
