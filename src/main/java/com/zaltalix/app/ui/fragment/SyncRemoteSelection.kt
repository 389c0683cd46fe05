package com.zaltalix.app.ui.fragment

import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import kotlinx.coroutines.delay

suspend fun OfflineBarcodeFragment.syncRemoteSelection(model: OfflineBarcodeViewModel) {
    delay(100)
    if (binding?.barcodePager?.currentItem == model.remoteSelectedIndex) return
    viewModel.barcodeUpdateRequired = false
    binding?.barcodePager?.setCurrentItem(model.remoteSelectedIndex)
}
