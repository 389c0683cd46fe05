/*
 * Builds the empty WeakHashMap that MemoryAwareCache's lazy delegate creates on first access.
 */
package unnamed

import java.util.WeakHashMap

internal object CacheMapInitializer : () -> WeakHashMap<EvictingMap<*, *>, Any> {
    override fun invoke(): WeakHashMap<EvictingMap<*, *>, Any> = WeakHashMap<EvictingMap<*, *>, Any>()
}
