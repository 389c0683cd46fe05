/*
 * Builds the default fixed thread pool, with one thread per available processor but no fewer than
 * a small floor.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object DefaultExecutorFactory : () -> ExecutorService {

    override fun invoke(): ExecutorService {

        // The floor is 2 if the decoded string parses to 3 or less, else 3. For example, 8
        // processors gives 8 threads. A non-numeric string throws NumberFormatException.
        val processors = maxOf(
            Runtime.getRuntime().availableProcessors(),
            if (Integer.parseInt(EncodedStrings.decodeLeadingBytes(byteArrayOf(110), 59194855, -1027789785, 139599038, false)) <= 3) 2 else 3
        )

        return Executors.newFixedThreadPool(processors)

    }

}
