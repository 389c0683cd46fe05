package unnamed

import android.util.Log

/** Warning log of the offline payment events. */
object LoggerHolder {
    fun logWarning(message: String) {
        Log.w("OfflinePayment", message)
    }
}
