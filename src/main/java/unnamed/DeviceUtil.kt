package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager

/** Screen and device measures that the payment screens lay out by. */
object DeviceUtil {
    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun getScreenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidthDp(context: Context): Int = (getScreenWidthPx(context) / context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    // Whether a screen reader walks the layout (touch exploration on)
    @JvmStatic
    fun isLayoutEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isTouchExplorationEnabled == true
}

/** Shows the screen at full brightness while the barcode is on it. */
fun Activity.setFullBrightness() {
    window.attributes = window.attributes.apply { screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL }
}
