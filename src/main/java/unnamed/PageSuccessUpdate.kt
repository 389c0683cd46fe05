/*
 * Sets the paging status on data through setValueSafely when invoked: success when response.second
 * is true, failure otherwise.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** 页面成功更新数据源 */
class PageSuccessUpdate(
    private val data: MutableLiveData<Any?>,
    private val response: PagedResponse
) : () -> Unit {
    fun postResult() {
        setValueSafely(
            data,
            if (response.second) PagingResult.success() else PagingResult.failure()
        )
    }

    override fun invoke() {
        postResult()
    }
}
