/*
 * Inspects WebView URL loads and opens SmilePayOfflineActivity for links whose scheme and
 * scheme-specific part contain marker strings decoded at runtime. Returning false leaves the URL
 * unhandled, and true means this handler opened the activity and stopped the load.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebView

import com.zaltalix.app.ui.SmilePayOfflineActivity

/**
 * Offline 專用 URL scheme 處理器，攔截符合條件的連結並導向 Offline Activity。
 */
class OfflineSchemeHandler(
    val onClose: (() -> Unit)? = null
) : UrlLoadingHandler() {

    override fun handleUrlLoading(context: Context?, view: WebView?, url: String?): Boolean {
        url ?: return false
        val uri = Uri.parse(url) ?: return false
        val scheme = uri.scheme
        // A URI with no scheme skips this check and goes on to the marker tests.
        if (scheme != null && !scheme.contains(StringDecryptor.decryptShort(byteArrayOf(), -325080213, 791812153, false))) {
            return false
        }
        MmScript.logWarning("#### uri : $uri")
        // The scheme-specific part includes the query, so the markers may match inside query
        // parameters too.
        val schemeSpecificPart = uri.encodedSchemeSpecificPart ?: return false
        val schemeParameterMap = uri.encodedQuery
        MmScript.logWarning("#### schemeSpecificPart : $schemeSpecificPart")
        MmScript.logWarning("#### schemeParameterStr : $schemeParameterMap")

        // Close runs even when the method then returns false, and can run alongside an open.
        if (schemeSpecificPart.contains(closeMarker)) {
            onClose?.invoke()
        }

        // Opening needs a non-empty query and the open marker, and a null context returns false
        // instead.
        return if (!schemeParameterMap.isNullOrEmpty() && schemeSpecificPart.contains(openMarker)) {
            SmilePayOfflineActivity.open(context ?: return false, uri)
            view?.stopLoading()
            true
        } else {
            false
        }
    }

    /**
     * These markers are decoded once, when the companion object is initialized.
     */
    companion object {
        @JvmField
        val schemePrefix: String = StringDecryptor.decryptSeeded(1704505482, -1437006254, -1657061689, byteArrayOf(), false)

        @JvmField
        val closeMarker: String = StringDecryptor.decryptMixed(byteArrayOf(), 766343841, -809235812, 782057438, 729848664, false)

        @JvmField
        val openMarker: String = StringDecryptor.decryptKeyed(981426415, -1821464484, byteArrayOf(), 906427482, false)
    }
}
