/*
 * Binds one payment card item in the offline barcode list and routes the card's four view
 * callbacks to dialogs or web pages. The binding is fed the item data, this holder as the payment
 * handler, and the view model's charge-way text. After binding, the accessibility state is
 * refreshed from the item's verified flag, and the spoken card description is built from the
 * item's fields.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil

import com.zaltalix.app.R
import com.zaltalix.app.ui.OfflineBarcodeWebActivity
import com.zaltalix.app.ui.fragment.SettingChargeWayFragment
import com.zaltalix.app.ui.fragment.SmileCashInfoFragment
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel

import kotlin.math.roundToInt

class OfflineBarcodeCardHolder(
    parent: ViewGroup,
    private val viewModel: OfflineBarcodeViewModel
) : BaseBindingViewHolder<CardPlateViewData, ItemChargePaymentBinding>(parent, R.layout.item_offline_barcode_card), ActionListener {

  /**
   * Bound lazily to the existing itemView on first use. It is nullable, so every access goes
   * through a safe call.
   */
  public override val binding: ItemChargePaymentBinding? by lazy {
    DataBindingUtil.bind<ItemChargePaymentBinding>(itemView)
  }

  public override fun onViewPressed(v: View) {
    // Only refundable items open the charge-way sheet. A press on any other item does nothing.
    if (currentItem.data.isRefundable) {
      val token = PrefsStore.getInstance().refreshToken
      // Falls back to a fixed string when no information is loaded. The sheet is not shown at all
      // when the holder has no activity.
      SettingChargeWayFragment.newInstance(SettingChargeWayPostParams(token, viewModel.smileCashInformation?.chargePaymentWayText ?: STLbak.STLbbi(-147771033, 1796795370, 408414229, 1273883749, ByteArray(0), false)))
          .show(activity?.supportFragmentManager ?: return, STLbak.STLbba(byteArrayOf(), -380191326, 2146699990, 877974661, false))
    }
  }

  public override fun onViewShown(v: View) {
    // Opens nothing when the item has no status message.
    OfflineBarcodeWebActivity.open(context, currentItem.data.statusMessage ?: return)
  }

  public override fun onViewHidden(v: View) {
    OfflineBarcodeWebActivity.open(context, currentItem.data.token ?: return)
  }

  public override fun onViewReleased(v: View) {
    // Both the view model's information and a host activity must exist, or the call returns early.
    SmileCashInfoFragment.newInstance(viewModel.smileCashInformation ?: return)
        .show(activity?.supportFragmentManager ?: return, STLbak.STLbbd(1530855226, -95114143, 1301017962, byteArrayOf(), false))
  }

  public override fun onBindItem(item: CardPlateViewData) {
    binding?.apply {
      setItem(item.data)
      setPayment(this@OfflineBarcodeCardHolder)
      setSummary(viewModel.smileCashInformation?.chargePaymentWayText)
      // Shrink the card on screens narrower than 340dp
      if ((DeviceUtil.getScreenWidthPx(context) / Resources.getSystem().getDisplayMetrics().density).roundToInt() < 340) {
        barcodeCard.getLayoutParams().apply {
          width = (264 * Resources.getSystem().getDisplayMetrics().density).toInt()
          height = (165 * Resources.getSystem().getDisplayMetrics().density).toInt()
        }
      }
      // The two lambdas turn accessibility swipes into next-card and previous-card events.
      contentLayout.setUpAccessibility(context.getString(R.string.accessibility_to_payment_method_selection),
          { viewModel.updateAccessibilityEvent(OfflineBarcodeViewModel.SelectNextCardEvent) },
          { viewModel.updateAccessibilityEvent(OfflineBarcodeViewModel.SelectPrevCardEvent) })
      // For required items, the click action's spoken label is replaced.
      if (item.data.isRequired) ViewCompat.replaceAccessibilityAction(confirmButton, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, context.getString(R.string.accessibility_cash_charging_account_settings), null)
    }.also { updatePaymentMethodView(item.data.isVerified) }
  }

  fun updatePaymentMethodView(verified: Boolean) {
    // When disabled, the method returns early and the previous importance and description stay as
    // they were.
    if (!DeviceUtil.isLayoutEnabled(context)) {
      return
    }
    val importance = when (verified) {
      true -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
      else -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    binding?.apply {
      contentLayout.importantForAccessibility = importance
      closeImage.importantForAccessibility = importance

      // For unverified items, the views are hidden from accessibility, but the old description is
      // not cleared.
      if (importance == View.IMPORTANT_FOR_ACCESSIBILITY_YES) {
        val arrayList = mutableListOf<String?>(context.getString(R.string.select_payment_method))
        // This reads the binding's item, which was set from item.data during binding.
        if (item?.isRequired == true) {
          arrayList.add(context.getString(R.string.cash_recharge_payment))
          arrayList.add(currentItem.data.paymentWayName)
        } else if (item?.isDefault == true) {
          arrayList.add(context.getString(R.string.accessibility_payment_method_registration_plate))
        }
        arrayList.add(currentItem.data.accountNumber)
        arrayList.add(currentItem.data.paymentWayIcon)
        arrayList.add(currentItem.data.cardNumber)
        arrayList.add(currentItem.data.bankName)
        arrayList.add(currentItem.data.merchantId)
        // Null fields are dropped before joining, so missing values leave no empty gaps.
        contentLayout.contentDescription = arrayList.filterNotNull().joinToString(separator = STLbak.STLbbd(2082838138, -168396367, 1542972283, byteArrayOf(), false))
      }
    }
  }
}
