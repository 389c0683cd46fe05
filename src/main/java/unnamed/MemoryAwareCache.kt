package unnamed

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import java.util.WeakHashMap

object MemoryAwareCache : ComponentCallbacks2 {
    // Kept separately so onTrimMemory can tell whether the map was ever created
    @JvmField
    val cacheMapDelegate = lazy(CacheMapInitializer)

    /**
     * A WeakHashMap that keeps weak references to live [EvictingMap] instances.
     */
    val cacheMap: WeakHashMap<EvictingMap<*, *>, Any> by cacheMapDelegate

    /**
     * Attaches a callback to listen to system resources.
     */
    fun attach(application: Application) {
        application.registerComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    // Drop certain objects when the system memory is low
    override fun onTrimMemory(level: Int) {
        // Nothing to trim if the cache map was never created
        if (!cacheMapDelegate.isInitialized()) return

        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL, ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                // release all cache contents
                val caches = cacheMap.keys

                for (cache in caches) {
                    cache.clear()
                }
            }

            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE, ComponentCallbacks2.TRIM_MEMORY_BACKGROUND, ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                // purge stale maps
                for (cache in cacheMap.keys) {
                    cache.purgeStale()
                }
            }
        }
    }
}
