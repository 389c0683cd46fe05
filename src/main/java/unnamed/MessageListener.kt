/*
 * Callback type whose one method takes a single message string.
 */
package unnamed

interface MessageListener {
  fun onMessage(message: String)
}
