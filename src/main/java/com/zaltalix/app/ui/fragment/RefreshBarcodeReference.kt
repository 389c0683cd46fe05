/*
 * Bound no-argument function reference that calls refreshBarcode on the OfflineBarcodeFragment it
 * was built with.
 */
package com.zaltalix.app.ui.fragment

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.StringDecoder

/**
 * Arity 0, the target becomes the bound receiver, OfflineBarcodeFragment is the owner, and the
 * name and signature strings come from StringDecoder.
 */
internal class RefreshBarcodeReference(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    OfflineBarcodeFragment::class.java,
    StringDecoder.decodeKeyBytesTwoKeys(-917564011, byteArrayOf(), 793437255, 1910312566, false),
    StringDecoder.decodeFourKeysBytes(-1902009978, -802100816, 200480131, -1508407098, byteArrayOf(), false),
    0
), Function0<Any?> {

    /**
     * invoke ignores refresh's Unit and returns nothing else.
     */
    override fun invoke() {
        refresh()
    }

    /**
     * The cast throws ClassCastException if the target given to the constructor is not an
     * OfflineBarcodeFragment.
     */
    fun refresh() {
        (receiver as OfflineBarcodeFragment).refreshBarcode()
    }
}
