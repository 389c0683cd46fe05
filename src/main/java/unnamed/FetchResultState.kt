/*
 * ResponseGate over FetchStatus. The private constructor forces creation through the companion
 * factories. Only failed carries a message and a Throwable; success and loading leave both null.
 */
package unnamed

import com.ebay.kr.mage.arch.event.FetchStatus

class FetchResultState private constructor(
    status: FetchStatus,
    message: String? = null,
    val cause: Throwable? = null
) : ResponseGate<FetchStatus>(status, message) {
    companion object {
        fun success() = FetchResultState(FetchStatus.SUCCESS)
        fun loading() = FetchResultState(FetchStatus.LOADING)
        fun failed(message: String? = null, cause: Throwable? = null) =
            FetchResultState(FetchStatus.FAILED, message, cause)
    }
}
