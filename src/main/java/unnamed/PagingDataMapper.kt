/*
 * Appends the mapped page data to a copy of the current list and publishes that copy to
 * listLiveData.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** 列表数据映射器 */
class PagingDataMapper(
    private val viewModel: BaseListViewModel,
    private val pagingData: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // 拷贝当前列表，并追加映射后的分页数据
        val pendingList = viewModel.listResult.value?.toMutableList()?.apply {
            addAll(viewModel.mapPagingData(pagingData))
        }
        setValueSafely(viewModel.listLiveData, pendingList)
    }
}
