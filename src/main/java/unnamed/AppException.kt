/*
 * Exception that carries an optional message and an optional integer error code.
 */
package unnamed

class AppException(
    message: String? = null,
    val errorCode: Int? = null
) : Exception(message)
