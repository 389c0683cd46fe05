/*
 * Gson response with three barcode strings. Each one stays null when its JSON key is absent.
 */
package com.zaltalix.app.api.response

import com.google.gson.annotations.SerializedName

data class OfflineBarcodeModel(
        @SerializedName("BarcodeNo") val barcodeNo: String? = null,
        @SerializedName("BarcodeNoText") val barcodeNoText: String? = null,
        @SerializedName("BarcodeDisplayText") val barcodeDisplayText: String? = null
)
