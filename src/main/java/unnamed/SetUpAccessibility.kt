package unnamed

import android.view.View

/** Lets a screen reader move through a row of cards with scroll actions, the view read out under [text]. */
fun View.setUpAccessibility(text: String?, onScrollForward: ((View) -> Unit)?, onScrollBackward: ((View) -> Unit)?) {
    accessibilityDelegate = SeekBarAccessibilityDelegate(text, onScrollForward, onScrollBackward)
}
