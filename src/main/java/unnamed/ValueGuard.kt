package unnamed

/** Null check of a value handed to a constructor. */
object ValueGuard {
    @JvmStatic
    fun check(value: Any?): Any = checkNotNull(value)
}
