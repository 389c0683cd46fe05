package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A concurrent map that stamps each key with the time it was put and treats entries whose
 * stamp is older than [maxAge] as stale.
 *
 * A [capacity] of 0 or less means no limit on the size of the map. When the map is at
 * [capacity], putting an entry first evicts the entry with the oldest stamp.
 */
class EvictingMap<K: Any, V: Any>(
	val capacity: Int,
	val maxAge: TimeQuantity
) : MutableMap<K, V> {
	private val valueMap = ConcurrentHashMap<K, V>(capacity.coerceAtLeast(0))
	private val stamps = ConcurrentHashMap<K, TimeQuantity>(capacity.coerceAtLeast(0))

	init {
		MemoryAwareCache.cacheMap.put(this, null)
	}

	/**
	 * Whether this stamp is older than [maxAge].
	 */
	private fun TimeQuantity.isStale(): Boolean {
		val now = nowDuration()
		val evict = this + maxAge
		return now > evict
	}
	
	/**
	 * Removes all stale key/value entries from this map.
	 */
	fun purgeStale() {
		val staleKeys = LinkedHashMap<K, TimeQuantity>()

		for (entry in stamps.entries) {
			val stamp = entry.value
			if (stamp.isStale()) {
				staleKeys[entry.key] = entry.value
			}
		}

		for (key in staleKeys.keys) {
			stamps.remove(key)
			valueMap.remove(key)
		}
	}

	override fun clear() {
		stamps.clear()
		valueMap.clear()
	}
	
	override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
		get() = valueMap.entries

	override fun containsKey(key: K): Boolean {
		return valueMap.containsKey(key)
	}

	override fun containsValue(value: V): Boolean {
		return valueMap.containsValue(value)
	}

	override fun get(key: K): V? {
		val stamp = stamps.get(key) ?: return null
		if (stamp.isStale()) {
			stamps.remove(key)
			valueMap.remove(key)
			return null
		}
		
		return valueMap.get(key)
	}

	override fun isEmpty(): Boolean {
		return valueMap.isEmpty()
	}

	override val keys: MutableSet<K>
		get() = valueMap.keys

	override fun put(key: K, value: V): V? {
		// At capacity, evict the entry with the oldest stamp first
		if (
			0 < capacity &&
	        capacity <= valueMap.size
		) {
			val entry = stamps.entries.minByOrNull { it.value }
			
			if (entry != null) {
				stamps.remove(entry.key)
				valueMap.remove(entry.key)
			}
		}
		
		stamps.put(key, nowDuration())
		return valueMap.put(key, value)
	}

	override fun putAll(from: Map<out K, V>) {
		val now = nowDuration()
		for (key in from.keys) stamps.put(key, now)
		valueMap.putAll(from)
	}

	override fun remove(key: K): V? {
		stamps.remove(key)
		return valueMap.remove(key)
	}

	override val values: MutableCollection<V>
		get() = valueMap.values
	
	override val size: Int
		get() = valueMap.size

	companion object {
		/**
		 * 8
		 */
		const val DEFAULT_SIZE = 0b1000
	}
}
