/*
 * Retrofit interface that posts AppStatusParams as the body and suspends until the response
 * converts to AppStatusModelData.
 */
package com.zaltalix.app.api.service

import com.zaltalix.app.api.request.AppStatusParams
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.AppStatusModelData

interface AppStatusService {

    @POST("/Do/AppStatusCheck")
    suspend fun postGetAppStatusData(
        @Body body: AppStatusParams,
    ): AppStatusModelData
}
