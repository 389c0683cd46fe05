/*
 * Applies a successful page response only when the item it was started for still equals the view
 * model's current state, so results for a state that has since changed are dropped.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

/** 页面成功处理器 */
class PageSuccessHandler(
    private val item: Any?,
    private val viewModel: BaseListViewModel,
    private val isRefresh: Boolean,
    private val response: PagedResponse,
    private val data: MutableLiveData<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 只处理仍属于当前状态的结果
        if (item == viewModel.currentState) {
            // The paging status is set through PageSuccessUpdate before the list payload,
            // response.first, is posted below.
            BaseListViewModel.withMainContext(viewModel, PageSuccessUpdate(data, response))
            // Refresh results go to pagingLiveData, later pages to dataLiveData.
            if (isRefresh) {
                viewModel.pagingLiveData.postValue(response.first)
            } else {
                viewModel.dataLiveData.postValue(response.first)
            }
        }
    }
}
