/*
 * Describes the details of a payment outcome that an implementation exposes: merchant, amount,
 * status, receipt and result type.
 */
package unnamed

import com.zaltalix.app.ui.fragment.TypePaymentResult

interface PaymentResponse {

    val merchantName: String?
    val transactionId: String?
    val amount: String?
    val currency: String?
    val description: String?

    val statusCode: String?
    val statusMessage: String?

    val result: TypePaymentResult
    /**
     * These two flags are separate values, and nothing here keeps them consistent.
     */
    val isSuccessful: Boolean
    val isPending: Boolean

    val receiptUrl: String?

    val paymentVersion: String?

}
