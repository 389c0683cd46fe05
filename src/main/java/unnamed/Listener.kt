/*
 * Callback contract for items, events, resetting, and applying an optional retry configuration.
 */
package unnamed

interface Listener<T> {
    fun onItem(item: T)
    fun onEvent(event: Event)
    fun reset()
    fun apply(config: RetryConfig? = null)
}
