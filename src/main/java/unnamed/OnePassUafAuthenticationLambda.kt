/*
 * Runs OnePassUafClient.onePassUafAuthentication for one FIDO user id as a one-argument suspend
 * lambda whose completion takes TransactionIds. invoke gets a fresh copy from create and starts it
 * with Unit. invokeSuspend is a two-state machine keyed on label: the first pass checks the
 * incoming result, moves label on and calls the client, and a later resume only checks and returns
 * the delivered value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class OnePassUafAuthenticationLambda(
    @JvmField val client: OnePassUafClient,
    @JvmField val fidoUserId: String,
    completion: Continuation<in OnePassUafAuthenticationLambda>?
) : SuspendLambda(1, completion as Continuation<Any?>?),
        Function1<Continuation<in TransactionIds>, Any?> {

    /**
     * Starts at 0 for the first pass; invokeSuspend accepts only 0 and 1 and throws for any other
     * value.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a new lambda with the same client and fidoUserId bound to the given completion, so
     * each run keeps its own label.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return OnePassUafAuthenticationLambda(client, fidoUserId, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override operator fun invoke(completion: Continuation<in TransactionIds>): Any? {
        return (this.create(completion) as OnePassUafAuthenticationLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        // Marker returned when the called operation suspends
        val suspended = MethodDispatcher.dispatch(null, MethodDispatcher.suspendedMarkerId,
                arrayOfNulls<Any>(if (Integer.parseInt(Decoder.decode(byteArrayOf(-43), 1677297766, -1138895341, false)) > 1) 1 else 0))
        val currentLabel = label
        // A nonzero label means the client call ran before, so this pass checks the delivered
        // value through MethodDispatcher and returns it.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException(Decoder.decode(124188785, 996619343, -337310371,
                        byteArrayOf(), false))
            }
            val args = arrayOfNulls<Any>(if (Integer.parseInt(Decoder.decode(1542978286, 1183281161, byteArrayOf(-114),
                    -114057014, false)) > 0) 1 else 0)
            args[if (Integer.parseInt(Decoder.decode(byteArrayOf(-43), 1677297766, -1138895341, false)) <= 1) 0 else 1] = outcome
            MethodDispatcher.dispatch(null, MethodDispatcher.resultCheckId, args)
        } else {
            val args = arrayOfNulls<Any>(if (Integer.parseInt(Decoder.decode(1542978286, 1183281161, byteArrayOf(-114),
                    -114057014, false)) > 0) 1 else 0)
            args[if (Integer.parseInt(Decoder.decode(byteArrayOf(-43), 1677297766, -1138895341, false)) > 1) 1 else 0] = outcome
            MethodDispatcher.dispatch(null, MethodDispatcher.resultCheckId, args)
            // label is changed before the call, so a resume after suspension takes the branch
            // above and does not call the client twice.
            label = if (Integer.parseInt(Decoder.decode(1542978286, 1183281161, byteArrayOf(-114), -114057014, false))
                    <= 0) 0 else 1
            outcome = OnePassUafClient.onePassUafAuthentication(this.client, fidoUserId, this)
            // Identity comparison with the dispatcher's marker tells a real suspension apart from
            // a finished result.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
