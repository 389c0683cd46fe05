package unnamed

import com.zaltalix.app.ui.CommonWebActivity

/**
 * Hands a OnePass result to the web page: the message is the page's callback (a javascript: URL).
 */
object CallbackDispatcher {
    fun dispatch(message: String) {
        CommonWebActivity.getWebView()?.loadUrl(message)
    }
}
