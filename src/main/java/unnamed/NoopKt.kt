/*
 * Declares a top-level function that takes no arguments and does nothing.
 */
package unnamed

public fun noop() {
}
