/*
 * Retrofit interface that posts ModifyChargeWayPostParams to the cash-charge payment-way endpoint;
 * the suspend call returns the converted ModifyChargeWayModel.
 */
package com.zaltalix.app.api.service

import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.ModifyChargeWayModel
import unnamed.ModifyChargeWayPostParams

interface ModifyChargeWayService {

    @POST("/OfflineBarcode/ModifyCashChargePaymentWay")
    suspend fun postModifyCashChargePaymentWay(
        @Body params: ModifyChargeWayPostParams,
    ): ModifyChargeWayModel

}
