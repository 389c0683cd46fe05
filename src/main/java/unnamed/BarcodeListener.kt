package unnamed

/** Clicks on the barcode area: refresh, enlarge, smile cash info and pay info. */
interface BarcodeListener {
    fun onStart()

    fun onStop()

    fun onError()

    fun onComplete()
}

// The barcode view names the barcode screen binding's click listener so.
typealias BarcodeClickListener = BarcodeListener
