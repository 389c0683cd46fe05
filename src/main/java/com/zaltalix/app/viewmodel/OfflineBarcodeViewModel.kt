/*
 * Builds the payment-card list behind an offline barcode screen and tracks which card is selected.
 * The base list class loads PaymentInfo through the repository and calls createList, which turns
 * each payment way into a card, adds a trailing add-payment card and can move the selection to a
 * verified way. UI code then reads the selected card by index from listResult, fetches barcodes
 * through getUpdatedBarcode, and receives accessibility next/previous events through LiveData.
 */
package com.zaltalix.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zaltalix.app.viewmodel.common.HasLastPauseTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ApiError
import unnamed.BaseListViewModel
import unnamed.CardPlateViewData
import unnamed.ChargeWayViewModel
import unnamed.Matcher2
import unnamed.CompositeLogger
import unnamed.OfflineBarcodeExpandPostParams
import unnamed.OfflineBarcodeModel
import unnamed.OfflineBarcodePostParams
import unnamed.PaymentInfo
import unnamed.PaymentInfo.PaymentType
import unnamed.PaymentInfo.PaymentWay
import unnamed.ResponseGate
import unnamed.ResultPayload
import unnamed.STLbak
import unnamed.SmileCashInfoData
import unnamed.ValueProvider
import unnamed.hours

/**
 * The same repository serves both the base list loading and getUpdatedBarcode; the base class is
 * set to refresh automatically with a one-hour threshold.
 */
class OfflineBarcodeViewModel @Inject constructor(
    private val offlineBarcodeRepository: ChargeWayViewModel,
    private val savedStateHandle: SavedStateHandle,
) : BaseListViewModel<OfflineBarcodeExpandPostParams, PaymentInfo>(
    offlineBarcodeRepository,
    threshold = 1.hours,
    autoRefresh = true,
), HasLastPauseTime, ValueProvider {

    sealed interface OfflineBarcodeAccessibilityEvent
    object SelectNextCardEvent : OfflineBarcodeAccessibilityEvent
    object SelectPrevCardEvent : OfflineBarcodeAccessibilityEvent

    /**
     * Starts at 0, so before any list is built it points at the first card.
     */
    private val _currentSelectedItemIdx = MutableStateFlow(0)
    val currentSelectedItemIdx: Flow<Int> = _currentSelectedItemIdx
    // 접근성 이벤트를 전달하기 위한 LiveData
    private val _accessibilityEvent = MutableLiveData<ResponseGate<OfflineBarcodeAccessibilityEvent>>()
    val accessibilityEvent: LiveData<ResponseGate<OfflineBarcodeAccessibilityEvent>> = _accessibilityEvent

    /**
     * While true, each createList pass moves the selection to a verified payment way.
     */
    var isNeedAutoSelect: Boolean = true
    var isBarcodeUpdateRequired: Boolean = true
    var isBiggerBarcodeOpened = false
    /**
     * Holds the index of the last verified way seen by createList and is never reset, so it keeps
     * its old value when no way is verified.
     */
    var remoteSelectedIndex = 0
    var smileCashInformation: SmileCashInfoData? = null

    private var latestPaymentResultData: ResultPayload = ResultPayload(emptyMap())

    /**
     * With ways [A, B verified, C verified], cards hold four entries, remoteSelectedIndex ends at
     * 2, and with auto-select on the selection goes to 1 and then 2. A null paymentInfo yields
     * only the add-payment card, with a null detailMsg.
     */
    override suspend fun createList(paymentInfo: PaymentInfo?): List<Matcher2<*>> {
        val cards = mutableListOf<Matcher2<*>>()

        paymentInfo?.paymentWays?.forEachIndexed { index, way ->
            CompositeLogger.logWarning(way.toString())
            // Only non-refundable ways get the token from the enclosing PaymentInfo; refundable
            // ways keep their own.
            if (!way.isRefundable) {
                way.oAuth2Token = paymentInfo.oAuth2Token
            }
            cards.add(
                CardPlateViewData(way)
            )

            if(way.isVerified) {
                remoteSelectedIndex = index
            }

            // 결제수단 중, 선택됐던 결제수단이 있고 NeedAutoSelect가 True라면 Update
            if (way.isVerified && isNeedAutoSelect) {
                updateCurrentSelectedItemIdx(index)
            }
        }

        // 새로 결제수단 추가하기 버튼 만들기
        cards.add(
            CardPlateViewData(
                PaymentWay(paymentType = PaymentType.ADD_PAYMENT).apply {
                    // The add-payment card always comes last, so its index equals the number of
                    // payment ways.
                    detailMsg = paymentInfo?.statusMessage
                },
            )
        )

        return cards
    }

    suspend fun getUpdatedBarcode(params: OfflineBarcodePostParams?,
                                  isRefreshing: Boolean, disableCacheMemory: Boolean
    ): Result<OfflineBarcodeModel> {
        // Either flag returns a failure without calling the repository.
        if (isRefreshing || disableCacheMemory) {
            return Result.failure(ApiError())
        }
        return try {
            Result.success(offlineBarcodeRepository.loadChargeWay(params))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun getCurrentSelectedIdx() = _currentSelectedItemIdx.value

    fun updateCurrentSelectedItemIdx(idx: Int) {
        _currentSelectedItemIdx.value = idx
    }

    fun updateAccessibilityEvent(accessibilityEvent: OfflineBarcodeAccessibilityEvent) {
        // Each event is wrapped in a new ResponseGate, so repeating the same event still sets a
        // new LiveData value.
        _accessibilityEvent.value = ResponseGate(accessibilityEvent)
    }

    /**
     * Kept in SavedStateHandle under the key returned by STLbbc, so the value outlasts process
     * recreation; it is null until first set.
     */
    override var lastPauseTime: Long?
        get() {
        return savedStateHandle[STLbak.STLbbc(555312879, -1963085843, byteArrayOf(), 1060340697, false)]
        }
        set(value) {
        savedStateHandle[STLbak.STLbbc(555312879, -1963085843, byteArrayOf(), 1060340697, false)] = value
        }

    fun setLatestPaymentResultData(latestPaymentResultData: ResultPayload) {
        this.latestPaymentResultData = latestPaymentResultData
    }

    /**
     * Returns whatever setLatestPaymentResultData last stored, or the empty-map payload initially.
     */
    override fun getValue(): ResultPayload {
        return latestPaymentResultData
    }

    fun getCurrentSelectedItem(): CardPlateViewData? {
        return (getCurrentItem(_currentSelectedItemIdx.value))
    }

    /**
     * Returns null when no list is loaded or the entry is not a CardPlateViewData; idx must lie
     * within the list, since List.get throws otherwise.
     */
    fun getCurrentItem(idx: Int): CardPlateViewData? {
        return listResult.value?.get(idx) as? CardPlateViewData
    }
}
