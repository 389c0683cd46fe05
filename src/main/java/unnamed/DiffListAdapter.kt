/*
 * Shows a list of Matcher2 items in a RecyclerView, keeping the list in an AsyncListDiffer and
 * handing view types, holder creation and binding to a CellAdapter built from the registry and the
 * paging controllers. submitItems stores the latest list and gives it to the differ, or a copy
 * with a SelfMatcher placeholder while an update is pending. The differ reports changes back
 * through the ListUpdateCallback methods and, once the list is committed, through run. Row-level
 * notifications go out only when no controller has prefetch enabled; otherwise run refreshes the
 * whole list. A scroll listener passes scroll events to the visible holders and resets the active
 * controller's prefetch index.
 */
package unnamed

import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import kotlin.reflect.KClass

/**
 * Null entries among pagingControllers are dropped, so callbacks holds only real controllers, in
 * the order given.
 */
open class DiffListAdapter(
  holderRegistry: HolderRegistry,
  vararg pagingControllers: PagingController?
) : RecyclerView.Adapter<BaseItemViewHolder<Matcher2<*>>>(), ListUpdateCallback, Runnable {

  /**
   * The last list given to submitItems; differ.currentList may instead hold a copy with a
   * placeholder. Null until the first submit.
   */
  private var items: List<Matcher2<*>>? = null

  /**
   * True between beginPendingUpdate and endPendingUpdate; while set, submissions get a placeholder
   * and notifyListUpdated stays silent.
   */
  private var updatePending: Boolean = false

  private val listUpdateNotifier =
    MutableLiveData<Boolean>()

  /**
   * Observers see false as soon as a list is submitted and true once a change from the differ has
   * been passed on.
   */
  val listUpdateStatus: LiveData<ResponseGate<Boolean>> =
    listUpdateNotifier.map { ResponseGate(content = it!!) }

  private val callbacks = pagingControllers.filterNotNull()

  private val viewTypes = CellAdapter(
    holderRegistry,
    callbacks
  )

  /**
   * The adapter itself is the differ's ListUpdateCallback, so every computed change comes back
   * through onInserted, onRemoved, onMoved and onChanged.
   */
  private val differ: AsyncListDiffer<Matcher2<*>> by lazy {
    AsyncListDiffer(
      this,
      AsyncDifferConfig.Builder(ItemDiffCallback())
          .build()
    )
  }

  private val onScrollListener =
    object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (recyclerView.childCount == 0) {
          return
        }

        // Children whose holder is not a BaseItemViewHolder are skipped.
        for (i in 0 until recyclerView.childCount) {
          recyclerView.getChildAt(i)
              ?.let(recyclerView::getChildViewHolder)
              ?.let { it as? BaseItemViewHolder<*> }
              ?.onScrollStateChanged(
                recyclerView,
                newState
              )
        }
      }

      // a missing or unknown layout manager counts as vertical
      private fun RecyclerView.LayoutManager?.getOrientation(): Int =
        when (this) {
          is LinearLayoutManager -> this.orientation
          is StaggeredGridLayoutManager -> this.orientation
          else -> RecyclerView.VERTICAL
        }
      // A missing or unknown layout manager counts as not reversed.
      private fun RecyclerView.LayoutManager?.isReversed(): Boolean =
        when (this) {
          is LinearLayoutManager -> this.reverseLayout
          is StaggeredGridLayoutManager -> this.reverseLayout
          else -> false
        }
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (recyclerView.childCount == 0) {
          return
        }

        for (i in 0 until recyclerView.childCount) {
          recyclerView.getChildAt(i)
              ?.also { child ->
                recyclerView.getChildViewHolder(child)
                    .let { it as? BaseItemViewHolder<*> }
                    ?.also { holder ->
                      if (i == 0) {
                        // the first child's parallax view is shifted by half of the child's height
                        holder.targetView
                            ?.also { parallax ->
                              parallax.translationY = -child.height / 2F
                            }
                      }
                    }
                    ?.onScrolled(
                      recyclerView,
                      dx,
                      dy
                    )
              }
        }

        // Without a controller that has prefetch enabled, there is nothing to reset.
        val controller = activePagingController() ?: return

        if (recyclerView.layoutManager.getOrientation() == RecyclerView.VERTICAL) {
          // A reset happens when the scroll moves toward later items (dy >= 0 normally, dy <= 0
          // when reversed), including zero deltas; scrolling back toward earlier items keeps the
          // index.
          if ((recyclerView.layoutManager.isReversed() && dy <= 0) || (!recyclerView.layoutManager.isReversed() && dy >= 0)) {
            controller.resetPrefetchIndex()
          }
        } else {
          if ((recyclerView.layoutManager.isReversed() && dx <= 0) || (!recyclerView.layoutManager.isReversed() && dx >= 0)) {
            controller.resetPrefetchIndex()
          }
        }

      }
    }

  /**
   * This is checked again on every call, so which controller is active, if any, can change between
   * calls.
   */
  private fun activePagingController(): PagingController? =
    callbacks.firstOrNull { controller -> controller.prefetchEnabled() }

  // copy of the items with a SelfMatcher inserted; null when there are no items or one is already present
  private fun itemsWithPlaceholder(): List<Matcher2<*>>? =
    items?.toMutableList()
        ?.takeIf { list -> !list.any { item -> item is SelfMatcher } }
        ?.also { list ->
          val controller = activePagingController()
          // No active controller counts as page size 0.
          val page = controller?.pageSize ?: 0

          if (page == 0) {
            list.add(SelfMatcher())
          } else {
            // The placeholder goes in front of the last page. With 10 items and page 4 it lands at
            // index 6; with page 20 it is clamped to index 0.
            list.add(
              (list.lastIndex - page + 1).coerceAtLeast(0),
              SelfMatcher()
            )
          }
        }

  private fun notifyListUpdated() {
    // Because submitItems resets the value to false, true is sent at most once per submission, and
    // never while an update is pending.
    if (!updatePending && listUpdateNotifier.value != true) {
      listUpdateNotifier.setValueSafely(true)
    }
  }

  fun viewTypeOf(item: Matcher2<*>): Int {
    return viewTypes.findPosition(item)
  }

  fun currentItems(): List<Matcher2<*>> =
    differ.currentList

  fun submitItems(list: List<Matcher2<*>>) {
    // Set directly, so this call must come from the main thread, as LiveData.setValue requires.
    listUpdateNotifier.value = false

    items =
        list

    // If list already contains a SelfMatcher, itemsWithPlaceholder yields null, and the differ
    // takes that as an empty list.
    val submitList = if (updatePending) itemsWithPlaceholder() else list
    differ.submitList(
      submitList,
      this
    )
  }

  override fun onCreateViewHolder(
    group: ViewGroup,
    i: Int
  ): BaseItemViewHolder<Matcher2<*>> {
    return viewTypes.createViewHolder(
      group,
      i
    )
  }

  override fun onBindViewHolder(
    holder: BaseItemViewHolder<Matcher2<*>>,
    i: Int
  ) {
    // The true flag makes each bind report the position to the active paging controller.
    viewTypes.bindViewHolder(
      holder,
      getItem(i, true)
    )
  }

  /**
   * Throws if i is outside the differ's current list.
   */
  fun holderClassAt(i: Int): KClass<out BaseItemViewHolder<*>> =
    viewTypes.getViewHolderClass(differ.currentList[i])

  fun beginPendingUpdate() {
    updatePending = true

    // Nothing is submitted if no list was stored yet or it already has a placeholder.
    itemsWithPlaceholder()
        ?.also { list ->
          differ.submitList(
            list,
            this
          )
        }
  }

  fun endPendingUpdate() {
    updatePending = false
    // Restores the stored list without a placeholder; if nothing was submitted, the differ
    // receives null.
    differ.submitList(
      items,
      this
    )
  }

  /**
   * Does not report access; getItemViewType uses this form.
   */
  open fun getItem(i: Int): Matcher2<*>? =
    getItem(
      i,
      false
    )

  open fun getItem(
    i: Int,
    notify: Boolean
  ): Matcher2<*>? {
    val list = differ.currentList

    // An out-of-range i gives null and reports nothing.
    return list.getOrNull(i)
        .also { item ->
          if (item != null && notify) {
            reportItemAccess(i)
          }
        }
  }

  fun reportItemAccess(i: Int) {
    // Unlike getItem, this throws for an out-of-range i. The controller receives the item, its
    // position and the current item count.
    differ.currentList[i]
        .also { item ->
          val controller = activePagingController()
          if (controller != null) {
            controller.onScrolled(item, i, itemCount)
          }
        }
  }

  /**
   * The generic type argument is not checked at runtime; only the BaseItemViewHolder class filters
   * holders.
   */
  private fun attachedViewHolders(recyclerView: RecyclerView): List<BaseItemViewHolder<Matcher2<*>>> {
    return mutableListOf<BaseItemViewHolder<Matcher2<*>>>()
        .also { holders ->
          for (i in 0 until recyclerView.childCount) {
            val view = recyclerView.getChildAt(i)
            val viewHolder = recyclerView.getChildViewHolder(view)
            viewHolder
                .let { it as? BaseItemViewHolder<Matcher2<*>> }
                ?.also(holders::add)
          }
        }
  }

  fun resumeViewHolders(recyclerView: RecyclerView) {
    recyclerView
        .let(this::attachedViewHolders)
        .forEach(BaseItemViewHolder<Matcher2<*>>::onResume)
  }

  /**
   * Runs this adapter's detach handling, which cancels delayed work on every visible holder,
   * without the views leaving the window.
   */
  fun detachViewHolders(recyclerView: RecyclerView) {
    recyclerView
        .let(this::attachedViewHolders)
        .forEach(::onViewDetachedFromWindow)
  }

  override fun onViewDetachedFromWindow(holder: BaseItemViewHolder<Matcher2<*>>) {
    super.onViewDetachedFromWindow(holder)
    holder.cancelDelayed()
  }

  override fun onViewAttachedToWindow(holder: BaseItemViewHolder<Matcher2<*>>) {
    super.onViewAttachedToWindow(holder)
    // Paired with cancelDelayed in onViewDetachedFromWindow, so delayed work runs only while the
    // view is attached.
    holder.postDelayed()
  }

  override fun onViewRecycled(holder: BaseItemViewHolder<Matcher2<*>>) {
    super.onViewRecycled(holder)
    holder.onRecycled()

    // Clears the parallax shift from onScrolled so a reused holder starts untranslated.
    holder
        .targetView
        ?.also { parallax ->
          parallax.translationY = 0F
        }
  }

  override fun getItemCount(): Int =
    differ.currentList
        .size

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return viewTypes.findPosition(item)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // Added here and removed on detach, along with attaching and detaching each controller, so a
    // second RecyclerView gets its own listener.
    recyclerView.addOnScrollListener(onScrollListener)

    callbacks.forEach { controller ->
      controller.attach(this)
    }
  }

  override fun onChanged(
    position: Int,
    count: Int,
    payload: Any?
  ) {
    if (activePagingController() == null) { // ignore notifications during pagination
      notifyItemRangeChanged(
        position,
        count,
        payload
      )
      // Sent only after the range notification has been dispatched.
      notifyListUpdated()
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    recyclerView.removeOnScrollListener(onScrollListener)

    callbacks.forEach { controller ->
      controller.detach()
    }
  }

  override fun onInserted(
    position: Int,
    count: Int
  ) {
    if (activePagingController() == null) { // ignore notifications during pagination
      notifyItemRangeInserted(
        position,
        count
      )
      notifyListUpdated()
    }
  }

  override fun onMoved(
    fromPosition: Int,
    toPosition: Int
  ) {
    if (activePagingController() == null) { // ignore notifications during pagination
      notifyItemMoved(
        fromPosition,
        toPosition
      )
      notifyListUpdated()
    }
  }

  override fun onRemoved(
    position: Int,
    count: Int
  ) {
    if (activePagingController() == null) { // ignore notifications during pagination
      notifyItemRangeRemoved(
        position,
        count
      )
      notifyListUpdated()
    }
  }

  override fun run() {
    if (activePagingController() != null) { // during pagination the whole list is refreshed at once
      // Row-level callbacks were skipped while paging, so a full refresh is the only notice the
      // RecyclerView gets of the new list.
      notifyDataSetChanged()
      notifyListUpdated()
    }
  }

}
