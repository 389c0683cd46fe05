package unnamed

import androidx.lifecycle.MutableLiveData

internal suspend fun fetchPageLambda(
    z: Boolean,
    lbti: BaseListViewModel<Any?, Any?>,
    captured: Any?,
    page: Int,
    data: MutableLiveData<PagingResult>,
    value: Any?,
) {
    val checkCastToType = value as PagedResponse<*>
    when (z) {
        true -> lbti.fetchPageCached(captured, checkCastToType, page, data, true)
        false -> lbti.loadPage(captured, checkCastToType, page, data)
    }
}
