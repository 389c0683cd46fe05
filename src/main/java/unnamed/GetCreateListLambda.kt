/*
 * Defers building the view model's list from the given response params.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class GetCreateListLambda<Request : Any, Response : Any>(private val viewModel: BaseListViewModel<Request, Response>, private val params: Response?) {

    /**
     * The scope argument goes unused.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? = viewModel.createList(params)
}
