package unnamed

import android.webkit.WebView

/**
 * Hands a OnePass result to the web page: the message is the page's callback (a javascript: URL). The page is the
 * web screen's (CommonWebActivity.getWebView(), reached by name: the web screen itself stands on the OnePass view
 * model).
 */
object CallbackDispatcher {
    fun dispatch(message: String) {
        val webView = runCatching {
            Class.forName("com.zaltalix.app.ui.CommonWebActivity").getMethod("getWebView").invoke(null) as? WebView
        }.getOrNull()
        webView?.loadUrl(message)
    }
}
