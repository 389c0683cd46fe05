package unnamed

import android.util.Log

/** The app's logger: writes to the Android log under one tag. */
object AppLogger {
    private const val TAG = "Security"

    @JvmField
    val instance: AppLogger = this

    @JvmStatic
    fun logWarning(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun logVerbose(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun logInfo(message: String?) {
        Log.i(TAG, message.toString())
    }
}
