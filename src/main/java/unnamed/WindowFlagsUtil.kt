package unnamed

import android.view.Window
import android.view.WindowManager

/** Keeps the payment web screens out of screenshots and the recent-apps preview. */
object WindowFlagsUtil {
    @JvmStatic
    fun setWindowFlags(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
