/*
 * Defines a base class for RecyclerView items in which the cell itself is the item view: a
 * subclass builds its content in onCreateView, and initializeView adds that content as the only
 * child. makeViewHolder picks layout params to suit the parent's layout manager and wraps the cell
 * in a holder. The adapter is held only through a weak reference, and the adapter's click delegate
 * and message listener are used when the cell has none of its own. setData records whether the
 * bound value changed. Parallax cells fix their size once laid out, then shift and fade their
 * content in onParallaxScroll.
 */
package com.zaltalix.app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.zaltalix.app.R
import java.lang.ref.WeakReference
import unnamed.CellListAdapter
import unnamed.DisplayOptions
import unnamed.ImageLoader
import unnamed.STLbak
import unnamed.ViewModelContainer

abstract class BaseRecyclerViewCell<T>(context: Context, attachToRoot: Boolean) : FrameLayout(context) {

    /**
     * Last bound value; null until the first non-null setData call.
     */
    private var data: T? = null
    /**
     * True when the latest setData call brought a value that differs by equals from the previous
     * one.
     */
    private var changeData = false

    private var contentView: View? = null
    /**
     * Set to -1 in init, so -1 means no position has been assigned yet.
     */
    private var position: Int = 0

    // Adapter ----------------------------------------------------------------------------------------
    private var adapterRef: WeakReference<CellListAdapter<*>>? = null

