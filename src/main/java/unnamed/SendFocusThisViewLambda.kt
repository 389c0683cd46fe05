/*
 * Wraps one View as a no-argument function that returns that view.
 */
package unnamed

import android.view.View

class SendFocusThisViewLambda(private val view: View) : () -> View {
    override fun invoke(): View {
        return view
    }
}
