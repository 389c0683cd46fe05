/*
 * A process-wide Logger2 that forwards every call to each logger in its shared loggers list. When
 * DebugFlags reports debug on, it also prints the message locally under a tag built from the
 * calling stack frame. Each level method calls logAt and then walks the list. logException and
 * logOrThrow handle throwables. Calls go through CallDecoder and CallTable invoke entries, with
 * array sizes and slot indices picked by comparing ConstDecoder results. Until addLoggers has run,
 * the list is empty and a log call reaches only the local print.
 */
package unnamed

import android.os.Build

/**
 * As an object, its loggers list and debug checks are shared by every caller in the process.
 */
object CompositeLogger : Logger2 {

    /**
     * Passed with the tag to the TRUNCATE call on SDK 24 and below; tags on newer SDKs are
     * returned at full length.
     */
    const val MAX_TAG_LENGTH = 23

    /**
     * Typed as a read-only List but backed by an ArrayList; addLoggers changes it only by passing
     * it to CallDecoder's CLEAR and ADD_ALL entries.
     */
    @JvmField
    val loggers: List<Logger2> = ArrayList()

    @JvmField
    val DEFAULT_PRIORITY = 8

    /**
     * Read on every call rather than cached, so a change in DebugFlags applies from the next log
     * call on.
     */
    private fun isDebugEnabled(): Boolean {
        return DebugFlags.isEnabled()
    }

    /**
     * Returns before any stack walking when debug is off, so in that mode local printing costs
     * only the flag check. Otherwise it packs level, tag and message into an array and passes it
     * with a null receiver to LOG_PRINTLN.
     */
    private fun logAt(level: Int, message: String) {
        if (!isDebugEnabled()) return
        // The tag depends on a fixed stack depth, so wrapping this call in another helper would
        // make callerTag pick a different frame.
        val tag = this.callerTag()
        // The array length depends on a decoded comparison (3 or 2), so the slot writes below must
        // stay within it.
        val args = arrayOfNulls<Any>(
            if (ConstDecoder.decode(1476370500, 1265160525, byteArrayOf(-63), -285257853, false).toInt() > 2) 3 else 2
        )
        // Each slot index comes from comparing a decoded value to a threshold; if two writes land
        // on the same index, the later one wins.
        args[if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0] = level
        args[if (ConstDecoder.decode(-1053922592, byteArrayOf(66), 2140529480, -496249599, false).toInt() > 0) 1 else 0] = tag
        args[if (ConstDecoder.decode(-1815957779, byteArrayOf(93), 981585848, -2073833988, false).toInt() <= 3) 2 else 3] = message
        CallDecoder.invoke(null, CallDecoder.LOG_PRINTLN, args)
    }

