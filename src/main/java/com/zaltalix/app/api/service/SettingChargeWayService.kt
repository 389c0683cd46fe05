/*
 * Retrofit interface that posts SettingChargeWayPostParams and returns the cash-charge payment way
 * as SettingChargeWayModel from a suspend call.
 */
package com.zaltalix.app.api.service

import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.SettingChargeWayModel
import unnamed.SettingChargeWayPostParams

interface SettingChargeWayService {

    @POST("/OfflineBarcode/GetCashChargePaymentWay")
    suspend fun postGetCashChargePaymentWay(
        @Body params: SettingChargeWayPostParams,
    ): SettingChargeWayModel

}
