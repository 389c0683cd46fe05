package unnamed

import android.view.Window
import android.view.WindowManager

/** Keeps the screen on while the window shows (the enlarged barcode). */
fun Window.keepScreenOn() = addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
