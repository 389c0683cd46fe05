package com.zaltalix.app.ui.commom

import android.app.Application
import com.zaltalix.app.viewmodel.common.HasLastPauseTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundTimeoutActivityTest {

    class NoHolderScreen : BackgroundTimeoutActivity() {
        override var implLastPauseTime: HasLastPauseTime? = null
    }

    class KeptTimeScreen : BackgroundTimeoutActivity() {
        override var implLastPauseTime: HasLastPauseTime? = object : HasLastPauseTime {
            override var lastPauseTime: Long? = System.currentTimeMillis() - 11 * 60 * 1000L
        }
    }

    /** A screen that keeps no pause time is never closed for having been in the background. */
    @Test
    fun screenWithoutPauseTimeStaysOpen() {
        val controller = Robolectric.buildActivity(NoHolderScreen::class.java).setup()
        controller.pause().resume()
        assertFalse(controller.get().isFinishing)
    }

    /** A screen that keeps its pause time checks it on resume, which stops at a hidden number. */
    @Test
    fun timeoutCheckStopsAtAHiddenNumber() {
        val controller = Robolectric.buildActivity(KeptTimeScreen::class.java).create().start()
        assertThrows(NumberFormatException::class.java) { controller.resume() }
    }
}
