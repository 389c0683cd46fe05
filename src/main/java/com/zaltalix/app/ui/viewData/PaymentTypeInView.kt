package com.zaltalix.app.ui.viewData

// Kind of a payment way as the screens show it: the kinds the payment way list gives.
typealias PaymentTypeInView = unnamed.PaymentInfo.PaymentType
