package unnamed

/** StringBuilder and list calls of the checkout navigator, and the payment info binding's component, made by code number. */
object LangInvoker {
    const val STRING_BUILDER_APPEND = 1
    const val TO_STRING = 2
    const val LIST_GET = 3
    const val DEFAULT_COMPONENT = 4

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        STRING_BUILDER_APPEND -> (target as StringBuilder).append(args[0] as String?)
        TO_STRING -> target.toString()
        LIST_GET -> (target as List<*>)[args[0] as Int]
        DEFAULT_COMPONENT -> androidx.databinding.DataBindingUtil.getDefaultComponent()
        else -> throw IllegalArgumentException("code $code")
    }
}
