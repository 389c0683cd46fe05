package unnamed

data class ChargePaymentViewData(val data: PaymentWayView) : Matcher2<ChargePaymentViewData> {
    override var isValid: Boolean
        get() = data.isEnabled
        set(value) {
            data.isEnabled = value
        }
}
