/*
 * After a 200 ms pause, parses contractCode as a number, updates the barcode at the given index
 * and refreshes that card's payment-method view.
 */
package com.zaltalix.app.ui.fragment

import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import kotlinx.coroutines.delay
import unnamed.STLbak

suspend fun OfflineBarcodeFragment.observeCardIndex(index: Int, model: OfflineBarcodeViewModel) {
    delay(200)
    // runCatching turns a parse exception into null, so a null or non-numeric contractCode skips
    // both updates.
    runCatching {
        Integer.parseInt(STLbak.STLbay(-1374715919, byteArrayOf(-2), 1676774918, false))
        contractCode?.toIntOrNull()
    }.getOrNull()?.let { productCode ->
        updateBarcode(model, index, productCode)
        // A missing binding, pager or view holder skips only the view refresh.
        binding?.vp2CardPager?.let { pager ->
            findCardPlateViewHolderForAdapterPosition(pager, index)
        }?.updatePaymentMethodView(true)
    }
}
