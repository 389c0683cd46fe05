package com.ebay.kr.mage.time

/** Units of a time quantity, each with its length in milliseconds. */
enum class TimeUnit(val millis: Double) {
    MILLISECOND(1.0),
    SECOND(1000.0),
    MINUTE(60_000.0),
    HOUR(3_600_000.0),
    DAY(86_400_000.0),
}
