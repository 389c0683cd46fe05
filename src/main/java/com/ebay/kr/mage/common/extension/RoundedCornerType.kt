package com.ebay.kr.mage.common.extension

/** Which corners of a loaded image are rounded. */
enum class RoundedCornerType {
    ALL,
    TOP,
    LEFT
}