    // Tag made of the calling frame's file name and line number.
    private fun callerTag(): String {
        // Gets the current thread through CallDecoder, then its stack trace, and takes element 5
        // or 6 as the decoded comparison picks. That index counts every frame between
        // getStackTrace and the caller of the public log method, including the invoke frames.
        val thread = CallDecoder.invoke(
            null, CallDecoder.CURRENT_THREAD,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Thread
        val frame = (CallDecoder.invoke(
            thread, CallDecoder.GET_STACK_TRACE,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Array<StackTraceElement>)[
            if (ConstDecoder.decode(byteArrayOf(-2), -283954566, 1946464534, -43743276, -659642784, false).toInt() <= 6) 5 else 6
        ]

        val builder = StringBuilder()
        // Typed String? because a StackTraceElement may carry no file name.
        val fileName = CallDecoder.invoke(
            frame, CallDecoder.GET_FILE_NAME,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as String?

        val appendFileArgs = arrayOfNulls<Any>(
            if (ConstDecoder.decode(-1053922592, byteArrayOf(66), 2140529480, -496249599, false).toInt() > 0) 1 else 0
        )
        appendFileArgs[if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0] = fileName
        // The file name is appended through CallTable and the separator through CallDecoder; each
        // result is cast back to StringBuilder so the chain can continue.
        val withFile = CallTable.invoke(builder, CallTable.APPEND_STRING, appendFileArgs) as StringBuilder

        val appendSeparatorArgs = arrayOfNulls<Any>(
            if (ConstDecoder.decode(-1053922592, byteArrayOf(66), 2140529480, -496249599, false).toInt() > 0) 1 else 0
        )
        appendSeparatorArgs[if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0] = ';'
        val withSeparator = CallDecoder.invoke(withFile, CallDecoder.APPEND_CHAR, appendSeparatorArgs) as StringBuilder

        // StackTraceElement reports a negative line number when the line is unknown, and that
        // value is appended as is.
        val lineNumber = CallDecoder.invoke(
            frame, CallDecoder.GET_LINE_NUMBER,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Int

        val appendLineArgs = arrayOfNulls<Any>(
            if (ConstDecoder.decode(-1053922592, byteArrayOf(66), 2140529480, -496249599, false).toInt() <= 0) 0 else 1
        )
        appendLineArgs[0] = lineNumber
        val tag = CallTable.invoke(
            CallTable.invoke(withSeparator, CallTable.APPEND_INT, appendLineArgs) as StringBuilder,
            CallTable.TO_STRING, arrayOfNulls<Any>(0)
        ) as String

        // On SDK 24 or lower the tag goes to TRUNCATE with MAX_TAG_LENGTH; above that the full
        // file;line string is returned.
        return if (Build.VERSION.SDK_INT <= 24) {
            CallDecoder.invoke(null, CallDecoder.TRUNCATE, arrayOf<Any?>(tag, MAX_TAG_LENGTH)) as String
        } else {
            tag
        }
    }

    fun addLoggers(vararg newLoggers: Logger2) {
        val list = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        val collection: Collection<Logger2> = list
        // Checks the shared list's emptiness through CallDecoder so the branch below can choose
        // between two decoded comparisons.
        val isEmpty = CallDecoder.invoke(
            collection, CallDecoder.IS_EMPTY,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Boolean
        // When the selected comparison holds, an IllegalStateException with a decoded message goes
        // to logOrThrow. In debug mode that throws before CLEAR runs, so the list stays unchanged
        // and no new loggers are added. Otherwise the exception is reported and the list is
        // cleared.
        if (if (!isEmpty) {
                ConstDecoder.decode(-1053922592, byteArrayOf(66), 2140529480, -496249599, false).toInt() > 0
            } else {
                ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1
            }
        ) {
            logOrThrow(IllegalStateException(ConstDecoder.decode(-517081179, -19569889, -372795546, byteArrayOf(), false)))
            CallDecoder.invoke(
                list, CallDecoder.CLEAR,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            )
        }
        // Builds the argument array for the ADD_ALL call: the list as the target collection and
        // the vararg array of new loggers, passed with a null receiver.
        val addAllArgs = arrayOfNulls<Any>(
            if (ConstDecoder.decode(-1815957779, byteArrayOf(93), 981585848, -2073833988, false).toInt() > 1) 2 else 1
        )
        addAllArgs[if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0] = collection
        addAllArgs[1] = newLoggers
        CallDecoder.invoke(null, CallDecoder.ADD_ALL, addAllArgs)
    }

    // Throws in debug builds, otherwise reports the exception to all loggers.
    fun logOrThrow(e: Throwable) {
        // Rethrowing the given throwable means that, in debug mode, a caller such as addLoggers
        // stops here. Otherwise only logException runs and the caller carries on.
        if (isDebugEnabled()) {
            throw e
        } else {
            logException(e)
        }
    }

    /**
     * Prints the stack trace locally only in debug mode, then forwards the throwable to every
     * registered logger in list order. An exception thrown by one logger ends the loop, so loggers
     * after it receive nothing.
     */
    override fun logException(e: Throwable) {
        if (isDebugEnabled()) {
            CallDecoder.invoke(
                e, CallDecoder.PRINT_STACK_TRACE,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            )
        }
        val iterable: Iterable<Logger2> = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        // Iteration goes through CallDecoder's ITERATOR, HAS_NEXT and NEXT entries, and each
        // element is cast to Logger2 before use.
        val iterator = CallDecoder.invoke(
            iterable, CallDecoder.ITERATOR,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Iterator<*>
        while (CallDecoder.invoke(
                iterator, CallDecoder.HAS_NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Boolean
        ) {
            val logger = CallDecoder.invoke(
                iterator, CallDecoder.NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Logger2
            ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
            logger.logException(e)
        }
    }

    /**
     * Prints locally at level 2 or 3, as the decoded comparison picks, then passes the unchanged
     * message to each logger in list order.
     */
    override fun logVerbose(message: String) {
        logAt(if (ConstDecoder.decode(-1815957779, byteArrayOf(93), 981585848, -2073833988, false).toInt() <= 3) 2 else 3, message)
        val iterable: Iterable<Logger2> = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        val iterator = CallDecoder.invoke(
            iterable, CallDecoder.ITERATOR,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Iterator<*>
        while (CallDecoder.invoke(
                iterator, CallDecoder.HAS_NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Boolean
        ) {
            val logger = CallDecoder.invoke(
                iterator, CallDecoder.NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Logger2
            ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
            logger.logVerbose(message)
        }
    }

    /**
     * Prints locally at level 4 or 3, as the decoded comparison picks, then forwards the message
     * through the same iterator loop as logVerbose.
     */
    override fun logDebug(message: String) {
        logAt(if (ConstDecoder.decode(-985553302, byteArrayOf(-93), -127343870, 1497030131, -510003381, false).toInt() > 3) 4 else 3, message)
        val iterable: Iterable<Logger2> = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        val iterator = CallDecoder.invoke(
            iterable, CallDecoder.ITERATOR,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Iterator<*>
        while (CallDecoder.invoke(
                iterator, CallDecoder.HAS_NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Boolean
        ) {
            val logger = CallDecoder.invoke(
                iterator, CallDecoder.NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Logger2
            ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
            logger.logDebug(message)
        }
    }

    /**
     * Prints locally at level 4 or 3, chosen by a different decoded value than logDebug, then
     * forwards the message to each registered logger.
     */
    override fun logInfo(message: String) {
        logAt(if (ConstDecoder.decode(1476370500, 1265160525, byteArrayOf(-63), -285257853, false).toInt() > 4) 4 else 3, message)
        val iterable: Iterable<Logger2> = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        val iterator = CallDecoder.invoke(
            iterable, CallDecoder.ITERATOR,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Iterator<*>
        while (CallDecoder.invoke(
                iterator, CallDecoder.HAS_NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Boolean
        ) {
            val logger = CallDecoder.invoke(
                iterator, CallDecoder.NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Logger2
            ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
            logger.logInfo(message)
        }
    }

    /**
     * Prints locally at level 5 or 4, as the decoded comparison picks, then forwards the message
     * to each registered logger in order.
     */
    override fun logWarning(message: String) {
        logAt(if (ConstDecoder.decode(byteArrayOf(-2), -283954566, 1946464534, -43743276, -659642784, false).toInt() > 4) 5 else 4, message)
        val iterable: Iterable<Logger2> = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        val iterator = CallDecoder.invoke(
            iterable, CallDecoder.ITERATOR,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Iterator<*>
        while (CallDecoder.invoke(
                iterator, CallDecoder.HAS_NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Boolean
        ) {
            val logger = CallDecoder.invoke(
                iterator, CallDecoder.NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Logger2
            ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
            logger.logWarning(message)
        }
    }

    /**
     * Unlike the other level methods, it passes a fixed level of 6 to logAt. It then forwards the
     * message to every logger, and an exception from one logger stops delivery to those after it.
     */
    override fun logError(message: String) {
        logAt(6, message)
        val iterable: Iterable<Logger2> = loggers
        ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
        val iterator = CallDecoder.invoke(
            iterable, CallDecoder.ITERATOR,
            arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
        ) as Iterator<*>
        while (CallDecoder.invoke(
                iterator, CallDecoder.HAS_NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Boolean
        ) {
            val logger = CallDecoder.invoke(
                iterator, CallDecoder.NEXT,
                arrayOfNulls<Any>(if (ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt() > 1) 1 else 0)
            ) as Logger2
            ConstDecoder.decode(1203962368, -1187832849, -1005303963, byteArrayOf(), false).toInt()
            logger.logError(message)
        }
    }
}
