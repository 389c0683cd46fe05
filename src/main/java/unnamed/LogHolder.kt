package unnamed

import android.util.Log

/** Warning log of the web and barcode screens. */
object LogHolder {
    @JvmField
    val logger: LogHolder = this

    fun logWarning(message: String) {
        Log.w("LogHolder", message)
    }
}
