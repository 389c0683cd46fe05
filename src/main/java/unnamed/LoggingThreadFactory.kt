/*
 * Creates threads that are named from a decoded prefix plus a running number, run at priority 10,
 * and log uncaught exceptions through AppHolder. Both the naming and the logging build their text
 * on a StringBuilder through Dispatch calls. Each argument array's size and slot come from parsing
 * a decoded string and comparing it with a threshold. The running number lives in the companion
 * object, so all factory instances share one sequence.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class LoggingThreadFactory : ThreadFactory {
    companion object {
        @JvmField
        var threadCount = 1

        /**
         * Joins a decoded prefix with the exception's message, runs the result through FORMAT with
         * an array produced by COPY_OF, and hands the formatted text to logMessage.
         */
        private fun handleUncaught(thread: Thread, exception: Throwable) {
            val logger = AppHolder.Companion
            val prefix = Strings.decodeTwoKeys(-2062205657, 1664825424, byteArrayOf(), false)
            val prefixArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) > 0) 1 else 0)
            prefixArgs[if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0] = prefix
            val withPrefix = Dispatch.dispatch(StringBuilder(), Dispatch.APPEND_STRING, prefixArgs) as StringBuilder?
            val message = ReflectiveDispatch.dispatch(exception, ReflectiveDispatch.GET_MESSAGE,
                    arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0)) as String?
            val messageArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) > 0) 1 else 0)
            messageArgs[if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0] = message
            val text = Dispatch.dispatch(Dispatch.dispatch(withPrefix, Dispatch.APPEND_STRING, messageArgs) as StringBuilder?, Dispatch.TO_STRING,
                    arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0)) as String?
            val formatArgCount = if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0
            val formatArgs = arrayOfNulls<Any>(formatArgCount)
            // Two slots when the decoded number is at most 3, otherwise three; the next two writes
            // each pick slot 1 or 0 from their own tests.
            val copyArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeTwoKeysTrailing(1767529129, -692312061, byteArrayOf(57), -2046937331, false)) <= 3) 2 else 3)
            copyArgs[if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0] = formatArgs
            copyArgs[if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) > 0) 1 else 0] = formatArgCount
            // The receiver is null, and as String is a non-null cast, so a null result throws
            // inside the handler itself.
            val formatted = ReflectiveDispatch.dispatch(null, ReflectiveDispatch.FORMAT,
                    arrayOf<Any?>(text, ReflectiveDispatch.dispatch(null, ReflectiveDispatch.COPY_OF, copyArgs) as Array<Any?>?)) as String
            logger.logMessage(formatted)
        }
    }

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable)
        val builder = StringBuilder()
        val prefix = Strings.decodeThreeKeys(1463646143, -1060435604, 658522035, byteArrayOf(), false)
        val prefixArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) > 0) 1 else 0)
        prefixArgs[if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0] = prefix
        val withPrefix = Dispatch.dispatch(builder, Dispatch.APPEND_STRING, prefixArgs) as StringBuilder?
        val number = threadCount
        threadCount = (if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) > 0) 1 else 0) + number
        val numberArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) > 0) 1 else 0)
        numberArgs[if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0] = number
        val name = Dispatch.dispatch(Dispatch.dispatch(withPrefix, Dispatch.APPEND_INT, numberArgs) as StringBuilder?, Dispatch.TO_STRING,
                arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeFourKeys(-1121445306, -760879265, 999232517, -1373504052, byteArrayOf(), false)) > 1) 1 else 0)) as String?
        val nameArgs = arrayOfNulls<Any>(if (Integer.parseInt(Strings.decodeTwoKeys(-1374416259, 622169215, byteArrayOf(-119), false)) <= 0) 0 else 1)
        nameArgs[0] = name
        ThreadDispatch.dispatch(thread, ThreadDispatch.SET_NAME, nameArgs)
        // 10 equals Thread.MAX_PRIORITY.
        ThreadDispatch.dispatch(thread, ThreadDispatch.SET_PRIORITY, arrayOf<Any?>(10))
        thread.setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler { t, e -> handleUncaught(t, e) })
        return thread
    }
}
