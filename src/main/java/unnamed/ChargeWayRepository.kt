/*
 * Moves two payment-way service calls onto the IO dispatcher, so coroutine callers can use them
 * from any context. submit fetches settings through the Exchange contract, and modifyChargeWay
 * posts changes.
 */
package unnamed

import com.zaltalix.app.api.service.ModifyChargeWayService
import com.zaltalix.app.api.service.SettingChargeWayService
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ChargeWayRepository @Inject constructor(
    private val settingChargeWayService: SettingChargeWayService,
    private val modifyChargeWayService: ModifyChargeWayService,
) : Exchange<SettingChargeWayPostParams, SettingChargeWayModel> {
    /**
     * Service exceptions reach the caller through withContext unchanged.
     */
    suspend fun modifyChargeWay(requestBody: ModifyChargeWayPostParams): ModifyChargeWayModel =
        withContext(AppDispatchers.ioDispatcher) {
            modifyChargeWayService.postModifyCashChargePaymentWay(requestBody)
        }

    /**
     * isNetwork is not read, so every call goes to the service.
     */
    override suspend fun submit(request: SettingChargeWayPostParams, isNetwork:Boolean): SettingChargeWayModel =
        withContext(AppDispatchers.ioDispatcher) {
            settingChargeWayService.postGetCashChargePaymentWay(request)
        }

}
