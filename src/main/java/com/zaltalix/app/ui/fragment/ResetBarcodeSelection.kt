/*
 * After a 100 ms pause, sets the view model's barcode-update flag from a parsed STLbak value and
 * returns the pager to selectedItemIndex.
 */
package com.zaltalix.app.ui.fragment

import kotlinx.coroutines.delay
import unnamed.STLbak

suspend fun OfflineBarcodeFragment.resetBarcodeSelection() {
    delay(100)
    getViewModel().isBarcodeUpdateRequired = Integer.parseInt(
        STLbak.STLbbg(940066354, -233752759, byteArrayOf(61), 1330710136, 1018067369, false)
    ) > 0
    binding?.vp2CardPager?.setCurrentItem(
        selectedItemIndex
    )
}
