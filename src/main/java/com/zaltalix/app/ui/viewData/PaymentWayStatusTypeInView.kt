package com.zaltalix.app.ui.viewData

// Status of a payment way as the screens show it.
enum class PaymentWayStatusTypeInView { EndOfValidityPeriod, ExpirationOfValidity, SystemCheck, StatusTypeA, StatusTypeB }
