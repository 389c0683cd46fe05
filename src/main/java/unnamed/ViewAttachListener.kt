package unnamed

import android.view.View

/**
 * Defines the contract for listening to view attach and detach events.
 */
interface ViewAttachListener {
    /**
     * Callback triggered when a charge way is clicked.
     *
     * @param view The view that was clicked.
     */
    fun onClickChargeWay(view: View)

    /**
     * Callback triggered when a view is detached.
     *
     * @param view The view that was detached.
     */
    fun onViewDetached(view: View)
}
