package unnamed

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri

/** Activity manager and intent calls of the checkout navigator, made by code number. */
object PlatformInvoker {
    const val REQUIRE_NON_NULL = 1
    const val GET_RUNNING_TASKS = 2
    const val GET_CLASS_NAME = 3
    const val GET_FLAGS = 4
    const val SET_ACTION = 5
    const val SET_DATA = 6
    const val PRINT_STACK_TRACE = 7

    @JvmStatic
    @Suppress("DEPRECATION")
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        REQUIRE_NON_NULL -> java.util.Objects.requireNonNull(args[0])
        GET_RUNNING_TASKS -> (target as ActivityManager).getRunningTasks(args[0] as Int)
        GET_CLASS_NAME -> (target as ComponentName).className
        GET_FLAGS -> (target as Intent).flags
        SET_ACTION -> (target as Intent).setAction(args[0] as String?)
        SET_DATA -> (target as Intent).setData(args[0] as Uri?)
        PRINT_STACK_TRACE -> { (target as Throwable).printStackTrace(); null }
        else -> throw IllegalArgumentException("code $code")
    }
}
