/*
 * Declares a single release operation for implementers to define.
 */
package unnamed

interface Releasable {
    fun release()
}
