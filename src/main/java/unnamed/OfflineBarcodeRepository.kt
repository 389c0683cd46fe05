package unnamed

import com.zaltalix.app.api.service.OfflineBarcodeService
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OfflineBarcodeRepository @Inject constructor(private val offlineBarcodeService: OfflineBarcodeService) : Exchange<OfflineBarcodeExpandPostParams, OfflineBarcodeExpandModel> {

    suspend fun getUpdatedBarcode(requestBody : OfflineBarcodePostParams): OfflineBarcodeModel = withContext(
        AppDispatchers.getIoDispatcher()) {
        offlineBarcodeService.postGetOfflineBarcodeInfo(requestBody)
    }

    override suspend fun fetchData(
        request: OfflineBarcodeExpandPostParams,
        refresh: Boolean
    ): OfflineBarcodeExpandModel = withContext(AppDispatchers.getIoDispatcher()) {
        offlineBarcodeService.postGetOfflineBarcodeExpandInfo(request)
    }
}
