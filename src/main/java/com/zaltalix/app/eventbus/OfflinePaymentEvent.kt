package com.zaltalix.app.eventbus

/** Events of an offline payment, posted through OfflinePaymentLiveData. */
enum class OfflinePaymentEvent {
    OFFLINE_PAYMENT_SUCCESS,
    PAY_AGAIN,
}
