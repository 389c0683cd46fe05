/*
 * Gives callers the charge-way repository and forwards a modify-charge-way request to it,
 * returning the repository's result unchanged.
 */
package unnamed

import javax.inject.Inject

class ItemUseCase @Inject constructor(
    @JvmField val repository: ChargeWayRepository
 ) : BaseUseCase<SettingChargeWayPostParams, SettingChargeWayModel>(repository) {

    suspend fun getModifyChargeWay(request: ModifyChargeWayRequest): ModifyChargeWayModel {
        return repository.getModifyChargeWay(request)
    }

}
