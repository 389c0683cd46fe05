/*
 * A singleton dismiss action that does nothing when invoked.
 */
package unnamed

object BuildOnePassAlertDismissAction : () -> Unit {
    override fun invoke() {
    }
}
