package unnamed

import kotlinx.coroutines.CoroutineScope

class GetCreateListLambda(private val viewModel: BaseListViewModel<Request, Response>, private val params: Any?) {

    suspend operator fun invoke(scope: CoroutineScope): Any? = viewModel.createList(params)
}
