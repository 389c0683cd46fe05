package com.zaltalix.app.viewmodel

enum class TimerState { UPDATE, FINISH }
