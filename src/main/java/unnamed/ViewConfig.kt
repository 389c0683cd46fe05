/*
 * Mutable configuration with optional callbacks, two durations and an enabled flag that starts
 * off.
 */
package unnamed

data class ViewConfig(
        var transformFn: ((String) -> String)? = null,
        var predicateFn: ((Int) -> Boolean)? = null,
        val sourcesSet: MutableSet<() -> Pair<String, String>> = mutableSetOf(),
        var startSize: TimeQuantity = 30.seconds,
        var endSize: TimeQuantity = 30.seconds,
        var enabled: Boolean = false
)
