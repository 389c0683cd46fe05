package unnamed

import java.lang.ref.WeakReference

/**
 * Holds page lifecycle listeners without keeping them alive, and passes a lifecycle call (by its method name,
 * e.g. "onResume") on to each listener that is still alive.
 */
class WeakListenerRegistry {
    private val listeners = ArrayList<WeakReference<PageEventListener>>()

    fun addListener(listener: PageEventListener) {
        if (listeners.none { it.get() === listener }) listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: PageEventListener) {
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    fun invokeMethod(name: String) {
        listeners.removeAll { it.get() == null }
        val method = PageEventListener::class.java.getMethod(name)
        for (ref in ArrayList(listeners)) {
            ref.get()?.let { method.invoke(it) }
        }
    }

    fun release() {
        listeners.clear()
    }
}
