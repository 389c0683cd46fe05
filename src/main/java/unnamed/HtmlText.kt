package unnamed

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text written in HTML, as the dialogs show it. */
object HtmlText {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun fromHtmlResource(context: Context, resId: Int): Spanned = fromHtml(context.getString(resId))
}
