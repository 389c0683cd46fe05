/*
 * Backs a screen that lists charge payment ways and lets the user switch the active one.
 * createList turns the repository model into rows, records the enabled way's index as checked and
 * appends an account-registration row at the end. onClickChargeWayProc compares the checked row
 * with the clicked one and, if they differ, sends a modify request through modifyChargeWay. On
 * success it moves the valid flag, stores the returned virtual token and updates the checked
 * index. State is exposed as LiveData holding Consumable values, set through setValueSafely from
 * the IO dispatcher.
 */
package com.zaltalix.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.BaseListViewModel
import unnamed.ChargePaymentViewData
import unnamed.Consumable
import unnamed.ModifyChargeWayPostParams
import unnamed.ModifyChargeWayModel
import unnamed.PrefsStore
import unnamed.SettingChargeWayModel
import unnamed.SettingChargeWayPostParams
import unnamed.SettingChargeWayRepository
import unnamed.Matcher2
import unnamed.asDuration
import unnamed.setValueSafely

class SettingChargeWayViewModel @Inject constructor(
    private val settingChargeWayRepository: SettingChargeWayRepository
) : BaseListViewModel<SettingChargeWayPostParams, SettingChargeWayModel>(
    settingChargeWayRepository, 1.asDuration(), true
) {

    /**
     * -1 means no row is checked until createList or a successful change sets an index.
     */
    private val _currentCheckedPayment = MutableLiveData(Consumable(-1))
    val currentCheckedPayment: LiveData<Consumable<Int>> get() = _currentCheckedPayment

    private val _isChangingChargeWay = MutableLiveData(Consumable(false))
    val isChangingChargeWay: LiveData<Consumable<Boolean>> get() = _isChangingChargeWay

    val isSettingSuccess = MutableLiveData(Consumable(false))

    private val _isUpdatedChargeWay = MutableLiveData(Consumable(false))
    val isUpdatedChargeWay: LiveData<Consumable<Boolean>> get() = _isUpdatedChargeWay

    var updatedVirtualCode: String? = null
    var accountRegistrationUrl: String? = null

    /**
     * Returns null when listResult has no value or the row at index is not of type T.
     */
    private inline fun <reified T : Matcher2<*>> getViewData(index: Int): T? {
        return listResult.value?.get(index) as? T
    }

    private fun updateCurrentCheckedPayment(index: Int) {
        _currentCheckedPayment.setValueSafely(Consumable(index))
    }

    suspend fun onClickChargeWayProc(item: ChargePaymentViewData, currentIdx: Int, clickedIdx: Int): Result<ModifyChargeWayModel>? {
        val io = AppDispatchers.ioDispatcher
        return withContext(io) {
            // If the checked row can't be read as ChargePaymentViewData, no request is sent and
            // null is returned.
            val old = getViewData<ChargePaymentViewData>(currentIdx) ?: return@withContext null
            val new = item
            // Clicking a way judged equal to the checked one sends no request and returns null.
            if (old.oldCompareWithNew(new)) {
                null
            } else {
                val refreshToken = PrefsStore.getInstance().refreshToken
                // A clicked way with no virtual token ends the chain with null, so no request is
                // made.
                new.data.getVirtualToken()?.let { virtualCode ->
                    ModifyChargeWayPostParams(refreshToken, virtualCode)
                }?.let { body ->
                    modifyChargeWay(body)
                }?.apply {
                    this.onFailure { error ->
                        FirebaseCrashlytics.getInstance().recordException(error)
                        _isUpdatedChargeWay.setValueSafely(Consumable(false))
                        updatedVirtualCode = null
                    }
                    this.onSuccess { model ->
                        old.changeValid = false; new.changeValid = true
                        updatedVirtualCode = model?.getVirtualToken()
                        updateCurrentCheckedPayment(clickedIdx)
                        _isUpdatedChargeWay.setValueSafely(Consumable(true))
                    }
                }
            }
        }
    }

    private suspend fun modifyChargeWay(params: ModifyChargeWayPostParams): Result<ModifyChargeWayModel> {
        return withContext(AppDispatchers.ioDispatcher) {
            // runCatching captures any exception from modify, so the flag is reset to false after
            // both success and failure.
            _isChangingChargeWay.setValueSafely(Consumable(true))
            val result = runCatching {
                settingChargeWayRepository.modify(params)
            }
            _isChangingChargeWay.setValueSafely(Consumable(false))
            result
        }
    }

    fun notifySuccess() {
        isSettingSuccess.setValueSafely(Consumable(true))
    }

    override suspend fun createList(model: SettingChargeWayModel?): List<Matcher2<*>> {
        val list = mutableListOf<Matcher2<*>>()
        accountRegistrationUrl = model?.AccountRegistrationUrl
        // If several ways are enabled, the last one wins: ways enabled at 0 and 2 leave 2 checked.
        model?.smileCashChargePaymentWayList?.forEachIndexed { i, paymentWay ->
            if (paymentWay.isEnabled()) this._currentCheckedPayment.setValueSafely(Consumable(i))
            list.add(ChargePaymentViewData((paymentWay)))
        }
        // The registration row is always last, so its index equals the number of payment ways.
        list.add(ChargePaymentViewData(SettingChargeWayModel.SmileCashChargePaymentWay(isAccountRegistration = true)))
        return list
    }

}
