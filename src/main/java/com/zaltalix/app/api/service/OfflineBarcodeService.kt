/*
 * Retrofit interface with two suspend POST calls, one for offline-barcode info and one for its
 * expanded info, each with its own params and model.
 */
package com.zaltalix.app.api.service

import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.OfflineBarcodeExpandModel
import unnamed.OfflineBarcodeExpandPostParams
import unnamed.OfflineBarcodeModel
import unnamed.OfflineBarcodePostParams

interface OfflineBarcodeService {

    @POST("/OfflineBarcode/GetOfflineBarcodeInfo")
    suspend fun postGetOfflineBarcodeInfo(
        @Body params: OfflineBarcodePostParams,
    ): OfflineBarcodeModel


    /**
     * Because the path starts with a slash, Retrofit resolves it against the host root and drops
     * any path in the base URL.
     */
    @POST("/OfflineBarcode/GetOfflineBarcodeExpandInfo")
    suspend fun postGetOfflineBarcodeExpandInfo(
        @Body params: OfflineBarcodeExpandPostParams,
    ): OfflineBarcodeExpandModel
}
