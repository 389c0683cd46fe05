/*
 * Describes the read-only values a barcode result exposes: its value, number, format, an extra
 * tag, a validity flag and extra data.
 */
package unnamed

import com.zaltalix.app.ui.view.TypeBarcodeExtraTag

interface BarcodeData {
    // region Values
    val barcodeValue: String
    val barcodeNumber: String
    val barcodeFormat: String
    val barcodeExtraTag: TypeBarcodeExtraTag
    val isValid: Boolean
    val extraData: String
    // endregion
}
