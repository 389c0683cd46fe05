/*
 * By default an entity is valid only when equal to the matcher, and never acceptable.
 */
package unnamed

interface Matcher2<T : Any> {
    fun isValid(entity: T): Boolean {
        return this == entity
    }

    fun isAcceptable(entity: T): Boolean {
        return false
    }
}
