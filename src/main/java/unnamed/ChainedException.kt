/*
 * Exception type that can carry an optional ApiResult reason alongside its message.
 */
package unnamed

class ChainedException(
        val reason: ApiResult? = null,
        message: String? = null) : Exception(message)
