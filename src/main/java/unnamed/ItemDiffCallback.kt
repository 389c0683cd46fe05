/*
 * Lets DiffUtil compare Matcher2 items of mixed subtypes, delegating identity and content checks
 * to the items themselves.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<Matcher2<*>>() {

    private fun isSameClass(item1: Matcher2<*>, item2: Matcher2<*>): Boolean = item1::class == item2::class

    override fun areItemsTheSame(item1: Matcher2<*>, item2: Matcher2<*>): Boolean {
        // Items of different runtime classes never match; otherwise the unchecked cast lets the
        // first item judge the second through isAcceptable.
        return if (isSameClass(
                item1,
                item2
            )
        ) (item1 as Matcher2<Any>).isAcceptable(item2) else false
    }

    override fun areContentsTheSame(item1: Matcher2<*>, item2: Matcher2<*>): Boolean {
        return if (isSameClass(item1, item2)) (item1 as Matcher2<Any>).isValid(item2) else false
    }
}
