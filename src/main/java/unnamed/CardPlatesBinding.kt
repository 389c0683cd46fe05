package unnamed

// The card plates and the barcode view work on the barcode screen's binding (the fragment hands it to them).
typealias CardPlatesBinding = OfflineBarcodeBinding
typealias BarcodeViewBinding = OfflineBarcodeBinding
