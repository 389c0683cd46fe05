/*
 * Item holder for the smile-cash info layout that writes each item's detailText into the card
 * binding's text view.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zaltalix.app.R

class SmileCashInfoViewHolder(parent: ViewGroup) :
    ItemHolder<SmileCashInfoViewData, ItemCardBinding>(parent, R.layout.item_smile_cash_info) {
    /**
     * Bound lazily on first access and cached; a null binding makes onBindItem skip the text
     * update.
     */
    override val binding: ItemCardBinding? by lazy { DataBindingUtil.bind<ItemCardBinding>(itemView) }

    fun viewBinding() = binding

    override fun onBindItem(item: SmileCashInfoViewData) {
        viewBinding()?.textView?.text = item.detailText
    }

}
