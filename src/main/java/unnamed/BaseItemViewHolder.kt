/*
 * Base RecyclerView holder that hides its view when bound to null, and otherwise stores the item
 * and passes it to the subclass's onBindItem. postDelayed and cancelDelayed share the pending
 * flag, so at most one onParentAttached call is queued on itemView, running 500 ms later unless
 * cancelled first. The scroll, recycle and resume hooks do nothing by default.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ebay.kr.mage.base.BaseApplication

abstract class BaseItemViewHolder<Item : Matcher2<*>>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    constructor(parent: ViewGroup, layout: Int) : this(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    // 지연 실행 후 대기 상태를 풀고 onParentAttached 를 호출
    private val parentAttachedRunnable by lazy {
        Runnable {
            // The flag is cleared before the callback, so onParentAttached can queue another call.
            pending = false
            onParentAttached()
        }
    }

    val context: Context
        get() = itemView.context

    val activity: AppCompatActivity?
        get() = ContextHelper.findActivity(this@BaseItemViewHolder.context)

    /**
     * Only bind sets this, and only for a non-null item, so reading it earlier throws.
     */
    lateinit var currentItem: Item

    open val targetView: View? = null

    private var pending = false

    open fun bind(item: Item?) {
        // Visibility is set before the null check, so a reused holder bound to null is hidden.
        itemView.visibility = if (item == null) View.GONE else View.VISIBLE
        if (item == null) {
            return
        }
        currentItem = item
        onBindItem(item)
    }

    abstract fun onBindItem(item: Item)

    open fun onParentAttached() = Unit

    open fun cancelDelayed() {
        if (pending) {
            itemView.removeCallbacks(parentAttachedRunnable)
            pending = false
        }
    }

    fun postDelayed() {
        // A call made while one is still pending does not restart the 500 ms wait.
        if (!pending) {
            pending = true
            itemView.postDelayed(parentAttachedRunnable, POST_DELAY_MS)
        }
    }

    open fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit

    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = Unit

    open fun onRecycled() = Unit

    open fun onResume() = Unit

    fun matchesFilter(predicate: (MediaLoader) -> Boolean): Boolean {
        // Returns false without calling the predicate when no factory is set.
        val loader = BaseApplication.urlExecutorFactory ?: return false
        return predicate(loader)
    }

    companion object {
        const val POST_DELAY_MS = 500L
    }
}
