package unnamed

// Address of the payment API, taken from the setting payment.api.url.
object HostConfig {
    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("payment.api.url") ?: ""

    fun baseUrl(): String = getBaseUrl()
}
