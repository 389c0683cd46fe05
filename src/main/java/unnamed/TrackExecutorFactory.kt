/*
 * Builds the tracking pool: 2 threads when the decoded string parses to 3 or less, otherwise 3.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TrackExecutorFactory : () -> ExecutorService {

    /**
     * Unlike the default pool, this size does not depend on the processor count.
     */
    override fun invoke(): ExecutorService = Executors.newFixedThreadPool(
        if (Integer.parseInt(EncodedStrings.decodeTrailingBytes(1251696320, -1525263937, -719859115, 895859704, byteArrayOf(-24), false)) <= 3) 2 else 3
    )

}
