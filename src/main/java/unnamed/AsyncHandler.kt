package unnamed

interface AsyncHandler {
    // region Simple Callback
    fun setCallback(callback: Callback<*>)
    // endregion

    interface Callback<T> {
        fun execute(): T
    }
}
