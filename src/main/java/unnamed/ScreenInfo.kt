package unnamed

import android.content.Context

/** Screen size in pixels, read through DisplayUtils. */
object ScreenInfo {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context.getScreenWidthPx()
}
