/*
 * Predicate on an optional string: a non-null value passes when DomainChecker accepts it, and null
 * falls back to comparing a decoded value with 1.
 */
package com.zaltalix.app.ui

import unnamed.DomainChecker
import unnamed.ScrambledText

object DeepLinkFilter : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return value?.let {
            DomainChecker.isAvailableDomain(it)
        } ?: (ScrambledText.decodeSeven(byteArrayOf(-106), -572015769, -1245261725, false).toInt() > 1)
    }
}
