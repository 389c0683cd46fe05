package unnamed

/** The payment API's answer envelope as the charge way services name it: the one ApiResult3 reads. */
typealias SmilePayApi<T> = ApiResult3<T>
