/*
 * Holds a settings response read by Gson: a list of charge payment ways plus an account
 * registration URL. Each list entry also acts as a PaymentWayView. It hands its raw fields to the
 * view under different roles and turns the server's status enum into the view's enum.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.zaltalix.app.ui.viewData.PaymentWayStatusTypeInView

data class SettingChargeWayModel (

    @SerializedName("SmileCashChargePaymentWayList")
    val smileCashChargePaymentWayList: List<SmileCashChargePaymentWay>? = null,

    @SerializedName("AccountRegistrationUrl")
    val AccountRegistrationUrl: String? = null
) {
    /**
     * Every constructor parameter has a default, so Kotlin generates a no-arg constructor and
     * fields missing from the JSON keep these defaults.
     */
    data class SmileCashChargePaymentWay(
        @SerializedName("IsChargePaymentWay")
        var isChargePaymentWay: Boolean = false,

        @SerializedName("PaymentWayName")
        val paymentWayName: String? = null,

        @SerializedName("MaskingNo")
        val maskingNo: String? = null,

        @SerializedName("SmilePayVirtualToken")
        val smilePayVirtualToken: String? = null,

        @SerializedName("SmilePayLogoImageUrl")
        val smilePayLogoImageUrl: String? = null,

        @SerializedName("PaymentWayStatusType")
        val paymentWayStatusType: STLaut.PaymentWayStatusType? = null,

        @SerializedName("ErrorMessage")
        val errorMessage: String? = null,

        @JvmField
        val isPaymentPlus: Boolean = false,

        // The row that opens the account registration; not part of the answer
        @Transient
        val isAccountRegistration: Boolean = false
    ) : PaymentWayView {
        /**
         * The title comes from the server's error message, so it is null for a way that has none.
         */
        override fun getTitle(): String? {
            return this.errorMessage
        }

        override fun getSubtitle(): String? {
            return this.maskingNo
        }

        override fun getDescription(): String? {
            return this.paymentWayName
        }

        override fun getVirtualToken(): String? {
            return this.smilePayVirtualToken
        }

        /**
         * Enabled state is the one mutable field, isChargePaymentWay, so setEnabled changes this
         * instance in place.
         */
        override fun isEnabled(): Boolean {
            return isChargePaymentWay
        }

        override fun setEnabled(isEnabled: Boolean) {
            this.isChargePaymentWay = isEnabled
        }

        override fun getLogoImageUrl(): String? {
            return this.smilePayLogoImageUrl
        }

        /**
         * Maps each server status to the view constant of the same name. For example, SystemCheck
         * gives SystemCheck. A null status, or any constant not listed, gives null.
         */
        override fun getStatusType(): PaymentWayStatusTypeInView? {
            return when(paymentWayStatusType){
                STLaut.PaymentWayStatusType.EndOfValidityPeriod -> PaymentWayStatusTypeInView.EndOfValidityPeriod
                STLaut.PaymentWayStatusType.ExpirationOfValidity -> PaymentWayStatusTypeInView.ExpirationOfValidity
                STLaut.PaymentWayStatusType.SystemCheck -> PaymentWayStatusTypeInView.SystemCheck
                STLaut.PaymentWayStatusType.StatusTypeA -> PaymentWayStatusTypeInView.StatusTypeA
                STLaut.PaymentWayStatusType.StatusTypeB -> PaymentWayStatusTypeInView.StatusTypeB
                else -> null
            }
        }

        override fun isPaymentPlus(): Boolean {
            return this.isPaymentPlus
        }
    }

}
