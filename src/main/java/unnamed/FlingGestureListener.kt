/*
 * Decides whether a fling is mainly vertical. onFling measures how far the gesture moved from its
 * start event to its end event and accepts it only when the vertical distance beats both a fixed
 * threshold and the horizontal distance. A null start event rejects the fling, and onScroll never
 * consumes scrolls.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent

class FlingGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        e1 ?: return false
        val diffY = (CallReflector.invoke(e2, CallReflector.MOTION_EVENT_GET_Y, arrayOf<Any?>()) as Float) -
                (CallReflector.invoke(e1, CallReflector.MOTION_EVENT_GET_Y, arrayOf<Any?>()) as Float)
        val absDiffY = CallReflector.invoke(null, CallReflector.MATH_ABS, arrayOf<Any?>(diffY)) as Float
        val diffX = (CallReflector.invoke(e2, CallReflector.MOTION_EVENT_GET_X, arrayOf<Any?>()) as Float) -
                (CallReflector.invoke(e1, CallReflector.MOTION_EVENT_GET_X, arrayOf<Any?>()) as Float)
        val absDiffX = CallReflector.invoke(null, CallReflector.MATH_ABS, arrayOf<Any?>(diffX)) as Float
        // A fling counts only when it is long enough and mostly along one axis
        return absDiffY > MIN_FLING_VELOCITY && absDiffY > absDiffX
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    companion object {
        /**
         * This is compared against the vertical distance in pixels, not the velocity arguments.
         * For example, 0x64 is 100, so a move of 150 down and 40 across passes.
         */
        const val MIN_FLING_VELOCITY = 0x64
    }
}
