package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        // Hands the runnable to the main-thread handler through the call table
        PlatformCalls.dispatch(mainHandler, PlatformCalls.POST_RUNNABLE, arrayOf<Any?>(command))
    }
}
