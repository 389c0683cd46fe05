package unnamed

import android.webkit.WebView

/** Loads [url] in the page unless there is no address to load. */
fun WebView.loadUrlSafely(url: String?) {
    if (!url.isNullOrBlank()) {
        loadUrl(url)
    }
}
