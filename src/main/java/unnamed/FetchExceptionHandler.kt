/*
 * Turns a failed fetch into an error state posted to data, choosing the message by exception type
 * and passing unexpected failures to ErrorReporter; cancellation posts nothing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.KotlinNullPointerException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * 抓取异常处理器
 */
class FetchExceptionHandler(
    private val exception: Exception,
    private val data: MutableLiveData<Any?>,
    private val viewModel: BaseListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A CancellationException makes takeIf return null, so the whole block is skipped.
        exception.takeIf { it !is CancellationException }?.let {
            if (it is ApiException || it is HttpException || it is KotlinNullPointerException) {
                val errorMessage = it.message ?: viewModel.errorMessageFetch
                data.postValue(FetchResultState.createError(errorMessage, it))
            } else {
                // Every other exception type gets the network message, whatever its own message
                // says.
                val errorMessage = viewModel.errorMessageNetwork
                data.postValue(FetchResultState.createError(errorMessage, it))
                // IOExceptions are posted but not reported; any other exception type reaching this
                // branch is also passed to ErrorReporter.
                if (it !is IOException) {
                    ErrorReporter.report(it)
                }
            }
        }
    }
}
