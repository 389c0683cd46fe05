/*
 * Supplies the IO pool, a cached pool that grows on demand and reuses idle threads.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object IoExecutorFactory : () -> ExecutorService {

    override fun invoke(): ExecutorService = Executors.newCachedThreadPool()

}
