package unnamed

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payment lists' adapter: rows in, the holder registry, and the loading cell of a paged list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiffListAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun list() = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    /** The cash-info list as its fragment builds it: the rows reach the adapter, which says the list was updated;
     *  the holder is made from the registry; finding a row's holder stops at a hidden number. */
    @Test
    fun cashInfoRowsReachTheList() {
        val registry = HolderRegistry()
        registry.add(registry.Registration(SmileCashInfoViewHolder::class, { it is SmileCashInfoViewData },
            { group: ViewGroup -> SmileCashInfoViewHolder(group) as BaseItemViewHolder<Matcher2<*>> }))
        val adapter = DiffListAdapter(registry)
        val updates = ArrayList<Boolean?>()
        adapter.listUpdateStatus.observeForever { updates.add(it.content) }
        val rows = listOf(SmileCashInfoViewData("limit 2,000,000"), SmileCashInfoViewData("balance 10,000"))

        adapter.submitItems(rows)

        assertEquals(rows, adapter.currentItems())
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf(false, true), updates)
        assertTrue(registry.createHolder(0, list()) is SmileCashInfoViewHolder)
        try {
            adapter.getItemViewType(0)
            fail("HolderRegistry.findIndex reads a hidden number")
        } catch (expected: NumberFormatException) {
        }
    }

    private class Rows : BaseListViewModel<String, String>(object : AbstractPagedSource<String, String>() {}, 0.milliseconds,
        false, "fetch", "network", "page") {
        override suspend fun createList(data: String?): List<Matcher2<*>> = emptyList()
    }

    /** While the next page loads, a paged list shows its controller's loading cell after the rows; the page's
     *  success stops at a hidden number in the controller. */
    @Test
    fun loadingPageShowsTheLoadingCell() {
        val source = Rows()
        val pageState: MutableLiveData<PagingResult> = source.pageStateLive
        val controller = PagingController(source, pageState, pageLimit = com.zaltalix.app.R.layout.item_smile_cash_info,
            prefetchEnabled = { true })
        val adapter = DiffListAdapter(HolderRegistry(), controller)
        val recycler = list()
        adapter.onAttachedToRecyclerView(recycler)
        val rows = listOf(SmileCashInfoViewData("a"), SmileCashInfoViewData("b"))
        adapter.submitItems(rows)

        pageState.value = PagingResult.loading()
        // the differ works out the change on its own thread and hands it back to the main thread
        for (i in 0 until 200) {
            if (adapter.itemCount == 3) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(3, adapter.itemCount)
        assertTrue(adapter.currentItems()[2] is SelfMatcher)
        assertEquals(-1, adapter.getItemViewType(2))
        val cell = adapter.onCreateViewHolder(recycler, -1)
        assertTrue(cell is CellAdapter.IndexedViewHolder)
        assertTrue(cell.itemView.findViewById<android.view.View>(com.zaltalix.app.R.id.text_view) != null)
        try {
            pageState.value = PagingResult.success()
            fail("PagingController reads a hidden number on success")
        } catch (expected: NumberFormatException) {
        }
    }

    /** A placeholder with no controller to draw it gets the empty cell. */
    @Test
    fun placeholderWithoutControllerIsEmpty() {
        val cells = CellAdapter(HolderRegistry(), emptyList())
        assertEquals(CellAdapter.NO_POSITION, cells.findPosition(SelfMatcher()))
        assertEquals(CellAdapter.EmptyViewHolder::class, cells.getViewHolderClass(SelfMatcher()))
        assertTrue(cells.createViewHolder(list(), CellAdapter.NO_POSITION) is CellAdapter.EmptyViewHolder)
    }
}
