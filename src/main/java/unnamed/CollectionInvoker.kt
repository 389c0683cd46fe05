package unnamed

/** Collection calls of the checkout navigator, made by code number. */
object CollectionInvoker {
    const val SIZE = 1

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        SIZE -> (target as Collection<*>).size
        else -> throw IllegalArgumentException("code $code")
    }
}
