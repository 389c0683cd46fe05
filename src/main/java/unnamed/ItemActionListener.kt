/*
 * Click callbacks for choosing a charge way, registering an account or cancelling.
 */
package unnamed

import android.view.View

interface ItemActionListener: ViewBinder {

    fun onChargeWaySelected(view: View)

    fun onAccountRegisterClicked(view: View)

    fun onCancelClicked(view: View)
}
