package unnamed

/** The app's start page. */
object UrlProvider {
    @JvmStatic
    fun getHomeUrl(): String = Config.getBaseUrl() + "/"
}
