package unnamed

/** StringBuilder calls of the web bridge and the payment factories' provider calls, made by code number. */
object CoreCallDispatcher {
    const val BUILDER_APPEND = 1
    const val BUILDER_TO_STRING = 2
    const val CHECK_PROVIDED = 3
    const val PROVIDER_GET = 4

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        BUILDER_APPEND -> (target as StringBuilder).append(args[0] as String?)
        BUILDER_TO_STRING -> target.toString()
        CHECK_PROVIDED -> java.util.Objects.requireNonNull(args[0])
        PROVIDER_GET -> (target as javax.inject.Provider<*>).get()
        else -> throw IllegalArgumentException("code $code")
    }
}
