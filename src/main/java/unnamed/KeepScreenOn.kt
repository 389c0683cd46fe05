package unnamed

import android.view.Window
import android.view.WindowManager

/** Keeps the screen on while this window is shown (barcode screens). */
fun Window.keepScreenOn() {
    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
