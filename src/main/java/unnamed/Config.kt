package unnamed

import android.net.Uri

/**
 * Addresses of the app's web pages. They hang off the web base URL, which comes from the system property
 * "web.base.url" (a page server on this machine in tests), and the cookies given to pages of that domain.
 */
class Config private constructor() {
    var userId: String? = null

    private fun page(path: String): String = getBaseUrl() + path

    fun getLogoutUrl(): String = page("/logout")

    fun getMemberInfoUrl(): String = page("/member")

    fun getPrivacyUrl(): String = page("/privacy")

    fun getCashReceiptUrl(): String = page("/cash-receipt")

    fun getAgreementUrl(): String = page("/agreement")

    companion object {
        private val instance = Config()
        private val cookies = LinkedHashMap<String, String>()

        @JvmStatic
        fun getInstance(): Config = instance

        @JvmStatic
        fun getBaseUrl(): String = System.getProperty("web.base.url", "").trimEnd('/')

        @JvmStatic
        fun getCookies(): Map<String, String> = synchronized(cookies) { LinkedHashMap(cookies) }

        @JvmStatic
        fun getCookieDomain(): String = Uri.parse(getBaseUrl()).host ?: ""
    }
}
