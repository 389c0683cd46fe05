/*
 * Declares logging for throwables, plus one message method for each level: debug, info, warning,
 * error and verbose.
 */
package unnamed

interface Logger2 {
    // region Exception
    fun logException(throwable: Throwable)
    // endregion

    // region Message
    fun logDebug(message: String)

    fun logInfo(message: String)

    fun logWarning(message: String)

    fun logError(message: String)

    fun logVerbose(message: String)
    // endregion
}
