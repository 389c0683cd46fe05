/*
 * Declares what a payment way exposes to the UI, from account, card and bank details to status and
 * identifiers. A few values are derived from paymentType and accountNumber. Implementers supply
 * every stored property, and only allowed, cardNumber, statusMessage and token can be reassigned.
 */
package unnamed

import com.zaltalix.app.ui.viewData.PaymentTypeInView
import com.zaltalix.app.ui.viewData.PaymentWayStatusTypeInView

interface PaymentDetails {
    var allowed: Boolean

    val accountNumber: String

    val isDefault: Boolean

    val bankName: String

    val currency: String

    var cardNumber: String

    val paymentWayStatus: PaymentWayStatusTypeInView?

    val description: String

    val receiptText: String

    val paymentWayCode: String

    val paymentWayIcon: String

    val paymentType: PaymentTypeInView

    val isPaymentActive: Boolean

    val paymentWayLabel: String

    val paymentWayName: String

    val isRefundable: Boolean

    val isRequired: Boolean

    val isSavable: Boolean

    val isVerified: Boolean

    val merchantId: String

    val isSelected: Boolean

    val transactionId: String

    val orderId: String

    var statusMessage: String

    var token: String

    // The card that adds a new payment way is the one not yet registered
    val isNotRegistered: Boolean get() = paymentType == PaymentTypeInView.ADD_PAYMENT

    /**
     * True only for the CHARGE type; every other type gives false.
     */
    val isChargePayment: Boolean get() = paymentType == PaymentTypeInView.CHARGE

    // A charge payment way pays from its charging account
    val chargeAccountNumber: String get() = accountNumber

    /**
     * True once the charge account number is non-empty; an empty string counts as not registered.
     */
    val isChargeAccountRegistered: Boolean get() = chargeAccountNumber.isNotEmpty()
}
