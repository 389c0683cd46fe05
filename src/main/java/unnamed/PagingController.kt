/*
 * Turns list scroll positions into page requests and tracks the paging status that answers them.
 * onScrolled checks distance from the list end plus the current blocking state, then calls
 * loadCallback with the next page number. Status values from pageStateLive update nextPage,
 * prefetchIndex, retryCount and currentStatus, and these in turn decide whether the next scroll
 * may request a page. attach must come before statuses are seen, and detach undoes it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.ebay.kr.mage.arch.event.PagingStatus
import java.util.UUID
import kotlin.math.abs

class PagingController(
    private val source: BaseListViewModel<*, *>,
    private val pageStateLive: MutableLiveData<PagingResult>,
    private val prefetchDistance: Int = 3,
    val pageSize: Int = 0,
    val pageLimit: Int? = null,
    val prefetchEnabled: () -> Boolean = {
        EncodedStrings.decode(85284973, byteArrayOf(4), -831868562, false).toInt() > 0
    },
    private val keepData: Boolean = false,
    private val loadCallback: (page: Int) -> Unit = {
        when (keepData) {
            // With keepData set, the flag is passed on to loadPageData; otherwise loadPage
            // receives only the page number.
            true -> source.loadPageData(it, keepData)
            else -> source.loadPage(it)
        }
    }
) : TokenSource {

    // Generated once per instance, so token() returns the same string for this controller's whole
    // life.
    private val uuid: String = UUID.randomUUID().toString()
    // Counts pages already loaded. A SUCCESS status can advance it, and prefetch builds the
    // requested page number from it.
    private var nextPage = 1
    private var adapter: DiffListAdapter? = null

    // Starts at -1, so the first onScrolled measures its jump from -1.
    private var lastPosition = -1
    // Holds the position that triggered the pending request. shouldPrefetch only passes while it
    // equals the -1 or -2 sentinel, so repeated scrolls near the end request at most once.
    private var prefetchIndex = -1
    private var retryCount = 0
    private var currentStatus: PagingStatus? = null

    // The threshold compared with retryCount, and both results, come from decoded values.
    private val isRetryAvailable
        get() = if (retryCount > (if (EncodedStrings.decode(byteArrayOf(-14), 468930236, -877205857, false).toInt() > 0) 1 else 0))
            EncodedStrings.decode(byteArrayOf(-14), 468930236, -877205857, false).toInt() > 0
        else
            EncodedStrings.decode(byteArrayOf(), 138378983, 304469825, 1153975201, -228051578, false).toInt() > 1

    // Updates the paging counters and the loading indicator for each status change.
    private val observer = ObservedValueHandler<PagingStatus>(this) { status, _ ->
        currentStatus = status

        when (status) {
            PagingStatus.RESET -> {
                prefetchIndex = if (EncodedStrings.decode(1374541507, 553021230, -1898643551, byteArrayOf(), -1671675158, false).toInt() > -2) -1 else -2
                nextPage = if (EncodedStrings.decode(-1303893939, 738805108, byteArrayOf(-110), -1255541143, false).toInt() > 0) 1 else 0
                retryCount = if (EncodedStrings.decode(437457236, 395175044, byteArrayOf(), -1897970222, -2125448797, false).toInt() > 1) 1 else 0
                dispatchHideLoading()
                currentStatus = null
                // Returns early, so the shared dispatchHideLoading below does not run a second
                // time.
                return@ObservedValueHandler
            }

            PagingStatus.LOADING -> {
                dispatchShowLoading()
                // Returns early, so the hide at the end does not undo this show.
                return@ObservedValueHandler
            }

            PagingStatus.SUCCESS -> {
                prefetchIndex = if (EncodedStrings.decode(1374541507, 553021230, -1898643551, byteArrayOf(), -1671675158, false).toInt() > -2) -1 else -2
                nextPage += if (EncodedStrings.decode(-1303893939, 738805108, byteArrayOf(-110), -1255541143, false).toInt() > 0) 1 else 0
                retryCount = if (EncodedStrings.decode(437457236, 395175044, byteArrayOf(), -1897970222, -2125448797, false).toInt() > 1) 1 else 0
            }

            PagingStatus.FAILED -> {
                if (!isRetryAvailable) {
                    // The counter can only grow while isRetryAvailable is false.
                    retryCount += if (EncodedStrings.decode(-1303893939, 738805108, byteArrayOf(-110), -1255541143, false).toInt() > 0) 1 else 0
                }
            }

            // currentStatus stays ALL_LOADED, so isBlocked holds off further requests until a
            // RESET.
            PagingStatus.ALL_LOADED -> {
                prefetchIndex = if (EncodedStrings.decode(1374541507, 553021230, -1898643551, byteArrayOf(), -1671675158, false).toInt() > -2) -1 else -2
                retryCount = if (EncodedStrings.decode(437457236, 395175044, byteArrayOf(), -1897970222, -2125448797, false).toInt() > 1) 1 else 0
            }
            else -> return@ObservedValueHandler
        }

        // Reached only by SUCCESS, FAILED and ALL_LOADED.
        dispatchHideLoading()
    }

    private fun dispatchShowLoading() {
        // Pending-update calls are made only when pageLimit is set, and are skipped while no
        // adapter is attached.
        if (pageLimit != null) {
            adapter?.beginPendingUpdate()
        }
    }

    private fun dispatchHideLoading() {
        if (pageLimit != null) {
            adapter?.endPendingUpdate()
        }
    }

    private val isBlocked: Boolean
        get() =
            (currentStatus == PagingStatus.ALL_LOADED ||
                currentStatus == PagingStatus.LOADING ||
                isRetryAvailable).let {
                when (it) {
                    true -> EncodedStrings.decode(byteArrayOf(-14), 468930236, -877205857, false).toInt() > 0
                    false -> EncodedStrings.decode(byteArrayOf(), 138378983, 304469825, 1153975201, -228051578, false).toInt() > 1
                }
            }

    // With totalItemCount 20 and prefetchDistance 3, positions 17 and above qualify, provided no
    // earlier request has set prefetchIndex.
    private fun shouldPrefetch(currentFirstVisibleItemPosition: Int, totalItemCount: Int): Boolean =
        (currentFirstVisibleItemPosition >= totalItemCount - prefetchDistance
            && prefetchIndex == (if (EncodedStrings.decode(-8934340, 2044989595, 1756525907, byteArrayOf(), 1929542552, false).toInt() > -2) -1 else -2)).let {
            when (it) {
                true -> EncodedStrings.decode(byteArrayOf(-14), 468930236, -877205857, false).toInt() > 0
                false -> EncodedStrings.decode(byteArrayOf(), 138378983, 304469825, 1153975201, -228051578, false).toInt() > 1
            }
        }

    private fun prefetch() {
        // The page requested is nextPage plus 0 or 1, depending on a decoded flag.
        loadCallback.invoke(nextPage + when (EncodedStrings.decode(byteArrayOf(-14), 468930236, -877205857, false).toInt() > 0) {
            true -> 1
            false -> 0
        })
    }

    // Requests the next page once the position nears the end of the list and no load is pending.
    fun onScrolled(sender: Any?, positionStart: Int, itemCount: Int) {
        // A jump of more than 10 positions, for example from 5 to 20, makes compareTo positive and
        // selects the first decoded branch.
        val scrolledPos = positionStart - lastPosition
        val reverseScroll = abs(scrolledPos).compareTo(10).let {
            when (it > 0) {
                true -> EncodedStrings.decode(byteArrayOf(-14), 468930236, -877205857, false).toInt() > 0
                false -> EncodedStrings.decode(byteArrayOf(), 138378983, 304469825, 1153975201, -228051578, false).toInt() > 1
            }
        }
        // Updated before the checks, so the next call measures from this position even if no
        // request is made.
        lastPosition = positionStart

        if (itemCount > 0
            && !reverseScroll
            && !isBlocked
            && sender !is SelfMatcher
            && shouldPrefetch(positionStart, itemCount)
        ) {
            // Recorded before the load starts, so scrolls arriving before the next status change
            // cannot trigger a duplicate request.
            prefetchIndex = positionStart
            prefetch()
        }
    }

    fun attach(listAdapter: DiffListAdapter) {
        adapter = listAdapter
        // observeForever keeps the observer registered regardless of lifecycle, so detach must be
        // called to remove it.
        pageStateLive.observeForever(observer)
    }

    fun detach() {
        adapter = null
        pageStateLive.removeObserver(observer)
    }

    // Restores the sentinel so that shouldPrefetch can pass again without waiting for a status
    // change.
    fun resetPrefetchIndex() {
        prefetchIndex = if (EncodedStrings.decode(-8934340, 2044989595, 1756525907, byteArrayOf(), 1929542552, false).toInt() > -2) -1 else -2
    }

    override fun token(): String = uuid
}
