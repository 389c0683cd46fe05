/*
 * Wraps a payment-way view and exposes its enabled flag.
 */
package unnamed

data class ChargePaymentViewData(val data: PaymentWayView) : Matcher2<ChargePaymentViewData> {
    var changeValid: Boolean
        get() = data.isEnabled()
        set(value) {
            data.setEnabled(value)
        }

    /**
     * Uses data-class equality, so only the wrapped view is compared.
     */
    fun oldCompareWithNew(new: ChargePaymentViewData): Boolean = this == new
}
