package unnamed

import android.view.View

/**
 * Defines the contract for listening to view attach and detach events.
 */
interface ViewAttachListener {
    /**
     * Callback triggered when a view is attached.
     *
     * @param view The view that was attached.
     */
    fun onViewAttached(view: View)

    /**
     * Callback triggered when a view is detached.
     *
     * @param view The view that was detached.
     */
    fun onViewDetached(view: View)
}
