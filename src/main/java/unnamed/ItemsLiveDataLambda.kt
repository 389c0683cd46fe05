package unnamed

import androidx.lifecycle.LiveDataScope

class ItemsLiveDataLambda(private val list: List<Any?>, private val viewModel: BaseListViewModel<Request, Response>) {

    suspend operator fun invoke(liveDataScope: LiveDataScope<Any?>) {
        liveDataScope.emit(list)
        // Run the pending retry once, then clear it
        viewModel.getRetryCallback()?.invoke()
        viewModel.setRetryCallback(null)
    }
}
