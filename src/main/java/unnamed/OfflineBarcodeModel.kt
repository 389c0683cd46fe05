/*
 * Holds one barcode record as three nullable strings that Gson fills from the serialized names
 * shown.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a missing JSON key leaves that field null.
 */
data class OfflineBarcodeModel(
    @SerializedName("BarcodeNo")
    val barcodeNo: String? = null,

    @SerializedName("BarcodeNoText")
    val barcodeNoText: String? = null,

    @SerializedName("BarcodeDisplayText")
    val barcodeDisplayText: String? = null
)
