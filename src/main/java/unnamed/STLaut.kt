package unnamed

class STLaut {
    // Status of a payment way as the payment API sends it.
    enum class PaymentWayStatusType { EndOfValidityPeriod, ExpirationOfValidity, SystemCheck, StatusTypeA, StatusTypeB }
}
