package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web client of the app's web screens: each URL a page opens is offered to the screen's URL handlers (app schemes,
 * checkout); an intent: URL that none of them takes is started as an intent, anything else loads in the page.
 */
open class CommonWebViewClient : WebViewClient() {
    private var urlHandlers: List<UrlLoadingHandler> = emptyList()
    private var requestHandler: UrlLoadingHandler? = null
    private var finishHandler: UrlLoadingHandler? = null

    fun setUrlHandlers(handlers: List<UrlLoadingHandler>) {
        urlHandlers = handlers
    }

    fun setRequestHandler(handler: UrlLoadingHandler?) {
        requestHandler = handler
    }

    fun setFinishHandler(handler: UrlLoadingHandler?) {
        finishHandler = handler
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        for (handler in listOfNotNull(requestHandler, finishHandler) + urlHandlers) {
            if (handler.handleUrlLoading(view.context, view, url)) {
                return true
            }
        }
        if (UrlLoadingHandler.isIntentScheme(url)) {
            return UrlLoadingHandler.startIntentScheme(view.context, url)
        }
        return false
    }
}
