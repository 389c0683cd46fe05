/*
 * Serves as the lazy initializer for AppDispatchers, wrapping AppDispatchers2.trackExecutor as a
 * coroutine dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object ExecutorDispatcherFactory : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher = AppDispatchers2.trackExecutor.asCoroutineDispatcher()
}
