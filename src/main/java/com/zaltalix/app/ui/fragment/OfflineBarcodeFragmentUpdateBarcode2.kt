/*
 * Builds the post parameters from the session's refresh token and the constructor arguments, then
 * suspends while the view model fetches an updated barcode using the current item's availability
 * and enabled flags. The outcome is drawn on the owner fragment's barcode view and announced
 * through its refresh view. A failure is also logged as a warning. In every case the refresh
 * view's animation is cleared afterwards, so it must run from a coroutine.
 */
package com.zaltalix.app.ui.fragment

import com.zaltalix.app.R
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel

import unnamed.CardPlateViewData
import unnamed.EncodedStrings
import unnamed.LogHolder
import unnamed.OfflineBarcodePostParams
import unnamed.SessionManager

/**
 * Requests a refreshed barcode and shows it, or shows the failure barcode when the request fails.
 */
class OfflineBarcodeFragmentUpdateBarcode2(
    private val model: OfflineBarcodeViewModel,
    private val contractCode: Int,
    private val isUseSmileCash: Boolean,
    private val smilePayVirtualToken: String?,
    private val currentItem: CardPlateViewData,
    private val owner: OfflineBarcodeFragment
) {

    suspend operator fun invoke() {
        val token: String = SessionManager.getInstance().refreshToken
        // When smilePayVirtualToken is null, a decoded fallback string takes its place as the last
        // parameter.
        val params = OfflineBarcodePostParams(
            token,
            contractCode,
            isUseSmileCash,
            smilePayVirtualToken ?: EncodedStrings.decodeWithLeadingKeys(
                1114500408,
                266424749,
                -592416903,
                ByteArray(0),
                false
            )
        )
        val newBarcode = model.getUpdatedBarcode(
            params,
            currentItem.data.isAvailable,
            currentItem.data.isEnabled
        )
        // Both handlers are attached, and only the one that matches the outcome runs its block.
        newBarcode.onFailure { t ->
            LogHolder.logger.logWarning("fail: ${t.message}")
            with(owner) {
                // Every binding access uses safe calls, so nothing is drawn and nothing is thrown
                // once the owner's binding is null.
                binding?.barcodeView?.updateBarcode(failBarcodeData(currentItem))
                binding?.refreshView?.announceForAccessibility(getString(R.string.barcode_refresh_failed))
            }
        }
        newBarcode.onSuccess { barcode ->
            LogHolder.logger.logWarning("success: $barcode")
            with(owner) {
                binding?.barcodeView?.updateBarcode(barcode)
                binding?.refreshView?.announceForAccessibility(getString(R.string.barcode_refresh_succeeded))
            }
        }
        // Placed after both handlers so the animation stops whether the request succeeded or
        // failed.
        owner.binding?.refreshView?.clearAnimation()
    }

}
