package unnamed

/** Logger of the start screens: writes to the Android log and reports errors to it. */
object Log {
    private const val TAG = "Security"

    @JvmStatic
    val instance: Log
        get() = this

    fun w(message: String?) {
        android.util.Log.w(TAG, message.toString())
    }

    fun report(throwable: Throwable) {
        android.util.Log.e(TAG, throwable.message, throwable)
    }
}
