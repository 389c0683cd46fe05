/*
 * Accessibility callback that moves the card selection one step back or forward. It reads the
 * current index from the view model and derives the target index. It then updates the
 * payment-method views of the target holder and the current holder, and last moves accessibility
 * focus to the target. The step size and the flags come from parsing STLbak strings.
 */
package com.zaltalix.app.ui.fragment

import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import unnamed.STLbak

class OfflineBarcodeAccessibilityHandler(
    private val model: OfflineBarcodeViewModel,
    private val fragment: OfflineBarcodeFragment
) : (OfflineBarcodeViewModel.OfflineBarcodeAccessibilityEvent, String?) -> Unit {
    override fun invoke(event: OfflineBarcodeViewModel.OfflineBarcodeAccessibilityEvent,
                        text: String?) {
        val currentIndex = model.getCurrentSelectedIdx()
        // The step is 1 when the parsed STLbbb value is positive, else 0; with current index 3 and
        // a positive value, previous gives 2 and next gives 4.
        val nextIndex = when (event) {
            OfflineBarcodeViewModel.SelectPrevCardEvent ->
                currentIndex - if (Integer.parseInt(
                        STLbak.STLbbb(-1251121458, byteArrayOf(91), -749416027, 1565918872, false)
                    ) > 0) 1 else 0
            OfflineBarcodeViewModel.SelectNextCardEvent ->
                (if (Integer.parseInt(
                        STLbak.STLbbb(-1251121458, byteArrayOf(91), -749416027, 1565918872, false)
                    ) > 0) 1 else 0) + currentIndex
        }
        // Without a binding or pager nothing changes, and focus does not move.
        val barcodePager = fragment.binding?.vp2CardPager ?: return
        Integer.parseInt(STLbak.STLbba(byteArrayOf(-19), -1788987007, -545361695, 353922201, false))
        // Only move focus when the target card's view holder exists
        fragment.findCardPlateViewHolderForAdapterPosition(
            barcodePager, nextIndex
        )?.updatePaymentMethodView(
            Integer.parseInt(STLbak.STLbbb(-1251121458, byteArrayOf(91), -749416027, 1565918872, false)) > 0
        ) ?: return
        // Runs only after the target holder was found; its flag compares the parsed STLbba value
        // with 1.
        fragment.findCardPlateViewHolderForAdapterPosition(
            barcodePager,
            currentIndex
        )?.updatePaymentMethodView(
            Integer.parseInt(STLbak.STLbba(byteArrayOf(-19), -1788987007, -545361695, 353922201, false)) > 1
        )
        // Focus moves only after both holders' views are updated.
        fragment.accessibilityMoveAndFocus(barcodePager, nextIndex)
    }
}
