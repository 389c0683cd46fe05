package unnamed

import android.content.res.Resources

/** Resource calls made by code number. */
object ReflectHelper {
    const val GET_SYSTEM_RESOURCES = 1
    const val GET_DISPLAY_METRICS = 2

    @JvmStatic
    fun invokeMember(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        GET_SYSTEM_RESOURCES -> Resources.getSystem()
        GET_DISPLAY_METRICS -> (target as Resources).displayMetrics
        else -> throw IllegalArgumentException("code $code")
    }
}
