/*
 * Runs tasks on a fixed pool of four threads that callers can pause and resume. Both methods
 * change the paused flag under pauseLock. Each worker checks that flag in beforeExecute and waits
 * on the resumed condition, so a pause holds back only tasks that have not yet started. Resume
 * wakes every waiting worker.
 */
package unnamed

import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PausableThreadPool(workQueue: BlockingQueue<Runnable>) : ThreadPoolExecutor(
    CORE_POOL_SIZE,
    CORE_POOL_SIZE,
    KEEP_ALIVE_TIME,
    KEEP_ALIVE_UNIT,
    workQueue,
    LoggingThreadFactory()
) {
    val pauseLock = ReentrantLock()
    val resumed = pauseLock.newCondition()
    var paused = false
    fun pause() {
        AppHolder.holder.log(STLbak.STLbba(byteArrayOf(), 980403887, 1949144448, 1810000131, false))
        pauseLock.withLock {
            paused = true
        }
    }

    fun resume() {
        AppHolder.holder.log(STLbak.STLbbh(42458184, 1311638615, 2097939089, byteArrayOf(), 1359172899, false))
        pauseLock.withLock {
            paused = false
            resumed.signalAll()
        }
    }

    override fun beforeExecute(thread: Thread, runnable: Runnable?) {
        super.beforeExecute(thread, runnable)
        // Worker threads block here until the pool is resumed
        pauseLock.withLock {
            try {
                // The loop rechecks the flag after each wakeup, so a spurious wakeup cannot start
                // a task; an interrupt ends the wait and restores the thread's interrupt status.
                while (paused) resumed.await()
            } catch (ie: InterruptedException) {
                thread.interrupt()
            }
        }
    }

    override fun execute(command: Runnable?) {
        super.execute(command)
        // ThreadPoolExecutor's counts are approximate, so this is an estimate of queued or running
        // tasks: 10 submitted and 7 done gives 3.
        val availableTasks = (taskCount - completedTaskCount)
        val availableThreads = poolSize.toLong()
        AppHolder.holder.log(
            "${STLbak.STLbbi(713218168, -166211002, 1142244462, -1604518061, byteArrayOf(), false)}${!paused}" +
                "${STLbak.STLbbe(byteArrayOf(), -732154056, -1120177000, -127185395, 1034233038, false)}" +
                "$availableThreads$availableTasks"
        )
    }

    companion object {

        private const val CORE_POOL_SIZE = 4
        private const val KEEP_ALIVE_TIME: Long = 30
        private val KEEP_ALIVE_UNIT = TimeUnit.SECONDS

        @JvmStatic
        fun create(): PausableThreadPool = PausableThreadPool(PriorityBlockingQueue())
    }
}
