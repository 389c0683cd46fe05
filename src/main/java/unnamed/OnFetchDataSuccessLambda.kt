/*
 * Applies a fetched result to the view model only when its page key still matches the received
 * key, then reports success.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope

class OnFetchDataSuccessLambda(
    private val pageKey: Any?,
    private val viewModel: BaseListViewModel<Request, Response>,
    private val params: Any?,
    private val resultLiveData: MutableLiveData<Any?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Ignore results that belong to an outdated request
        if (pageKey != viewModel.getReceivedKey()) return
        viewModel.getDataLiveData().value = params
        viewModel.getLoadState().value = null
        // The request time is stamped only for accepted, current results, after the data and load
        // state are set.
        viewModel.setRequestTime(nowDuration())
        resultLiveData.value = LoadResult.success()
    }
}
