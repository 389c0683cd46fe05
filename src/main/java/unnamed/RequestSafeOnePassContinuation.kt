/*
 * Resumes the suspend function OnePassUafClient.requestSafeOnePass. On each resume, invokeSuspend
 * records the delivered value and calls that function again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RequestSafeOnePassContinuation(
        @JvmField val client: OnePassUafClient,
        completion: Continuation<in RequestSafeOnePassContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {

    @JvmField
    var `I$0`: Int = 0

    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Ors into label a flag picked by a decoded comparison, either Int.MIN_VALUE or
        // -2147483647, leaving earlier bits set.
        label = label or (if (Integer.parseInt(Decoder.decode(-1455983443, 791578579,
                byteArrayOf(), -1373489133, -1039322413, false))
                <= -2147483647) Int.MIN_VALUE else -2147483647)
        // The int argument, 0 or 1, also comes from a decoded comparison; the result of
        // requestSafeOnePass is returned as is.
        return OnePassUafClient.requestSafeOnePass(this.client,
                if (Integer.parseInt(Decoder.decode(-540718556, -1989429161, -1002329333, 1175822084, byteArrayOf(-31), false))
                        <= 1) 0 else 1, null, this)
    }
}
