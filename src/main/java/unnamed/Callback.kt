/*
 * A single no-argument completion callback that carries no result or error value.
 */
package unnamed

interface Callback {
    fun onComplete()
}
