package unnamed

import android.util.Log

/** Calls that CompositeLogger makes by code number: the Android log, the caller's stack frame, its list of loggers. */
object CallDecoder {
    const val LOG_PRINTLN = 1
    const val CURRENT_THREAD = 2
    const val GET_STACK_TRACE = 3
    const val GET_FILE_NAME = 4
    const val APPEND_CHAR = 5
    const val GET_LINE_NUMBER = 6
    const val TRUNCATE = 7
    const val IS_EMPTY = 8
    const val CLEAR = 9
    const val ADD_ALL = 10
    const val PRINT_STACK_TRACE = 11
    const val ITERATOR = 12
    const val HAS_NEXT = 13
    const val NEXT = 14

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invoke(target: Any?, code: Int, args: Array<out Any?>): Any? = when (code) {
        LOG_PRINTLN -> Log.println(args[0] as Int, args[1] as String?, args[2] as String)
        CURRENT_THREAD -> Thread.currentThread()
        GET_STACK_TRACE -> (target as Thread).stackTrace
        GET_FILE_NAME -> (target as StackTraceElement).fileName
        APPEND_CHAR -> (target as StringBuilder).append(args[0] as Char)
        GET_LINE_NUMBER -> (target as StackTraceElement).lineNumber
        TRUNCATE -> (args[0] as String).take(args[1] as Int)
        IS_EMPTY -> (target as Collection<*>).isEmpty()
        CLEAR -> { (target as MutableCollection<*>).clear(); null }
        ADD_ALL -> (args[0] as MutableCollection<Any?>).addAll(args[1] as Array<out Any?>)
        PRINT_STACK_TRACE -> { (target as Throwable).printStackTrace(); null }
        ITERATOR -> (target as Iterable<*>).iterator()
        HAS_NEXT -> (target as Iterator<*>).hasNext()
        NEXT -> (target as Iterator<*>).next()
        else -> throw IllegalArgumentException("code $code")
    }
}
