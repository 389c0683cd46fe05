/*
 * Serves OfflineBarcodeRepository both as a paged source of expand models and as a one-shot
 * suspend barcode loader.
 */
package unnamed

import javax.inject.Inject

class ChargeWayViewModel @Inject constructor(val repository: OfflineBarcodeRepository) :
    AbstractPagedSource<OfflineBarcodeExpandPostParams, OfflineBarcodeExpandModel>(repository) {

    /**
     * A null params throws NullPointerException before the repository is called.
     */
    suspend fun loadChargeWay(params: OfflineBarcodePostParams?): OfflineBarcodeModel {
        return repository.getUpdatedBarcode(params!!)
    }
}
