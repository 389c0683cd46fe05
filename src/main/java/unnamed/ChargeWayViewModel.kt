package unnamed

import javax.inject.Inject

class ChargeWayViewModel @Inject constructor(val repository: OfflineBarcodeRepository) :
    BaseViewModel<OfflineBarcodeExpandPostParams, ResultModel>(repository) {

    suspend fun loadChargeWay(params: OfflineBarcodePostParams?): OfflineBarcodeModel {
        return repository.getUpdatedBarcode(params)
    }
}
