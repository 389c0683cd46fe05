/*
 * Exposes shared executors: a main-thread executor built eagerly, and default, IO and tracking
 * pools, each built by its factory on first read.
 */
package unnamed

import java.util.concurrent.Executor

object AppDispatchers2 {

    val directExecutor: Executor = MainThreadExecutor()


    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads create only one pool.
     */
    private val defaultLazy = lazy(DefaultExecutorFactory)

    private val ioLazy = lazy(IoExecutorFactory)

    private val trackLazy = lazy(TrackExecutorFactory)


    val defaultExecutor: Executor

        get() = defaultLazy.value


    val ioExecutor: Executor

        get() = ioLazy.value


    val trackExecutor: Executor

        get() = trackLazy.value

}
