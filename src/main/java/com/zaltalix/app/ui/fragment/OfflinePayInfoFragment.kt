/*
 * A bottom sheet that inflates one of two layouts, binds itself as the layout's viewModel and acts
 * as its own ItemActionListener. The layout is chosen by comparing a decoded number with a fixed
 * threshold. Three click handlers open the web activity at a common prefix plus a path suffix.
 * bindView dismisses the sheet with animation.
 */
package com.zaltalix.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaltalix.app.R
import com.zaltalix.app.ui.OfflineBarcodeWebActivity

import unnamed.ConstantStrings
import unnamed.EncodedStrings
import unnamed.ItemActionListener
import unnamed.PaymentInfoBinding

class OfflinePayInfoFragment : BottomSheetDialogFragment(), ItemActionListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is picked by comparing an encoded number with a fixed threshold
        val layoutResId = if (EncodedStrings.decodeWithTrailingKeys(
                1576727946,
                byteArrayOf(),
                117196499,
                -1858348612,
                189036251,
                false
            ).toInt() <= 2131558466
        ) {
            R.layout.fragment_offline_pay_info
        } else {
            // Used whenever the decoded number is above the threshold.
            R.layout.fragment_payment_result
        }
        // attachToRoot is false because the dialog fragment attaches the returned root view
        // itself.
        val binding = DataBindingUtil.inflate<PaymentInfoBinding>(
            inflater,
            layoutResId,
            container,
            false
        )



        // Assigning the fragment as viewModel lets layout expressions route clicks to the
        // overrides below.
        binding?.viewModel = this
        return binding?.root
    }

    /**
     * Does nothing unless the dialog is a BottomSheetDialog that is currently showing.
     */
    override fun bindView(view: View) {
        (dialog as? BottomSheetDialog)?.takeIf { it.isShowing }?.let {
            it.dismissWithAnimation = true
            // Allowing state loss lets the dismissal go through even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onAccountRegisterClicked(view: View) {
        // The three handlers differ only in the suffix appended to the prefix: setting, payment or
        // benefit.
        OfflineBarcodeWebActivity.open(context, "${ConstantStrings.composeFirstMessage()}setting")
    }

    override fun onCancelClicked(view: View) {
        OfflineBarcodeWebActivity.open(context, "${ConstantStrings.composeFirstMessage()}payment")
    }

    override fun onChargeWaySelected(view: View) {
        OfflineBarcodeWebActivity.open(context, "${ConstantStrings.composeFirstMessage()}benefit")
    }

}
