/*
 * Gathers Context helpers for the screen and the system: starting an intent only when some
 * activity resolves it, walking ContextWrapper base chains to reach an AppCompatActivity or
 * LifecycleOwner, reading touch exploration state, and measuring the usable screen. Width and
 * height in dp and the small-screen flag all derive from getScreenSizePx, so they share its zero
 * fallback.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

/**
 * 화면·시스템·편의 유틸.
 */

fun startActivitySafely(
    context: Context,
    intent: Intent,
    onResult: ((Intent) -> Unit)? = null,
    onFailure: (() -> Unit)? = null
) {
    // onResult sees the intent before the resolve check, so it runs even when onFailure follows.
    onResult?.invoke(intent)
    // No activity can handle the intent: report failure instead of starting it
    if (intent.resolveActivity(context.packageManager) == null) {
        onFailure?.invoke()
        return
    }
    context.startActivity(intent)
}

fun Context.findActivity(): AppCompatActivity? {
    var ctx: Context = this
    // Unwraps one baseContext per step; reaching a base that is not a wrapper ends the walk with
    // null.
    while (ctx is ContextWrapper) {
        if (ctx is AppCompatActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

@SuppressLint("ServiceCast")
fun Context.isTouchExplorationActive(): Boolean {
    val manager = getSystemService(
        StringDecryptor.decryptWithKeys(1153900775, 559074287, -1316713567, byteArrayOf(), false)
    ) as? AccessibilityManager
    // True only when accessibility is on and touch exploration is enabled as well.
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
}

fun Context.getColorCompat(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

/**
 * (width, height) in pixels
 */
fun Context?.getScreenSizePx(): Pair<Int, Int> {
    val manager = this?.getSystemService(
        StringDecryptor.decryptFromBytes(byteArrayOf(), -500243686, -505355664, false)
    ) as? WindowManager
    return if (manager != null) {
        if (Build.VERSION.SDK_INT >= 31) {
            // API 31 and up subtracts navigation bar and cutout insets whether they are shown or
            // not: bounds of 1080x2400 with a 126 px bottom bar give 1080x2274.
            val rect = manager.currentWindowMetrics.bounds
            val metrics = manager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )
            Pair(
                rect.width() - (insets.left + insets.right),
                rect.height() - (insets.top + insets.bottom)
            )
        } else {
            val display = manager.defaultDisplay
            val point = Point()
            display.getSize(point)
            Pair(point.x, point.y)
        }
    } else {
        // A null context or a missing window manager yields (0, 0).
        Pair(0, 0)
    }
}

fun Context?.getScreenWidthPx(): Int = this?.getScreenSizePx()?.first ?: 0
fun Context?.getScreenHeightPx(): Int = this?.getScreenSizePx()?.second ?: 0

/**
 * Divides by the system density, not this context's: 1080 px at density 2.625 rounds to 411 dp.
 */
val Context?.screenWidthDp: Int get() = (getScreenWidthPx() / Resources.getSystem().displayMetrics.density).roundToInt()
val Context?.screenHeightDp: Int get() = (getScreenHeightPx() / Resources.getSystem().displayMetrics.density).roundToInt()
/**
 * Inclusive at 320 dp; a null context reads 0 wide and so counts as small.
 */
val Context?.isSmallScreen: Boolean get() = screenWidthDp <= 320

/**
 * Activity Context -> LifecycleOwner 안전 추출
 */
fun Context.findLifecycleOwner(): LifecycleOwner? {
    var ctx: Context = this
    // Returns the receiver itself when it already is a LifecycleOwner.
    while (ctx !is LifecycleOwner) {
        if (ctx !is ContextWrapper) return null
        ctx = ctx.baseContext
    }
    return ctx as LifecycleOwner
}
