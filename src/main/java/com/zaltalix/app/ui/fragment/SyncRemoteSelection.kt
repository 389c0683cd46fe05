/*
 * After a 100 ms pause, moves the pager to the view model's remoteSelectedIndex.
 */
package com.zaltalix.app.ui.fragment

import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import kotlinx.coroutines.delay

suspend fun OfflineBarcodeFragment.syncRemoteSelection(model: OfflineBarcodeViewModel) {
    delay(100)
    // If the pager is already on that index, the flag is left as it is.
    if (binding?.vp2CardPager?.currentItem == model.remoteSelectedIndex) return
    // The flag is cleared before the page changes.
    getViewModel().isBarcodeUpdateRequired = false
    binding?.vp2CardPager?.setCurrentItem(model.remoteSelectedIndex)
}
