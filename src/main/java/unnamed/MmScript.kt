package unnamed

import android.util.Log

/** Warning log of the offline URL scheme handler. */
object MmScript {
    @JvmStatic
    fun logWarning(message: String) {
        Log.w("MmScript", message)
    }
}
