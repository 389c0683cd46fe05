/*
 * Extends RecyclerView with scroll tracking, listener forwarding, parallax cell updates,
 * gesture-based touch handling and several scroll helpers. Each constructor registers one internal
 * scroll listener. On every scroll it caches the vertical offset, forwards the event to an
 * optional external RecyclerView listener and an optional compat listener, then drives the
 * adapter's parallax cell. Touch dispatch feeds a GestureDetector and uses its answer to decide
 * whether the parent may intercept. The smooth-scroll helpers build a LinearSmoothScroller per
 * call, and each changes only the snap preference or the distance math.
 */
package com.zaltalix.app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import unnamed.CellListAdapter
import unnamed.FlingGestureListener
import unnamed.StringDecoder

open class RecyclerViewCompat : RecyclerView {

    /**
     * Receives every event in dispatchTouchEvent while touch handling is enabled; its result
     * decides the parent intercept request.
     */
    private val gestureDetector = GestureDetector(context, FlingGestureListener())

    /**
     * Read by dispatchTouchEvent; when false, events still reach RecyclerView but skip the gesture
     * detector and parent requests.
     */
    private var enableTouchEvent = true

    /**
     * Refreshed from computeVerticalScrollOffset only inside onScrolled, so it holds the offset
     * from the last scroll callback; getScrollPosY returns this cached value.
     */
    var overalScrollY: Int = 0
    /**
     * Single slot; setOnScrollListenerCompat replaces any earlier listener.
     */
    private var onScrollListenerCompat: OnScrollListViewCompatListener? = null
    /**
     * Shared by setExternalOnScrollListener and the deprecated setOnScrollListener, so whichever
     * was called last is the one that receives forwarded events.
     */
    private var externalOnScrollListener: RecyclerView.OnScrollListener? = null

    constructor(context: Context) : super(context) {
        // Goes through the final override, which only calls super, so the result matches the other
        // constructors.
        addOnScrollListener(scrollListener)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.addOnScrollListener(scrollListener)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        super.addOnScrollListener(scrollListener)
    }

