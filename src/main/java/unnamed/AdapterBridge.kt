package unnamed

import kotlin.jvm.internal.FunctionAdapter

/** Calls on function adapters (observers made from lambdas), made by code number. */
object AdapterBridge {
    const val functionDelegateId = 1

    @JvmStatic
    fun call(target: Any?, code: Int, args: Array<Any?>): Any? = when (code) {
        functionDelegateId -> (target as FunctionAdapter).functionDelegate
        else -> throw IllegalArgumentException("code $code")
    }
}
