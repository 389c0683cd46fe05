package unnamed

import android.app.Application

/** Keeps the running application for the parts of the app that report its status without a context of their own. */
class StatusBridge private constructor() {
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val status = StatusBridge()

        @JvmStatic
        fun getStatus(): StatusBridge = status
    }
}
