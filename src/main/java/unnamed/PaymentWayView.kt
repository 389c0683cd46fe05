/*
 * Describes a payment option for display: text fields, logo URL, virtual token and status type,
 * plus a payment-plus flag; enabled is the only property that can also be set.
 */
package unnamed

import com.zaltalix.app.ui.viewData.PaymentWayStatusTypeInView

interface PaymentWayView {
    fun getTitle(): String?
    fun getSubtitle(): String?
    fun getDescription(): String?
    fun getVirtualToken(): String?
    fun isEnabled(): Boolean
    fun setEnabled(isEnabled: Boolean)
    fun getLogoImageUrl(): String?
    fun getStatusType(): PaymentWayStatusTypeInView?
    fun isPaymentPlus(): Boolean
}
