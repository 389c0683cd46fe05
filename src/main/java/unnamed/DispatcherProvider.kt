package unnamed

import kotlinx.coroutines.CoroutineDispatcher

object DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = AppDispatchers.defaultDispatcher
}
