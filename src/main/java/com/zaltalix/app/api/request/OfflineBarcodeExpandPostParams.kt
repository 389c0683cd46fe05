/*
 * Immutable Gson request body carrying the DGUID, an integer contract code and a SmilePay virtual
 * token, all non-null.
 */
package com.zaltalix.app.api.request

import com.google.gson.annotations.SerializedName

data class OfflineBarcodeExpandPostParams (
    @SerializedName("DGUID")
    val dGuid: String,

    @SerializedName("ContractCode")
    val contractCode: Int,

    @SerializedName("SmilePayVirtualToken")
    val smilePayVirtualToken: String

)
