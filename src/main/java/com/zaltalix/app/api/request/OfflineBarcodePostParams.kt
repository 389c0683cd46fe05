/*
 * Gson request body with the same three fields as OfflineBarcodeExpandPostParams plus a Boolean
 * sent under the IsUseSmileCash key, each property serialized under its annotated JSON name.
 */
package com.zaltalix.app.api.request

import com.google.gson.annotations.SerializedName

data class OfflineBarcodePostParams (
    @SerializedName("DGUID")
    val dGuid: String,

    @SerializedName("ContractCode")
    val contractCode: Int,

    @SerializedName("IsUseSmileCash")
    val isUseSmileCash: Boolean,

    @SerializedName("SmilePayVirtualToken")
    val smilePayVirtualToken: String
)
