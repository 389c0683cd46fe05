package unnamed

import android.util.Log

/** Warning log of the web screens. */
object WarningLogger {
    fun logWarning(message: String) {
        Log.w("WebScreen", message)
    }
}
