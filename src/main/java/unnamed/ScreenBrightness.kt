package unnamed

import android.app.Activity
import android.view.Window
import android.view.WindowManager

/** Keeps the screen on while this window is shown (barcode screens). */
fun Window.keepScreenOn() {
    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Raises this activity's window to full brightness so the barcode can be scanned. */
fun Activity.setFullBrightness() {
    val params = window.attributes
    params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
    window.attributes = params
}