    // Holder------------------------------------------------------------------------------------------
    inner class BaseRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because makeViewHolder always builds the holder around the cell itself.
         */
        val cellView: BaseRecyclerViewCell<T>
            get() = itemView as BaseRecyclerViewCell<T>
    }

    /**
     * Auxiliary to implement the view here or return a contentView defined somewhere
     *
     * @param context
     * @param inflater
     * @return return a contentView or a real View
     */
    abstract fun onCreateView(context: Context, inflater: LayoutInflater): View?

    /**
     * Override it if you want to use a different SpanSize
     *
     * @return If true return a full size else a normal size
     */
    open val isFullSpan: Boolean
        get() = false

    // Click -------------------------------------------------------------------------------------------
    private var listCellClickDelegate: CellListAdapter.OnListCellClickDelegate? = null
    private var listCellMessageListener: CellListAdapter.OnListCellMessageListener? = null

    // Parallax ----------------------------------------------------------------------------------------
    private var parallaxCell: Boolean = false
    private var parallaxCellUseFadeAlpha: Boolean = false
    /**
     * Stored and exposed here, but this class never reads it itself.
     */
    private var parallaxCellWorkOnVisiblePosition: Boolean = false

    val isParallaxCellWorkOnVisiblePosition: Boolean
        get() = parallaxCellWorkOnVisiblePosition

    /**
     * When attachToRoot is false, the caller must call initializeView before the content exists;
     * until then contentView is null, and both the parallax code and the flexbox branch of
     * makeViewHolder skip their work.
     */
    init {

        if (attachToRoot) {
            initializeView(context)
        }

        position = -1
    }

    /**
     * Constructor
     *
     * @param context Interface to global information about an application environment
     */
    constructor(context: Context) : this(context, false) {}

    /**
     * Called from setParallaxCell and from initializeView, so the size gets fixed whichever of the
     * two runs last. Because the cell's size then stays pinned to the content's, moving the
     * content's top margin in onParallaxScroll does not resize the cell.
     */
    private fun setFixSizeCellViewIfParallaxCell() {

        if (parallaxCell) {

            val contentView = contentView

            if (contentView != null) {

                val viewTreeObserver = contentView.getViewTreeObserver()

                if (viewTreeObserver != null) {

                    // Once the content view is laid out, pin the cell to its size
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                        override fun onGlobalLayout() {
                            // The listener stays registered until a layout pass reports a non-zero
                            // width. Until then it copies the size on every pass, which includes a
                            // 0 by 0 size.
                            if (contentView.getWidth() != 0) {
                                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            }

                            this@BaseRecyclerViewCell.getLayoutParams().width = contentView.getWidth()
                            this@BaseRecyclerViewCell.getLayoutParams().height = contentView.getHeight()
                        }
                    })
                }
            }
        }
    }

    /**
     * Passing true for isParallaxCell before the content exists registers nothing; initializeView
     * registers the listener later instead.
     */
    fun setParallaxCell(
        isParallaxCell: Boolean,
        isParallaxCellUseFadeAlpha: Boolean,
        isParallaxCellWorkOnVisiblePosition: Boolean = false
    ) {

        this.parallaxCell = isParallaxCell
        this.parallaxCellUseFadeAlpha = isParallaxCellUseFadeAlpha
        this.parallaxCellWorkOnVisiblePosition = isParallaxCellWorkOnVisiblePosition

        setFixSizeCellViewIfParallaxCell()
    }

    /**
     * Method to add a click to the items of list
     *
     * @param view
     */
    fun addOnListCellClickItem(view: View) {

        // The delegate is resolved at call time, so either a cell delegate or an adapter with a
        // click delegate must be set before this is called.
        if (onListCellClickDelegate != null) {
            view.setOnClickListener(clickListener)
        } else {
            throw IllegalStateException(STLbak.STLbaz(-1510389391, 1746524655, byteArrayOf(), false))
        }
    }

    /**
     * Fades by default, but only when the adapter allows it; see the three-argument overload.
     */
    open fun displayImage(imageUrl: String?, imageView: ImageView) {
        displayImage(imageUrl, imageView, true)
    }

    fun displayImage(imageUrl: String, imageView: ImageView, options: DisplayOptions) {
        ImageLoader.displayUrlWithOptions(context, imageUrl, imageView, options)
    }

    /**
     * Does nothing when the URL or the view is null. The fade runs only when the adapter exists
     * and is enabled and isAnimated is true; if the adapter has been collected or never set, enab
     * is false.
     */
    fun displayImage(imageUrl: String?, imageView: ImageView?, isAnimated: Boolean) {

        if (imageUrl != null && imageView != null) {

            val enab = adapter?.enabled ?: false

            displayImage(imageUrl, imageView, DisplayOptions().withFade(enab && isAnimated))
        }
    }

    /**
     * Resolves the delegate again on every click, so a delegate changed after
     * addOnListCellClickItem still takes effect.
     */
    private val clickListener = View.OnClickListener { view ->
        onListCellClickDelegate?.onClick(view, this@BaseRecyclerViewCell)
    }

    /**
     * Get item adapter
     *
     * @return the current adapter
     */
    val adapter: CellListAdapter<*>?
        get() {
            // Returns null when no adapter was set, when null was set, or when the adapter has
            // been garbage collected.
            return if (adapterRef != null) adapterRef!!.get() else null
        }

    /**
     * Null unless the adapter also implements ViewModelContainer.
     */
    val mvvmAdapter: ViewModelContainer<*, *>?
        get() = adapterRef?.get() as? ViewModelContainer<*, *>

    /**
     * @return the data currently bound to the cell
     */
    fun getData(): T? {
        return data
    }

    val onListCellClickDelegate: CellListAdapter.OnListCellClickDelegate?
        get() {

            // A delegate set on the cell takes precedence over the adapter's clickDelegate.
            var delegate: CellListAdapter.OnListCellClickDelegate? = listCellClickDelegate

            if (delegate == null) {
                val adapter = this.adapter
                delegate = adapter?.clickDelegate
            }

            return delegate
        }

    val onListCellMessageListener: CellListAdapter.OnListCellMessageListener?
        get() {

            // Follows the same order as onListCellClickDelegate: the cell's own listener first,
            // then the adapter's.
            var delegate: CellListAdapter.OnListCellMessageListener? = listCellMessageListener

            if (delegate == null) {
                val adapter = this.adapter
                delegate = adapter?.messageListener
            }

            return delegate
        }

    fun getPosition(): Int {
        return position
    }

    fun initializeView(context: Context) {

        val inflater = LayoutInflater.from(context)

        // Create our View and replace content
        contentView = onCreateView(context, inflater)

        // onCreateView may return null, and then the cell stays empty.
        if (contentView != null) {
            addView(contentView)
        }

        setFixSizeCellViewIfParallaxCell()
    }

    val isChangeData: Boolean
        get() = changeData

    /**
     * Call this on your cell views when created.
     */
    fun makeViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        if (parent is RecyclerView) {

            val lm = parent.layoutManager

            // A staggered grid gets full width and wrapped height, and spans every column when
            // isFullSpan is true.
            if (lm is StaggeredGridLayoutManager) {

                val params = StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
                )

                params.isFullSpan = isFullSpan

                layoutParams = params

            } else if (lm is LinearLayoutManager) {

                val orientation = lm.orientation

                if (orientation == LinearLayoutManager.VERTICAL) {

                    val params = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )

                    layoutParams = params
                }
            } else if (lm is FlexboxLayoutManager) {

                if (contentView != null) {

                    // A subclass can supply its own flexbox params through this view tag. Anything
                    // else falls through to wrap-content params that grow to fill the row.
                    val params = contentView!!.getTag(R.id.flexbox_layout_params) as? ViewGroup.LayoutParams

                    if (params is FlexboxLayoutManager.LayoutParams) {
                        layoutParams = params
                    } else {

                        val flexboxParams = FlexboxLayoutManager.LayoutParams(
                            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT,
                            FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
                        )

                        // make it fills each row
                        flexboxParams.setFlexGrow(1f)

                        layoutParams = flexboxParams
                    }
                }
            }
        }

        // When the parent is not a RecyclerView, no layout params are set here.
        return BaseRecyclerHolder(this)
    }

    /**
     * offsetY is added to the content's current top margin, so successive calls build on one
     * another. For example, with height 400, topMargin 0 and offsetY 100, the margin becomes 50
     * and the alpha 0.875. With offsetY 1000 the result is clamped to 200, giving alpha 0.5.
     */
    open fun onParallaxScroll(scrollY: Float, offsetY: Float) {

        val height = this.measuredHeight

        if (height > 0) {

            var layoutParams: ViewGroup.LayoutParams? = null

            if (contentView != null) {
                layoutParams = contentView!!.getLayoutParams()
            }

            if (layoutParams is FrameLayout.LayoutParams) {

                var parCompare: Int = (layoutParams.topMargin + offsetY / 2).toInt()

                // A non-positive result, or a scrollY of exactly 0, resets the margin to 0. This
                // also restores full alpha.
                if (parCompare > 0 && scrollY != 0f) {

                    if (parCompare > height / 2) {
                        parCompare = height / 2
                    }
                } else {
                    parCompare = 0
                }

                if (parallaxCellUseFadeAlpha && contentView != null) {
                    contentView!!.alpha = 1 - (parCompare.toFloat()) / height
                }

                layoutParams.topMargin = parCompare

                if (contentView != null) {
                    contentView!!.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Throws when neither the cell nor the adapter provides a message listener.
     */
    fun sendOnListCellMessage(what: Int, message: Any?) {

        val listener = onListCellMessageListener

        if (listener != null) {
            listener.onMessage(what, message, this)
        } else {
            throw IllegalStateException(STLbak.STLbbb(-2067051599, byteArrayOf(), -173212314, -421191019, false))
        }
    }

    fun setAdapter(adapter: CellListAdapter<*>?) {
        // Stored weakly, so the cell does not keep the adapter alive.
        this.adapterRef = WeakReference(adapter)
    }

    fun setChangeData(changeData: Boolean) {
        this.changeData = changeData
    }

    /**
     * Override to handle the newly bound data.
     *
     * @param data
     */
    open fun setData(data: T) {
        // A null value is ignored and leaves both data and changeData as they were.
        if (data == null) {
            return
        }

        // The first non-null bind always counts as a change, because the stored data starts out
        // null.
        this.changeData = this.data != data
        this.data = data
    }

    open fun setData(data: T, position: Int = -1) {
        // With a negative position, including the default of -1, the previous position is kept.
        if (position >= 0) {
            this.position = position
        }
        setData(data)
    }

    fun setOnListCellClickDelegate(listCellClickDelegate: CellListAdapter.OnListCellClickDelegate?) {
        this.listCellClickDelegate = listCellClickDelegate
    }

    fun setOnListCellMessageListener(listCellMessageListener: CellListAdapter.OnListCellMessageListener?) {
        this.listCellMessageListener = listCellMessageListener
    }

    fun setPosition(position: Int) {
        this.position = position
    }
}
