/*
 * Fetches a first response through a paged data source, turns each response into a list of
 * Matcher2 items on the IO dispatcher, and exposes that list as listResult. fetchData stores the
 * request, reports loading, success or failure on fetchStatus and pushes the response into
 * dataLiveData. loadPageData then reuses that stored request and the current response to fetch
 * further pages into pagingLiveData. Each of those two LiveData sources has a mapper that rebuilds
 * listLiveData, so refresh and paging do nothing until fetchData has stored a request. Every
 * coroutine runs as a child of one SupervisorJob, which onCleared cancels.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ebay.kr.mage.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class BaseListViewModel<Request : Any, Response : Any>(
    private val dataSource: AbstractPagedSource<Request, Response>,
    val threshold: TimeQuantity = 0.milliseconds,
    val autoRefresh: Boolean = false,
    val errorMessageFetch: String =
        ContextCompat.getString(
            BaseApplication.get(),
            com.ebay.kr.mage.R.string.error_message_fetch,
        ),
    val errorMessageNetwork: String =
        ContextCompat.getString(
            BaseApplication.get(),
            com.ebay.kr.mage.R.string.error_message_network,
        ),
    val errorMessageFetchPage: String =
        ContextCompat.getString(
            BaseApplication.get(),
            com.ebay.kr.mage.R.string.error_message_fetch_page,
        ),
) : ViewModel(), CoroutineScope, AsyncHandler {
    var request: Request? = null
    private var retryCallback: (() -> Unit)? = null
    var lastRequest: Request? = null

	/**
	 * The getter is read on each launch, so declaring job below it is fine. Under a SupervisorJob,
	 * one failed fetch does not cancel the other running jobs.
	 */
	override val coroutineContext: CoroutineContext
        get() = AppDispatchers.defaultDispatcher + job
    val job = SupervisorJob()

    /**
     * Keyed by the paging state LiveData, so each key has at most one running page job.
     */
    val jobMap: MutableMap<MutableLiveData<PagingResult>, Job> = mutableMapOf()

    /**
     * Time of the last successful fetch, which refresh compares against threshold.
     */
    var currentVersion: TimeQuantity = 0.milliseconds

    val dataLiveData: MutableLiveData<Response> = MutableLiveData()
    val pagingLiveData: MutableLiveData<Response> = MutableLiveData()
    val listLiveData: MutableLiveData<List<Matcher2<*>>> = MutableLiveData()
    val listResult: LiveData<List<Matcher2<*>>>

    init {
        // Each new list is re-emitted through a fresh liveData builder.
        listResult =
            listLiveData.switchMap { list ->
                liveData {
                    emit(list)
                }
            }
    }

    val dataMapped: ActiveSignalLiveData =
        dataLiveData.observingMap { data ->
            launch {
                listLiveData.postValue(getCreateList(data))
            }
        }

    val pagingMapped: ActiveSignalLiveData =
        pagingLiveData.observingMap { data ->
            data?.let {
                launch {
                    listLiveData.postValue(getCreateList(it))
                }
            }
        }

    open val fetchStatus = MutableLiveData<FetchResultState>()

    open val event = MutableLiveData<Event<Any>>()

    open val pageStateLive: MutableLiveData<PagingResult> = MutableLiveData()

	// 마지막으로 가져온 데이터가 해당 시간(current timestamp + threshold)보다 이전인 경우 갱신
    open fun refresh(ignoreStrict: Boolean = false) {
        // Example: with currentVersion at 1000 ms and a threshold of 500 ms, a refresh only
        // happens once now is past 1500 ms. A zero threshold disables timed refresh entirely,
        // leaving only ignoreStrict.
        if (ignoreStrict || (isAboveThreshold() && currentVersion + threshold < nowDuration())) {
            // With no earlier fetchData there is no request, so nothing is fetched.
            request?.let { currentRequst ->
                fetchData(currentRequst, true)
            }
        }
    }

    open fun fetchData(
        request: Request,
        isRefresh: Boolean = false,
    ): Job = launch {
        // Stored first so that refresh and loadPageData reuse this request.
        this@BaseListViewModel.request = request
        fetchStatus.postValue(
            FetchResultState.loading(),
        )
        try {
            dataSource.fetchData(request, isRefresh, autoRefresh) { response ->
                onFetchDataSuccess(request, response, fetchStatus)
            }
        } catch (e: Exception) {
            // A failure inside the success callback is also caught here.
            onFetchException(e, fetchStatus)
        }
    }

    fun isAboveThreshold() = threshold > 0.milliseconds

    abstract suspend fun createList(data: Response?): List<Matcher2<*>>

    suspend fun getCreateList(data: Response?): List<Matcher2<*>> =
        withContext(AppDispatchers.ioDispatcher) {
            createList(data)
        }

    open suspend fun onFetchDataSuccess(
        request: Request,
        response: Response,
        fetch: MutableLiveData<FetchResultState>,
    ) = withContext(AppDispatchers.defaultDispatcher) {
        // Recorded before posting, so refresh measures age from this success.
        currentVersion = nowDuration()
        dataLiveData.postValue(response)
        fetch.postValue(FetchResultState.success())
    }

    open suspend fun onFetchException(
        e: Exception,
        fetchStatus: MutableLiveData<FetchResultState>,
    ) = withContext(AppDispatchers.defaultDispatcher) {
        e.printStackTrace()
        fetchStatus.postValue(
            FetchResultState.failed(
                cause = e,
            ),
        )
    }

    open fun loadPage(
        page: Int,
    ) {
        loadPageData(page, false)
    }

    open fun loadPageData(
        page: Int,
        ignoreStrict: Boolean,
    ) {
        // Paging without an earlier fetchData is a silent no-op.
        val request = request ?: return
        // onPageSuccess compares against this to drop results for a request that has since
        // changed.
        lastRequest = request
        val current =
            if (ignoreStrict) {
                // 강제 로딩, Paging 에 대한 데이터 여부 확인
                pagingLiveData.value ?: dataLiveData.value ?: return
            } else {
                // A normal page load builds only on the first response, not on earlier pages.
                dataLiveData.value ?: return
            }
        val pageState = pageStateLive
        // setValue rather than postValue, so this must be called on the main thread.
        pageState.value = PagingResult.loading()
        val job = jobMap.remove(pageState)
        // Loading a new page cancels a still-running load for the same state.
        job?.cancel()
        jobMap[pageState] =
            launch {
                try {
                    dataSource.fetchPage(request, current, page) { pageResponse ->
                    onPageSuccess(
                        request,
                        pageResponse,
                        page,
                        pageState,
                        ignoreStrict,
                    )
                    }
                } catch (e: Exception) {
                    onPageException(e, pageState)
                }
            }
    }

    open suspend fun fetchPage(
        request: Request,
        pageResponse: PagedResponse<Response>,
        page: Int,
        pageStateLive: MutableLiveData<PagingResult>,
    ) {
        // Always reports isLive as false, unlike the ignoreStrict value that loadPageData passes.
        onPageSuccess(
            request,
            pageResponse,
            page,
            pageStateLive,
            false,
        )
    }

    open suspend fun onPageSuccess(
        request: Request,
        pageResponse: PagedResponse<Response>,
        page: Int,
        pageStateLive: MutableLiveData<PagingResult>,
        isLive: Boolean,
    ) = withContext(AppDispatchers.defaultDispatcher) {
        // Even when the response is dropped, the page state below is still updated.
        if (request == lastRequest) {
            pagingLiveData.postValue(pageResponse.response)
        }
        pageStateLive.postValue(if (pageResponse.isLastPage) PagingResult.allLoaded() else PagingResult.success())
    }

    open suspend fun onPageException(
        e: Exception,
        pageState: MutableLiveData<PagingResult>,
    ) = withContext(AppDispatchers.defaultDispatcher) {
        e.printStackTrace()
        pageState.postValue(
            PagingResult.failed(
                e.message ?: errorMessageFetchPage,
            ),
        )
    }

    override fun setCallback(callback: AsyncHandler.Callback<*>) {
        // Nothing to do by default.
    }

    public override fun onCleared() {
        super.onCleared()
        // The mappers stop before the job is cancelled, so no mapper launches into a cancelled
        // scope.
        dataMapped.notifyInactive()
        pagingMapped.notifyInactive()
        job.cancel()
    }
}
