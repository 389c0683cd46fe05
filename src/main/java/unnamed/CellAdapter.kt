package unnamed

import android.view.ViewGroup
import com.ebay.kr.mage.R
import kotlin.reflect.KClass

/**
 * Creates and binds view holders for [Matcher2] items.
 *
 * Items are bound to a proper [BaseItemViewHolder] which is found by [HolderRegistry],
 * or to an abstract layout taken from the [PagingController] list.
 */
class CellAdapter(
    private val factory: HolderRegistry,
    private val cells: List<PagingController>
) {

    companion object {
        const val NO_POSITION = -1000
    }

    /**
     * Return the view holder for [adapterPosition].
     * The adapter position is the one retrieved by [findPosition].
     *
     * For abstract layout (negative position), [IndexedViewHolder] is returned.
     */
    fun createViewHolder(
        viewGroup: ViewGroup,
        adapterPosition: Int
    ): BaseItemViewHolder<Matcher2<*>> = when {
        NO_POSITION == adapterPosition -> EmptyViewHolder(viewGroup)
        adapterPosition >= 0 -> factory
            .createHolder(adapterPosition, viewGroup)

        cells.isEmpty() -> IndexedViewHolder(viewGroup, null)
        else -> IndexedViewHolder(
            viewGroup,
            cells[-adapterPosition - 1]
                .pageLimit
        )
    }

    /**
     * Binds [item] to [viewHolder].
     */
    fun bindViewHolder(viewHolder: BaseItemViewHolder<Matcher2<*>>, item: Matcher2<*>?) {
        viewHolder.bind(item)
    }

    /**
     * Find adapter position which is associated with the proper view holder for binding [item].
     * If the position is less than 0, the view holder will be abstract layout;
     * [NO_POSITION] means that no abstract layout matches.
     */
    fun findPosition(item: Matcher2<*>?): Int = when (item) {
        is SelfMatcher -> cells
            .indexOfFirst { it.prefetchEnabled() }
            .let { if (it >= 0) (it + 1) * -1 else NO_POSITION }
        else -> factory.findIndex(item)
    }

    /**
     * Find the view holder class used for [item].
     */
    fun getViewHolderClass(item: Matcher2<*>): KClass<out BaseItemViewHolder<*>> = findPosition(item).run {
        when {
            NO_POSITION == this -> EmptyViewHolder::class
            this >= 0 -> factory.getHolderClass(this)
            else -> IndexedViewHolder::class
        }
    }

    /**
     * Used for abstract layout.
     */
    inner class IndexedViewHolder(viewGroup: ViewGroup, layoutRes: Int?) :
        BaseItemViewHolder<Matcher2<*>>(viewGroup, layoutRes ?: R.layout.cell_empty) {

        override fun onBindItem(item: Matcher2<*>) {
        }
    }

    inner class EmptyViewHolder(viewGroup: ViewGroup) :
        BaseItemViewHolder<Matcher2<*>>(viewGroup, R.layout.cell_empty) {

        override fun onBindItem(item: Matcher2<*>) {
        }
    }
}
