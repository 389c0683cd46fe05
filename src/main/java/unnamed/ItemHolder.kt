/*
 * Base view holder that adds a typed data binding, supplied by each subclass.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class ItemHolder<T : Matcher2<*>, DB : ViewDataBinding> : BaseItemViewHolder<T> {

    constructor(itemView: View) : super(itemView)
    constructor(parent: ViewGroup, layout: Int) : super(parent, layout)

    /**
     * Nullable, so callers must handle a holder without a binding.
     */
    abstract val binding: DB?
}
