/*
 * Forwards one fetched value, with its request and loading LiveData, to onFetchDataSuccess.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

internal suspend fun fetchDataValueLambda(
    lbti: BaseListViewModel<Any?, Any?>,
    captured: Any?,
    data: MutableLiveData<FetchResultState>,
    value: Any?,
) {
    lbti.onFetchDataSuccess(captured, value, data)
}
