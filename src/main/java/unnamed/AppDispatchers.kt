/*
 * Exposes shared coroutine dispatchers; the executor-backed one is built by
 * ExecutorDispatcherFactory only on first access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppDispatchers {
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val executorDispatcher: CoroutineDispatcher by lazy(ExecutorDispatcherFactory)
}
