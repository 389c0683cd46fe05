package unnamed

data class ApiRequestInfo(
    val apiUrl: String,
    val httpStatusCode: Int = -1,
    val requestHeaderSize: Int = 0,
    val requestCookieSize: Int = 0,
    val userAgent: String?,
    // the default page path is kept encrypted and decoded at runtime
    val pagePath: String = StringDecryptor.decrypt(-945568023, 1356523314, 1284254198, 2135790909, byteArrayOf(), false),
    val cguid: String? = null,
    val throwable: Throwable? = null
)
