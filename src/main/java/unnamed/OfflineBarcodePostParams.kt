package unnamed

import com.google.gson.annotations.SerializedName

/**
 * 線下支付條碼 Post Params
 */
data class OfflineBarcodePostParams(
    @SerializedName("DGUID") val dGuid: String,
    @SerializedName("ContractCode") val contractCode: Int,
    @SerializedName("IsUseSmileCash") val isUseSmileCash: Boolean,
    @SerializedName("SmilePayVirtualToken") val smilePayVirtualToken: String
)
