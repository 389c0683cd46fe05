package com.zaltalix.app.ui.viewData

// Kind of a payment way as the screens show it.
enum class PaymentTypeInView { CHARGE, ADD_PAYMENT }
