package unnamed

import javax.inject.Inject

/** The charge way settings as a paged source over [ChargeWayRepository], with the change of the charge way. */
class SettingChargeWayRepository @Inject constructor(val repository: ChargeWayRepository) :
    AbstractPagedSource<SettingChargeWayPostParams, SettingChargeWayModel>(repository) {

    suspend fun modify(params: ModifyChargeWayPostParams): ModifyChargeWayModel =
        repository.modifyChargeWay(params)
}
