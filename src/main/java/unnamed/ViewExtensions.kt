package unnamed

import android.view.View

/** Shows the view when [visible], after [onVisible] has filled it, and hides it otherwise. */
fun View.setVisibleAndNotify(visible: Boolean, onVisible: () -> Unit) {
    if (visible) onVisible()
    visibility = if (visible) View.VISIBLE else View.GONE
}
