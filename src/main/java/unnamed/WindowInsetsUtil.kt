package unnamed

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

// Pads the view by the combined bar insets and consumes them.
private fun applyInsetsAsPadding(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
    val statusBar = WindowInsetsCompat.Type.statusBars()
    val navigationBar = WindowInsetsCompat.Type.navigationBars()
    val caption = WindowInsetsCompat.Type.captionBar()

    val typeMask = statusBar or navigationBar or caption

    val consolidated = compat.getInsets(
        (typeMask)
    )

    view.setPadding(
        consolidated.left,
        consolidated.top,
        consolidated.right,
        consolidated.bottom
    )
    return WindowInsetsCompat.CONSUMED
}

fun setFullBrightness(activity: Activity) {
    val window = activity.window
    val layoutParams = window.attributes
    layoutParams.screenBrightness = 1.0f
}

fun getDefaultValue(): Int{
    return 35
}
fun Activity.applyEdgeToEdge(view: View?, minSdk: Int = getDefaultValue()) {
    if (view == null) return
    if (Build.VERSION.SDK_INT < minSdk) return
    val window = this.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        applyInsetsAsPadding(v, insets)
    }
}
