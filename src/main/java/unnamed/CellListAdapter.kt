/*
 * Base RecyclerView adapter that chooses a view type for each item and builds its cell by
 * reflection from registered cell classes. Subclasses register bindings in initialize(), which
 * runs from this class's constructor, before any subclass property initializers have run.
 * bindCellType uses registration order as the view type for a data class, while bindViewType keys
 * a cell class by an explicit view type. getItemViewType picks the type, onCreateViewHolder looks
 * up and instantiates the cell class, and onBindViewHolder passes the item and position to the
 * cell.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaltalix.app.ui.widget.BaseRecyclerViewCell
import com.zaltalix.app.ui.widget.EmptyRecyclerViewCell
import java.lang.ref.WeakReference

abstract class CellListAdapter<T>(context: Context? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>(), PageEventListener {

    var clickDelegate: OnListCellClickDelegate? = null
    var messageListener: OnListCellMessageListener? = null
    var listenerRegistry: WeakListenerRegistry? = null

    var recyclerView: RecyclerView? = null

    /**
     * Parallax settings for a single cell class; each setParallaxCell call overwrites the previous
     * one.
     */
    private var parallaxCellClass: Class<*>? = null
    private var parallaxAnimated: Boolean = false
    private var parallaxFixed: Boolean = false
    private var parallaxCellRef: WeakReference<BaseRecyclerViewCell<*>>? = null

    /**
     * Read directly by the count, type and bind methods, so whoever replaces or edits it must
     * notify the adapter.
     */
    var items: ArrayList<T> = ArrayList<T>()

    var enabled: Boolean = true

    /**
     * The index of a data class in this list is the view type getItemViewType returns for items of
     * that class.
     */
    private val cellTypes: ArrayList<Class<*>> = ArrayList<Class<*>>()
    /**
     * Maps a view type to the cell class that onCreateViewHolder instantiates for it.
     */
    private val viewTypeClasses: HashMap<Int, Class<*>> = HashMap<Int, Class<*>>()

    // Number of registered view types, never less than one
    val viewTypeCount: Int
        get() = viewTypeClasses.size.coerceAtLeast(1)

    val parallaxCell: BaseRecyclerViewCell<*>?
        get() = parallaxCellRef?.get()

    init {
        initialize()
    }

    abstract fun initialize()

    interface OnListCellClickDelegate {
        fun onClick(@Suppress("UNUSED_PARAMETER") v: View, parent: BaseRecyclerViewCell<*>)
    }

    interface OnListCellMessageListener {
        fun onMessage(@Suppress("UNUSED_PARAMETER") what: Int, message: Any?, parent: BaseRecyclerViewCell<*>)
    }

    fun addPageListener(listener: PageEventListener) {
        // Throws NullPointerException when no registry has been assigned.
        listenerRegistry?.let { it.addListener(listener) }
            ?: throw NullPointerException(STLbak.STLbbi(1442177030, 244835342, -65809389, -1569504041, byteArrayOf(), false))
    }

    fun removePageListener(listener: PageEventListener) {
        listenerRegistry?.removeListener(listener)
    }

    fun hasParallaxCell(): Boolean = parallaxCellClass != null

    @JvmOverloads
    fun bindCellType(dataType: Class<*>?, cellType: Class<*>?, scrollParallax: Boolean = false, setScrollParallaxAnimated: Boolean = false, setScrollParallaxFixed: Boolean = false) {
        if (dataType == null || cellType == null) {
            throw NullPointerException(STLbak.STLbaz(-1883438245, -221892911, byteArrayOf(), false))
        }
        cellTypes.add(dataType)
        // The key is the current map size, so three bindCellType calls on an empty adapter give
        // keys 0, 1 and 2, matching the cellTypes indexes.
        viewTypeClasses[viewTypeClasses.size] = cellType
        if (scrollParallax) setParallaxCell(cellType, setScrollParallaxAnimated, setScrollParallaxFixed)
    }

    @JvmOverloads
    fun bindViewType(viewType: Int, cellType: Class<*>?, scrollParallax: Boolean = false, setScrollParallaxAnimated: Boolean = false, setScrollParallaxFixed: Boolean = false) {
        if (cellType == null) {
            throw NullPointerException(STLbak.STLbaz(540019891, 300955698, byteArrayOf(), false))
        }
        // Int.hashCode() is the value itself, so the key equals viewType.
        viewTypeClasses[viewType.hashCode()] = cellType
        if (scrollParallax) setParallaxCell(cellType, setScrollParallaxAnimated, setScrollParallaxFixed)
    }

    fun setParallaxCell(cellType: Class<*>, setScrollParallaxAnimated: Boolean, setScrollParallaxFixed: Boolean = false) {
        parallaxCellClass = cellType
        parallaxAnimated = setScrollParallaxAnimated
        parallaxFixed = setScrollParallaxFixed
    }

    @Suppress("UNCHECKED_CAST")
    open fun createCell(cellClass: Class<*>?, parent: ViewGroup): BaseRecyclerViewCell<T> {
        var cell: Any? = null
        if (cellClass != null) {
            // getConstructor throws when there is no public constructor taking a Context;
            // onCreateViewHolder catches that and uses an empty cell.
            val constructor = cellClass.getConstructor(Context::class.java)
            cell = constructor?.newInstance(parent.context)
        }
        // A null class, or one that is not a BaseRecyclerViewCell, yields an
        // EmptyRecyclerViewCell.
        if (cell==null || cell !is BaseRecyclerViewCell<*>) {
            val empty: BaseRecyclerViewCell<T> = EmptyRecyclerViewCell(parent.context)
            return empty
        }
        return cell as BaseRecyclerViewCell<T>
    }

    /**
     * Page lifecycle callbacks do nothing here; subclasses may override them.
     */
    @Override
    override fun onStart() {}

    @Override
    override fun onStop() {}

    @Override
    override fun onResume() {}

    @Override
    override fun onPause() {}

    @Override
    override fun onDestroy() {}

    @Override
    override fun getItemCount(): Int { return items.size }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position returns NO_POSITION, which is -1.
        if (items.size <= position) return RecyclerView.NO_POSITION
        val item = items.getOrNull(position)
        // A NodeWrapper carries its own view type in position, which wins when it is set.
        if (item is NodeWrapper) {
            if (item.position != RecyclerView.NO_POSITION) return item.position
        }
        // Otherwise the view type is the index of the bound data class
        var id = 0
        // Matches only the exact runtime class, so a subclass of a bound data class falls through
        // to -1; unless a cell is bound to -1, that type finds no class and gets an empty cell.
        cellTypes.forEach {
            if (items[position]?.javaClass == it) {
                return id
            }
            id++
        }
        return -1
    }

    @Override
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val holderRef = holder as? BaseRecyclerViewCell<T>.BaseRecyclerHolder
        holderRef?.cellView?.setData(items.get(position), position)
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        try {
            if (parent is RecyclerView) recyclerView = parent
            val cellClass = viewTypeClasses.get(viewType.hashCode())
            val cellView = this.createCell(cellClass, parent)
            cellView.setAdapter(this)
            cellView.initializeView(parent.context)
            // The null check stops an unregistered type from matching when no parallax class is
            // set, since both would be null.
            if (cellClass == parallaxCellClass && cellClass != null) {
                cellView.setParallaxCell(true, parallaxAnimated, parallaxFixed)
                // Held weakly so the adapter does not keep the view alive; each newly created
                // parallax cell replaces the reference.
                parallaxCellRef = WeakReference(cellView)
            }
            val viewHolder = cellView.makeViewHolder(parent)
            holder = viewHolder
        } catch (exception: Exception) {
            exception.printStackTrace()
            val empty: BaseRecyclerViewCell<T> = EmptyRecyclerViewCell(parent.context)
            val emptyHolder: RecyclerView.ViewHolder = empty.makeViewHolder(parent)
            holder = emptyHolder
        }
        return holder
    }

}
