package unnamed

import android.os.Handler

// Platform calls made by number, with their target and arguments.
object PlatformCalls {
    const val POST_RUNNABLE = 0

    fun dispatch(target: Any?, call: Int, args: Array<Any?>): Any? = when (call) {
        POST_RUNNABLE -> (target as Handler).post(args[0] as Runnable)
        else -> throw IllegalArgumentException(call.toString())
    }
}
