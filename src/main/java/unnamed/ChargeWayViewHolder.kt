/*
 * Binds one charge payment item to a card layout and handles its selection. A click runs in the
 * view model's scope: it reads the checked position and the current list, finds the row of the
 * shown item, and asks the view model to process the switch. On failure it shows a toast; on
 * success it redraws both affected rows and reports success. When the view is detached, a pending
 * account registration page is opened and the barcode view model is flagged for auto selection.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.zaltalix.app.R
import com.zaltalix.app.ui.OfflineBarcodeWebActivity
import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import com.zaltalix.app.viewmodel.SettingChargeWayViewModel
import kotlinx.coroutines.launch

class ChargeWayViewHolder(
    parent: ViewGroup,
    val chargeWayViewModel: SettingChargeWayViewModel,
    private val barcodeViewModel: OfflineBarcodeViewModel
) : ItemHolder<ChargePaymentViewData, ItemOfflineBarcodeCardBinding>(parent, R.layout.item_charge_payment), ViewAttachListener {

    override val binding: ItemOfflineBarcodeCardBinding? by lazy { DataBindingUtil.bind(itemView) }

    private fun<VH: RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.notifyPositions(vararg positions: Int){
        for(position in positions) {
            notifyItemChanged(position)
        }
    }

    // Position in the whole list of the first payment item that accepts [payment]
    private fun indexOfSelected(list: List<Matcher2<*>?>?, payment: ChargePaymentViewData): Int? {
        list ?: return null
        list.forEachIndexed { index, item ->
            if ((item as? ChargePaymentViewData)?.isAcceptable(payment) == true) {
                return index
            }
        }
        return null
    }

    override fun onBindItem(item: ChargePaymentViewData) {
        binding?.run {
            cardViewModel = item
            // Hands this holder to the layout's chargeWayViewModel variable, not the view model
            // itself.
            chargeWayViewModel = this@ChargeWayViewHolder
        }
    }

    override fun onClickChargeWay(view: View) {
        chargeWayViewModel.viewModelScope.launch {
            // The checked payment value serves as the new row position; a null value ends the
            // click with no change.
            val totalCount = chargeWayViewModel.currentCheckedPayment.getWrappedValue() as Int? ?: return@launch
            val list = chargeWayViewModel.listResult.value ?: return@launch
            // Leaves without action when no row accepts the shown item.
            val oldPosition = indexOfSelected(list, currentItem) ?: return@launch
            val newPosition = totalCount
            // A null result skips both handlers, so nothing is shown or redrawn.
            chargeWayViewModel.onClickChargeWayProc(currentItem, newPosition, oldPosition)
                ?.onFailure {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
                ?.onSuccess {
                    bindingAdapter?.let {
                        // Example: old position 2 and new position 5 rebind only those two rows.
                        it.notifyPositions(oldPosition, newPosition)
                    }
                    chargeWayViewModel.notifySuccess()
                }
        }
    }

    override fun onViewDetached(view: View) {
        // Nothing happens unless the view model holds a registration URL.
        chargeWayViewModel.accountRegistrationUrl?.let { url ->
            OfflineBarcodeWebActivity.open(context, url)
            barcodeViewModel.isNeedAutoSelect = true
        }
    }

}
