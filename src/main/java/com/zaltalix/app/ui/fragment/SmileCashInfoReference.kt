/*
 * Bound zero-argument reference that opens the Smile Cash info screen by calling openSmileCashInfo
 * on its target fragment.
 */
package com.zaltalix.app.ui.fragment

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.StringDecoder

/**
 * The reference metadata uses decoded name and signature strings, and the bound target is stored
 * as receiver.
 */
internal class SmileCashInfoReference(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    OfflineBarcodeFragment::class.java,
    StringDecoder.decodeBytesThreeKeys(byteArrayOf(), -406795140, 81880389, -1153391908, false),
    StringDecoder.decodeThreeKeysBytesKey(1816398632, 2014860049, 11067310, byteArrayOf(), 1104918458, false),
    0
), Function0<Unit> {

    override fun invoke() {
        open()
    }

    /**
     * The receiver must be an OfflineBarcodeFragment, or the cast throws.
     */
    fun open() {
        (receiver as OfflineBarcodeFragment).openSmileCashInfo()
    }
}
