package unnamed

/** A view of the barcode screen that works on the screen's binding and shows the barcode data it is handed. */
interface ItemListener<T> {
    fun bindView(viewBinding: BarcodeViewBinding)

    fun updateContent(barcodeData: T)
}
