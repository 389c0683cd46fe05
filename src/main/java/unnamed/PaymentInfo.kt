package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The payment ways that the offline barcode screen shows as cards (answer to the barcode expand request).
 */
data class PaymentInfo(
    @SerializedName("PaymentWayList")
    val paymentWays: List<PaymentWay>? = null,

    @SerializedName("OAuth2Token")
    val oAuth2Token: String? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null
) {
    enum class PaymentType { CARD, ACCOUNT, ADD_PAYMENT }

    data class PaymentWay(
        @SerializedName("PaymentType")
        val paymentType: PaymentType? = null,

        @SerializedName("PaymentWayName")
        val paymentWayName: String? = null,

        @SerializedName("MaskingNo")
        val maskingNo: String? = null,

        @SerializedName("SmilePayVirtualToken")
        val smilePayVirtualToken: String? = null,

        @SerializedName("IsRefundable")
        val isRefundable: Boolean = false,

        @SerializedName("IsVerified")
        val isVerified: Boolean = false,

        @SerializedName("OAuth2Token")
        var oAuth2Token: String? = null,

        var detailMsg: String? = null
    )
}

typealias OfflineBarcodeExpandModel = PaymentInfo
