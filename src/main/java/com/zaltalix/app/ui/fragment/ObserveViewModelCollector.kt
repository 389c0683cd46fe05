// Compiled suspend lambdas build on the standard library's internal coroutine classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zaltalix.app.ui.fragment

import com.zaltalix.app.viewmodel.OfflineBarcodeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import unnamed.CallDispatcher
import unnamed.ConstantBridge
import unnamed.StringDecoder

/**
 * Two-argument suspend block that starts collecting model.currentSelectedItemIdx with a collector
 * built from the fragment and model. It is a resumable state machine: invokeSuspend runs the
 * branch chosen by label, and a suspension returns the marker and later re-enters here. Its bridge
 * calls take argument arrays whose sizes and slots come from decoded strings compared against
 * fixed thresholds, so where each value lands is settled at runtime.
 */
internal class ObserveViewModelCollector(
    private val model: OfflineBarcodeViewModel,
    private val fragment: OfflineBarcodeFragment,
    continuation: Continuation<ObserveViewModelCollector>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * State index for invokeSuspend: 0 on the first run, updated before the collect call, and any
     * value other than 0 or 1 reaches the IllegalStateException branch.
     */
    var label = 0

    /**
     * Builds a fresh instance over the same model and fragment with the given continuation; the
     * value argument is ignored.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return ObserveViewModelCollector(model, fragment, continuation as Continuation<ObserveViewModelCollector>)
    }

    /**
     * Each invoke runs a new copy starting at label 0 with Result.success(Unit), so reused
     * instances never share collection state.
     */
    public override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ObserveViewModelCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Gets the suspension marker once, which the collect result is compared against by
        // identity below.
        val coroutine_SUSPENDED = ConstantBridge.call(null, ConstantBridge.coroutineSuspendedId, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeKeyBytesKey(483888554, byteArrayOf(-42), 131997060, false)) > 1) 1 else 0))
        when (label) {
            0 -> {
                // The resumed result's value goes to the bridge call under intConstantB before any
                // other work, as it also does in branch 1.
                ConstantBridge.call(null, ConstantBridge.intConstantB, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(74), -1125627984, 1678327247, 307790316, false)) > 0) 1 else 0).apply { set(if (Integer.parseInt(StringDecoder.decodeKeyBytesKey(483888554, byteArrayOf(-42), 131997060, false)) > 1) 1 else 0, result.value) })
                // The flow source is read from the model at this point and handed to the collect
                // call as its source.
                val second = model.currentSelectedItemIdx
                val fragmentVar = fragment
                val modelVar = model
                // A new collector over the fragment and model, with no continuation of its own,
                // receives each emitted value.
                val anonymousClass1 = ObserveViewModelCollector1(fragmentVar, modelVar, null)
                val thisVar = this
                // Label is set before dispatching, because a resume re-enters invokeSuspend and
                // branches on it; if it stays 0, a resume would start the collection again.
                label = if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(74), -1125627984, 1678327247, 307790316, false)) > 0) 1 else 0
                // The collect call gets the source, the collector and this block as its
                // continuation, and an identity match with the marker means collection is
                // suspended, so control returns to the caller.
                if (CallDispatcher.call(null, CallDispatcher.flowCollectId, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeTwoKeysBytes(-18636332, -1645962120, byteArrayOf(45), false)) <= 4) 3 else 4).apply { set(if (Integer.parseInt(StringDecoder.decodeKeyBytesKey(483888554, byteArrayOf(-42), 131997060, false)) > 1) 1 else 0, second); set(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(74), -1125627984, 1678327247, 307790316, false)) > 0) 1 else 0, anonymousClass1); set(if (Integer.parseInt(StringDecoder.decodeKeyBytesTwoKeys(-1442056241, byteArrayOf(-105), -734312737, -1730867578, false)) <= 3) 2 else 3, thisVar) }) === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            1 -> {
                // On resumption only the incoming result is passed to the bridge, then control
                // falls through to return Unit.
                ConstantBridge.call(null, ConstantBridge.intConstantB, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(74), -1125627984, 1678327247, 307790316, false)) > 0) 1 else 0).apply { set(if (Integer.parseInt(StringDecoder.decodeKeyBytesKey(483888554, byteArrayOf(-42), 131997060, false)) <= 1) 0 else 1, result.value) })
            }
            else -> throw IllegalStateException(StringDecoder.decodeThreeKeysBytes(-2058597288, -1350861438, 1207231414, byteArrayOf(), false))
        }
        // Reached when the collect call returned without suspending, or after branch 1.
        return Unit
    }
}
