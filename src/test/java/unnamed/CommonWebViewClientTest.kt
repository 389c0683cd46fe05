package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonWebViewClientTest {

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** A page's app-scheme call goes to the first handler that takes it, and the page does not load it. */
    @Test
    fun pageCallGoesToTheHandlerThatTakesIt() {
        val seen = ArrayList<String>()
        val passing = object : UrlLoadingHandler() {
            override fun handleUrlLoading(context: Context?, view: WebView?, url: String?): Boolean {
                seen.add("passing:$url")
                return false
            }
        }
        val taking = object : UrlLoadingHandler() {
            override fun handleUrlLoading(context: Context?, view: WebView?, url: String?): Boolean {
                seen.add("taking:$url")
                return url!!.startsWith("app:")
            }
        }
        val client = CommonWebViewClient()
        client.setUrlHandlers(listOf(passing, taking))
        val view = WebView(RuntimeEnvironment.getApplication())

        assertTrue(client.shouldOverrideUrlLoading(view, request("app:close")))
        assertEquals(listOf("passing:app:close", "taking:app:close"), seen)
    }

    /** A deep link is kept when the filter accepts it and replaced by the fallback page when it refuses it. */
    @Test
    fun uriRewriterKeepsAcceptedLinkAndSendsOthersToFallback() {
        val accepted = UriRewriter.rewriteUri(Uri.parse("https://shop.test/a?b=1"), "https://shop.test/") { true }
        val refused = UriRewriter.rewriteUri(Uri.parse("https://other.test/x"), "https://shop.test/") { false }
        assertEquals("https://shop.test/a?b=1", accepted.toString())
        assertEquals("https://shop.test/", refused.toString())
    }
}
