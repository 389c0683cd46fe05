package unnamed

import android.util.Log

/** Holds the app-wide debug switch and writes the app's own log lines while it is on. */
class AppHolder private constructor() {
    var debugEnabled: Boolean = false
        private set

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    companion object {
        @JvmStatic
        val instance: AppHolder = AppHolder()

        @JvmStatic
        val holder: Companion
            get() = this

        fun log(message: String?) = logMessage(message)

        fun logMessage(message: String?) {
            if (instance.debugEnabled) {
                Log.d("Security", message.toString())
            }
        }
    }
}
