/*
 * Supplies a ResultPayload on demand; as a fun interface, a lambda can implement it.
 */
package unnamed

fun interface ValueProvider {
    fun getValue(): ResultPayload
}
