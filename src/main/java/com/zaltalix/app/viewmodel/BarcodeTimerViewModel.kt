/*
 * Counts a barcode's expiry time down one second at a time and reports each tick through
 * timerEvent. startTimer starts a coroutine that runs spendTime, which changes the given
 * BarcodeTimerData in place, posts an UPDATE event each second and a FINISH event when it ends.
 * The last pause time is kept in the SavedStateHandle.
 */
package com.zaltalix.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltalix.app.viewmodel.common.HasLastPauseTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider
import unnamed.Event
import unnamed.STLbak
import unnamed.setValueSafely

class BarcodeTimerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), HasLastPauseTime {
    private var jobBefore: Job? = null

    private var _timerEvent: MutableLiveData<Event<TimerEvent>> = MutableLiveData()
    val timerEvent: LiveData<Event<TimerEvent>>
        get() = _timerEvent
    fun startTimer(
        expiryTime: BarcodeTimerData
    ): Boolean {
        // Total seconds left, for example 2 minutes 5 seconds gives 125.
        val secondsToSpend = ((expiryTime.minute * 60) + expiryTime.seconds)
        // A total of zero or less starts no countdown and reports false.
        if (secondsToSpend < 1) return false
        // Cancels a countdown that is still running, so only one job posts events.
        if (jobBefore != null && jobBefore!!.isActive) {
            jobBefore!!.cancel()
        }
        jobBefore = viewModelScope.launch {
            spendTime(secondsToSpend, expiryTime)
        }
        return true
    }

    private suspend fun spendTime(seconds: Int, barcodeTimerData: BarcodeTimerData) =
        withContext(DispatcherProvider.dispatcher()) {
            var second = seconds
            while (second > 0) {
                delay(1000)
                // Moves down a minute, so 1:00 becomes 0:59.
                if (barcodeTimerData.seconds == 0) {
                    barcodeTimerData.seconds = 59
                    barcodeTimerData.minute--
                } else {
                    barcodeTimerData.seconds--
                }
                // Each UPDATE carries the same changed data object, plus its formatted text.
                _timerEvent.setValueSafely(
                    Event(
                        TimerEvent(
                            timerState = TimerState.UPDATE,
                            timerData = barcodeTimerData
                        ),
                        barcodeTimerData.getBarcodeTimerFormat()
                    )
                )
                second--
            }
            // Only reached when the loop ends; a cancel during delay stops the coroutine before
            // this point.
            _timerEvent.setValueSafely(
                Event(TimerEvent(timerState = TimerState.FINISH))
            )
        }

    override var lastPauseTime: Long?
        get() = savedStateHandle.get<Long>(STLbak.STLbaz(-548266831, 1339325214, byteArrayOf(), false))
        set(value) = savedStateHandle.set(STLbak.STLbaz(-548266831, 1339325214, byteArrayOf(), false), value)


}
