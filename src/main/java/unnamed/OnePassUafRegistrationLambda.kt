/*
 * Runs OnePassUafClient.onePassUafRegistration for a FIDO user id, which may be null here, as a
 * one-argument suspend lambda completed with TransactionIds. invoke makes a new copy through
 * create and runs its first step with Unit. invokeSuspend has two states in label: the first
 * checks the incoming result, advances label and calls the client, and the second checks the value
 * delivered on resume and returns it. A call that returns MethodDispatcher's suspended marker
 * makes this step return the marker too.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class OnePassUafRegistrationLambda(
    @JvmField val client: OnePassUafClient,
    @JvmField val fidoUserId: String?,
    completion: Continuation<in OnePassUafRegistrationLambda>?
) : SuspendLambda(1, completion as Continuation<Any?>?),
        Function1<Continuation<in TransactionIds>, Any?> {

    /**
     * Starts at 0; only 0 and 1 are accepted by invokeSuspend, and any other value raises
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Copies client and the nullable fidoUserId into a new lambda tied to the given completion, so
     * each run has separate state.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return OnePassUafRegistrationLambda(client, fidoUserId, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override operator fun invoke(completion: Continuation<in TransactionIds>): Any? {
        return (this.create(completion) as OnePassUafRegistrationLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        // Marker returned when the called operation suspends
        val suspended = MethodDispatcher.dispatch(null, MethodDispatcher.suspendedMarkerId,
                arrayOfNulls<Any>(if (Integer.parseInt(Decoder.decode(byteArrayOf(93), -1907505830, -1050252691, 1805804215,
                        -258211231, false)) > 1) 1 else 0))
        // A nonzero label here means onePassUafRegistration suspended earlier and this call is its
        // resume.
        val currentLabel = label
        val outcome: Any?
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException(Decoder.decode(1371799359,
                        byteArrayOf(), 1538668933, 1028577196, false))
            }
            val args = arrayOfNulls<Any>(if (Integer.parseInt(Decoder.decode(-1322697608, 39725371, byteArrayOf(91),
                    -725867227, false)) > 0) 1 else 0)
            args[if (Integer.parseInt(Decoder.decode(byteArrayOf(93), -1907505830, -1050252691, 1805804215, -258211231,
                    false)) <= 1) 0 else 1] = result
            // The delivered value passes through the dispatcher's result check before being
            // returned as the outcome.
            MethodDispatcher.dispatch(null, MethodDispatcher.resultCheckId, args)
            outcome = result
        } else {
            val args = arrayOfNulls<Any>(if (Integer.parseInt(Decoder.decode(-1322697608, 39725371, byteArrayOf(91),
                    -725867227, false)) > 0) 1 else 0)
            args[if (Integer.parseInt(Decoder.decode(byteArrayOf(93), -1907505830, -1050252691, 1805804215, -258211231,
                    false)) > 1) 1 else 0] = result
            MethodDispatcher.dispatch(null, MethodDispatcher.resultCheckId, args)
            // Advances label before the client call so a resume after suspension skips calling
            // onePassUafRegistration again.
            label = if (Integer.parseInt(Decoder.decode(-1322697608, 39725371, byteArrayOf(91), -725867227, false))
                    <= 0) 0 else 1
            outcome = OnePassUafClient.onePassUafRegistration(this.client, fidoUserId, this)
            // Identity check against the marker; a match hands the suspension on to whoever
            // started this lambda.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
