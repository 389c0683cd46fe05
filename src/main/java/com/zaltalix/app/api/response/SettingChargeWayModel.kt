/*
 * Holds a Gson-parsed response with a list of payment ways for charging a cash balance and a
 * registration URL. Each list item serves as a PaymentWayItem and turns its API status into a view
 * status whenever that property is read.
 */
package com.zaltalix.app.api.response

import com.google.gson.annotations.SerializedName
import paymentway.PaymentWayItem
import paymentway.PaymentWayViewStatus

/**
 * Both fields default to null, so callers must handle a missing list or URL.
 */
data class SettingChargeWayModel(
    @SerializedName("SmileCashChargePaymentWayList") val smileCashChargePaymentWayList: List<SmileCashChargePaymentWay>? = null,
    @SerializedName("AccountRegistrationUrl") val AccountRegistrationUrl: String? = null
) {

    /**
     * Only isChargePaymentWay is a var, so it alone can change after parsing. isPaymentPlus has no
     * SerializedName, so Gson matches it by its field name.
     */
    data class SmileCashChargePaymentWay(
        @SerializedName("IsChargePaymentWay") override var isChargePaymentWay: Boolean = false,
        @SerializedName("PaymentWayName") override val paymentWayName: String? = null,
        @SerializedName("MaskingNo") override val maskingNo: String? = null,
        @SerializedName("SmilePayVirtualToken") override val smilePayVirtualToken: String? = null,
        @SerializedName("SmilePayLogoImageUrl") override val smilePayLogoImageUrl: String? = null,
        @SerializedName("PaymentWayStatusType") val paymentWayStatusType: OfflineBarcodeExpandModel.PaymentWayStatusType? = null,
        @SerializedName("ErrorMessage") override val errorMessage: String? = null,
        override val isPaymentPlus: Boolean = false
    ) : PaymentWayItem {
        // Maps the API status type to the status shown in the view; null when there is no status
        override val paymentWayStatusTypeInView: PaymentWayViewStatus?
            get() = when (paymentWayStatusType) {
                // Each listed API status maps to the view status of the same name; any other
                // constant also gives null.
                OfflineBarcodeExpandModel.PaymentWayStatusType.ExpirationOfValidity -> PaymentWayViewStatus.ExpirationOfValidity
                OfflineBarcodeExpandModel.PaymentWayStatusType.EndOfValidityPeriod -> PaymentWayViewStatus.EndOfValidityPeriod
                OfflineBarcodeExpandModel.PaymentWayStatusType.StatusTypeA -> PaymentWayViewStatus.StatusTypeA
                OfflineBarcodeExpandModel.PaymentWayStatusType.StatusTypeB -> PaymentWayViewStatus.StatusTypeB
                OfflineBarcodeExpandModel.PaymentWayStatusType.SystemCheck -> PaymentWayViewStatus.SystemCheck
                else -> null
            }
    }
}
