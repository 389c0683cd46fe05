/*
 * Wraps a one-argument function as a LiveData Observer. onChanged, equals and hashCode all go
 * through bridge calls rather than calling the delegate directly. Equality is decided by comparing
 * this wrapper's delegate with the delegate of another FunctionAdapter observer, so two wrappers
 * of the same function can match.
 */
package com.zaltalix.app.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import unnamed.AdapterBridge
import unnamed.ConstantBridge
import unnamed.StringDecoder

/**
 * The delegate is the only state, and it drives equality, hashing and dispatch.
 */
internal class ObserverAdapter(private val functionDelegate: (Any?) -> Unit?) : Observer<Any?>, FunctionAdapter {

    /**
     * index stays 0 on every path except the FunctionAdapter branch, so each return of index != 0
     * below yields false.
     */
    override fun equals(other: Any?): Boolean {
        var index = 0
        if (other is Observer<*>) {
            if (other is FunctionAdapter) {
                val ownDelegate = getFunctionDelegate()
                // The other observer's delegate is fetched through AdapterBridge and may be null.
                val intThis = AdapterBridge.call(other, AdapterBridge.functionDelegateId, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-116), -834094884, -477927719, -1973987114, false)) > 1) 1 else 0)) as Function<*>?
                val secondIntThis = ConstantBridge.intConstantC
                // The array holds both delegates; its size and the own delegate's slot depend on
                // decoded comparisons.
                val args = arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeBytesTwoKeys(byteArrayOf(-68), 519793797, -1144339243, false)) > 1) 2 else 1)
                args[if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-116), -834094884, -477927719, -1973987114, false)) > 1) 1 else 0] = ownDelegate
                // index moves to 1 only when this decoded value is above 0, which places the other
                // delegate in the second slot.
                if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-31), -2064369286, -592516321, -2136533740, false)) > 0) {
                    index = 1
                }
                args[index] = intThis
                // The comparison result is whatever the intConstantC bridge call returns for the
                // two delegates, cast to Boolean.
                return ConstantBridge.call(null, secondIntThis, args) as Boolean
            }
            // A non-adapter Observer gives false here when this decoded value is at most 1, and
            // true at the last return otherwise.
            if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-116), -834094884, -477927719, -1973987114, false)) <= 1) {
                return index != 0
            }
        } else if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-116), -834094884, -477927719, -1973987114, false)) <= 1) {
            return index != 0
        }
        // Reached only when the decoded comparisons above fail, and then any other object counts
        // as equal.
        return true
    }

    /**
     * This exposes the wrapped function, which is also the value other adapters compare against in
     * equals.
     */
    override fun getFunctionDelegate(): Function<*> {
        return functionDelegate
    }

    /**
     * The hash comes from a bridge call on the delegate, so it depends only on the wrapped
     * function.
     */
    override fun hashCode(): Int {
        return ConstantBridge.call(functionDelegate, ConstantBridge.intConstantHash, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-116), -834094884, -477927719, -1973987114, false)) <= 1) 0 else 1)) as Int
    }

    /**
     * Each observed value, including null, goes into the argument array of a bridge call that has
     * the delegate as its target.
     */
    override fun onChanged(p0: Any?) {
        ConstantBridge.call(
            functionDelegate, ConstantBridge.intConstantF, arrayOfNulls<Any>(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-31), -2064369286, -592516321, -2136533740, false)) > 0) 1 else 0).apply {
                set(if (Integer.parseInt(StringDecoder.decodeBytesThreeKeys(byteArrayOf(-116), -834094884, -477927719, -1973987114, false)) <= 1) 0 else 1, p0)
            }
        )
    }
}
