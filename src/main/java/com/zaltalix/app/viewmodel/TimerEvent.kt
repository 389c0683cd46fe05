package com.zaltalix.app.viewmodel

data class TimerEvent(val timerState: TimerState, val timerData: BarcodeTimerData? = null) {
    // Two events are equal when their states match; the timer data is not compared.
    override fun equals(other: Any?): Boolean {
        return (other as? TimerEvent)?.timerState == timerState
    }
}
