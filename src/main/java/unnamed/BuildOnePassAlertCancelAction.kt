/*
 * A singleton cancel action that does nothing when invoked.
 */
package unnamed

object BuildOnePassAlertCancelAction : () -> Unit {
    override fun invoke() {
    }
}
