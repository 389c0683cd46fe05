package unnamed

import android.content.Context

/** Screen size in pixels, as DeviceUtil measures it. */
object ScreenInfo {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = DeviceUtil.getScreenWidthPx(context)
}
