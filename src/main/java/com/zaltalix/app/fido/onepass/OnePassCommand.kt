package com.zaltalix.app.fido.onepass

// The OnePass requests the app starts (registration, authentication, deregistration, device check); NONE when none is running.
enum class OnePassCommand {
    NONE,
    REG,
    AUTH,
    DREG,
    DEVICE_CHECK
}
