/*
 * Builds TimeQuantity values from plain numbers with a unit, from the wall clock in milliseconds,
 * and as stepped runs over a range. The range is walked lazily: start first, then step added each
 * time.
 */
package unnamed

import com.ebay.kr.mage.time.TimeUnit
import kotlin.ranges.ClosedRange

public fun nowDuration(): TimeQuantity =
    System.currentTimeMillis().milliseconds

public val Number.milliseconds: TimeQuantity
    get() = TimeQuantity(this, TimeUnit.MILLISECOND)

public fun Number.asDuration(): TimeQuantity = milliseconds

public val Number.seconds: TimeQuantity
    get() = TimeQuantity(this, TimeUnit.SECOND)

public val Number.minutes: TimeQuantity
    get() = TimeQuantity(this, TimeUnit.MINUTE)

public val Number.hours: TimeQuantity
    get() = TimeQuantity(this, TimeUnit.HOUR)

public val Number.days: TimeQuantity
    get() = TimeQuantity(this, TimeUnit.DAY)

// Quantities from start up to endInclusive, each one step after the previous one.
public fun ClosedRange<TimeQuantity>.step(step: TimeQuantity): Iterable<TimeQuantity> {
    require(start.value.isFinite() && endInclusive.value.isFinite()) {
        STLbak.STLbbf(-1991094, byteArrayOf(), 605643678, 1249408524, -647805993, false)
    }
    // A start after endInclusive gives an empty result. For example, 0s to 10s by 4s yields 0s, 4s
    // and 8s.
    val sequence = generateSequence(start.takeIf { it <= endInclusive }) { quantity ->
        if (quantity.value == Double.POSITIVE_INFINITY) return@generateSequence null
        val next = quantity.plus(step)
        // Requiring next to exceed quantity ends the run when step is zero or negative, which
        // would otherwise never finish.
        if (next > quantity && next <= endInclusive) next else null
    }
    return sequence.asIterable()
}
