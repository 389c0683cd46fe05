package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** The insets a screen keeps clear of by default: the system bars. */
val defaultValue: Int
    get() = WindowInsetsCompat.Type.systemBars()

/** Lays the activity out edge to edge and pads [view] by the insets of [typeMask], so its content stays clear of them. */
fun applyEdgeToEdge(activity: Activity, view: View, typeMask: Int) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(typeMask)
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
