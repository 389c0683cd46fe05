package com.zaltalix.app.eventbus

/** Events of the app's protection layer, posted through EventLiveDataRegistry; each one re-runs the root check. */
enum class ArxanEvent {
    DebuggerAttached
}
