package unnamed

import android.app.Activity
import android.view.View

/** Queries on views and activities made by code number. */
object QueryDispatch {
    const val viewGetContext = 1
    const val activityIsFinishing = 2

    @JvmStatic
    fun dispatch(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        viewGetContext -> (target as View).context
        activityIsFinishing -> (target as Activity).let { it.isFinishing || it.isDestroyed }
        else -> throw IllegalArgumentException("code $code")
    }
}
