package unnamed

import com.ebay.kr.mage.time.TimeUnit

/** An amount of time in a unit; quantities compare and add by their length in milliseconds. */
class TimeQuantity(value: Number, val unit: TimeUnit) : Comparable<TimeQuantity> {
    val value: Double = value.toDouble()

    val inMilliseconds: Double
        get() = value * unit.millis

    operator fun plus(other: TimeQuantity): TimeQuantity =
        TimeQuantity(value + other.inMilliseconds / unit.millis, unit)

    override fun compareTo(other: TimeQuantity): Int = inMilliseconds.compareTo(other.inMilliseconds)

    override fun equals(other: Any?): Boolean = other is TimeQuantity && inMilliseconds == other.inMilliseconds

    override fun hashCode(): Int = inMilliseconds.hashCode()
}
