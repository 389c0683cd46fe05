package unnamed

import android.content.Context
import com.zaltalix.app.ui.CommonWebActivity

/** The checkout navigator's reads of the app's saved settings and its way of opening a link in the web screen. */
object ContextActions {
    /** A saved on/off setting of the app (its default preferences), off when never saved. */
    @JvmStatic
    fun read(context: Context, key: String): Boolean =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean(key, false)

    /** Opens [url] in the app's web screen. */
    @JvmStatic
    fun handleLink(context: Context, url: String) {
        CommonWebActivity.getWebView().loadUrl(url)
    }
}