    /**
     * Property initializers run before secondary constructor bodies, so this is set by the time
     * each constructor registers it.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            externalOnScrollListener?.onScrollStateChanged(recyclerView, newState)
            // The cast holds because this listener is only registered on this view.
            onScrollListenerCompat?.onScrollStateChanged(recyclerView as RecyclerViewCompat, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Updated before forwarding, so listeners reading getScrollPosY see the new offset.
            overalScrollY = computeVerticalScrollOffset()
            externalOnScrollListener?.onScrolled(recyclerView, dx, dy)
            var lastVisibleItem = 2147483646
            if (StringDecoder.decodeString(byteArrayOf(), -1683831504, 279041491, false).toInt() > 2147483646) {
                lastVisibleItem = Int.MAX_VALUE
            }
            if (onScrollListenerCompat != null) {
                val childCount = recyclerView.getChildCount()
                val layoutManager = recyclerView.layoutManager
                val layouttotalItemCount = layoutManager?.itemCount ?: 0
                // Despite its name, this now holds the first visible adapter position; for
                // staggered grids it is the smallest first-visible position across spans, and -1
                // if none is found.
                lastVisibleItem = when (val manager = recyclerView.layoutManager) {
                    is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null)?.minOrNull() ?: -1
                    is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
                    else -> -1
                }
                // With no visible item the compat listener is not called and the parallax step is
                // skipped for this scroll.
                if (lastVisibleItem == -1) {
                    return
                }
                onScrollListenerCompat?.onScroll(recyclerView as RecyclerViewCompat, lastVisibleItem, childCount, layouttotalItemCount)
            }
            /** parallax cell  */
            if (isSupportParallaxCell()) {
                val cell = parallaxCell
                // The cell follows the scroll when it is the first visible item, or when its flag
                // allows any on-screen slot. For example, with the first visible position at 4 and
                // 6 children, positions 4 through 9 qualify.
                if (cell != null && (cell.getPosition() == lastVisibleItem || cell.isParallaxCellWorkOnVisiblePosition && cell.getPosition() >= lastVisibleItem && cell.getPosition() < childCount + lastVisibleItem)) {
                    cell.onParallaxScroll(overalScrollY.toFloat(), dy.toFloat())
                } else if (cell != null && cell.getPosition() > lastVisibleItem) {
                    // A cell below the qualifying range is reset with zero offset and zero delta.
                    cell.onParallaxScroll(0.0f, 0.0f)
                }
            }
        }
    }

    /**
     * Null whenever parallax is unsupported; otherwise the adapter's parallax cell, which may
     * itself be null.
     */
    private val parallaxCell: BaseRecyclerViewCell<*>?
        get() = when {
            !isSupportParallaxCell() -> null
            else -> (adapter as? CellListAdapter<*>)?.parallaxCell
        }

    /**
     * Only a CellListAdapter can lead to support; the result combines hasParallaxCell with
     * comparisons on StringDecoder values.
     */
    private fun isSupportParallaxCell(): Boolean {
        if (adapter is CellListAdapter<*>) {
            val cellListAdapter = adapter as? CellListAdapter<*>
            val supported = if (cellListAdapter != null) {
                if (cellListAdapter.hasParallaxCell() == (StringDecoder.decodeValue(-2064744437, byteArrayOf(19), 937572910, -2119459076, false).toInt() > 0)) {
                    StringDecoder.decodeValue(-2064744437, byteArrayOf(19), 937572910, -2119459076, false).toInt() > 0
                } else {
                    StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1
                }
            } else {
                StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1
            }
            if (supported) {
                return StringDecoder.decodeValue(-2064744437, byteArrayOf(19), 937572910, -2119459076, false).toInt() > 0
            }
        }
        return StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1
    }

    private fun requestParentDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Being final, a subclass cannot change what the first constructor's call does.
     */
    final override fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        super.addOnScrollListener(listener)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1
    }

    /**
     * For directions under a StringDecoder-derived threshold, the check is true when super reports
     * scrolling or the selected child exists with top below 0, meaning it sits partly above the
     * edge. That result is then mapped through decoded flags. Other directions defer to
     * RecyclerView.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        if (direction < (if (StringDecoder.decodeValue(-2064744437, byteArrayOf(19), 937572910, -2119459076, false).toInt() > 0) 1 else 0)) {
            val original = super.canScrollVertically(direction)
            val scrollable = !original &&
                getChildAt(if (StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1) 1 else 0) != null &&
                getChildAt(if (StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1) 1 else 0).top < 0 ||
                original
            return when {
                scrollable -> StringDecoder.decodeValue(-2064744437, byteArrayOf(19), 937572910, -2119459076, false).toInt() <= 0
                else -> StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() <= 1
            }.not()
        }
        return super.canScrollVertically(direction)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Called first, so RecyclerView and its children always process the event, whatever
        // happens below.
        val original = super.dispatchTouchEvent(ev)
        if (!enableTouchEvent) {
            return original
        }
        // When the detector consumes the event, the parent intercept flag and the return value
        // both come from decoded values instead of super's result.
        if (gestureDetector.onTouchEvent(ev)) {
            requestParentDisallowInterceptTouchEvent(StringDecoder.decodeValue(-2064744437, byteArrayOf(19), 937572910, -2119459076, false).toInt() > 0)
            return StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1
        } else {
            requestParentDisallowInterceptTouchEvent(StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1)
        }
        return original
    }

    fun getScrollPosX(): Int {
        return super.computeHorizontalScrollOffset()
    }

    fun getScrollPosY(): Int {
        return overalScrollY
    }

    fun setEnableTouchEvent(isEnableTouchEvent: Boolean) {
        enableTouchEvent = isEnableTouchEvent
        if (isEnableTouchEvent) {
            // The parent is only updated on enabling; disabling just stops the gesture handling in
            // dispatchTouchEvent.
            requestParentDisallowInterceptTouchEvent(StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1)
        }
    }

    fun setExternalOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        externalOnScrollListener = listener
    }

    fun setOnScrollListenerCompat(listener: OnScrollListViewCompatListener?) {
        onScrollListenerCompat = listener
    }

    /**
     * Jumps without animation. GridLayoutManager is checked before LinearLayoutManager, its
     * superclass, although both make the same call. Layout managers without an offset method fall
     * back to scrollToPosition.
     */
    fun setSelection(i: Int) {
        val manager = layoutManager ?: return
        StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt()
        if (manager is GridLayoutManager) {
            manager.scrollToPositionWithOffset(i, if (StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1) 1 else 0)
        } else if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(i, if (StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() > 1) 1 else 0)
        } else if (manager is StaggeredGridLayoutManager) {
            manager.scrollToPositionWithOffset(i, if (StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() <= 1) 0 else 1)
        } else {
            manager.scrollToPosition(i)
        }
    }

    @Deprecated("Deprecated", ReplaceWith("addOnScrollListener"))
    override fun setOnScrollListener(listener: RecyclerView.OnScrollListener?) {
        externalOnScrollListener = listener
    }

    /**
     * Adds offset to the distance the standard fit would scroll. For example, a fit delta of -300
     * with offset 40 scrolls by -260. If no layout manager is attached, nothing happens.
     */
    fun smoothScrollToPositionWithOffset(position: Int, offset: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // Returns -1, LinearSmoothScroller's snap-to-start constant, or -2, depending on a
                // decoded value.
                return if (StringDecoder.decodeEntry(-1754948946, 2098162413, -718226595, byteArrayOf(-60, 74), -1944909532, false).toInt() > -2) -1 else -2
            }

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset
            }
        }

        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun smoothScrollToPosition(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return if (StringDecoder.decodeKey(780776409, 1177695287, 1993901910, -984846017, byteArrayOf(), false).toInt() > -2) -1 else -2
            }
        }

        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    fun smoothScrollToPositionCenter(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return if (StringDecoder.decodeString(byteArrayOf(), -927267133, 1551900638, false).toInt() > -2) -1 else -2
            }

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // Returns the gap between a point in the box and a point in the view, with both
                // divisors picked from decoded values. With both divisors at 2, a box of 0..1000
                // and a view of 1200..1400 give 500 - 1300 = -800.
                return boxStart + (boxEnd - boxStart) / (if (StringDecoder.decodeKey(2078712937, 1089788951, -629801493, -287395590, byteArrayOf(-34), false).toInt() <= 3) 2 else 3) -
                    (viewStart + (viewEnd - viewStart) / (if (StringDecoder.decodeKey(2078712937, 1089788951, -629801493, -287395590, byteArrayOf(-34), false).toInt() > 1) 2 else 1))
            }
        }

        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    fun scrollToTop() {
        super.scrollToPosition(if (StringDecoder.decodeKey(945698336, -1910546744, 1126669766, -369171088, byteArrayOf(), false).toInt() <= 1) 0 else 1)
    }

    /**
     * Every item gets the same left, right and bottom offsets; the top offset is added only for
     * adapter position 0. For example, with (8, 8, 16, 4) the first item has a top of 16 and the
     * rest get no top space from this decoration.
     */
    class SpacesItemDecoration(private val left: Int, private val right: Int, private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = left
            outRect.right = right
            outRect.bottom = bottom
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = top
            }
        }
    }

    interface OnScrollListViewCompatListener {
        fun onScrollStateChanged(view: RecyclerViewCompat, scrollState: Int)

        /**
         * Called from onScrolled with the first visible position, the current child count and the
         * layout manager's item count, which is 0 when there is no layout manager.
         */
        fun onScroll(view: RecyclerViewCompat, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int)
    }
}
