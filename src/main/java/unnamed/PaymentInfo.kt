package unnamed

import com.google.gson.annotations.SerializedName
import com.zaltalix.app.ui.view.TypeBarcodeExtraTag
import com.zaltalix.app.ui.viewData.PaymentWayStatusTypeInView

/**
 * The payment ways that the offline barcode screen shows as cards (answer to the barcode expand request).
 */
data class PaymentInfo(
    @SerializedName("PaymentWayList")
    val paymentWays: List<PaymentWay>? = null,

    @SerializedName("OAuth2Token")
    val oAuth2Token: String? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null,

    // The barcode of the selected way, shown when the screen opens
    @SerializedName("BarcodeNo")
    override val barcodeValue: String = "",

    @SerializedName("BarcodeNoText")
    override val barcodeNumber: String = "",

    @SerializedName("BarcodeDisplayText")
    override val barcodeFormat: String = "",

    @SerializedName("BarcodeExtraTag")
    override val barcodeExtraTag: TypeBarcodeExtraTag = TypeBarcodeExtraTag.NONE,

    @SerializedName("IsValid")
    override val isValid: Boolean = false,

    @SerializedName("ExtraData")
    override val extraData: String = "",

    // The smile cash part of the screen
    @SerializedName("IsUseSmileCash")
    override var isChecked: Boolean = false,

    @SerializedName("SmileCashAmount")
    override val amount: Long = 0,

    @SerializedName("ChargePaymentWayText")
    val chargePaymentWayText: String? = null,

    @SerializedName("SmileCashNumber")
    val smileCashNumber: String? = null,

    @SerializedName("BalanceLimitMessage")
    val balanceLimitMessage: String? = null,

    @SerializedName("SmileCashList")
    val smileCashList: List<String>? = null
) : BarcodeData, SmileCashState {
    // The kinds of payment way; a card row of the screen also shows them (PaymentTypeInView).
    enum class PaymentType { CARD, ACCOUNT, CHARGE, ADD_PAYMENT }

    /** One payment way, as a card row of the barcode screen reads it (PaymentDetails). */
    data class PaymentWay(
        @SerializedName("PaymentType")
        override val paymentType: PaymentType = PaymentType.CARD,

        @SerializedName("PaymentWayName")
        override val paymentWayName: String = "",

        @SerializedName("MaskingNo")
        override var cardNumber: String = "",

        @SerializedName("SmilePayVirtualToken")
        override var token: String = "",

        @SerializedName("IsRefundable")
        override val isRefundable: Boolean = false,

        @SerializedName("IsVerified")
        override val isVerified: Boolean = false,

        @SerializedName("OAuth2Token")
        var oAuth2Token: String? = null,

        var detailMsg: String? = null
    ) : PaymentDetails {
        val maskingNo: String get() = cardNumber
        val smilePayVirtualToken: String get() = token
        override var statusMessage: String
            get() = detailMsg.orEmpty()
            set(value) { detailMsg = value }
        override var allowed: Boolean = true
        override val accountNumber: String get() = cardNumber
        override val isDefault: Boolean get() = false
        override val bankName: String get() = paymentWayName
        override val currency: String get() = ""
        override val paymentWayStatus: PaymentWayStatusTypeInView? get() = null
        override val description: String get() = detailMsg.orEmpty()
        override val receiptText: String get() = ""
        override val paymentWayCode: String get() = ""
        override val paymentWayIcon: String get() = ""
        override val isPaymentActive: Boolean get() = paymentType != PaymentType.ADD_PAYMENT
        override val paymentWayLabel: String get() = paymentWayName
        override val isRequired: Boolean get() = false
        override val isSavable: Boolean get() = false
        override val isSelected: Boolean get() = isVerified
        override val merchantId: String get() = ""
        override val transactionId: String get() = ""
        override val orderId: String get() = ""
    }
}

typealias OfflineBarcodeExpandModel = PaymentInfo
