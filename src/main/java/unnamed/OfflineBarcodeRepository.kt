/*
 * Fetches plain and expanded offline barcode data from OfflineBarcodeService, switching each call
 * to the IO dispatcher so callers may suspend from any thread.
 */
package unnamed

import com.zaltalix.app.api.service.OfflineBarcodeService
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OfflineBarcodeRepository @Inject constructor(private val offlineBarcodeService: OfflineBarcodeService) : Exchange<OfflineBarcodeExpandPostParams, OfflineBarcodeExpandModel> {

    suspend fun getUpdatedBarcode(requestBody : OfflineBarcodePostParams): OfflineBarcodeModel = withContext(
        AppDispatchers.ioDispatcher) {
        offlineBarcodeService.postGetOfflineBarcodeInfo(requestBody)
    }

    /**
     * Implements Exchange by posting the expand request to the service on the IO dispatcher.
     */
    override suspend fun submit(
        request: OfflineBarcodeExpandPostParams,
        refresh: Boolean
    ): OfflineBarcodeExpandModel = withContext(AppDispatchers.ioDispatcher) {
        offlineBarcodeService.postGetOfflineBarcodeExpandInfo(request)
    }
}
