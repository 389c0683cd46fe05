package unnamed

import android.app.Application
import android.view.MotionEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment list's fling rule: long enough and mostly vertical. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlingGestureListenerTest {

    private fun at(x: Float, y: Float) = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0)

    @Test
    fun onlyLongMostlyVerticalMovesAreFlings() {
        val listener = FlingGestureListener()
        assertTrue(listener.onFling(at(10f, 10f), at(30f, 300f), 0f, 0f))
        assertFalse(listener.onFling(at(10f, 10f), at(10f, 80f), 0f, 0f))
        assertFalse(listener.onFling(at(10f, 10f), at(400f, 200f), 0f, 0f))
        assertFalse(listener.onFling(null, at(10f, 300f), 0f, 0f))
    }
}
