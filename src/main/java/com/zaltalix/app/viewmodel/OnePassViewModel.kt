/*
 * Holds the state of a OnePass request and starts the request through OnePassHelper.
 * requestOnePassWithPermission records the user ID and lets the helper handle the permission step.
 * In its callback it runs registration, authentication, deregistration or a device check. The
 * helper receives this view model, and alerts reach observers through alertLiveData, each wrapped
 * in a new ResponseGate.
 */
package com.zaltalix.app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltalix.app.fido.onepass.OnePassCommand
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.Logger
import unnamed.OnePassHelper
import unnamed.OnePassHelper.OnePassAlertData
import unnamed.PermissionRequester
import unnamed.ResponseGate
import unnamed.TransactionSource
import unnamed.asLiveData
import unnamed.createLiveData
import unnamed.setValueSafely

class OnePassViewModel @Inject constructor(
    @ApplicationContext context: Context,
    transactionSource: TransactionSource
) : ViewModel() {

    /**
     * These IDs and the command can be changed only through this class's methods, and the IDs
     * start out null.
     */
    var currentUserId: String? = null
        private set
    var currentTransactionId: String? = null
        private set
    var currentServiceTransactionId: String? = null
        private set
    var currentOnePassCommand: OnePassCommand? = null
        private set
    /**
     * Unlike the fields above, any caller can write this flag.
     */
    var isBiometricLocked = false

    private val _alertLiveData: MutableLiveData<ResponseGate<OnePassAlertData>> = OnePassAlertData().createLiveData()
    val alertLiveData: LiveData<ResponseGate<OnePassAlertData>> = _alertLiveData.asLiveData()

    /**
     * This is declared after the alert LiveData, so that field is already initialized when the
     * helper receives this view model.
     */
    private val onePassHelper = OnePassHelper(context, transactionSource, this)

    fun updateAlertLiveData(data: OnePassAlertData) {
        _alertLiveData.setValueSafely(ResponseGate(data))
    }

    fun clear() {
        // Resets the alert to a default OnePassAlertData rather than null, so the value posted
        // here is a non-null default payload.
        _alertLiveData.setValueSafely(ResponseGate(OnePassAlertData()))
    }

    /**
     * The block runs in viewModelScope, so it is cancelled when the view model is cleared; the
     * returned Job is also what the three Uaf methods return.
     */
    private fun <R> launchWithViewModelScope(block: suspend () -> R) = viewModelScope.launch {
        block()
    }

    internal fun onePassCheckFidoAuthDevice() = onePassHelper.isSupportedDevice()

    internal fun onePassUafAuthentication(fidoUserId: String?) = launchWithViewModelScope {
        // A null ID reaches the helper as an empty string.
        onePassHelper.onePassUafAuthentication(fidoUserId.orEmpty())
    }

    internal fun onePassUafDeregistration(fidoUserId: String?) = launchWithViewModelScope {
        onePassHelper.onePassUafDeregistration(fidoUserId.orEmpty())
    }

    internal fun onePassUafRegistration(fidoUserId: String?) = launchWithViewModelScope {
        onePassHelper.onePassUafRegistration(fidoUserId.orEmpty())
    }

    fun setOnePassCommand(onePassCommand: OnePassCommand) {
        this.currentOnePassCommand = onePassCommand
    }

    fun setTransactionId(transactionId: String, serviceTransactionId: String) {
        this.currentTransactionId = transactionId
        this.currentServiceTransactionId = serviceTransactionId
    }

    fun clearTransactionId() {
        // Both IDs are cleared together, mirroring setTransactionId, which sets them as a pair.
        this.currentTransactionId = null
        this.currentServiceTransactionId = null
    }

    // 권한 확인 후 명령에 맞는 OnePass 요청 실행
    fun requestOnePassWithPermission(context: Context, permissionRequester: PermissionRequester, command: OnePassCommand, currentUserId: String? = null) {
        // 비어 있지 않은 사용자 ID만 저장
        if (!currentUserId.isNullOrEmpty()) {
            this.currentUserId = currentUserId
        }
        // The callback reads the currentUserId argument, not the stored property. A call with null
        // after an earlier call with an ID still passes null, which the Uaf methods turn into an
        // empty string.
        OnePassHelper.requestWithPermission(context, permissionRequester, command) {
            Logger.log("requestOnePassWithPermission $command")
            when (command) {
                OnePassCommand.REG -> onePassUafRegistration(currentUserId)
                OnePassCommand.AUTH -> onePassUafAuthentication(currentUserId)
                OnePassCommand.DREG -> onePassUafDeregistration(currentUserId)
                // This case runs synchronously, unlike the three coroutine cases; any other
                // command does nothing.
                OnePassCommand.DEVICE_CHECK -> onePassCheckFidoAuthDevice()
                else -> null
            }
        }
    }
}
