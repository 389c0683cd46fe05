/*
 * Posts a PagingResult carrying an error message when loading a page fails, ignoring cancellation.
 * API and HTTP errors keep their own message, falling back to the page message when it is null.
 * Every other exception gets the network message and, unless it is an IOException, is reported.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/** 分页异常处理器 */
class PageExceptionHandler(
    private val exception: Exception,
    private val viewModel: BaseListViewModel,
    private val data: MutableLiveData<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        exception.takeIf { it !is CancellationException }?.let {
            val errorMessage =
                if (it is ApiException || it is HttpException)
                    it.message
                        ?: viewModel.errorMessagePage
                else {
                    if (it !is IOException) {
                        ErrorReporter.report(it)
                    }
                    viewModel.errorMessageNetwork
                }
            // Only the message goes into the result; the exception itself is not attached.
            val pagingResult = PagingResult.ofMessage(errorMessage)
            data.postValue(pagingResult)
        }
    }
}
