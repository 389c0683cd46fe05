package unnamed

import android.view.MotionEvent

/** Motion event and math calls of the fling listener, made by code number. */
object CallReflector {
    const val MOTION_EVENT_GET_X = 1
    const val MOTION_EVENT_GET_Y = 2
    const val MATH_ABS = 3

    @JvmStatic
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        MOTION_EVENT_GET_X -> (target as MotionEvent).x
        MOTION_EVENT_GET_Y -> (target as MotionEvent).y
        MATH_ABS -> Math.abs(args[0] as Float)
        else -> throw IllegalArgumentException("code $code")
    }
}
