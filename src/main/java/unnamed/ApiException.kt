package unnamed

/** A payment API call that the server answered with a failure. */
class ApiException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null,
    val code: Int = 0,
    val result: ApiResult? = null
) : Exception(message, cause)
