package com.zaltalix.app.ui.fragment

/** How a payment ended, as the payment result screen shows it. */
enum class TypePaymentResult {
    COMPLETE_WITH_SINGLE_METHOD,
    COMPLETE_WITH_MULTI_METHOD,
    FAIL,
}
