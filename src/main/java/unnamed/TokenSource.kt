/*
 * Declares one way to obtain a string token: calling token().
 */
package unnamed

interface TokenSource {
    fun token(): String
}
