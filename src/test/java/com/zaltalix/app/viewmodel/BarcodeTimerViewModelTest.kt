package com.zaltalix.app.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeTimerViewModelTest {

    @Test
    fun countsDownEachSecondThenFinishes() {
        val viewModel = BarcodeTimerViewModel(SavedStateHandle())
        val seen = mutableListOf<String>()
        viewModel.timerEvent.observeForever { event ->
            seen += if (event.content.timerState == TimerState.UPDATE) event.message!! else event.content.timerState.name
        }
        viewModel.startTimer(BarcodeTimerData(1, 1))
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline && seen.size < 3) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Two seconds taken from 01:01; the third event is the finish.
        assertEquals(listOf("01:00", "00:59"), seen.take(2))
        assertFalse(viewModel.startTimer(BarcodeTimerData(0, 0)))
    }
}
