/*
 * Requires five string getters that any barcode entry must implement.
 */
package unnamed

interface BarcodeFields {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDisplayText(): String
    fun getCode(): String
    fun getStatus(): String
}
