package unnamed

import com.ebay.kr.mage.arch.event.PagingStatus

/**
 * [PagingStatus]를 자원으로 사용하는 ResponseGate
 */
class PagingResult private constructor(status: PagingStatus, message: String? = null) :
    ResponseGate<PagingStatus>(status, message) {
    companion object {
        const val CODE_NONE = 0

        /**
         * 호출된 결과가 성공했을 때
         */
        fun success() = PagingResult(PagingStatus.SUCCESS)

        /**
         * 호출이 대기중임을 뜻한다.
         */
        fun loading() = PagingResult(PagingStatus.LOADING)

        /**
         * 모든 페이지를 로드한 상태.
         */
        fun allLoaded() = PagingResult(PagingStatus.ALL_LOADED)

        /**
         * 리스트를 리셋했을 때.
         */
        fun reset() = PagingResult(PagingStatus.RESET)

        /**
         * 호출이 실패한 상태.
         */
        fun failed(message: String? = null) =
            PagingResult(PagingStatus.FAILED, message)
    }
}
