/*
 * Declares a single method that receives an Android View to bind.
 */
package unnamed

import android.view.View

interface ViewBinder {
    fun bindView(view: View)
}
