/*
 * Resumes the suspend function OnePassUafClient.getSafeAuthData. Each time the coroutine is
 * resumed, the delivered value is stored in result and the function is entered again with this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetSafeAuthDataContinuation(
        @JvmField val client: OnePassUafClient,
        completion: Continuation<in GetSafeAuthDataContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {

    @JvmField
    var `L$0`: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Ors a flag into label without clearing any earlier label bits; a decoded comparison
        // picks the flag, either Int.MIN_VALUE or Int.MAX_VALUE.
        label = label or (if (Integer.parseInt(Decoder.decode(byteArrayOf(), 991028338,
                -378986112, -939453667, false)) <= Int.MAX_VALUE) Int.MIN_VALUE else Int.MAX_VALUE)
        return OnePassUafClient.getSafeAuthData(this.client, null, null, this)
    }
}
