package unnamed

/** Throwable calls made by code number. */
object ThrowableDispatch {
    const val message = 1

    @JvmStatic
    fun dispatch(receiver: Any?, code: Int, args: Array<Any?>): Any? = when (code) {
        message -> (receiver as Throwable).message
        else -> throw IllegalArgumentException("code $code")
    }
}
