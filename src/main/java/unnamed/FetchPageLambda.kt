/*
 * Two page-loading paths: fetchPageLambda casts a delivered value to PagedResponse and, by z,
 * hands it to fetchPageCached or loadPage; FetchPageLambda, when invoked, passes its page key,
 * params and size to the data source's use with a FetchPageInnerLambda callback, routing
 * exceptions to onPageException.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchPageLambda(
    z: Boolean,
    lbti: BaseListViewModel<Any?, Any?>,
    captured: Any?,
    page: Int,
    data: MutableLiveData<PagingResult>,
    value: Any?,
) {
    // Any value that is not a PagedResponse makes this cast throw.
    val checkCastToType = value as PagedResponse<*>
    when (z) {
        true -> lbti.fetchPageCached(captured, checkCastToType, page, data, true)
        false -> lbti.loadPage(captured, checkCastToType, page, data)
    }
}

class FetchPageLambda(
    private val viewModel: BaseListViewModel<Request, Response>,
    private val pageKey: Any?,
    private val params: Any?,
    private val pageSize: Int,
    private val liveData: MutableLiveData<Any?>,
    private val isRefresh: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.getDataSource().use(
                pageKey,
                params,
                pageSize,
                FetchPageInnerLambda(isRefresh, viewModel, pageKey, pageSize, liveData)
            )
        } catch (e: Exception) {
            viewModel.onPageException(e, liveData)
        }
    }
}
