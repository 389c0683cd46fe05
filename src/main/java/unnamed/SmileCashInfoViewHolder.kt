package unnamed

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zaltalix.app.R

class SmileCashInfoViewHolder(parent: ViewGroup) :
    BaseItemViewHolder<SmileCashInfoViewData, TextBinding>(parent, R.layout.item_smile_cash_info) {
    private val binding = lazy { DataBindingUtil.bind<TextBinding>(itemView) }

    override fun viewBinding() = binding.value

    override fun bind(item: SmileCashInfoViewData) {
        viewBinding()?.textView?.text = item.detailText
    }

}
