/*
 * Turns numbers into display text: formatDuration checks unitNames from the largest unit down,
 * divides by the first unit that fits and appends its label, while the other helpers give locale
 * formatting and a shared null fallback.
 */
package unnamed

import com.ebay.kr.mage.time.TimeUnit
import java.text.NumberFormat
import java.util.SortedMap
import kotlin.comparisons.reverseOrder

// Unit sizes mapped to their labels, largest unit first.
@JvmField
val unitNames: SortedMap<Int, String> = mapOf(
    100000000 to STLbak.STLbbe(byteArrayOf(), -2008419411, 143570494, -504820357, -63481165, false),
    10000 to STLbak.STLbbb(-1882222752, byteArrayOf(), -2042854514, -1443618122, false),
    1000 to STLbak.STLbbh(-36185118, -1395528292, -369660669, byteArrayOf(), 1518642723, false)
).toSortedMap(reverseOrder())

val Number.millis: TimeQuantity
    get() {
        return TimeQuantity(this, TimeUnit.MILLISECOND)
    }

fun Number?.formatNumber(): String {
    if (this == null) return STLbak.STLbbh(-244411452, 1227485718, -179234547, byteArrayOf(), 1673307620, false)
    // Uses the default locale's format, so grouping separators differ by device locale.
    return NumberFormat.getInstance().format(this)
}

// Scales the value by the largest unit that is at least minUnit and not above the value.
fun Number?.formatDuration(
    prefix: String = STLbak.STLbay(1260221894, byteArrayOf(), -203319287, false),
    suffix: String = STLbak.STLbbd(-705067428, -1915821886, -665936477, byteArrayOf(-32), false),
    minUnit: Int = 1000
): String {
    if (this == null) return STLbak.STLbbh(-244411452, 1227485718, -179234547, byteArrayOf(), 1673307620, false)
    // Fractions are truncated here, and negative values never match a unit, so they fall through
    // to plain formatting.
    val value = toLong()
    for (unit in unitNames.keys) {
        if (minUnit <= unit && unit <= value) {
            // Integer division drops the remainder: 25000 with minUnit 1000 skips 100000000,
            // matches 10000 and prints 2 with that label.
            return StringBuilder().append(prefix).append((value / unit).formatNumber()).append(unitNames[unit]).append(suffix).toString()
        }
    }
    // Reached when no unit fits, such as 500, and formats the original receiver.
    return this.formatNumber()
}

inline fun Number?.formatWith(fallback: String = STLbak.STLbbh(-244411452, 1227485718, -179234547, byteArrayOf(), 1673307620, false), noinline transform: (Number) -> String): String {
    if (this == null) return fallback
    return transform(this)
}
