/*
 * Callbacks a listener gets when a View is shown, hidden, pressed or released.
 */
package unnamed

import android.view.View

interface ViewEventListener {
	fun onViewShown(view: View)
	fun onViewHidden(view: View)
	fun onViewPressed(view: View)
	fun onViewReleased(view: View)
}
